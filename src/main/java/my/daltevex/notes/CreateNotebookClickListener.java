/*
 * Click handler that closes the navigation drawer on the start edge and then opens a dialog, built
 * on the activity, for creating a notebook.
 */
package my.daltevex.notes;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class CreateNotebookClickListener implements View.OnClickListener {
    private final MainActivity owner;

    CreateNotebookClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public void onClick(View v) {
        DrawerLayout d = (DrawerLayout) owner.findViewById(R.id.drawer_layout);
        d.f(Gravity.START);
        // A new dialog is built on each click, so no state carries over from a previous attempt.
        CreateNotebookDialog cnd = new CreateNotebookDialog(owner);
        cnd.setTitle("Create notebook");
        cnd.show();
    }
}
