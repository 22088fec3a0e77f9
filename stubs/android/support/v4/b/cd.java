/*
 * Stand-in for the support library's notification builder, which no served package has under this
 * name. It hands on to the framework's Notification.Builder.
 */
package android.support.v4.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class cd {
    private final Notification.Builder builder;

    public cd(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Small icon. */
    public cd a(int iconId) {
        builder.setSmallIcon(iconId);
        return this;
    }

    /** Title. */
    public cd a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** Text. */
    public cd b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Auto-cancel. */
    public cd a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** Ticker. */
    public cd c(CharSequence ticker) {
        builder.setTicker(ticker);
        return this;
    }

    /** Content intent. */
    public cd a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** Sound. */
    public cd a(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        return builder.build();
    }
}
