package my.daltevex.notes;

import android.content.Intent;
import android.view.View;

/**
 * The + button: a new note in AddNote, whose result refreshes the list.
 */
class FabClickListener implements View.OnClickListener {
    private final MainActivity owner;

    FabClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public void onClick(View v) {
        owner.startActivityForResult(new Intent(owner, AddNote.class), 0);
    }
}
