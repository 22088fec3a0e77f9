package my.daltevex.notes;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

/**
 * The main screen's drawer toggle; the toggle itself opens and closes the drawer from the
 * toolbar's navigation button.
 */
class NavDrawerToggle extends android.support.v7.app.e {

    NavDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout,
                    Toolbar toolbar, int openDescription, int closeDescription) {
        super(activity, drawerLayout, toolbar, openDescription, closeDescription);
    }
}
