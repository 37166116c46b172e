/*
 * Inflates a detail panel for one rental location, fills its text views through setLocationData
 * and forwards its two buttons to optional listeners. The caller places getParentView in its own
 * layout and reacts through AvailableCarClickListener and RefreshListener; with no listener set,
 * the matching button does nothing.
 */
package cn.galtalix.car.android.view.netpointdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galtalix.car.android.entity.RentalLocationListEntity;
import cn.mingruiyun.car.chuxing.R;

/**
 * 网点详情页：名称、地址、车位、说明和还车网点，可切到可用车辆列表或刷新。
 */
public class NetPointDetail implements View.OnClickListener {
	private Context context;
	private View parentView;
	private TextView nameText, addressText, parkingText, descriptionText, returnText;
	private AvailableCarClickListener availableCarClickListener;
	private RefreshListener refreshListener;

	public NetPointDetail(Context context) {
		this.context = context;
		// Inflated without a parent, so layout parameters come from whoever adds the view.
		parentView = LayoutInflater.from(context).inflate(R.layout.view_net_point_detail, null);
		nameText = (TextView) parentView.findViewById(R.id.txtDetailName);
		addressText = (TextView) parentView.findViewById(R.id.txtDetailAddress);
		parkingText = (TextView) parentView.findViewById(R.id.txtDetailParking);
		descriptionText = (TextView) parentView.findViewById(R.id.txtDetailDescription);
		returnText = (TextView) parentView.findViewById(R.id.txtDetailReturn);
		parentView.findViewById(R.id.btnAvailableCar).setOnClickListener(this);
		parentView.findViewById(R.id.btnDetailRefresh).setOnClickListener(this);
	}

	public void setAvailableCarOnclickListener(AvailableCarClickListener l) {
		availableCarClickListener = l;
	}

	public void setOnRefreshListenter(RefreshListener l) {
		refreshListener = l;
	}

	/**
	 * @param returnRentalLocation 还车网点说明
	 */
	public void setLocationData(RentalLocationListEntity entity, String returnRentalLocation) {
		// A null entity leaves the earlier values on screen, while the return line is still
		// rewritten.
		if (entity != null) {
			nameText.setText(entity.getRLName());
			addressText.setText(entity.getRLAddress());
			// The parking line fills the string resource with getParkingSpaceCount and getPSNumber
			// in that order.
			parkingText.setText(context.getString(R.string.net_point_detail_parking,
					entity.getParkingSpaceCount(), entity.getPSNumber()));
			descriptionText.setText(entity.getAddressDescription());
		}
		returnText.setText(context.getString(R.string.net_point_detail_return,
				returnRentalLocation == null ? "" : returnRentalLocation));
	}

	public View getParentView() {
		return parentView;
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view are ignored.
		switch (v.getId()) {
		case R.id.btnAvailableCar:
			if (availableCarClickListener != null) {
				availableCarClickListener.selectCarListTab();
			}
			break;
		case R.id.btnDetailRefresh:
			if (refreshListener != null) {
				refreshListener.onRefresh();
			}
			break;
		}
	}

	/** 切到可用车辆列表 */
	public interface AvailableCarClickListener {
		void selectCarListTab();
	}

	/** 重新加载网点车辆 */
	public interface RefreshListener {
		void onRefresh();
	}
}
