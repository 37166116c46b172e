/*
 * Robolectric tests for invoicing. They sign in separate users, open the invoice screens directly
 * or through the user menu, work their lists and forms, and confirm outcomes on screen and through
 * CarApi. AppConfig.isPaymentEnabled is a static flag that one test turns on, so the @After step
 * resets it to false for later tests. The last two tests need no sign-in: they check the history
 * adapter's row rendering and RegionDataLoader's name-to-index parsing.
 */
package cn.galtalix.car.android;

import static cn.galtalix.car.android.UserMenuListsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.galtalix.car.android.activity.InvoiceByBalanceActivity;
import cn.galtalix.car.android.activity.InvoiceByTravelActivity;
import cn.galtalix.car.android.activity.InvoiceDetailActivity;
import cn.galtalix.car.android.activity.InvoiceNullActivity;
import cn.galtalix.car.android.activity.MyInvoiceActivity;
import cn.galtalix.car.android.adapter.InvoiceHistoryAdapter;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.config.AppConfig;
import cn.galtalix.car.android.entity.InvoiceHistoryEntity;
import cn.galtalix.car.android.entity.RowsEntity;
import cn.galtalix.car.android.utils.AppConfigStore;
import cn.galtalix.car.android.utils.RegionDataLoader;
import cn.mingruiyun.car.chuxing.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * My invoices: the no-bill page, applying by trips or by balance, the history and an application's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void paymentOff() {
        // The flag is static, so without this reset it would stay on for the tests that follow.
        AppConfig.isPaymentEnabled = false;
    }

    @Test
    public void theMenuOpensTheNoBillPageUntilPaymentIsOn() {
        TestApp.signIn(app, "13900090004");
        Activity main = TestApp.launch();
        // The menu's choice of invoice screen depends on the loaded InvoiceType, so the test waits
        // for config first.
        TestApp.waitFor(() -> AppConfigStore.getConfigValue(main, "InvoiceType") != null);
        // menu clicks the named entry on the main screen and returns the intent it started.
        Intent open = UserMenuListsTest.menu(main, "我的发票");
        assertEquals(InvoiceNullActivity.class.getName(), open.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(InvoiceNullActivity.class, open).setup().get();
        assertEquals("暂无可开发票的账单", text(page, R.id.tv_empty));

        // With payment on, the configured InvoiceType "1" picks invoicing by trips.
        AppConfig.isPaymentEnabled = true;
        assertEquals(InvoiceByTravelActivity.class.getName(),
                UserMenuListsTest.menu(main, "我的发票").getComponent().getClassName());
    }

    @Test
    public void pickedTripsAreInvoicedAndTheNextFormStartsFromThatApplication() {
        TestApp.signIn(app, "13900090001");
        Activity travel = open(InvoiceByTravelActivity.class);
        ListView orders = travel.findViewById(R.id.lv_orders);
        // Both the trip list and the invoice content load asynchronously, so the test waits for
        // both.
        TestApp.waitFor(() -> orders.getAdapter().getCount() == 2 && !text(travel, R.id.tv_invoice_content).isEmpty());
        orders.performItemClick(null, 0, 0);
        orders.performItemClick(null, 1, 1);
        // Selecting both trips shows their count and the summed amount.
        assertEquals("已选2个行程，开票金额￥113.50", text(travel, R.id.tv_selected));
        fill(travel, "孙七");
        // Names are picked province, city, area in turn, since pick only finds a name among the
        // items a spinner holds at that moment.
        pick(travel, R.id.sp_province, "安徽省");
        pick(travel, R.id.sp_city, "滁州市");
        pick(travel, R.id.sp_area, "琅琊区");
        travel.findViewById(R.id.btn_apply).performClick();
        TestApp.waitFor(travel::isFinishing);

        // Once applied, the picked trips are no longer invoiceable, so the order total is 0.
        assertEquals(0, ((RowsEntity<?>) TestApp.api(l -> CarApi.getInvoiceOrders(app, 1, l))).getTotal());
        Activity again = open(InvoiceByTravelActivity.class);
        // The reopened form is filled from the previous application, contact name and region
        // included.
        TestApp.waitFor(() -> "孙七".equals(text(again, R.id.et_link_man)));
        assertEquals("安徽省", ((Spinner) again.findViewById(R.id.sp_province)).getSelectedItem());
        assertEquals("滁州市", ((Spinner) again.findViewById(R.id.sp_city)).getSelectedItem());
        assertEquals("琅琊区", ((Spinner) again.findViewById(R.id.sp_area)).getSelectedItem());
    }

    @Test
    public void theBalanceIsInvoiced() {
        TestApp.signIn(app, "13900090002");
        Activity balance = open(InvoiceByBalanceActivity.class);
        TestApp.waitFor(() -> "260.00".equals(text(balance, R.id.et_money)) && !text(balance, R.id.tv_invoice_content).isEmpty());
        fill(balance, "周八");
        balance.findViewById(R.id.btn_apply).performClick();
        TestApp.waitFor(balance::isFinishing);
        // Invoicing the whole balance leaves 0.00.
        assertEquals("0.00", TestApp.api(l -> CarApi.getInvoiceBalance(app, l)));
    }

    @Test
    public void theHistoryOpensAnApplicationWhoseCancellingReloadsIt() {
        TestApp.signIn(app, "13900090003");
        Activity history = open(MyInvoiceActivity.class);
        ListView list = history.findViewById(R.id.lv_invoice_history);
        TestApp.waitFor(() -> list.getAdapter().getCount() == 2);
        // Clicking a history row opens the application's detail for a result, with request code 3.
        list.getAdapter().getView(0, null, list).performClick();
        ShadowActivity.IntentForResult detailIntent = shadowOf(history).getNextStartedActivityForResult();
        assertEquals(3, detailIntent.requestCode);
        Activity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, detailIntent.intent).setup().get();
        ListView orders = detail.findViewById(R.id.lv_orders);
        // the detail header and the application's two trips
        TestApp.waitFor(() -> "申请中".equals(text(detail, R.id.tv_state)) && orders.getAdapter().getCount() == 3);

        detail.findViewById(R.id.btn_cancel_apply).performClick();
        // The cancel button asks for confirmation, and the dialog's confirm button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm).performClick();
        TestApp.waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The detail's RESULT_OK is handed back by hand, and the history reloads so its first row
        // shows the cancelled state.
        shadowOf(history).receiveResult(detailIntent.intent, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> "已取消".equals(text(list.getAdapter().getView(0, null, list), R.id.tv_state)));
    }

    @Test
    public void historyRowsShowTheirStateInItsColour() {
        InvoiceHistoryAdapter adapter = new InvoiceHistoryAdapter(app,
                Arrays.asList(invoice("00", "申请中"), invoice("10", "已开票"), invoice("30", "已寄出")));
        // The expected colours follow the states 00, 10 and 30 built above, in the same order.
        int[] colours = {R.color.orange, R.color.pickerview_timebtn_nor, R.color.color_green};
        for (int i = 0; i < colours.length; i++) {
            TextView state = adapter.getView(i, null, null).findViewById(R.id.tv_state);
            assertEquals(app.getColor(colours[i]), state.getCurrentTextColor());
        }
        assertEquals("已开票", text(adapter.getView(1, null, null), R.id.tv_state));
        // The apply time is shown with dots and without seconds, and the amount 126.5 with two
        // decimals.
        assertEquals("2024.05.10 09:30", text(adapter.getView(0, null, null), R.id.tv_time));
        assertEquals("126.50", text(adapter.getView(0, null, null), R.id.tv_amount));
    }

    @Test
    public void regionNamesGiveTheirPickerIndices() {
        RegionDataLoader region = new RegionDataLoader(app);
        int anhui = region.getProvinceNames().indexOf("安徽省");
        int chuzhou = region.getCityNames().get(anhui).indexOf("滁州市");
        int langya = region.getAreaNames().get(anhui).get(chuzhou).indexOf("琅琊区");
        int beijing = region.getProvinceNames().indexOf("北京市");
        int chaoyang = region.getAreaNames().get(beijing).get(0).indexOf("朝阳区");
        // Requiring indices above 0 lets the checks below tell a found name from the 0 that
        // unknown names fall back to.
        assertTrue(anhui > 0 && chuzhou > 0 && langya >= 0 && chaoyang > 0);
        assertArrayEquals(new int[]{anhui, chuzhou, langya}, region.parseRegionIndices("安徽省 滁州市 琅琊区"));
        // A two-part name is read as province then area, with city 0, the city the area was found
        // in above.
        assertArrayEquals(new int[]{beijing, 0, chaoyang}, region.parseRegionIndices("北京市 朝阳区"));
        // Unknown names give 0 for every level.
        assertArrayEquals(new int[]{0, 0, 0}, region.parseRegionIndices("火星省 火星市 某区"));
        // A known province keeps its index while the unknown city and area fall back to 0.
        assertArrayEquals(new int[]{anhui, 0, 0}, region.parseRegionIndices("安徽省 火星市 某区"));
    }

    /** Opens a screen as the menu does. */
    private Activity open(Class<? extends Activity> screen) {
        // The intent has no extras, as the menu gives it.
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    private static void fill(Activity form, String name) {
        ((EditText) form.findViewById(R.id.et_invoice_title)).setText(name);
        ((EditText) form.findViewById(R.id.et_link_man)).setText(name);
        ((EditText) form.findViewById(R.id.et_link_tel)).setText("13900090000");
        ((EditText) form.findViewById(R.id.et_address)).setText("龙蟠大道99号");
    }

    /** Picks a name in one of the region spinners as a user does. */
    private static void pick(Activity form, int id, String name) {
        Spinner spinner = form.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (name.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                if (spinner.getOnItemSelectedListener() != null) {
                    // The selection listener is called directly with the new position, so the
                    // form's reaction runs within this call.
                    spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
                }
            }
        }
    }

    private static InvoiceHistoryEntity invoice(String state, String name) {
        InvoiceHistoryEntity invoice = new InvoiceHistoryEntity();
        invoice.setApplyState(state);
        invoice.setApplyStateName(name);
        invoice.setApplyTime("2024-05-10 09:30:00");
        invoice.setApplyMoney(126.5f);
        return invoice;
    }
}
