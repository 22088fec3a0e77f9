package my.daltevex.notes;

class LoadAdsDelayedRunnable implements Runnable {

    final MultiSelect multiSelect;

    LoadAdsDelayedRunnable(MultiSelect multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public void run() {
        multiSelect.loadAds();
    }
}
