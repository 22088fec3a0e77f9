package my.daltevex.notes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps a user takes, for the tests. */
final class Screens {

    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(6);
        return main;
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void menu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle(0);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(1);
        return activity;
    }

    /** Adds a note through the + button and AddNote, with the colour set at this grid position. */
    static void addNote(MainActivity main, String title, String content, int colour) {
        AddNote add = newNote(main);
        ((EditText) add.findViewById(R.id.etTitle)).setText(title);
        ((EditText) add.findViewById(R.id.etContent)).setText(content);
        if (colour >= 0) {
            GridView grid = (GridView) add.findViewById(R.id.colorGrid);
            grid.getAdapter().getView(colour, null, grid).findViewById(R.id.fab1).performClick();
        }
        menu(add, R.id.save1);
        back(main, add);
    }

    /** The + button's AddNote. */
    static AddNote newNote(MainActivity main) {
        main.findViewById(R.id.fab).performClick();
        return open(AddNote.class, started(main));
    }

    /** Hands the result of a screen that the main screen opened back to it. */
    static void back(MainActivity main, Activity screen) {
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
        idle(1);
    }

    /** The activity that this one started last. */
    static Intent started(Activity activity) {
        Intent last = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clearNextStartedActivities();
        return last;
    }

    /** Installs an app that takes plain text sent with ACTION_SEND. */
    static void installShareTarget() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "share.target";
        info.activityInfo.name = "Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    /** Long-presses a note and chooses an action: 0 edit, 1 delete, 2 lock, 3 share, 4 export, 5 reminder, 6 search. */
    static void longPress(MainActivity main, int position, int action) {
        ListView list = (ListView) main.findViewById(R.id.lvNotes);
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        choose(action);
    }

    /** Types a passcode into the lock dialog; tells the button, the last toast and whether it stays open. */
    static String passcode(String code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etLock)).setText(code);
        Button button = (Button) dialog.findViewById(R.id.bLock);
        button.performClick();
        return button.getText() + " " + ShadowToast.getTextOfLatestToast() + (dialog.isShowing() ? " (open)" : "");
    }

    static NoteListAdapter notes(MainActivity main) {
        return (NoteListAdapter) ((ListView) main.findViewById(R.id.lvNotes)).getAdapter();
    }

    static String title(Activity activity) {
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    /** Clicks a button of the dialog shown last. */
    static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    static void choose(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle(0);
    }

    static final int YES = AlertDialog.BUTTON_POSITIVE, NO = AlertDialog.BUTTON_NEGATIVE,
            CANCEL = AlertDialog.BUTTON_NEUTRAL;

    private Screens() {
    }
}
