/*
 * Shows two paged lists, unused vouchers and unused coupons, and a radio group chooses which one
 * is visible. Each list has its own PageScrollLoader and backing list. Responses arrive in
 * onDataLoaded under tag 78 for vouchers and tag 76 for coupons. Both paths end in showList, so
 * visibility and the shared empty hint follow the checked button. Both loaders start in onCreate,
 * and a RESULT_OK scan result for REQUEST_BIND reloads only the vouchers.
 */
package cn.galtalix.car.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.galtalix.car.android.adapter.CouponAdapter;
import cn.galtalix.car.android.adapter.VouchersAdapter;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.RowsEntity;
import cn.galtalix.car.android.entity.coupon.CouponEntity;
import cn.galtalix.car.android.entity.coupon.VouchersEntity;
import cn.galtalix.car.android.utils.qrcode.CaptureActivity;
import cn.galtalix.car.android.view.ActionBarView;
import cn.galtalix.car.android.view.PageScrollLoader;
import cn.mingruiyun.car.chuxing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的出行券：出行券与优惠券两个列表，分页加载；绑定按钮打开扫一扫（calling 3），绑定成功后重新加载出行券。
 */
public class MyTravelCouponsActivity extends PhotoPermissionBaseActivity {

    /** 扫码绑定出行券 */
    private static final int REQUEST_BIND = 1;

    /**
     * The backing lists are shared with their adapters, so they are cleared and appended in place
     * rather than replaced.
     */
    private final List<VouchersEntity> vouchers = new ArrayList<>();
    private final List<CouponEntity> coupons = new ArrayList<>();
    private VouchersAdapter vouchersAdapter;
    private CouponAdapter couponAdapter;
    private PageScrollLoader vouchersLoader;
    private PageScrollLoader couponsLoader;
    private ListView vouchersList;
    private ListView couponsList;
    /**
     * One empty hint serves both lists. showList decides whether to show it based on whichever
     * list is selected.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_travel_coupons);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText("我的出行券");
        emptyView = findViewById(R.id.tv_empty);
        vouchersList = (ListView) findViewById(R.id.lv_vouchers);
        couponsList = (ListView) findViewById(R.id.lv_coupons);
        vouchersAdapter = new VouchersAdapter(this, vouchers);
        couponAdapter = new CouponAdapter(this, coupons);
        vouchersList.setAdapter(vouchersAdapter);
        couponsList.setAdapter(couponAdapter);
        vouchersLoader = new PageScrollLoader(vouchersList, new PageScrollLoader.PageRequest() {
            @Override
            public void requestPage(int page) {
                CarApi.getUnusedVouchers(context, String.valueOf(page), MyTravelCouponsActivity.this);
            }
        });
        couponsLoader = new PageScrollLoader(couponsList, new PageScrollLoader.PageRequest() {
            @Override
            public void requestPage(int page) {
                CarApi.getUnusedCoupons(context, String.valueOf(page), MyTravelCouponsActivity.this);
            }
        });
        ((RadioGroup) findViewById(R.id.rg_coupon_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs sends no request. It only swaps which list and empty state are
                // shown.
                showList();
            }
        });
        // Starts fetching both lists up front, so the second tab does not wait for a request when
        // it is first selected.
        vouchersLoader.reload();
        couponsLoader.reload();
    }

    public void onClickListener(View v) {
        // The scanner opens only when the camera permission is already usable. Otherwise
        // checkCameraPermission requests it and returns false, and the user must tap again after
        // granting.
        if (v.getId() == R.id.btn_bind && checkCameraPermission()) {
            Intent intent = new Intent(this, CaptureActivity.class);
            intent.putExtra("calling", 3);
            startActivityForResult(intent, REQUEST_BIND);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫一扫只在绑定成功（服务器返回 "true"）时返回 RESULT_OK
        if (requestCode == REQUEST_BIND && resultCode == RESULT_OK) {
            showToast("出行券绑定成功");
            // Only vouchers change on binding, so the coupon list is left as it was loaded.
            vouchersLoader.reload();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onDataLoaded(Object tag, Object data) {
        switch ((Integer) tag) {
            case 78:
                RowsEntity<VouchersEntity> voucherPage = (RowsEntity<VouchersEntity>) data;
                // The first page replaces the voucher rows, and later pages append to them.
                if (vouchersLoader.isFirstPage()) {
                    vouchers.clear();
                }
                vouchers.addAll(voucherPage.getRows());
                // The running list size is compared against the server total to decide whether
                // more pages remain.
                vouchersLoader.onPageLoaded(vouchers.size(), voucherPage.getTotal());
                vouchersAdapter.notifyDataSetChanged();
                break;
            case 76:
                RowsEntity<CouponEntity> couponPage = (RowsEntity<CouponEntity>) data;
                if (couponsLoader.isFirstPage()) {
                    coupons.clear();
                }
                coupons.addAll(couponPage.getRows());
                couponsLoader.onPageLoaded(coupons.size(), couponPage.getTotal());
                couponAdapter.notifyDataSetChanged();
                break;
            default:
                return false;
        }
        // Visibility is refreshed after either list changes, since the arriving page may belong to
        // the tab that is not shown.
        showList();
        return true;
    }

    /**
     * 显示选中的列表，列表为空时显示提示
     */
    private void showList() {
        // Any checked id other than rb_vouchers shows coupons, including -1 when nothing is
        // checked.
        boolean showVouchers = ((RadioGroup) findViewById(R.id.rg_coupon_type)).getCheckedRadioButtonId() == R.id.rb_vouchers;
        vouchersList.setVisibility(showVouchers ? View.VISIBLE : View.GONE);
        couponsList.setVisibility(showVouchers ? View.GONE : View.VISIBLE);
        // For example, with vouchers selected and zero voucher rows, the hint shows even if
        // coupons has rows.
        boolean empty = showVouchers ? vouchers.isEmpty() : coupons.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
