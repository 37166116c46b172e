/*
 * Lets the user pick one cancellation reason from a string-array resource and cancel the current
 * order through the shared OrderManager. Reasons are built once in onCreate as CancleReason
 * objects, each holding its own selected flag and icon resource, which the inner adapter reads
 * when drawing rows. A tap rewrites every reason's flag and icon so exactly one is selected, and
 * the commit button sends the selected reason's title. The activity registers itself and a status
 * listener with OrderManager in onCreate and removes both in onDestroy.
 */
package cn.galtalix.car.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galtalix.car.android.entity.CancleReason;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.view.ActionBarView;
import cn.mingruiyun.car.chuxing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消用车原因页：选一个原因后取消订单，成功时 OrderManager 回到主页面并关闭本页。
 */
public class CancelCarActivity extends BaseActivity {

    /**
     * Order follows the cancel_reasons array, so a list position indexes straight into this list.
     */
    private List<CancleReason> reasons = new ArrayList<>();
    private ReasonAdapter adapter;

    private OrderManager.OrderStatusListener orderStatusListener = new OrderManager.OrderStatusListener() {
        @Override
        public void onOrderStatusChanged(int status, boolean isSucceed, OrderEntity order, String msg) {
            // 4：取消订单；失败时 OrderManager 已提示，本页保留以便重试
            if (status == 4 && isSucceed) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_car);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText(getString(R.string.cancel_car_title));
        for (String title : getResources().getStringArray(R.array.cancel_reasons)) {
            CancleReason reason = new CancleReason(title);
            // Every reason starts unselected, so committing before any tap shows the prompt
            // instead of cancelling.
            reason.setmResChoose(R.mipmap.icon_unselected);
            reasons.add(reason);
        }
        adapter = new ReasonAdapter();
        ListView listView = (ListView) findViewById(R.id.list_reasons);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 单选
                for (int i = 0; i < reasons.size(); i++) {
                    reasons.get(i).setmChoose(i == position);
                    reasons.get(i).setmResChoose(i == position ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
                }
                adapter.notifyDataSetChanged();
            }
        });
        OrderManager.getInstance(appContext).addActivity(this);
        OrderManager.getInstance(appContext).addStatusListener(orderStatusListener);
    }

    public void onClickListener(View view) {
        if (view.getId() == R.id.btnCommit) {
            // Stops at the first selected reason; the click handler above keeps at most one
            // selected.
            for (CancleReason reason : reasons) {
                if (reason.getmChoose()) {
                    // "0"：用户主动取消
                    OrderManager.getInstance(appContext).cancelOrder(this, reason.getmTitle(), "0");
                    return;
                }
            }
            showToast(getString(R.string.cancel_car_prompt));
        }
    }

    @Override
    protected void onDestroy() {
        OrderManager.getInstance(appContext).removeActivity(this);
        OrderManager.getInstance(appContext).removeStatusListener(orderStatusListener);
        super.onDestroy();
    }

    private class ReasonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row view is reused as is; only its text and icon are rebound.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_cancel_reason, parent, false);
            }
            CancleReason reason = reasons.get(position);
            ((TextView) view.findViewById(R.id.txtReason)).setText(reason.getmTitle());
            ((ImageView) view.findViewById(R.id.imgChoose)).setImageResource(reason.getmResChoose());
            return view;
        }
    }
}
