package my.daltevex.notes;

/**
 * Holds the add-note screen for the interstitial's listener.
 */
class AddNoteHolder {

    final AddNote addNote;

    AddNoteHolder(AddNote addNote) {
        this.addNote = addNote;
    }
}
