/*
 * Sizes the multi-select screen's banner when its load ends: it wraps the ad's height when one
 * loads, and drops to zero height when loading fails so the empty slot takes no space.
 */
package my.daltevex.notes;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class MultiSelectAdListener extends AdListener {

    final MultiSelect multiSelect;

    MultiSelectAdListener(MultiSelect multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Full width is kept in both cases; only the height changes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        multiSelect.adView.setLayoutParams(params);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        multiSelect.adView.setLayoutParams(params);
    }
}
