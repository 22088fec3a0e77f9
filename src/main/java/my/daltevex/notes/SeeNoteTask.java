package my.daltevex.notes;

class SeeNoteTask implements Runnable {

    final SeeNote seeNote;

    SeeNoteTask(SeeNote seeNote) {
        this.seeNote = seeNote;
    }

    @Override
    public void run() {
        try {
            seeNote.exportNote();
        } catch (Exception e) {
            // Export failures are handed to the screen as text instead of being thrown.
            seeNote.exceptionOccured("" + e);
        }
    }
}
