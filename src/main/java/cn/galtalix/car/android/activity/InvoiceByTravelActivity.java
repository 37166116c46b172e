/*
 * Lets the user pick trips from a paged list and request one invoice for them. The ListView's
 * checked positions are the only record of the selection. They index into orders, which grows page
 * by page as the PageScrollLoader asks for more through getInvoiceOrders. Each page load and each
 * row click recomputes the summary line of trip count and summed amount. Invoice settings and
 * preset details are fetched once and passed to the shared InvoiceForm. Submitting sends the
 * comma-joined order IDs together with the form's JSON.
 */
package cn.galtalix.car.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galtalix.car.android.adapter.InvoiceOrderBillAdapter;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.InvoiceApplyEntity;
import cn.galtalix.car.android.entity.InvoiceConfigEntity;
import cn.galtalix.car.android.entity.InvoiceOrderBillEntity;
import cn.galtalix.car.android.entity.InvoicePresetInfoEntity;
import cn.galtalix.car.android.entity.RowsEntity;
import cn.galtalix.car.android.view.ActionBarView;
import cn.galtalix.car.android.view.PageScrollLoader;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 按行程开发票：勾选可开票的行程（分页加载），填写发票信息后提交申请。
 */
public class InvoiceByTravelActivity extends BaseActivity {

    /**
     * Backing list shared with the adapter. Its positions must match the ListView's checked
     * positions, which is why a fresh first page also clears the choices.
     */
    private final List<InvoiceOrderBillEntity> orders = new ArrayList<>();
    private InvoiceOrderBillAdapter adapter;
    private PageScrollLoader loader;
    private ListView listView;
    private InvoiceForm form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_by_travel);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText("按行程开票");
        listView = (ListView) findViewById(R.id.lv_orders);
        adapter = new InvoiceOrderBillAdapter(this, orders) {
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                View row = super.getView(i, view, viewGroup);
                // 选中的行程由列表设为 activated
                row.setBackgroundResource(R.drawable.selector_invoice_order);
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView handles the checking itself; the click only refreshes the summary.
                showSelected();
            }
        });
        loader = new PageScrollLoader(listView, new PageScrollLoader.PageRequest() {
            @Override
            public void requestPage(int page) {
                CarApi.getInvoiceOrders(context, page, InvoiceByTravelActivity.this);
            }
        });
        form = new InvoiceForm(this);
        CarApi.getInvoiceConfig(context, this);
        CarApi.getPresetInvoiceInfo(context, this);
        // Requests the first page; the showSelected call right after shows zero trips and 0.00
        // until data arrives.
        loader.reload();
        showSelected();
    }

    public void onClickListener(View v) {
        if (v.getId() == R.id.btn_apply) {
            List<String> ids = new ArrayList<>();
            for (InvoiceOrderBillEntity order : selectedOrders()) {
                ids.add(order.getOrderID());
            }
            if (ids.isEmpty()) {
                showToast("请选择要开票的行程");
                return;
            }
            InvoiceApplyEntity apply = form.build(selectedMoney());
            if (apply != null) {
                showLoading("");
                // Order IDs are joined with commas, e.g. "A1,B2"; the amount sent is the sum over
                // the checked trips.
                CarApi.applyInvoice(context, TextUtils.join(",", ids), new Gson().toJson(apply), this);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onDataLoaded(Object tag, Object data) {
        switch ((Integer) tag) {
            case 67:
                form.showConfig((InvoiceConfigEntity) data);
                return true;
            case 68:
                form.showPreset((InvoicePresetInfoEntity) data);
                return true;
            case 72:
                RowsEntity<InvoiceOrderBillEntity> page = (RowsEntity<InvoiceOrderBillEntity>) data;
                if (loader.isFirstPage()) {
                    orders.clear();
                    // Old check positions would point at different rows once the list is refilled,
                    // so they are dropped along with the old data.
                    listView.clearChoices();
                }
                orders.addAll(page.getRows());
                // Hands the loader the running count and the total reported by the page so it can
                // track paging.
                loader.onPageLoaded(orders.size(), page.getTotal());
                adapter.setBills(orders);
                showSelected();
                return true;
            case 69:
                dismissLoading();
                showToast("发票申请已提交");
                finish();
                return true;
            default:
                return false;
        }
    }

    private List<InvoiceOrderBillEntity> selectedOrders() {
        List<InvoiceOrderBillEntity> selected = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < orders.size(); i++) {
            // getCheckedItemPositions returns null when the list has no choice mode, and then
            // nothing counts as selected.
            if (checked != null && checked.get(i)) {
                selected.add(orders.get(i));
            }
        }
        return selected;
    }

    /**
     * 所选行程的实付金额之和
     */
    private BigDecimal selectedMoney() {
        BigDecimal money = BigDecimal.ZERO;
        for (InvoiceOrderBillEntity order : selectedOrders()) {
            // Each trip's amount string is added exactly, e.g. "12.5" plus "30" gives 42.5, with
            // no rounding until display.
            money = money.add(new BigDecimal(order.getAPTaxInAmount()));
        }
        return money;
    }

    private void showSelected() {
        ((TextView) findViewById(R.id.tv_selected)).setText("已选" + selectedOrders().size() + "个行程，开票金额￥"
                + selectedMoney().setScale(2, RoundingMode.HALF_UP).toPlainString());
    }
}
