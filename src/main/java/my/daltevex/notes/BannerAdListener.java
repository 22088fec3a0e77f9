package my.daltevex.notes;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Gives the main banner its natural height when an ad loads and collapses it to zero height when
 * loading fails.
 */
class BannerAdListener extends AdListener {
    private final MainActivity owner;

    BannerAdListener(MainActivity mainActivity) {
        owner = mainActivity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        owner.adView.setLayoutParams(params);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        owner.adView.setLayoutParams(params);
    }
}
