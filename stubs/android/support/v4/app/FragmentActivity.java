// replacement: support-v4 FragmentActivity; its FragmentManager holds headless fragments and gets
// this activity's lifecycle.
package android.support.v4.app;

import android.app.Activity;

/**
 * Fragments here never receive resume or pause, unlike the support library, whose FragmentActivity
 * dispatches those to its fragments too.
 */
public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this, null);
    private boolean started;

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    boolean isStarted() {
        return started;
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        fragmentManager.dispatchStart();
    }

    @Override
    protected void onStop() {
        started = false;
        fragmentManager.dispatchStop();
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        fragmentManager.dispatchLowMemory();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchDestroy();
        super.onDestroy();
    }
}
