package my.daltevex.notes;

/**
 * Posted from onCreate, so it runs once the options menu exists: fills the notes list, which
 * updates that menu, and gives the drawer its notebooks and its buttons.
 */
class DelayedStartTask implements Runnable {
    private final MainActivity owner;

    DelayedStartTask(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public void run() {
        owner.refreshNotes();
        owner.loadNotebooks();
        owner.setupDrawerListeners();
    }
}
