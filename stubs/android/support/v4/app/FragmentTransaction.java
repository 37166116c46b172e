// replacement: support-v4 FragmentTransaction, headless adds only.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        fragments.add(fragment);
        tags.add(tag);
        return this;
    }

    /** Runs the adds at once. Returns -1: nothing is put on a back stack. */
    public int commitAllowingStateLoss() {
        // The support library runs these adds later, on the main thread.
        for (int i = 0; i < fragments.size(); i++) {
            manager.add(fragments.get(i), tags.get(i));
        }
        fragments.clear();
        tags.clear();
        return -1;
    }
}
