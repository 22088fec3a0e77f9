/*
 * Exercises the read-only note screen that opens when a note is tapped: its title and text,
 * reading aloud, sharing, exporting to a text file and deleting. Export depends on the storage
 * permission, and the last test walks through each answer path: a plain refusal, a refusal after
 * the rationale dialog, a grant delivered through the permission callback, and a grant made on the
 * app settings page. Permission results are fed in by calling onRequestPermissionsResult directly
 * with request code 100.
 */
package my.daltevex.notes;

import static my.daltevex.notes.MainActivityTest.STORAGE;
import static my.daltevex.notes.MainActivityTest.exported;
import static my.daltevex.notes.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SeeNoteTest {

    /**
     * A tap rather than a long press on row 0 opens the viewer. Each test calls this on a fresh
     * main screen, so the new note is the only row.
     */
    static SeeNote see(MainActivity main, String title, String content) {
        addNote(main, title, content, -1);
        ((ListView) main.findViewById(R.id.lvNotes)).performItemClick(null, 0, 0);
        return open(SeeNote.class, started(main));
    }

    @Test
    public void showsSpeaksAndSharesTheNote() {
        // Async tasks are made to run inline, so any work the screen hands to them is finished
        // before the assertions that follow.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SeeNote see = see(start(), "Bob's list", "it's here");
        assertEquals("Notes", title(see));
        assertEquals("Bob's list", ((TextView) see.findViewById(R.id.tvSeeTitle)).getText().toString());
        assertEquals("it's here", see.noteContent.getText().toString());
        menu(see, R.id.speakNote);
        assertEquals("it's here", shadowOf(SeeNote.textToSpeech).getLastSpokenText());
        installShareTarget();
        see.findViewById(R.id.bShareNote).performClick();
        // Shared text is the title, a blank line, the content and another blank line, with more
        // allowed after it.
        assertTrue(started(see).getStringExtra(Intent.EXTRA_TEXT).startsWith("Bob's list\n\nit's here\n\n"));
    }

    @Test
    public void exportsAndDeletesTheNote() throws Exception {
        MainActivity main = start();
        SeeNote see = see(main, "Trip", "pack bags");
        // Granting the permission up front lets export write the file without a permission
        // request.
        shadowOf(see.getApplication()).grantPermissions(STORAGE);
        menu(see, R.id.exportNote);
        assertEquals("pack bags", exported("Trip"));
        menu(see, R.id.deleteNote);
        // Answering no leaves the note in place and keeps the screen open.
        click(NO);
        assertFalse(see.isFinishing());
        menu(see, R.id.deleteNote);
        click(YES);
        assertEquals("Note deleted", ShadowToast.getTextOfLatestToast());
        // A confirmed delete sets RESULT_OK, and once that result is handed back the main screen's
        // list is empty.
        assertEquals(Activity.RESULT_OK, shadowOf(see).getResultCode());
        back(main, see);
        assertEquals(0, notes(main).getCount());
    }

    @Test
    public void exportAsksForStorageAsTheAnswersGo() throws Exception {
        SeeNote see = see(start(), "Trip", "pack bags");
        menu(see, R.id.exportNote);
        assertEquals(100, shadowOf(see).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED. With no rationale flag set, this refusal ends in
        // a toast.
        see.onRequestPermissionsResult(100, new String[] { STORAGE }, new int[] { -1 });
        assertEquals("Unable to get Permission", ShadowToast.getTextOfLatestToast());

        shadowOf(see.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        menu(see, R.id.exportNote);
        assertEquals("Need Storage Permission", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click(YES);
        see.onRequestPermissionsResult(100, new String[] { STORAGE }, new int[] { -1 });
        click(YES);
        shadowOf(see.getApplication()).grantPermissions(STORAGE);
        // 0 is PERMISSION_GRANTED, and a grant arriving through the callback carries out the
        // export that was waiting for it.
        see.onRequestPermissionsResult(100, new String[] { STORAGE }, new int[] { 0 });
        assertEquals("pack bags", exported("Trip"));

        // refused before: the settings page, and on return with the permission, the export
        shadowOf(see.getApplication()).denyPermissions(STORAGE);
        shadowOf(see.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        menu(see, R.id.exportNote);
        click(YES);
        Intent settings = started(see);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The file exported above is deleted here, and the delete is asserted to succeed, so the
        // final check can only pass if the return from settings writes the file again.
        assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Notepad/Trip.txt").delete());
        shadowOf(see.getApplication()).grantPermissions(STORAGE);
        shadowOf(see).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("pack bags", exported("Trip"));
    }
}
