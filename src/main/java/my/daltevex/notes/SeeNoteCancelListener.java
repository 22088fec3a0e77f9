/*
 * Dialog button handler on the note view that only cancels its dialog and changes nothing else.
 */
package my.daltevex.notes;

import android.content.DialogInterface;

class SeeNoteCancelListener implements DialogInterface.OnClickListener {

    final SeeNote seeNote;

    SeeNoteCancelListener(SeeNote seeNote) {
        this.seeNote = seeNote;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
