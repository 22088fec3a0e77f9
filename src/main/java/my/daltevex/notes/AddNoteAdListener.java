/*
 * Resizes the add-note screen's banner ad view when its load finishes: full width with content
 * height once an ad arrives, and full width with zero height when loading fails.
 */
package my.daltevex.notes;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class AddNoteAdListener extends AdListener {

    final AddNote addNote;

    AddNoteAdListener(AddNote addNote) {
        this.addNote = addNote;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addNote.bannerAdView.setLayoutParams(params);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // Zero height collapses the banner, so an empty ad slot takes no room in the layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        addNote.bannerAdView.setLayoutParams(params);
    }
}
