/*
 * Lists the user's invoice records page by page. PageScrollLoader requests each page through
 * CarApi.getInvoiceHistory. Tag 70 in onDataLoaded appends the page's rows to invoices, which
 * InvoiceHistoryAdapter shows. A RESULT_OK return from request code 3 calls reload, so the list
 * restarts from the first page.
 */
package cn.galtalix.car.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.galtalix.car.android.adapter.InvoiceHistoryAdapter;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.InvoiceHistoryEntity;
import cn.galtalix.car.android.entity.RowsEntity;
import cn.galtalix.car.android.view.ActionBarView;
import cn.galtalix.car.android.view.PageScrollLoader;
import cn.mingruiyun.car.chuxing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发票：开票记录分页列表；点开一条进入发票详情（请求码 3），详情返回结果后重新加载。
 */
public class MyInvoiceActivity extends BaseActivity {

    private final List<InvoiceHistoryEntity> invoices = new ArrayList<>();
    private InvoiceHistoryAdapter adapter;
    private PageScrollLoader loader;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText("我的发票");
        listView = (ListView) findViewById(R.id.lv_invoice_history);
        adapter = new InvoiceHistoryAdapter(this, invoices);
        listView.setAdapter(adapter);
        loader = new PageScrollLoader(listView, new PageScrollLoader.PageRequest() {
            @Override
            public void requestPage(int page) {
                // This API takes the page number as a string.
                CarApi.getInvoiceHistory(context, String.valueOf(page), MyInvoiceActivity.this);
            }
        });
        loader.reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            loader.reload();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onDataLoaded(Object tag, Object data) {
        if ((Integer) tag != 70) {
            return false;
        }
        RowsEntity<InvoiceHistoryEntity> page = (RowsEntity<InvoiceHistoryEntity>) data;
        // The first page clears earlier rows, so a reload after request code 3 replaces the list
        // rather than duplicating it.
        if (loader.isFirstPage()) {
            invoices.clear();
        }
        invoices.addAll(page.getRows());
        // The loaded count is the list size. For example, 10 rows after one page, against a total
        // of 25, tells the loader that more pages remain.
        loader.onPageLoaded(invoices.size(), page.getTotal());
        // The adapter is handed the same list again so it refreshes its rows.
        adapter.setInvoices(invoices);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        return true;
    }
}
