/*
 * Dialog button handler that saves the open note; any exception from saving is printed as a stack
 * trace instead of being passed on to the dialog.
 */
package my.daltevex.notes;

import android.content.DialogInterface;

class OpenNoteConfirmListener implements DialogInterface.OnClickListener {

    final OpenNote openNote;

    OpenNoteConfirmListener(OpenNote openNote) {
        this.openNote = openNote;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        try {
            openNote.saveNote();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
