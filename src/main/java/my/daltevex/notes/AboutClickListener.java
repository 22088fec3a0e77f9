package my.daltevex.notes;

import android.view.View;

/**
 * The drawer's About button: the app's name with its store link.
 */
class AboutClickListener implements View.OnClickListener {
    private final MainActivity owner;

    AboutClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }
    @Override
    public void onClick(View v) {
        LinkifyDialog dialog = new LinkifyDialog(owner);
        dialog.setTitle("About");
        dialog.setLinkText(owner.getString(R.string.app_name)
                + "\n\nhttp://play.google.com/store/apps/details?id=" + owner.getPackageName());
        dialog.show();
    }
}
