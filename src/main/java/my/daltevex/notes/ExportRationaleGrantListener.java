package my.daltevex.notes;

import android.content.DialogInterface;

/**
 * Grant where the permission was asked before: this app's settings page. On return,
 * onActivityResult or, where that came early, onPostResume runs the export.
 */
class ExportRationaleGrantListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;

    ExportRationaleGrantListener(MainActivity mainActivity) {
        owner = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.permissionPending = true;
        AppSettingsListener.openAppSettings(owner);
    }
}
