/*
 * Dialog button handler that closes the settings prompt by cancelling it, so the note screen's
 * settings flag stays untouched.
 */
package my.daltevex.notes;

import android.content.DialogInterface;

class SettingsDialogCancelListener implements DialogInterface.OnClickListener {

    final SeeNote seeNote;

    SettingsDialogCancelListener(SeeNote seeNote) {
        this.seeNote = seeNote;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
