package my.daltevex.notes;

/**
 * Wraps owner.setupAds so it can be posted to run later.
 */
class MainRunnable implements Runnable {
    private final MainActivity owner;

    MainRunnable(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public void run() {
        owner.setupAds();
    }
}
