/*
 * Launches the app through TestApp.launch and switches the bottom tabs by clicking their radio
 * buttons. After each click it checks that all three tab fragments stay added while only the
 * chosen one is visible. It then feeds MainActivity an empty location-permission result and reads
 * the text of the dialog that follows.
 */
package cn.galtalix.car.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.galtalix.car.android.activity.MainActivity;
import cn.mingruiyun.car.chuxing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityAndSwitchesTabs() {
        Activity main = TestApp.launch();
        assertTrue(main instanceof MainActivity);
        assertShown(main, "map");

        ((RadioButton) main.findViewById(R.id.rb_main_order)).performClick();
        // The click posts fragment work to the main looper, and idling runs it so the check sees
        // the committed state.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, "order");

        ((RadioButton) main.findViewById(R.id.rb_main_user)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, "user");

        ((RadioButton) main.findViewById(R.id.rb_main_search)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, "map");

        // an interrupted location request answers with empty arrays: not granted
        main.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertEquals("定位失败，请打开定位权限",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sweet_content)).getText().toString());
    }

    /**
     * Looks up the fragments tagged map, order and user. Each must be added, and only the one
     * matching tag may be unhidden, so a tab switch that removed or replaced a fragment fails
     * here. The tag is the assertion message, which names the tab that broke.
     */
    private static void assertShown(Activity main, String tag) {
        for (String each : new String[]{"map", "order", "user"}) {
            Fragment fragment = main.getFragmentManager().findFragmentByTag(each);
            assertTrue(each, fragment.isAdded());
            assertEquals(each, each.equals(tag), !fragment.isHidden());
        }
        assertFalse(main.isFinishing());
    }
}
