// replacement: support-v4 ActivityCompat, only the runtime permission request.
package android.support.v4.app;

import android.app.Activity;
import android.os.Build;

public class ActivityCompat {

    /**
     * From API 23 the framework asks the user and answers in Activity.onRequestPermissionsResult.
     * Below 23 permissions are granted at install time, so there is nothing to ask.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Below 23 this stub gives no callback at all, while the support library reports the
        // results through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
