package my.daltevex.notes;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/**
 * Long-pressing a note offers its actions. Those that checkPasscode knows ask a locked note's
 * passcode first; unlock is its "any other value" action.
 */
class NotesItemLongClickListener implements AdapterView.OnItemLongClickListener,
        DialogInterface.OnClickListener {
    private final MainActivity owner;

    NotesItemLongClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        NotesItemClickListener.select(parent, position, owner);
        android.support.v7.app.ad actions = new android.support.v7.app.ad(owner);
        actions.a(new String[] { "Edit", "Delete", MainActivity.selectedLock ? "Unlock" : "Lock",
                "Share", "Export", "Reminder", "Search the web" }, this);
        actions.b().show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            NotesItemClickListener.run("edit", owner);
            break;
        case 1:
            NotesItemClickListener.run("delete", owner);
            break;
        case 2:
            if (MainActivity.selectedLock) {
                NotesItemClickListener.run("unlock", owner);
            } else {
                owner.lockDialog();
            }
            break;
        case 3:
            NotesItemClickListener.run("share", owner);
            break;
        case 4:
            NotesItemClickListener.run("export", owner);
            break;
        case 5:
            NotesItemClickListener.run("reminder", owner);
            break;
        default:
            new NoteActions(owner).searchWeb();
        }
    }
}
