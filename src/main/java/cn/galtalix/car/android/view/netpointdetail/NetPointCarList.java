/*
 * Shows the cars of one rental location in an inflated list that falls back to an empty-state
 * view. The adapter reads the cars field directly, so setCarListData replaces that list's contents
 * in place and then notifies the adapter. refreshData does nothing when no listener is set. A tap
 * serialises the chosen car to JSON and starts the detail screen for a result, which needs context
 * to be an Activity.
 */
package cn.galtalix.car.android.view.netpointdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galtalix.car.android.activity.CarDetailActivity;
import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点的可用车辆列表页：每行品牌车型、车牌和续航，没有车辆时显示提示；
 * 点击车辆以请求码 110 打开车辆详情，返回后 MainActivity 经 refreshData 重新加载。
 */
public class NetPointCarList {
	private Context context;
	private View parentView;
	private CarAdapter adapter = new CarAdapter();
	private List<EVCInfoEntity> cars = new ArrayList<EVCInfoEntity>();
	private NetPointDetail.RefreshListener refreshListener;

	public NetPointCarList(Context context) {
		this.context = context;
		parentView = LayoutInflater.from(context).inflate(R.layout.view_net_point_car_list, null);
		ListView listView = (ListView) parentView.findViewById(R.id.carListView);
		listView.setEmptyView(parentView.findViewById(R.id.txtCarListEmpty));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, CarDetailActivity.class);
				// The car goes as Gson JSON in the CarInfo extra; position indexes cars directly,
				// which matches the rows because the adapter reads the same list.
				intent.putExtra("CarInfo", new Gson().toJson(cars.get(position)));
				((Activity) context).startActivityForResult(intent, 110);
			}
		});
	}

	public void setOnRefreshListenter(NetPointDetail.RefreshListener l) {
		refreshListener = l;
	}

	/**
	 * 重新加载车辆，结果经 setCarListData 回来
	 */
	public void refreshData() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void setCarListData(List<EVCInfoEntity> list) {
		// Clearing and refilling keeps the same list object the adapter reads; a null list leaves
		// it empty so the empty view appears.
		cars.clear();
		if (list != null) {
			cars.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}

	public View getParentView() {
		return parentView;
	}

	private class CarAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return cars.size();
		}

		@Override
		public Object getItem(int position) {
			return cars.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused; otherwise the platform two-line item is inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
			}
			EVCInfoEntity car = cars.get(position);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(car.getEVCBNAME() + car.getEVCModelName());
			((TextView) convertView.findViewById(android.R.id.text2)).setText(context.getString(
					R.string.net_point_car_list_item, car.getEVCLicense(), car.getBatteryLife4Show()));
			return convertView;
		}
	}
}
