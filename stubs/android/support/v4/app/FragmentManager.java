// replacement: support-v4 FragmentManager for headless fragments: keeps them by tag and passes
// its host's start, stop, low-memory and destroy on to them.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity hostActivity;
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();

    /** The host is an activity, or (for a child manager) the parent fragment. */
    FragmentManager(FragmentActivity hostActivity, Fragment parent) {
        this.hostActivity = hostActivity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        // With one tag added twice this returns the oldest, while the support library searches the
        // newest first.
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    private boolean isHostStarted() {
        return parent != null ? parent.started : hostActivity.isStarted();
    }

    /** Attaches the fragment at once; it is started too when its host already is. */
    void add(Fragment fragment, String tag) {
        fragment.tag = tag;
        fragment.parentFragment = parent;
        fragment.activity = parent != null ? parent.activity : hostActivity;
        added.add(fragment);
        fragment.onAttach(fragment.activity);
        if (isHostStarted()) {
            fragment.performStart();
        }
    }

    void dispatchStart() {
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.performStart();
        }
    }

    void dispatchStop() {
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.performStop();
        }
    }

    void dispatchLowMemory() {
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.performLowMemory();
        }
    }

    void dispatchDestroy() {
        List<Fragment> fragments = new ArrayList<>(added);
        added.clear();
        for (Fragment fragment : fragments) {
            fragment.performDestroy();
        }
    }
}
