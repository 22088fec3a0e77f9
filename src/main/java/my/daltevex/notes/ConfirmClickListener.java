/*
 * Dialog button handler that asks the activity to delete the current notebook, whichever button
 * index it gets.
 */
package my.daltevex.notes;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;

    ConfirmClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.deleteNotebook();
    }
}
