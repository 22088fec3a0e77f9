/*
 * Stand-in for the support library's permission helpers, which no served package has under this
 * name. It hands on to the framework's permission calls.
 */
package android.support.v4.b;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public class a {

    /** The permission's state for this app: PackageManager.PERMISSION_GRANTED or _DENIED. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** Whether to show why the permission is needed before asking again. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Asks for the permissions; the answer comes to onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
