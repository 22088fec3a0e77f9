/*
 * Dialog button handler with an empty body, so a button using it gets only the dialog's default
 * dismissal on click.
 */
package my.daltevex.notes;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final SeeNote seeNote;

    NoOpClickListener(SeeNote seeNote) {
        this.seeNote = seeNote;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

    }
}
