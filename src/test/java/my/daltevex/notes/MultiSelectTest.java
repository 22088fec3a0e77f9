/*
 * Checks bulk deletion from start to finish. Three notes are added and the middle one is locked
 * with a passcode. The multi-select screen is then opened from the main menu, every row is checked
 * and deleted, and only the locked note remains, with a toast reporting both outcomes.
 */
package my.daltevex.notes;

import static my.daltevex.notes.Screens.*;
import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MultiSelectTest {

    @Test
    public void deletesTheCheckedNotesAndKeepsTheLockedOnes() {
        MainActivity main = start();
        addNote(main, "a", "1", -1);
        addNote(main, "b", "2", -1);
        addNote(main, "c", "3", -1);
        longPress(main, 1, 2);
        passcode("7");
        menu(main, R.id.multiSelect);
        MultiSelect select = open(MultiSelect.class, started(main));
        assertEquals("Notes", title(select));
        View fab = select.findViewById(R.id.fab);
        // The delete button is hidden while nothing is checked and shown once rows are.
        assertEquals(View.GONE, fab.getVisibility());
        for (int i = 0; i < 3; i++) {
            select.lvMulti.performItemClick(null, i, i);
        }
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        click(YES);
        assertEquals("2 notes deleted\nLocked notes cannot be deleted", ShadowToast.getTextOfLatestToast());
        back(main, select);
        assertArrayEquals(new String[] { "b" }, notes(main).titles);
    }
}
