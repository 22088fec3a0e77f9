/*
 * Stand-in for the support library's activity base, which no served package has under this name.
 * It hands on to the framework: a(Toolbar) makes the toolbar the action bar, f() gives that bar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class ae extends Activity {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public Bar f() {
        return new Bar(getActionBar());
    }

    /** The action bar, with the calls the screens make on it. */
    public static class Bar {
        private final ActionBar actionBar;

        Bar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Shows the home button as "up". */
        public void a(boolean homeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        }

        public void b(boolean homeEnabled) {
            actionBar.setHomeButtonEnabled(homeEnabled);
        }

        public void a(CharSequence title) {
            actionBar.setTitle(title);
        }
    }
}
