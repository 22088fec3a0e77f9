package my.daltevex.notes;

import android.content.DialogInterface;

class ShareNoteCancelListener implements DialogInterface.OnClickListener {

    final SeeNote seeNote;

    ShareNoteCancelListener(SeeNote seeNote) {
        this.seeNote = seeNote;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Closes the dialog and leaves the note screen unchanged.
        dialogInterface.cancel();
    }
}
