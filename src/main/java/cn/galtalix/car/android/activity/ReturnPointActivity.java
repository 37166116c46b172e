/*
 * Loads the sites where the car can be returned, for the "RLID" and "EVCID" extras, and shows them
 * in a list with an empty hint.
 */
package cn.galtalix.car.android.activity;

import android.os.Bundle;
import android.widget.ListView;

import cn.galtalix.car.android.adapter.ReturnCarPointAdapter;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.RentalLocationListEntity;
import cn.galtalix.car.android.view.ActionBarView;
import cn.mingruiyun.car.chuxing.R;

import java.util.List;

/**
 * 还车网点页：车辆可以归还的网点（extra "RLID"、"EVCID"），点距离可查看位置。
 */
public class ReturnPointActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_point);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText(getString(R.string.return_point_title));
        showLoading("");
        CarApi.getReturnRentalLocations(context, getIntent().getStringExtra("RLID"), getIntent().getStringExtra("EVCID"), this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onDataLoaded(Object tag, Object data) {
        // This screen sends one request, so any tag is taken to be the site list.
        dismissLoading();
        List<RentalLocationListEntity> locations = (List<RentalLocationListEntity>) data;
        ListView listView = (ListView) findViewById(R.id.list_return_point);
        // The empty view is set along with the data, so the hint appears only after the server has
        // answered with no sites.
        listView.setEmptyView(findViewById(R.id.txtEmpty));
        listView.setAdapter(new ReturnCarPointAdapter(locations, context));
        return true;
    }
}
