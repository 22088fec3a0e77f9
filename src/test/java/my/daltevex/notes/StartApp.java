/*
 * Prints what the first screen shows after launch: the toolbar title and subtitle, the menu item
 * titles, the notes with their dates and lock marks, and the drawer's notebook entries. It asserts
 * nothing, so it passes as long as startup and printing throw no exception.
 */
package my.daltevex.notes;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as Android does and prints what its first screen shows:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // setup drives the activity through creation, start and resume, as a launch would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the start tasks posted from onCreate, the last one 5 s in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        System.out.println("Toolbar: " + toolbar.getTitle() + " | " + toolbar.getSubtitle());
        Menu menu = toolbar.getMenu();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // The separator goes before every title but the first, so three items print as "A, B,
            // C".
            items.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
        }
        System.out.println("Menu: " + items);
        print("Notes", ((ListView) activity.findViewById(R.id.lvNotes)).getAdapter());
        print("Drawer notebooks", ((ListView) activity.findViewById(R.id.lvDrawer)).getAdapter());
    }

    private static void print(String what, ListAdapter adapter) {
        // A list with no adapter prints a count of 0, and the loop condition also checks for null,
        // so no rows are printed for it.
        System.out.println(what + ": " + (adapter == null ? 0 : adapter.getCount()));
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Note rows are read by index from the adapter's parallel arrays, while any other
            // adapter's rows print through their string form.
            if (adapter instanceof NoteListAdapter) {
                NoteListAdapter notes = (NoteListAdapter) adapter;
                System.out.println("  " + notes.titles[i] + " (" + notes.dates[i] + ")"
                        + (notes.locked[i] ? " [locked]" : ""));
            } else {
                System.out.println("  " + adapter.getItem(i));
            }
        }
    }
}
