/*
 * Stand-in for the support library's alert dialog, which no served package has under this name.
 * It hands on to the framework's AlertDialog that the builder ad created.
 */
package android.support.v7.app;

import android.app.AlertDialog;

public class ac {
    private final AlertDialog dialog;

    ac(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void setTitle(CharSequence title) {
        dialog.setTitle(title);
    }

    public void show() {
        dialog.show();
    }

    /** Icon from a drawable resource. */
    public void a(int iconId) {
        dialog.setIcon(iconId);
    }
}
