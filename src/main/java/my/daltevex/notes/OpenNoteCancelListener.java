/*
 * Dialog button handler for the open-note screen that simply cancels the dialog, leaving the note
 * and the screen as they were.
 */
package my.daltevex.notes;

import android.content.DialogInterface;

class OpenNoteCancelListener implements DialogInterface.OnClickListener {

    final OpenNote openNote;

    OpenNoteCancelListener(OpenNote openNote) {
        this.openNote = openNote;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
