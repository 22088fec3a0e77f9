/*
 * Handles a pick from a dialog's item list by making the picked row the current notebook.
 */
package my.daltevex.notes;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;

    ChoiceClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The static index is set before the reload, because refreshNotes and updateMenu both run
        // after it and can see the new value.
        MainActivity.notebookIndex = which;
        owner.refreshNotes();
        owner.updateMenu();
    }
}
