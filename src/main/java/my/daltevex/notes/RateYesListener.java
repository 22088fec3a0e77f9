package my.daltevex.notes;

import android.content.DialogInterface;

/**
 * Rate in the rate prompt: opens the store page and stops the prompt.
 */
class RateYesListener implements DialogInterface.OnClickListener {
    private final MainActivity owner;

    RateYesListener(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.prefsEditor.putBoolean("asktorate", false);
        owner.prefsEditor.commit();
        RateClickListener.openStorePage(owner);
    }
}
