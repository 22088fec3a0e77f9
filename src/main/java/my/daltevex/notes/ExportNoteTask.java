/*
 * Runnable that runs the note screen's export and passes any exception, converted to text, to the
 * screen's exceptionOccured handler.
 */
package my.daltevex.notes;

class ExportNoteTask implements Runnable {

    final SeeNote seeNote;

    ExportNoteTask(SeeNote seeNote) {
        this.seeNote = seeNote;
    }

    @Override
    public void run() {
        try {
            seeNote.exportNote();
        } catch (Exception e) {
            seeNote.exceptionOccured("" + e);
        }
    }
}
