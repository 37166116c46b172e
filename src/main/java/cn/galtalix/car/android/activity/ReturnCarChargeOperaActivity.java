/*
 * Guides returning a car at a charging site through three server steps. onCreate loads the
 * returnable sites, and tag 7 keeps those with charging stations for the list. onLocationSelected,
 * called with a chosen site, stores spotId and requests that site's parking spots. Tag 104 picks
 * the first spot with a lock and asks to open it for the stored spotId. Tag 105 then either opens
 * the QR scanner and closes this page, or reports the failure.
 */
package cn.galtalix.car.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import cn.galtalix.car.android.adapter.ReturnCarPointAdapter;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.RentalLocationListEntity;
import cn.galtalix.car.android.entity.SpotParkingEntity;
import cn.galtalix.car.android.utils.qrcode.CaptureActivity;
import cn.galtalix.car.android.view.ActionBarView;
import cn.mingruiyun.car.chuxing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 到充电网点还车页：车辆可还的、有充电桩的网点（extra "RLID"、"EVCID"）。选中网点后打开它的车位锁
 * （getSpotParking，再 openParkLock），然后扫充电桩二维码还车。
 */
public class ReturnCarChargeOperaActivity extends BaseActivity {
    /**
     * The site chosen in onLocationSelected. The open-lock request sent under tag 104 uses it, so
     * it must be set before the spots arrive.
     */
    private String spotId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_car_charge_opera);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText("充电网点还车");
        showLoading("");
        CarApi.getReturnRentalLocations(context, getIntent().getStringExtra("RLID"), getIntent().getStringExtra("EVCID"), this);
    }

    /**
     * 还车网点列表中选中了一个网点
     */
    public void onLocationSelected(RentalLocationListEntity location) {
        // A site without a spot id has no parking spot to request, so no call is made.
        if (TextUtils.isEmpty(location.getSpotId())) {
            showToast("该网点暂无充电车位");
            return;
        }
        spotId = location.getSpotId();
        showLoading("");
        CarApi.getSpotParking(context, spotId, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onDataLoaded(Object tag, Object data) {
        switch ((Integer) tag) {
            case 7: // 只列出有充电桩的网点
                dismissLoading();
                List<RentalLocationListEntity> locations = new ArrayList<>();
                for (RentalLocationListEntity location : (List<RentalLocationListEntity>) data) {
                    // Only sites whose flag is exactly "1" are kept.
                    if ("1".equals(location.getHaveChargingStations())) {
                        locations.add(location);
                    }
                }
                ListView listView = (ListView) findViewById(R.id.list_return_point);
                listView.setEmptyView(findViewById(R.id.txtEmpty));
                listView.setAdapter(new ReturnCarPointAdapter(locations, context));
                break;
            case 104: // 车位：打开第一个有车锁的
                for (SpotParkingEntity spot : (List<SpotParkingEntity>) data) {
                    if (!TextUtils.isEmpty(spot.getLockId())) {
                        // The loading indicator stays up until the open-lock reply under tag 105
                        // dismisses it.
                        CarApi.openParkLock(context, spotId, spot.getLockId(), this);
                        return true;
                    }
                }
                // No spot had a lock id, which also covers an empty list.
                dismissLoading();
                showToast("该网点暂无充电车位");
                break;
            case 105: // 车位锁已打开：停好车后扫充电桩二维码还车
                dismissLoading();
                // Only Boolean TRUE counts as opened; null or false shows the failure message.
                if (Boolean.TRUE.equals(data)) {
                    showToast("车位锁已打开，停好车后请扫充电桩二维码还车");
                    // The scanner starts with calling 2, and this page finishes so that back does
                    // not return here.
                    startActivity(new Intent(this, CaptureActivity.class).putExtra("calling", 2));
                    finish();
                } else {
                    showToast("车位锁打开失败，请稍后再试");
                }
                break;
        }
        return true;
    }
}
