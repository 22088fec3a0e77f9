/*
 * Simple dialog that shows one piece of text in a text view from its own layout.
 */
package my.daltevex.notes;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

public class LinkifyDialog extends Dialog {
    TextView tv ;
    public LinkifyDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.linkifydialog);
        tv = (TextView)this.findViewById(R.id.tvlinkContent);
    }
    public void setLinkText(String text){
        // tv is found in the constructor, so this can be called at any point after construction.
        tv.setText(text);
    }
}
