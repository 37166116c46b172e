/*
 * A vertical filter panel built from an inflated layout with three radio groups and a container of
 * brand checkboxes. The constructor sets every option to its default, and setBrandList rebuilds
 * the checkboxes. Confirm reads the tag of each checked radio button and the text of each ticked
 * box and hands them to the listener. Reset works without a listener; cancel and confirm need one.
 */
package cn.galtalix.car.android.view.netpointdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import cn.galtalix.car.android.utils.DensityUtils;
import cn.mingruiyun.car.chuxing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点车辆的筛选面板：排序、续航、电量和品牌。各选项的取值写在布局的 android:tag 中，
 * 取值含义见 NetPointDetailPresenter.queryCars。
 */
public class NetPointDetailSortFilter extends LinearLayout implements View.OnClickListener {
	private RadioGroup sortGroup, batteryGroup, powerGroup;
	private LinearLayout brandContainer;
	private FilterClickListener filterClickListener;

	public NetPointDetailSortFilter(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 16 dp converted to pixels pads the sides and bottom, not the top.
		int padding = DensityUtils.dpToPx(context, 16);
		setPadding(padding, 0, padding, padding);
		// Clickable so that taps on the panel do not reach the car list underneath.
		setClickable(true);
		// attachToRoot true puts the layout's views inside this panel, so the lookups below find
		// them.
		LayoutInflater.from(context).inflate(R.layout.view_net_point_detail_sort_filter, this, true);
		sortGroup = (RadioGroup) findViewById(R.id.rgFilterSort);
		batteryGroup = (RadioGroup) findViewById(R.id.rgFilterBattery);
		powerGroup = (RadioGroup) findViewById(R.id.rgFilterPower);
		brandContainer = (LinearLayout) findViewById(R.id.llFilterBrands);
		findViewById(R.id.btnFilterCancel).setOnClickListener(this);
		findViewById(R.id.btnFilterReset).setOnClickListener(this);
		findViewById(R.id.btnFilterConfirm).setOnClickListener(this);
		// Runs after the lookups because it checks the radio buttons; the brand container is still
		// empty here, so its loop does nothing yet.
		resetFilter();
	}

	public void setOnFilterClickListener(FilterClickListener l) {
		filterClickListener = l;
	}

	/**
	 * 恢复默认：默认排序、不限续航、不限电量、不限品牌
	 */
	public void resetFilter() {
		sortGroup.check(R.id.rbFilterSortDefault);
		batteryGroup.check(R.id.rbFilterBatteryAll);
		powerGroup.check(R.id.rbFilterPowerAll);
		// The cast relies on the container holding checkboxes only, as setBrandList adds.
		for (int i = 0; i < brandContainer.getChildCount(); i++) {
			((CheckBox) brandContainer.getChildAt(i)).setChecked(false);
		}
	}

	/**
	 * 网点现有车辆的品牌，每个品牌一个勾选框
	 */
	public void setBrandList(List<String> brands) {
		// Removing the old boxes first stops repeat calls from appending, and drops their ticks;
		// brands must not be null.
		brandContainer.removeAllViews();
		for (String brand : brands) {
			CheckBox box = new CheckBox(getContext());
			box.setText(brand);
			brandContainer.addView(box);
		}
	}

	/**
	 * 面板显示时调用；选项保持上次的状态，无需准备
	 */
	public void onShow() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnFilterReset) {
			resetFilter();
			return;
		}
		if (filterClickListener == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.btnFilterCancel:
			filterClickListener.onFilterDismiss();
			break;
		case R.id.btnFilterConfirm:
			List<String> brands = new ArrayList<String>();
			// Brands are gathered in container order; none ticked gives an empty list.
			for (int i = 0; i < brandContainer.getChildCount(); i++) {
				CheckBox box = (CheckBox) brandContainer.getChildAt(i);
				if (box.isChecked()) {
					brands.add(box.getText().toString());
				}
			}
			filterClickListener.onFilterChanged(checkedTag(sortGroup), checkedTag(batteryGroup),
					checkedTag(powerGroup), brands);
			break;
		}
	}

	private String checkedTag(RadioGroup group) {
		// Reads the android:tag of the checked button; this needs a checked button, which
		// resetFilter provides from construction on.
		return (String) group.findViewById(group.getCheckedRadioButtonId()).getTag();
	}

	public interface FilterClickListener {
		/**
		 * @param sortType     "1" 默认，"2" 续航从高到低，"3" 价格从低到高
		 * @param batteryRange "0" 不限，"200-0" 200 以上，或 "低-高"
		 * @param powerRange   "0" 不限，或 "低-高"
		 * @param brandList    选中的品牌，空表示不限
		 */
		void onFilterChanged(String sortType, String batteryRange, String powerRange, List<String> brandList);

		void onFilterDismiss();
	}
}
