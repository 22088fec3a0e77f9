/*
 * Dialog button handler for the multi-select screen that cancels the dialog and does nothing else,
 * so no notes are touched.
 */
package my.daltevex.notes;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final MultiSelect multiSelect;

    CancelDialogListener(MultiSelect multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
