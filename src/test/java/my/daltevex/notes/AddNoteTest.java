package my.daltevex.notes;

import static my.daltevex.notes.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddNoteTest {

    static int color(android.view.View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void aNewNoteIsListedWithItsColoursAndOpensForEditing() {
        MainActivity main = start();
        addNote(main, "Bob's list", "it's here", 1);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Bob`s list", notes(main).titles[0]);
        ListView list = (ListView) main.findViewById(R.id.lvNotes);
        assertEquals(main.getColor(R.color.backRed), color(notes(main).getView(0, null, list)));

        longPress(main, 0, 0);
        OpenNote edit = open(OpenNote.class, started(main));
        assertEquals("Bob's list", ((EditText) edit.findViewById(R.id.etTitle2)).getText().toString());
        assertEquals("it's here", ((EditText) edit.findViewById(R.id.etContent2)).getText().toString());
        assertEquals(main.getColor(R.color.backRed), color(edit.findViewById(R.id.openNoteLayout)));
        assertEquals(main.getColor(R.color.toolbarRed), color(edit.findViewById(R.id.toolbar)));

        // a swatch view recycled for another position shows and stores that position's set
        AddNote add = newNote(main);
        GridView grid = (GridView) add.findViewById(R.id.colorGrid);
        FloatingActionButton swatch = (FloatingActionButton) grid.getAdapter()
                .getView(2, grid.getAdapter().getView(0, null, grid), grid).findViewById(R.id.fab1);
        assertEquals(main.getColor(R.color.toolbarPink), swatch.getBackgroundTintList().getDefaultColor());
        swatch.performClick();
        assertEquals(main.getColor(R.color.backPink), color(add.findViewById(R.id.addNoteLayout)));
    }

    @Test
    public void anEmptyNoteIsRefusedAndAnUntitledOneFollowsAutotitle() {
        MainActivity main = start();
        AddNote add = newNote(main);
        assertEquals(main.getColor(R.color.backLinkWaterDefault), color(add.findViewById(R.id.addNoteLayout)));
        menu(add, R.id.save1);
        assertEquals("Empty note can't be saved", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        addNote(main, "", "first", -1);
        settings.edit().putString("autotitle", "2").commit();
        addNote(main, "", "second", -1);
        settings.edit().putString("autotitle", "3").commit();
        addNote(main, "", "the third note is longer", -1);
        assertArrayEquals(new String[] { "", "Untitled", "the third note is lo..." }, notes(main).titles);
    }

    @Test
    public void backWithChangesAsksFirst() {
        MainActivity main = start();
        AddNote add = newNote(main);
        add.onBackPressed();
        assertTrue(add.isFinishing());

        add = newNote(main);
        ((EditText) add.findViewById(R.id.etTitle)).setText("Draft");
        add.onBackPressed();
        assertEquals("Save?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click(CANCEL);
        assertFalse(add.isFinishing());
        add.onBackPressed();
        click(NO);
        assertTrue(add.isFinishing());
        back(main, add);
        assertEquals(0, notes(main).getCount());

        add = newNote(main);
        ((EditText) add.findViewById(R.id.etTitle)).setText("Draft");
        add.onBackPressed();
        click(YES);
        back(main, add);
        PreferenceManager.getDefaultSharedPreferences(add).edit().putBoolean("autosave", true).commit();
        add = newNote(main);
        ((EditText) add.findViewById(R.id.etTitle)).setText("Auto");
        add.onBackPressed();
        back(main, add);
        assertArrayEquals(new String[] { "Auto", "Draft" }, notes(main).titles);
    }
}
