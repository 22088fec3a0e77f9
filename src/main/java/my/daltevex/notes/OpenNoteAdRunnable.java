/*
 * Shows the open-note screen's shared interstitial when run, and does nothing if it has not
 * finished loading.
 */
package my.daltevex.notes;

class OpenNoteAdRunnable implements Runnable {

    final OpenNote openNote;

    OpenNoteAdRunnable(OpenNote openNote) {
        this.openNote = openNote;
    }

    @Override
    public void run() {
        if(OpenNote.interstitialAd.isLoaded()) {
            OpenNote.interstitialAd.show();
        }
    }
}
