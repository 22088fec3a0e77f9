/*
 * Shows the add-note screen's shared interstitial ad when run, and does nothing if that ad has not
 * finished loading.
 */
package my.daltevex.notes;

class AddNoteAdRunnable implements Runnable {

    final AddNote addNote;

    AddNoteAdRunnable(AddNote addNote) {
        this.addNote = addNote;
    }

    @Override
    public void run() {
        if (AddNote.interstitialAd.isLoaded()) {
            AddNote.interstitialAd.show();
        }
    }
}
