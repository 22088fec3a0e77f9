package my.daltevex.notes;

import static my.daltevex.notes.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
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
        assertTrue(notes(main).cursor.isClosed());
        menu(main, R.id.listView);
        assertNull(notes(main).getView(0, null, list).findViewById(R.id.tvcontent));
        assertTrue(notes(main).cursor.isClosed());
    }

    @Test
    public void aNoteWithoutAColourRowIsStillListed() {
        MainActivity main = start();
        addNote(main, "Pin", "1234", -1);
        longPress(main, 0, 2);
        passcode("42");
        main.openOrCreateDatabase("ColorDatabase", 0, null).execSQL("delete from ColorDatabase");
        ListView list = (ListView) main.findViewById(R.id.lvNotes);
        android.widget.ImageView lock = (android.widget.ImageView) notes(main).getView(0, null, list).findViewById(R.id.lockImage);
        assertEquals(R.mipmap.ic_lock_black, shadowOf(lock.getDrawable()).getCreatedFromResId());
        menu(main, R.id.detailedView);
        assertEquals("*\n**\n***", ((android.widget.TextView) notes(main).getView(0, null, list).findViewById(R.id.tvcontent)).getText().toString());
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

    static final String STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

    static String exported(String title) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(new java.io.File(
                android.os.Environment.getExternalStorageDirectory(), "Notepad/" + title + ".txt").toPath()));
    }

    @Test
    public void exportAsksForStorageAndWritesTheNoteOnce() throws Exception {
        MainActivity main = start();
        addNote(main, "Trip", "pack bags", -1);
        longPress(main, 0, 4);
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(100, new String[] { STORAGE }, new int[] { -1 });
        assertEquals("Unable to get Permission", ShadowToast.getTextOfLatestToast());

        // refused before: this app's settings page, and on return with the permission, the export
        longPress(main, 0, 4);
        click(YES);
        Intent settings = started(main);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(main.getApplication()).grantPermissions(STORAGE);
        int toasts = ShadowToast.shownToastCount();
        shadowOf(main).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        main.onPostResume();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("pack bags", exported("Trip"));
    }

    @Test
    public void exportExplainsBeforeAskingAgain() {
        MainActivity main = start();
        addNote(main, "Trip", "pack bags", -1);
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        longPress(main, 0, 4);
        click(YES);
        assertEquals(STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(100, new String[] { STORAGE }, new int[] { -1 });
        assertEquals("Need Storage Permission", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    private static void remind(MainActivity main, int position, int day, int hour) {
        longPress(main, position, 5);
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) shown.get(shown.size() - 1);
        time.updateTime(hour, 30);
        time.getButton(YES).performClick();
        idle(0);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) shown.get(shown.size() - 2);
        date.updateDate(2030, 0, day);
        date.getButton(YES).performClick();
        idle(0);
    }

    @Test
    public void remindersAreArmedEarliestFirstAndNotified() {
        MainActivity main = start();
        addNote(main, "Dentist", "at 9", -1);
        addNote(main, "Gym", "at 7", -1);
        remind(main, 0, 5, 9);
        assertEquals("Reminder added", ShadowToast.getTextOfLatestToast());
        remind(main, 1, 4, 7);
        android.app.AlarmManager alarms = (android.app.AlarmManager) main.getSystemService(android.content.Context.ALARM_SERVICE);
        java.util.Calendar gym = java.util.Calendar.getInstance();
        gym.set(2030, 0, 4, 7, 30);
        long armed = shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime;
        assertEquals(gym.getTimeInMillis() / 60000, armed / 60000);

        new ReminderReceiver().onReceive(main, new Intent(main, ReminderReceiver.class));
        android.app.NotificationManager nm = (android.app.NotificationManager) main.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Gym", posted.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("at 7", posted.extras.getString(android.app.Notification.EXTRA_TEXT));
        // the next alarm is the Dentist's, a day later
        long next = shadowOf(alarms).getScheduledAlarms().get(shadowOf(alarms).getScheduledAlarms().size() - 1).triggerAtTime;
        assertEquals(armed / 60000 + 26 * 60, next / 60000);
        assertEquals("Dentist", main.getSharedPreferences("MYPREF", 0).getString("nTitle", ""));
    }

    @Test
    public void deleteAllEmptiesTheNotebook() {
        MainActivity main = start();
        assertFalse(MainActivity.optionsMenu.findItem(R.id.delall).isEnabled());
        main.confirmDelete("delete it", 2);
        assertEquals("no notes to delete", ShadowToast.getTextOfLatestToast());
        addNote(main, "a", "1", -1);
        addNote(main, "b", "2", -1);
        menu(main, R.id.delall);
        click(NO);
        assertEquals(2, notes(main).getCount());
        menu(main, R.id.delall);
        click(YES);
        assertEquals(0, notes(main).getCount());
        assertFalse(MainActivity.optionsMenu.findItem(R.id.delall).isEnabled());
    }

    @Test
    public void drawerButtonsAndAllApps() {
        MainActivity main = start();
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) main.findViewById(R.id.drawer_layout);
        java.util.ArrayList<android.view.View> toggle = new java.util.ArrayList<>();
        main.findViewById(R.id.toolbar).findViewsWithText(toggle, "Open the notebooks", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        assertTrue(drawer.g(android.view.Gravity.START));
        main.onBackPressed();
        assertFalse(drawer.g(android.view.Gravity.START));

        main.findViewById(R.id.about).performClick();
        android.widget.TextView about = (android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvlinkContent);
        assertEquals("Notes\n\nhttp://play.google.com/store/apps/details?id=my.daltevex.notes", about.getText().toString());
        main.findViewById(R.id.likeIt).performClick();
        assertEquals("market://details?id=my.daltevex.notes", started(main).getDataString());
        installShareTarget();
        main.findViewById(R.id.share).performClick();
        assertTrue(started(main).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=my.daltevex.notes"));
        menu(main, R.id.bAllapps);
        assertTrue(started(main).getDataString().contains("store/apps/developer"));
    }

    @Test
    public void theRatePromptComesFromThe50thStart() {
        android.content.SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("MYPREF", 0);
        prefs.edit().putInt("appcount", 48).commit();
        MainActivity main = start();
        assertNull(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        main = start();
        click(YES);
        assertEquals("market://details?id=my.daltevex.notes", started(main).getDataString());
        assertFalse(prefs.getBoolean("asktorate", true));
    }
}
