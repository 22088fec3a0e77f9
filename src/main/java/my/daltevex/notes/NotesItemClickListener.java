package my.daltevex.notes;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping a note opens it in SeeNote, through checkPasscode's "once" action.
 */
class NotesItemClickListener implements AdapterView.OnItemClickListener {
    private final MainActivity owner;

    NotesItemClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        select(parent, position, owner);
        run("once", owner);
    }

    /**
     * Selects the note of this row: its stored title, date line included, then its content, lock
     * and passcode.
     */
    static void select(AdapterView<?> parent, int position, MainActivity owner) {
        NoteListAdapter adapter = (NoteListAdapter) parent.getAdapter();
        MainActivity.selectedTitle = adapter.titles[position] + "\n" + adapter.dates[position];
        owner.loadNote();
    }

    /**
     * Runs an action of checkPasscode on the selected note. A locked note asks its passcode first;
     * an unlocked one passes its own.
     */
    static void run(String action, MainActivity owner) {
        MainActivity.pendingAction = action;
        if (MainActivity.selectedLock) {
            owner.unlockDialog();
        } else {
            MainActivity.checkPasscode(MainActivity.passcode, owner);
        }
    }
}
