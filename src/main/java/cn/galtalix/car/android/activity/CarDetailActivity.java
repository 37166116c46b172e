/*
 * Shows one car decoded from the "CarInfo" JSON extra and lets the user toggle its favourite state
 * or start booking it. carInfo is the decoded object and carJson its serialized form; after a
 * favourite change both are refreshed, so the JSON later handed to UserCarPopup carries the new
 * state. Favourite requests go through CarApi with this activity as listener, and onDataLoaded
 * tells the outcomes apart by request tag. Booking needs a logged-in session, otherwise the login
 * screen opens. A listener registered with OrderManager closes the page once an order is placed.
 */
package cn.galtalix.car.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.utils.AppConfigStore;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DistanceUtils;
import cn.galtalix.car.android.utils.ImageLoader;
import cn.galtalix.car.android.utils.ProgressTextUtil;
import cn.galtalix.car.android.utils.UserSession;
import cn.galtalix.car.android.view.ActionBarView;
import cn.galtalix.car.android.view.popup.UserCarPopup;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;

/**
 * 车辆详情：车辆信息、收藏，立即用车弹出确认框，确认后下单进入等待取车页。
 * 由网点车辆列表（请求码 110）和扫码租车打开，extra "CarInfo" 为 EVCInfoEntity 的 JSON。
 */
public class CarDetailActivity extends BaseActivity {

    private String carJson;
    private EVCInfoEntity carInfo;
    private View rootView;
    private TextView txtCollect;
    /**
     * Mirrors what txtCollect shows; only showCollected writes it, and the next tap chooses add or
     * cancel from it.
     */
    private boolean collected;

    private OrderManager.OrderStatusListener orderStatusListener = new OrderManager.OrderStatusListener() {
        @Override
        public void onOrderStatusChanged(int status, boolean isSucceed, OrderEntity order, String msg) {
            // 2：下单成功，已进入等待取车页
            if (status == 2 && isSucceed) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.activity_car_detail, null);
        setContentView(rootView);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText(getString(R.string.car_detail_title));
        carJson = getIntent().getStringExtra("CarInfo");
        carInfo = new Gson().fromJson(carJson, EVCInfoEntity.class);
        // 返回时网点车辆列表据此刷新（MainActivity 请求码 110 需要非空的 data）
        setResult(RESULT_OK, new Intent());
        OrderManager.getInstance(appContext).addStatusListener(orderStatusListener);

        ImageLoader.loadUrlWithFallback(context, carInfo.getCarModelImg(), R.mipmap.ic_photo_loading, (ImageView) findViewById(R.id.img_CarPic));
        ((TextView) findViewById(R.id.txt_CarName)).setText(carInfo.getEVCBNAME() + carInfo.getEVCModelName());
        ((TextView) findViewById(R.id.txt_CarID)).setText(carInfo.getEVCLicense());
        ((TextView) findViewById(R.id.txtBatteryLife)).setText(getString(R.string.car_endurance) + carInfo.getBatteryLife4Show() + "km");
        ProgressTextUtil.setPercentText(carInfo.getPower(), (TextView) findViewById(R.id.txtPower));
        TextView txtPrice = (TextView) findViewById(R.id.txtPrice);
        txtPrice.setText(getString(R.string.car_price));
        txtPrice.append(DistanceUtils.buildPriceText(carInfo, context));
        ((TextView) findViewById(R.id.txtTakeCarAddress)).setText(carInfo.getRLName());
        txtCollect = (TextView) findViewById(R.id.txtCollect);
        // State "1" means favourited; any other value, including null, shows the not-collected
        // text.
        showCollected("1".equals(carInfo.getCollectionState()));
    }

    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.txtCollect:
                // Closed in onDataLoaded on success, or by the base class on failure or error.
                showLoading("");
                if (collected) {
                    CarApi.cancelEvcCollection(context, carInfo.getEVCID(), this);
                } else {
                    CarApi.addEvcCollection(context, carInfo.getEVCID(), this);
                }
                break;
            case R.id.btnUseCar:
                if (!new UserSession(context).isLogin()) {
                    startActivity(new Intent(this, LoginFastActivity.class));
                    break;
                }
                // 寻车时间（秒）取自应用配置
                int seekSeconds = Integer.parseInt(AppConfigStore.getString(appContext, "SeekEVCTime", "900"));
                // Passes the current carJson, so a favourite change made on this page is included.
                new UserCarPopup(context, rootView, carJson, "", seekSeconds);
                break;
        }
    }

    private void showCollected(boolean collected) {
        this.collected = collected;
        txtCollect.setText(collected ? R.string.collected_car : R.string.collect_car);
    }

    @Override
    public boolean onDataLoaded(Object tag, Object data) {
        dismissLoading();
        // 61 收藏成功，29 取消收藏成功；以 "EVCID:标记" 告诉网点详情面板
        showCollected((int) tag == 61);
        carInfo.setCollectionState(collected ? "1" : "0");
        carJson = new Gson().toJson(carInfo);
        // Example: after favouriting car 1234 this becomes "1234:1".
        AppGlobals.carCollectionState = carInfo.getEVCID() + ":" + carInfo.getCollectionState();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addStatusListener call in onCreate.
        OrderManager.getInstance(appContext).removeStatusListener(orderStatusListener);
        super.onDestroy();
    }
}
