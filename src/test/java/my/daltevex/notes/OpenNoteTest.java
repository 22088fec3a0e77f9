/*
 * Exercises the note editor, which is reached by long-pressing the first note and choosing edit.
 * It covers saving and what a save does to the note's date, the back button with and without
 * autosave, and the speech, share and settings menu items. Each test adds notes through the main
 * screen, opens the editor from the intent the main screen started, and hands the editor's result
 * back so the list reloads before it is checked. Preferences are written directly into the default
 * shared preferences between steps.
 */
package my.daltevex.notes;

import static my.daltevex.notes.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OpenNoteTest {

    /**
     * Action 0 of the long-press dialog is edit. The row is always position 0, so with a single
     * note in the list it is that note.
     */
    static OpenNote edit(MainActivity main) {
        longPress(main, 0, 0);
        return open(OpenNote.class, started(main));
    }

    static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    static SharedPreferences settings() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savingTakesANewDateOrKeepsTheOld() {
        MainActivity main = start();
        addNote(main, "Old", "text", 2);
        OpenNote edit = edit(main);
        field(edit, R.id.etContent2).setText("new text");
        menu(edit, R.id.save1);
        assertTrue(edit.isFinishing());
        back(main, edit);
        assertArrayEquals(new String[] { "Old" }, notes(main).titles);
        assertEquals("new text", edit(main).etContent.getText().toString());
        // the colours follow the note to its new date
        ListView list = (ListView) main.findViewById(R.id.lvNotes);
        assertEquals(main.getColor(R.color.backPink), AddNoteTest.color(notes(main).getView(0, null, list)));

        // With changedate set to "2", a save keeps the note's date, so the date read before the
        // rename must still match after it.
        settings().edit().putString("changedate", "2").commit();
        String date = notes(main).dates[0];
        edit = edit(main);
        field(edit, R.id.etTitle2).setText("Renamed");
        menu(edit, R.id.save1);
        back(main, edit);
        assertEquals("Renamed", notes(main).titles[0]);
        assertEquals(date, notes(main).dates[0]);
    }

    @Test
    public void backAsksToSaveChangesUnlessAutosave() {
        MainActivity main = start();
        addNote(main, "Note", "text", -1);
        OpenNote edit = edit(main);
        // With nothing changed, back closes the editor at once and shows no dialog.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());

        edit = edit(main);
        field(edit, R.id.etContent2).setText("changed");
        edit.onBackPressed();
        assertEquals("Save?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Answering no discards the edit, as the reopened editor shows with the old text.
        click(NO);
        back(main, edit);
        edit = edit(main);
        assertEquals("text", field(edit, R.id.etContent2).getText().toString());

        // Autosave is switched on after this editor opened, so the save on back is expected to
        // follow the setting as it stands when back is pressed.
        settings().edit().putBoolean("autosave", true).commit();
        field(edit, R.id.etContent2).setText("changed");
        edit.onBackPressed();
        back(main, edit);
        assertEquals("changed", edit(main).etContent.getText().toString());
    }

    @Test
    public void speechShareAndTheSettingsScreen() {
        MainActivity main = start();
        addNote(main, "Note", "text", -1);
        OpenNote edit = edit(main);
        menu(edit, R.id.spt);
        Intent speech = started(edit);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ArrayList<String> words = new ArrayList<>();
        words.add("spoken");
        shadowOf(edit).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, words));
        // The recognised words are appended to the existing content after a space.
        assertEquals("text spoken", field(edit, R.id.etContent2).getText().toString());

        // Registers an app for plain-text sends so the share menu item has a receiver to start.
        installShareTarget();
        menu(edit, R.id.share4);
        assertTrue(started(edit).getStringExtra(Intent.EXTRA_TEXT).startsWith("Note\n\ntext spoken"));

        menu(edit, R.id.setting2);
        Setting setting = open(Setting.class, started(edit));
        float medium = field(edit, R.id.etTitle2).getTextSize();
        ((ListPreference) setting.findPreference("size")).setValue("4");
        // onRestart is called directly, as on return from the settings screen, and the editor is
        // expected to reapply the text size there. The new size is asserted as one and a half
        // times the size measured before, within half a pixel.
        edit.onRestart();
        assertEquals(medium * 1.5f, field(edit, R.id.etTitle2).getTextSize(), 0.5f);
    }
}
