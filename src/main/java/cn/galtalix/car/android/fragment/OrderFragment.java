/*
 * Shows the logged-in user's trips as a paged list. loadPage records the page it asks for and
 * calls CarApi.getEvcOrders with this fragment as listener. onSuccess then puts the returned rows
 * into orders, updates page and total, and redraws through showOrders. Page 1 replaces the list
 * and later pages append to it. The list is reloaded when the tab is shown again, after a car is
 * returned and after a payment result; while logged out, refreshes empty it. Rows in state "15"
 * show a pay button that opens AppGlobals.showPopup for that order.
 */
package cn.galtalix.car.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.EVCOrderBillsJourneyEntity;
import cn.galtalix.car.android.entity.RowsEntity;
import cn.galtalix.car.android.payment.PaymentManager;
import cn.galtalix.car.android.utils.AmountFormatter;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.galtalix.car.android.utils.UserSession;
import cn.mingruiyun.car.chuxing.R;

import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页订单页：我的行程。按页加载 CarApi.getEvcOrders，待支付的行程（状态 "15"）可以去支付。
 */
public class OrderFragment extends BaseFragment {

    /**
     * Set in onCreateView; refreshOrders and onLogout do nothing while it is still null, so no
     * request or redraw runs before the views exist.
     */
    private View rootView;
    private TextView emptyText;
    private TextView moreText;
    /**
     * Backing list of the adapter; only onSuccess and clearOrders change it, and each then calls
     * showOrders so the ListView is notified.
     */
    private final List<EVCOrderBillsJourneyEntity> orders = new ArrayList<EVCOrderBillsJourneyEntity>();
    private final OrderAdapter adapter = new OrderAdapter();
    /** 已加载到的页和正在请求的页，从 1 开始 */
    private int page;
    /**
     * Page asked for by the latest loadPage; onSuccess copies it into page only when a reply
     * arrives, so after a failed request "more" asks for the same next page again.
     */
    private int loadingPage;
    /**
     * Total row count reported by the server; showOrders compares it with orders.size() to decide
     * whether another page exists.
     */
    private int total;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order, container, false);
        emptyText = (TextView) rootView.findViewById(R.id.txt_order_empty);
        moreText = (TextView) rootView.findViewById(R.id.txt_order_more);
        ((ListView) rootView.findViewById(R.id.lv_orders)).setAdapter(adapter);
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the page after the last one that loaded, e.g. page 2 once page 1 has
                // arrived.
                loadPage(page + 1);
            }
        });
        // Draws the current state at once, so when the view is rebuilt the orders already held
        // appear before any new request.
        showOrders();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 each time the tab becomes visible again.
        if (!hidden) {
            refreshOrders();
        }
    }

    /**
     * 重新从第一页加载；未登录时清空。
     */
    public void refreshOrders() {
        if (rootView == null) {
            return;
        }
        if (new UserSession(getActivity()).isLogin()) {
            // Logged in: reload from the first page. Logged out: drop the previous user's trips
            // without a request.
            loadPage(1);
        } else {
            clearOrders();
        }
    }

    /**
     * 还车结账后：刷新行程，新的账单在最前面等待支付。
     */
    public void onCarReturned() {
        refreshOrders();
    }

    /**
     * 登录状态变化时调用（仍登录时也会调用），已退出登录才清空。
     */
    public void onLogout() {
        if (rootView != null && !new UserSession(getActivity()).isLogin()) {
            clearOrders();
        }
    }

    /**
     * 微信、支付宝的支付结果（请求码 101）：由 MainActivity 转来。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment request code is handled; the list is then reloaded from page 1 so the
        // paid trip shows its new state.
        if (requestCode == 101) {
            // handlePayResult 用最近创建的 PaymentManager 的 Activity 提示结果
            new PaymentManager(getActivity());
            PaymentManager.handlePayResult(requestCode, resultCode, data);
            refreshOrders();
        }
    }

    private void loadPage(int page) {
        // Stored before the request so onSuccess knows whether to replace the list or append to
        // it.
        loadingPage = page;
        CarApi.getEvcOrders(getActivity(), page, this);
    }

    private void clearOrders() {
        orders.clear();
        // Resetting page and total makes the next "more" ask for page 1 and hides "more" at once,
        // since 0 < 0 is false.
        page = 0;
        total = 0;
        showOrders();
    }

    private void showOrders() {
        adapter.notifyDataSetChanged();
        // E.g. 20 rows loaded of a total of 35 shows "more"; at 35 of 35 it is hidden.
        moreText.setVisibility(orders.size() < total ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        // The empty text depends on the login state, so a logged-out user is told to log in rather
        // than that no trips exist.
        emptyText.setText(new UserSession(getActivity()).isLogin() ? "暂无行程" : "登录后查看行程");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onSuccess(Object target, Object response) {
        // Replies after the fragment is detached, and any tag other than 37, are not used and
        // return false.
        if (!isAdded() || (Integer) target != 37) {
            return false;
        }
        RowsEntity<EVCOrderBillsJourneyEntity> rows = (RowsEntity<EVCOrderBillsJourneyEntity>) response;
        // The first page replaces the list; later pages are added after the rows already held.
        if (loadingPage == 1) {
            orders.clear();
        }
        // A null rows list adds nothing, but page and total are still updated.
        if (rows.getRows() != null) {
            orders.addAll(rows.getRows());
        }
        page = loadingPage;
        total = rows.getTotal();
        showOrders();
        return true;
    }

    @Override
    public boolean onError(Object target, String errorCode, String msg) {
        // The toast appears only when the base handler did not take the error; the error is always
        // reported as handled.
        if (isAdded() && !super.onError(target, errorCode, msg)) {
            new DialogUtils().showShortToast(getActivity(), msg);
        }
        return true;
    }

    @Override
    public boolean onFailure(Object target, HttpException exception, String responseString) {
        // A network failure shows a generic message and leaves the paging state unchanged.
        if (isAdded()) {
            new DialogUtils().showShortToast(getActivity(), getString(R.string.network_ungelivable));
        }
        return true;
    }

    private static String stateName(String state) {
        // Null is switched as "" so the switch cannot throw; null and unknown codes both give an
        // empty label.
        switch (state == null ? "" : state) {
            case "00":
                return "待取车";
            case "10":
                return "用车中";
            case "15":
                return "待支付";
            case "20":
                return "已完成";
            case "40":
                return "已取消";
            default:
                return "";
        }
    }

    private class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int i) {
            return orders.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled rows are reused; every field below is set on each call, so no value is left
            // over from an earlier order.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_order, viewGroup, false);
            }
            final EVCOrderBillsJourneyEntity order = orders.get(i);
            // Falls back to the apply time when the start time is empty; formatTime returns the
            // text unchanged if it does not parse.
            String time = TextUtils.isEmpty(order.getOrderStartTime()) ? order.getOrderApplyTime() : order.getOrderStartTime();
            ((TextView) view.findViewById(R.id.txt_order_time)).setText(AmountFormatter.formatTime(time));
            ((TextView) view.findViewById(R.id.txt_order_state)).setText(stateName(order.getOrderState()));
            ((TextView) view.findViewById(R.id.txt_order_car)).setText(order.getEVCBNAME() + " "
                    + order.getEVCModelName() + "  " + order.getEVCLicense());
            // An empty amount leaves the field blank; otherwise e.g. "12.50" shows as "12.5"
            // followed by the yuan unit string.
            String amount = order.getAPTaxInAmount();
            ((TextView) view.findViewById(R.id.txt_order_amount)).setText(TextUtils.isEmpty(amount) ? ""
                    : AmountFormatter.format(amount) + getString(R.string.yuanunit));
            View payButton = view.findViewById(R.id.btn_order_pay);
            // The listener is set on every row, but it can only be tapped on rows in state "15",
            // where the button is visible.
            payButton.setVisibility("15".equals(order.getOrderState()) ? View.VISIBLE : View.GONE);
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the order captured for this row, so the popup gets the id of the order
                    // whose button was tapped.
                    AppGlobals.showPopup(getActivity(), rootView, order.getOrderID());
                }
            });
            return view;
        }
    }
}
