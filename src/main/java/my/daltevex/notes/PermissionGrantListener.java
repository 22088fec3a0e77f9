package my.daltevex.notes;

import android.Manifest;
import android.content.DialogInterface;

/**
 * Grant in a storage dialog: asks for the permission, answered in onRequestPermissionsResult.
 */
class PermissionGrantListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;

    PermissionGrantListener(MainActivity mainActivity) {
        owner = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        android.support.v4.b.a.a(owner, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
    }
}
