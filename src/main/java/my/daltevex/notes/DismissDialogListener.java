/*
 * Dialog button handler for the note view that only cancels its dialog, leaving the note and the
 * screen unchanged.
 */
package my.daltevex.notes;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final SeeNote seeNote;

    DismissDialogListener(SeeNote seeNote) {
        this.seeNote = seeNote;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
