/*
 * Dialog button handler that opens this app's system settings page so storage permission can be
 * granted by hand, after marking on the note screen that settings were opened.
 */
package my.daltevex.notes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

class AppSettingsListener implements DialogInterface.OnClickListener {

    final SeeNote seeNote;

    AppSettingsListener(SeeNote seeNote) {
        this.seeNote = seeNote;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
        seeNote.openedSettings = true;
        openAppSettings(seeNote);
    }

    static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package",
                activity.getPackageName(), null);
        intent.setData(uri);
        // Request code 101 comes back in onActivityResult, so the caller can tell this return
        // apart from others.
        activity.startActivityForResult(intent, 101);

        Toast.makeText(activity.getBaseContext(),
                "Go to Permissions to Grant Storage", Toast.LENGTH_LONG).show();
    }
}
