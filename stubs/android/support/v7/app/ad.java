/*
 * Stand-in for the support library's alert dialog builder, which no served package has under this
 * name. It hands on to the framework's AlertDialog.Builder.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ad {
    private final AlertDialog.Builder builder;

    public ad(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Message from a string resource. */
    public ad a(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    /** Title. */
    public ad a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** Message. */
    public ad b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** A list of items; the listener gets the index of the one chosen. */
    public ad a(String[] items, DialogInterface.OnClickListener listener) {
        builder.setItems(items, listener);
        return this;
    }

    /** Positive button. */
    public ad a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** Negative button. */
    public ad b(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Neutral button. */
    public ad c(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(text, listener);
        return this;
    }

    /** Creates the dialog. */
    public ac b() {
        return new ac(builder.create());
    }

    /** Creates and shows the dialog. */
    public ac c() {
        ac dialog = b();
        dialog.show();
        return dialog;
    }
}
