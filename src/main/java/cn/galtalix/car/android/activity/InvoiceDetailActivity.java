/*
 * Shows one invoice application, with its details in a header above a paged list of the trips it
 * covers. The ID from the intent drives both the detail request and every page request, so the
 * header and the list fill independently as tags 71 and 73 arrive. While the application is in
 * state "00" the user can cancel it after a confirmation dialog. A successful cancel reports
 * RESULT_OK to the caller and closes the screen.
 */
package cn.galtalix.car.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.galtalix.car.android.adapter.InvoiceOrderBillAdapter;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.InvoiceDetailEntity;
import cn.galtalix.car.android.entity.InvoiceOrderBillEntity;
import cn.galtalix.car.android.entity.RowsEntity;
import cn.galtalix.car.android.utils.AmountFormatter;
import cn.galtalix.car.android.view.ActionBarView;
import cn.galtalix.car.android.view.PageScrollLoader;
import cn.galtalix.car.android.view.sweetdialog.SweetDialog;
import cn.mingruiyun.car.chuxing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票详情：由开票记录以 "InvoiceID"、"InvoiceFlag" 打开（请求码 3）。显示申请信息和开票的行程，
 * 申请中（"00"）的可以取消，取消后以 RESULT_OK 返回，开票记录据此重新加载。
 */
public class InvoiceDetailActivity extends BaseActivity {

    private final List<InvoiceOrderBillEntity> bills = new ArrayList<>();
    private InvoiceOrderBillAdapter adapter;
    private PageScrollLoader loader;
    /**
     * Inflated header that holds all the detail text views; setText looks IDs up inside it, not in
     * the activity layout.
     */
    private View header;
    private String invoiceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText("发票详情");
        invoiceId = getIntent().getStringExtra("InvoiceID");
        ListView listView = (ListView) findViewById(R.id.lv_orders);
        header = getLayoutInflater().inflate(R.layout.header_invoice_detail, listView, false);
        // Marked unselectable so taps on the header are ignored, while it still scrolls along with
        // the trip rows.
        listView.addHeaderView(header, null, false);
        adapter = new InvoiceOrderBillAdapter(this, bills);
        listView.setAdapter(adapter);
        loader = new PageScrollLoader(listView, new PageScrollLoader.PageRequest() {
            @Override
            public void requestPage(int page) {
                CarApi.getInvoiceApplyOrders(context, invoiceId, page, InvoiceDetailActivity.this);
            }
        });
        // The flag extra is only forwarded to the detail request and is not read anywhere else
        // here.
        CarApi.getInvoiceDetail(context, invoiceId, getIntent().getStringExtra("InvoiceFlag"), this);
        loader.reload();
    }

    public void onClickListener(View v) {
        if (v.getId() == R.id.btn_cancel_apply) {
            new SweetDialog(this).setContentText("确定取消该发票申请吗？").showCancelButton(true)
                    .setConfirmClickListener(new SweetDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetDialog dialog) {
                            // The cancel request is sent only from the confirm button, never
                            // directly from the tap.
                            dialog.dismiss();
                            showLoading("");
                            CarApi.cancelInvoiceApply(context, invoiceId, InvoiceDetailActivity.this);
                        }
                    }).show();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onDataLoaded(Object tag, Object data) {
        switch ((Integer) tag) {
            case 71:
                showDetail((InvoiceDetailEntity) data);
                return true;
            case 73:
                RowsEntity<InvoiceOrderBillEntity> page = (RowsEntity<InvoiceOrderBillEntity>) data;
                if (loader.isFirstPage()) {
                    // Only a first page replaces the list; later pages append, so a reload does
                    // not duplicate earlier rows.
                    bills.clear();
                }
                bills.addAll(page.getRows());
                loader.onPageLoaded(bills.size(), page.getTotal());
                adapter.setBills(bills);
                return true;
            case 74:
                dismissLoading();
                showToast("发票申请已取消");
                // Set before finish so the caller can see that the application changed and reload.
                setResult(RESULT_OK);
                finish();
                return true;
            default:
                return false;
        }
    }

    private void showDetail(InvoiceDetailEntity detail) {
        setText(R.id.tv_state, detail.getApplyStateName());
        setText(R.id.tv_money, "开票金额：￥" + AmountFormatter.formatAmount(detail.getInvoiceMoney()));
        setText(R.id.tv_title, "发票抬头：" + detail.getInvoicetitle());
        setText(R.id.tv_content, "发票内容：" + detail.getInvoiceContent());
        setText(R.id.tv_time, "申请时间：" + AmountFormatter.formatTime(detail.getApplyTime()));
        setText(R.id.tv_receiver, "收件人：" + detail.getLinkMan() + "  " + detail.getLinkTel());
        setText(R.id.tv_address, "邮寄地址：" + detail.getLocalArea() + " " + detail.getDetilsAddress());
        // Without a tracking number the courier name is not shown at all, even if one is present.
        setText(R.id.tv_express, TextUtils.isEmpty(detail.getExpressNum()) ? "快递信息：暂无"
                : "快递信息：" + detail.getExpressCompany() + " " + detail.getExpressNum());
        // Only state "00" keeps the cancel button; any other state, including null, hides it.
        findViewById(R.id.btn_cancel_apply).setVisibility("00".equals(detail.getApplyState()) ? View.VISIBLE : View.GONE);
    }

    private void setText(int id, String text) {
        ((TextView) header.findViewById(id)).setText(text);
    }
}
