/*
 * Stand-in for the support library's ActivityCompat, which no served package has: the one call
 * the code makes, handed on to the framework.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        android.support.v4.b.a.a(activity, permissions, requestCode);
    }
}
