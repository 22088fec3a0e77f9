/*
 * Switches notebook when a drawer entry is tapped: the row position becomes the static notebook
 * index, the drawer closes, and notes and menu are reloaded.
 */
package my.daltevex.notes;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    private final MainActivity owner;

    DrawerItemClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainActivity.notebookIndex  = position;
        owner.drawerLayout.f(Gravity.START);
        // ignoreScroll is true only while refreshNotes runs and is cleared right after it.
        owner.ignoreScroll = true;
        owner.refreshNotes();
        owner.ignoreScroll=false;
        owner.updateMenu();
    }
}
