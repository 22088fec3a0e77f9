package my.daltevex.notes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {
    private final MainActivity owner;

    RateClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public void onClick(View v) {
        openStorePage(owner);
    }

    /**
     * Opens this app's page in the store app, or on the web where no store app is installed.
     */
    static void openStorePage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id="
                    + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }
}
