/*
 * Shows the multi-select screen's shared interstitial when run, and does nothing if it has not
 * loaded yet.
 */
package my.daltevex.notes;

class InterstitialShowTask implements Runnable {

    final MultiSelect multiSelect;

    InterstitialShowTask(MultiSelect multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public void run() {
        if (MultiSelect.interstitialAd.isLoaded()) {
            MultiSelect.interstitialAd.show();
        }
    }
}
