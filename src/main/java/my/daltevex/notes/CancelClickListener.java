/*
 * Dialog button handler that cancels the dialog whose button was pressed, which closes it and
 * fires any cancel listener set on that dialog.
 */
package my.daltevex.notes;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;

    CancelClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
