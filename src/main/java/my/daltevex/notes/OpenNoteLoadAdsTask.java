/*
 * Runnable that asks the open-note screen to load its ads, ignoring any exception so that a
 * failure ends the task quietly.
 */
package my.daltevex.notes;

class OpenNoteLoadAdsTask implements Runnable {

    final OpenNote openNote;

    OpenNoteLoadAdsTask(OpenNote openNote) {
        this.openNote = openNote;
    }

    @Override
    public void run() {
        try {
            openNote.loadAds();
        } catch (Exception e) {
        }
    }
}
