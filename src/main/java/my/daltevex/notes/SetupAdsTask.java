/*
 * Runnable that calls the activity's setupAds, so that ad setup can be posted to a handler or a
 * thread.
 */
package my.daltevex.notes;

class SetupAdsTask implements Runnable {
    private final MainActivity owner;

    SetupAdsTask(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public void run() {
        owner.setupAds();
    }
}
