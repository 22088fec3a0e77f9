/*
 * Dialog button handler that closes the add-note screen with a success result, then shows the
 * interstitial if it has been flagged as ready.
 */
package my.daltevex.notes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class AddNoteFinishListener implements DialogInterface.OnClickListener {

    final AddNote addNote;

    AddNoteFinishListener(AddNote addNote) {
        this.addNote = addNote;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        Intent resultIntent = new Intent();
        addNote.setResult(Activity.RESULT_OK, resultIntent);
        addNote.finish();
        // InterstitialLoadedListener sets this flag once the interstitial has loaded.
        if (addNote.showAdAfterSave) {
            addNote.showInterstitialAd();
        }
    }
}
