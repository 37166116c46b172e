/*
 * Lists the user's favourited cars page by page and lets each be removed. PageScrollLoader asks
 * for pages through CarApi, and onDataLoaded handles two tags: page results, which replace the
 * list on the first page and append otherwise, and cancel results, which remove the car whose id
 * was stored in cancellingId before the request. A successful cancel also publishes the car's new
 * state in AppGlobals and marks the page changed. onBack then opens MainActivity with
 * result=collect before finishing.
 */
package cn.galtalix.car.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.RowsEntity;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.view.ActionBarView;
import cn.galtalix.car.android.view.PageScrollLoader;
import cn.mingruiyun.car.chuxing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：收藏的车辆分页列表，可取消收藏；有改动时返回首页并带 result=collect，首页据此刷新网点。
 */
public class CollectionCarActivity extends BaseActivity {

    private final List<EVCInfoEntity> cars = new ArrayList<>();
    private CollectionAdapter adapter;
    private PageScrollLoader loader;
    private ListView listView;
    /**
     * Read when the cancel reply arrives, so it must still hold the id that was sent with the
     * request.
     */
    private String cancellingId;
    /**
     * Set only by a successful cancel; decides whether leaving the page opens MainActivity with
     * result=collect.
     */
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_car);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText("我的收藏");
        listView = (ListView) findViewById(R.id.lv_collection);
        adapter = new CollectionAdapter();
        listView.setAdapter(adapter);
        loader = new PageScrollLoader(listView, new PageScrollLoader.PageRequest() {
            @Override
            public void requestPage(int page) {
                CarApi.getCollectedEvcs(context, page, CollectionCarActivity.this);
            }
        });
        // Loads the first page; isFirstPage in the handler then clears any old rows.
        loader.reload();
    }

    @Override
    void onBack() {
        if (changed) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("result", "collect");
            startActivity(intent);
        }
        finish();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onDataLoaded(Object tag, Object data) {
        switch ((Integer) tag) {
            case 28:
                RowsEntity<EVCInfoEntity> page = (RowsEntity<EVCInfoEntity>) data;
                // Clearing only on the first page lets a reload replace the list while later pages
                // append.
                if (loader.isFirstPage()) {
                    cars.clear();
                }
                cars.addAll(page.getRows());
                // Gives the loader the count held so far and the server total, for example 40 of
                // 45 after two pages of 20.
                loader.onPageLoaded(cars.size(), page.getTotal());
                break;
            case 29:
                dismissLoading();
                // Walks backwards so a removal does not shift indices still to be checked; every
                // entry with that id goes.
                for (int i = cars.size() - 1; i >= 0; i--) {
                    if (cars.get(i).getEVCID().equals(cancellingId)) {
                        cars.remove(i);
                    }
                }
                // 地图面板中同一车辆的收藏状态（DragPanelHelper 读取 "EVCID:flag"）
                AppGlobals.carCollectionState = cancellingId + ":0";
                changed = true;
                showToast("已取消收藏");
                break;
            default:
                // Unknown tags return false without refreshing the list.
                return false;
        }
        adapter.notifyDataSetChanged();
        // Set only once data has arrived, so the empty text does not show while the first page
        // loads.
        listView.setEmptyView(findViewById(R.id.tv_empty));
        return true;
    }

    private void cancelCollection(EVCInfoEntity car) {
        cancellingId = car.getEVCID();
        showLoading("");
        CarApi.cancelEvcCollection(context, cancellingId, this);
    }

    private class CollectionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cars.size();
        }

        @Override
        public Object getItem(int i) {
            return cars.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_collection_car, parent, false);
            }
            final EVCInfoEntity car = cars.get(i);
            ((TextView) view.findViewById(R.id.tv_car_name)).setText(car.getEVCVNAME());
            ((TextView) view.findViewById(R.id.tv_license)).setText(car.getEVCLicense());
            ((TextView) view.findViewById(R.id.tv_rl_name)).setText(car.getRLName());
            ((TextView) view.findViewById(R.id.tv_battery_life)).setText(getString(R.string.car_endurance) + car.getBatteryLife4Show() + "km");
            // A fresh listener on every bind makes a recycled row cancel the car it now shows.
            view.findViewById(R.id.tv_cancel_collect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelCollection(car);
                }
            });
            return view;
        }
    }
}
