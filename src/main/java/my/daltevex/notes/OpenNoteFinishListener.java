/*
 * Dialog button handler that ends the open-note screen with RESULT_OK and an empty intent, so the
 * caller sees success without any extra data and nothing is saved here.
 */
package my.daltevex.notes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class OpenNoteFinishListener implements DialogInterface.OnClickListener {

    final OpenNote openNote;

    OpenNoteFinishListener(OpenNote openNote) {
        this.openNote = openNote;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        Intent resultIntent = new Intent();
        openNote.setResult(Activity.RESULT_OK, resultIntent);
        openNote.finish();
    }
}
