package my.daltevex.notes;

import android.content.DialogInterface;

class DeleteAllYesListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;

    DeleteAllYesListener(MainActivity mainActivity) {
        owner = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletes every note of the current notebook, whose name is its table's name.
        MainActivity.notesDb.execSQL("delete from " + MainActivity.notebookName);
        owner.refreshNotes();
        owner.updateMenu();
    }
}
