/*
 * Resizes the open-note screen's banner ad view when loading ends: content height once an ad
 * loads, zero height after a failure, with full width in both cases.
 */
package my.daltevex.notes;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class OpenNoteAdListener extends AdListener {

    final OpenNote openNote;

    OpenNoteAdListener(OpenNote openNote) {
        this.openNote = openNote;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        openNote.adView.setLayoutParams(params);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // A height of zero hides the failed banner without removing the view, so a later
        // successful load can resize it again.
        LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,0);
        openNote.adView.setLayoutParams(params);
    }
}
