/*
 * Dialog button handler that removes every row with the given title from the current notebook's
 * table, then refreshes the note list and the menu.
 */
package my.daltevex.notes;

import android.content.DialogInterface;

class DeleteClickListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;
    final String noteTitle;

    DeleteClickListener(MainActivity mainActivity, String noteTitle) {
        owner = mainActivity;
        this.noteTitle=noteTitle;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The table name is concatenated from the static notebook name, and only the title is
        // bound as a parameter.
        String query = "delete from "+MainActivity.notebookName+" where title = ?";
        MainActivity.notesDb.execSQL(query, new Object[]{noteTitle});
        owner.refreshNotes();
        ((MainActivity)MainActivity.appContext).updateMenu();
    }
}
