/*
 * Robolectric tests that drive the user menu's coupon, favourite-car and message screens, plus one
 * check of how coupon rows render. Each of the three screen tests signs in its own phone number
 * through TestApp. It then opens a screen either with menu, which taps a named row on the main
 * activity's user tab and returns the started intent, or by building the activity directly. Data
 * on the server is changed first through TestApp.api around a CarApi call, and the lists are then
 * polled with TestApp.waitFor, since they load asynchronously.
 */
package cn.galtalix.car.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.galtalix.car.android.activity.CollectionCarActivity;
import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.activity.MessageDetailActivity;
import cn.galtalix.car.android.activity.MessageTypeListActivity;
import cn.galtalix.car.android.activity.MyTravelCouponsActivity;
import cn.galtalix.car.android.adapter.CouponAdapter;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.MessageDetailEntity;
import cn.galtalix.car.android.entity.MessageTypeEntity;
import cn.galtalix.car.android.entity.coupon.CouponEntity;
import cn.galtalix.car.android.utils.qrcode.CaptureActivity;
import cn.mingruiyun.car.chuxing.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * My travel coupons, my favourite cars and my messages, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMenuListsTest {

    @Test
    public void couponsAreListedAndABoundVoucherReloadsTheList() {
        TestApp.signIn(RuntimeEnvironment.getApplication(), "13900090011");
        // The intent that menu returns is checked and then reused to build the coupon screen, so
        // the screen receives whatever extras the menu row put in it.
        Intent open = menu(TestApp.launch(), "我的出行券");
        assertEquals(MyTravelCouponsActivity.class.getName(), open.getComponent().getClassName());
        Activity coupons = Robolectric.buildActivity(MyTravelCouponsActivity.class, open).setup().get();
        ListView vouchers = coupons.findViewById(R.id.lv_vouchers);
        ListView couponList = coupons.findViewById(R.id.lv_coupons);
        // Both lists are filled asynchronously, so this waits until the vouchers tab holds 1 entry
        // and the coupons tab holds 2 for this account.
        TestApp.waitFor(() -> vouchers.getAdapter().getCount() == 1 && couponList.getAdapter().getCount() == 2);
        ((RadioButton) coupons.findViewById(R.id.rb_coupons)).performClick();
        // Selecting the coupons tab swaps which list is shown: the coupon list becomes visible and
        // the voucher list becomes gone.
        assertEquals(View.VISIBLE, couponList.getVisibility());
        assertEquals(View.GONE, vouchers.getVisibility());

        // the scanner needs the camera: asked for first, as the map's scan button does
        coupons.findViewById(R.id.btn_bind).performClick();
        // Without the camera granted, the first tap on bind only asks for CAMERA. Robolectric
        // records that request as an activity started for result with the REQUEST_PERMISSIONS
        // action, and the next line takes it off the queue, so the later
        // getNextStartedActivityForResult returns the scanner.
        assertEquals(Manifest.permission.CAMERA, shadowOf(coupons).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(coupons).getNextStartedActivityForResult().intent.getAction());
        // Once the permission is granted, the same tap goes straight to the scanner.
        shadowOf(coupons.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        coupons.findViewById(R.id.btn_bind).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(coupons).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The screen passes calling=3 to CaptureActivity, and the test pins that exact value.
        assertEquals(3, scan.intent.getIntExtra("calling", 0));
        // The scanner's part: the code it read is bound, then it answers RESULT_OK.
        assertEquals("true", TestApp.api(l -> CarApi.bindVouchers(coupons, "1", "", "", "CX8F3K2M", l)));
        // Delivering RESULT_OK with no data makes the screen reload. The voucher count then goes
        // from 1 to 2 because of the bind made through the API just above.
        shadowOf(coupons).receiveResult(scan.intent, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> vouchers.getAdapter().getCount() == 2);
    }

    @Test
    public void anUncollectedCarLeavesTheListAndTheMapRefreshesOnReturn() {
        TestApp.signIn(RuntimeEnvironment.getApplication(), "13900090012");
        Activity main = TestApp.launch();
        // Two cars are collected through the API before the favourites screen opens, so its first
        // load shows both of them.
        assertEquals("true", TestApp.api(l -> CarApi.addEvcCollection(main, "EVC001", l)));
        assertEquals("true", TestApp.api(l -> CarApi.addEvcCollection(main, "EVC003", l)));
        Activity collection = Robolectric.buildActivity(CollectionCarActivity.class, menu(main, "我的收藏")).setup().get();
        ListView list = collection.findViewById(R.id.lv_collection);
        TestApp.waitFor(() -> list.getAdapter().getCount() == 2);

        // getView builds a fresh row for position 0, and clicking its cancel button runs the
        // adapter's own handler. Afterwards one car is left, and it must be 皖M·D1003.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cancel_collect).performClick();
        TestApp.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("皖M·D1003", ((EVCInfoEntity) list.getAdapter().getItem(0)).getEVCLicense());
        // Leaving after a change does more than finish: the screen starts MainActivity with
        // result=collect so the map refreshes, and it also finishes itself.
        collection.onBackPressed();
        Intent back = shadowOf(collection).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("collect", back.getStringExtra("result"));
        assertTrue(collection.isFinishing());
    }

    @Test
    public void messagesOfATypeAndAPushedMessageCanBeReadAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        TestApp.signIn(app, "13900090013");
        // "我的消息" is not in the menu's list: the screen is opened as the menu's case would.
        ActivityController<MessageTypeListActivity> typesScreen = Robolectric.buildActivity(MessageTypeListActivity.class,
                new Intent(app, MessageTypeListActivity.class)).setup();
        // Two message types are expected, and the first one, 系统消息, has exactly 1 unread message.
        ListView types = typesScreen.get().findViewById(R.id.lv_message_types);
        TestApp.waitFor(() -> types.getAdapter().getCount() == 2);
        assertEquals("系统消息", ((MessageTypeEntity) types.getAdapter().getItem(0)).getTypeTitle());
        assertEquals(1, ((MessageTypeEntity) types.getAdapter().getItem(0)).getMsgUnReadCount());

        // performItemClick with a null view still runs the list's item-click listener for position
        // 0. The intent it starts is read from the shadow and used to build the detail screen.
        types.performItemClick(null, 0, 0);
        Activity byType = Robolectric.buildActivity(MessageDetailActivity.class,
                shadowOf(typesScreen.get()).getNextStartedActivity()).setup().get();
        ListView messages = byType.findViewById(R.id.lv_messages);
        TestApp.waitFor(() -> messages.getAdapter().getCount() == 1);
        MessageDetailEntity welcome = (MessageDetailEntity) messages.getAdapter().getItem(0);
        assertEquals("欢迎使用", welcome.getTitle());

        // A push opens the screen with the message id only: of all the messages, that one is shown.
        Activity pushed = Robolectric.buildActivity(MessageDetailActivity.class,
                new Intent(app, MessageDetailActivity.class).putExtra("id", welcome.getID())).setup().get();
        ListView one = pushed.findViewById(R.id.lv_messages);
        TestApp.waitFor(() -> one.getAdapter().getCount() == 1);
        assertEquals(welcome.getID(), ((MessageDetailEntity) one.getAdapter().getItem(0)).getID());
        // Deleting first opens a confirmation dialog. Only a click on its confirm button sends the
        // delete, after which the list is empty.
        one.getAdapter().getView(0, null, one).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm).performClick();
        TestApp.waitFor(() -> one.getAdapter().getCount() == 0);

        // Pausing and resuming the types screen makes it reload. After the deletion, the first
        // type's summary is expected to be empty, while the second type still reports 1 unread.
        typesScreen.pause().resume();
        TestApp.waitFor(() -> ((MessageTypeEntity) types.getAdapter().getItem(0)).getMsgSummary().isEmpty());
        assertEquals(1, ((MessageTypeEntity) types.getAdapter().getItem(1)).getMsgUnReadCount());
    }

    @Test
    public void couponRowsShowTheDiscountAndWhetherTheyExpire() {
        // The adapter is built directly, with no server behind it. The three rows cover state 0
        // with lose 1, state 3 with lose 1, and lose 0.
        CouponAdapter adapter = new CouponAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(coupon(8.5f, "0", "1"), coupon(9f, "3", "1"), coupon(7.5f, "0", "0")));
        View soon = adapter.getView(0, null, null);
        // A discount of 8.5f shows as 8.5折 and one of 9f as 9.0折, so the float is printed as it
        // is, without dropping a trailing .0.
        assertEquals("8.5折", text(soon, R.id.text_money));
        assertEquals("(快过期)", text(soon, R.id.text_if_timeout));
        View expired = adapter.getView(1, null, null);
        assertEquals("9.0折", text(expired, R.id.text_money));
        // With lose set to 1, state 3 reads 已过期 and state 0 reads 快过期. When lose is 0, the label
        // is hidden altogether.
        assertEquals("(已过期)", text(expired, R.id.text_if_timeout));
        assertEquals(View.VISIBLE, expired.findViewById(R.id.text_if_timeout).getVisibility());
        assertEquals(View.GONE, adapter.getView(2, null, null).findViewById(R.id.text_if_timeout).getVisibility());
    }

    /** Opens the user tab and taps the menu entry; returns the intent it started. */
    static Intent menu(Activity main, String name) {
        ((RadioButton) main.findViewById(R.id.rb_main_user)).performClick();
        // The function list is filled after the tab opens, so this polls until a row with the
        // exact name exists.
        ListView list = main.findViewById(R.id.lv_Function);
        TestApp.waitFor(() -> row(list, name) != null);
        // row is called again and a freshly built view is clicked. The click must therefore be
        // handled by the row view the adapter returns, not by the ListView's item-click listener.
        row(list, name).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static View row(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        // Each row view is built in turn and matched exactly on txt_Name. The method returns null
        // while the adapter is unset or no row matches, which is the state that waitFor in menu
        // polls on.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (name.equals(text(row, R.id.txt_Name))) {
                return row;
            }
        }
        return null;
    }

    static String text(View view, int id) {
        // This throws ClassCastException when the id names a view that is not a TextView, and
        // NullPointerException when no view has that id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // The lookup searches the whole window, starting from its decor view.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static CouponEntity coupon(float discount, String state, String lose) {
        // Only discount, state and lose are set, and these are the fields the row checks above
        // depend on.
        CouponEntity coupon = new CouponEntity();
        coupon.setDisCount(discount);
        coupon.setState(state);
        coupon.setLose(lose);
        return coupon;
    }
}
