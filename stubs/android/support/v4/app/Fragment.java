// replacement: support-v4 Fragment, headless only (added by tag through FragmentManager, never
// put in a view container). Glide 3.7.0 links against it.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Only start, stop, low-memory, destroy and detach reach fragments in this stub. The support
 * library's Fragment also gets onCreate, onResume, onPause and other callbacks.
 */
public class Fragment {
    FragmentActivity activity;
    Fragment parentFragment;
    String tag;
    boolean started;
    private FragmentManager childFragmentManager;

    public Fragment() {
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final Fragment getParentFragment() {
        return parentFragment;
    }

    public final String getTag() {
        return tag;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(null, this);
        }
        return childFragmentManager;
    }

    public void onAttach(Activity activity) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    void performStart() {
        started = true;
        onStart();
        if (childFragmentManager != null) {
            childFragmentManager.dispatchStart();
        }
    }

    void performStop() {
        if (childFragmentManager != null) {
            childFragmentManager.dispatchStop();
        }
        started = false;
        onStop();
    }

    void performLowMemory() {
        onLowMemory();
        if (childFragmentManager != null) {
            childFragmentManager.dispatchLowMemory();
        }
    }

    void performDestroy() {
        if (childFragmentManager != null) {
            childFragmentManager.dispatchDestroy();
        }
        onDestroy();
        onDetach();
        activity = null;
        parentFragment = null;
    }
}
