// replacement: v7 AppCompatActivity. It extends the framework Activity (not FragmentActivity) so
// that Glide.with(activity) takes its framework-fragment path.
package android.support.v7.app;

import android.app.Activity;

/**
 * This class has no AppCompat theme, action bar or support fragments.
 */
public class AppCompatActivity extends Activity {
}
