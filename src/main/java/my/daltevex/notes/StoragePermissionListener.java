/*
 * Dialog button handler that closes the dialog and asks for write access to external storage;
 * request code 100 comes back in the note screen's permission result callback.
 */
package my.daltevex.notes;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class StoragePermissionListener implements DialogInterface.OnClickListener {

    final SeeNote seeNote;

    StoragePermissionListener(SeeNote seeNote) {
        this.seeNote = seeNote;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
        ActivityCompat.requestPermissions(seeNote,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                100);
    }
}
