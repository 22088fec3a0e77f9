/*
 * Click handler that offers a fixed recommendation message with a store link as plain text to any
 * app that accepts ACTION_SEND.
 */
package my.daltevex.notes;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    private final MainActivity owner;

    ShareClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "I have been using this notepad and i think you should also give it a try\n\nhttp://play.google.com/store/apps/details?id=my.daltevex.notes");
        sendIntent.setType("text/plain");
        // resolveActivity returns null when no app can take the intent; checking first avoids
        // ActivityNotFoundException, and shareStarted is set only when an activity is actually
        // started.
        if (sendIntent.resolveActivity(owner.getPackageManager()) != null) {
            owner.shareStarted = true;
            owner.startActivity(sendIntent);
        }
    }
}
