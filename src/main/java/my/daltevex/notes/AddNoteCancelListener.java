/*
 * Dialog button handler that just cancels its own dialog, leaving the add-note screen open and
 * unchanged.
 */
package my.daltevex.notes;

import android.content.DialogInterface;

class AddNoteCancelListener implements DialogInterface.OnClickListener {

    final AddNote addNote;

    AddNoteCancelListener(AddNote addNote) {
        this.addNote = addNote;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
