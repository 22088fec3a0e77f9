/*
 * Ad listener that, once the interstitial has loaded, flags the add-note screen (reached through
 * its holder) to show that ad after saving.
 */
package my.daltevex.notes;

import com.google.android.gms.ads.AdListener;

class InterstitialLoadedListener extends AdListener {

    final AddNoteHolder holder;

    InterstitialLoadedListener(AddNoteHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded() {
        holder.addNote.showAdAfterSave = true;
    }
}
