package my.daltevex.notes;

import static my.daltevex.notes.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartShowsTheNotesNotebookAndItsNotes() {
        MainActivity main = start();
        assertEquals("Notes", title(main));
        assertEquals("0 notes", ((android.support.v7.widget.Toolbar) main.findViewById(R.id.toolbar)).getSubtitle());
        assertEquals("Notes", ((ListView) main.findViewById(R.id.lvDrawer)).getAdapter().getItem(0));
        addNote(main, "Shopping", "milk", -1);
        assertEquals("1 notes", ((android.support.v7.widget.Toolbar) main.findViewById(R.id.toolbar)).getSubtitle());
        assertEquals("Shopping", notes(main).titles[0]);
        // the banner collapses when no ad loads
        assertEquals(0, main.findViewById(R.id.adView).getLayoutParams().height);
    }

    private static String createNotebook(MainActivity main, String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etCreateNotebook)).setText(name);
        dialog.findViewById(R.id.bCreate).performClick();
        return dialog.isShowing() ? ShadowToast.getTextOfLatestToast() : "closed";
    }

    @Test
    public void notebooksAreCreatedSwitchedAndDeleted() {
        MainActivity main = start();
        menu(main, R.id.create_notebook);
        assertEquals("Name should not start with a number", createNotebook(main, "2do"));
        assertEquals("Name should not contain special characters and space", createNotebook(main, "my work"));
        assertEquals("closed", createNotebook(main, "Work"));
        assertEquals("Work", title(main));
        main.findViewById(R.id.fabDrawer).performClick();
        assertEquals("Notebook with same name exist", createNotebook(main, "Work"));
        assertEquals("closed", createNotebook(main, "Home"));
        assertEquals(3, ((ListView) main.findViewById(R.id.lvDrawer)).getAdapter().getCount());

        ListView drawer = (ListView) main.findViewById(R.id.lvDrawer);
        drawer.performItemClick(null, 1, 1);
        assertEquals("Work", title(main));
        menu(main, R.id.delete_notebook);
        click(YES);
        // Home takes the deleted notebook's number, and the one before it is shown
        assertEquals("Notes", title(main));
        assertFalse(MainActivity.optionsMenu.findItem(R.id.delete_notebook).isEnabled());
        menu(main, R.id.showAllNotebook);
        choose(1);
        assertEquals("Home", title(main));
        Cursor c = MainActivity.notebookDb.rawQuery("select tab_number from Notebook where notebook_name = 'Home'", null);
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
    }

    @Test
    public void notesAreSortedAndViewedAsChosen() {
        MainActivity main = start();
        addNote(main, "b", "two", -1);
        addNote(main, "a", "one", -1);
        addNote(main, "c", "three", -1);
        menu(main, R.id.byTitle);
        assertArrayEquals(new String[] { "a", "b", "c" }, notes(main).titles);
        menu(main, R.id.byDate);
        assertArrayEquals(new String[] { "c", "a", "b" }, notes(main).titles);
        menu(main, R.id.byDateRev);
        assertArrayEquals(new String[] { "b", "a", "c" }, notes(main).titles);
        menu(main, R.id.detailedView);
        ListView list = (ListView) main.findViewById(R.id.lvNotes);
        assertEquals("two", ((android.widget.TextView) notes(main).getView(0, null, list).findViewById(R.id.tvcontent)).getText().toString());
        menu(main, R.id.listView);
        assertNull(notes(main).getView(0, null, list).findViewById(R.id.tvcontent));
    }

    private static void longPress(MainActivity main, int position, int action) {
        ListView list = (ListView) main.findViewById(R.id.lvNotes);
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        choose(action);
    }

    private static String passcode(String code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etLock)).setText(code);
        Button button = (Button) dialog.findViewById(R.id.bLock);
        button.performClick();
        return button.getText() + " " + ShadowToast.getTextOfLatestToast() + (dialog.isShowing() ? " (open)" : "");
    }

    @Test
    public void tapOpensANoteAndLongPressActsOnIt() {
        MainActivity main = start();
        addNote(main, "Plan", "call Bob", -1);
        ListView list = (ListView) main.findViewById(R.id.lvNotes);
        list.performItemClick(null, 0, 0);
        Intent seen = started(main);
        assertEquals(SeeNote.class.getName(), seen.getComponent().getClassName());
        assertEquals("call Bob", seen.getStringExtra("content"));
        assertTrue(seen.getStringExtra("title").startsWith("Plan\n"));

        longPress(main, 0, 0);
        Intent edit = started(main);
        assertEquals(OpenNote.class.getName(), edit.getComponent().getClassName());
        assertEquals(seen.getStringExtra("title"), edit.getStringExtra("title"));

        installShareTarget();
        longPress(main, 0, 3);
        Intent share = started(main);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Plan\n\ncall Bob"));

        longPress(main, 0, 6);
        assertEquals("Plan", started(main).getStringExtra(android.app.SearchManager.QUERY));
        shadowOf((android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        longPress(main, 0, 6);
        assertEquals("Connection required", ShadowToast.getTextOfLatestToast());

        longPress(main, 0, 1);
        click(NO);
        assertEquals(1, notes(main).getCount());
        longPress(main, 0, 1);
        click(YES);
        assertEquals(0, notes(main).getCount());
    }

    @Test
    public void aLockedNoteAsksItsPasscodeFirst() {
        MainActivity main = start();
        addNote(main, "Pin", "1234", -1);
        longPress(main, 0, 2);
        assertEquals("LOCK Empty pass code can't lock your note", passcode(""));
        longPress(main, 0, 2);
        assertEquals("LOCK Locked\nPasscode: 42", passcode("42"));
        assertTrue(notes(main).locked[0]);
        ListView list = (ListView) main.findViewById(R.id.lvNotes);
        android.widget.ImageView lock = (android.widget.ImageView) notes(main).getView(0, null, list).findViewById(R.id.lockImage);
        assertEquals(R.mipmap.ic_lock_black, shadowOf(lock.getDrawable()).getCreatedFromResId());

        list.performItemClick(null, 0, 0);
        assertEquals("UNLOCK Incorrect passcode (open)", passcode("41"));
        assertNull(started(main));
        assertEquals("UNLOCK Incorrect passcode (open)", passcode(""));
        passcode("42");
        assertEquals("1234", started(main).getStringExtra("content"));

        longPress(main, 0, 1);
        assertEquals("UNLOCK Incorrect passcode (open)", passcode("4"));
        passcode("42");
        click(YES);
        assertEquals(0, notes(main).getCount());
    }

    @Test
    public void unlockClearsTheLock() {
        MainActivity main = start();
        addNote(main, "Pin", "1234", -1);
        longPress(main, 0, 2);
        passcode("42");
        longPress(main, 0, 2);
        assertEquals("UNLOCK Unlocked", passcode("42"));
        assertFalse(notes(main).locked[0]);
    }
}
