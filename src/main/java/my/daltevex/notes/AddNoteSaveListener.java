/*
 * Dialog button handler that hands off to the add-note screen's own save routine, where all the
 * saving logic lives.
 */
package my.daltevex.notes;

import android.content.DialogInterface;

class AddNoteSaveListener implements DialogInterface.OnClickListener {

    final AddNote addNote;

    AddNoteSaveListener(AddNote addNote) {
        this.addNote = addNote;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        addNote.saveNote();
    }
}
