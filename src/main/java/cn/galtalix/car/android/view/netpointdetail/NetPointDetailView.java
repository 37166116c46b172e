/*
 * Shows a two-page screen for one rental location, switched by a scrolling tab indicator: page 0
 * holds a car list and page 1 the location details. It also hosts a sort/filter panel, opened from
 * a text button that is visible only while the car-list tab is styled as selected. The view holds
 * no data logic. A presenter pushes data in through setTitle, showCarList, setBrandNames and
 * setLocationInfo and registers itself as the refresh and filter listener. The detail page can
 * jump back to the car list through selectCarListTab.
 */
package cn.galtalix.car.android.view.netpointdetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.RentalLocationListEntity;
import cn.mingruiyun.car.chuxing.R;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.List;

public class NetPointDetailView extends RelativeLayout implements View.OnClickListener, NetPointDetail.AvailableCarClickListener {
	private IndicatorViewPager pagerIndicator;
	private Context context;
	private TextView carListTab;
	private TextView detailTab;
	private TextView titleText;
	private TextView filterText;
	/**
	 * Flipped by updateTabStyles on each page change. While it is true, the next change styles the
	 * detail tab as selected and hides the filter button.
	 */
	private boolean detailSelected = true;
	private NetPointCarList carList;
	private NetPointDetail netPointDetail;
	private NetPointDetailSortFilter sortFilter;
	
	public NetPointDetailView(Context context) {
		super(context);
		init(context);
	}

	public NetPointDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public NetPointDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * All three constructors share this. Inflating with attachToRoot true adds the layout's
	 * children under this RelativeLayout and returns this view, so rootView is this view itself.
	 */
	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.view_net_point_detail_all, this, true);
		bindViews(rootView);
	}

	public void refreshCarList() {
		carList.refreshData();
	}

	private void bindViews(View rootView) {
		ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.moretab_viewPager);
		ScrollIndicatorView indicatorView = (ScrollIndicatorView) rootView.findViewById(R.id.moretab_indicator);

		carListTab = (TextView) rootView.findViewById(R.id.txtCarList);
		detailTab = (TextView) rootView.findViewById(R.id.txtDetail);
		titleText = (TextView) rootView.findViewById(R.id.txtRLName);

		// Both pages are built in code, not taken from the layout, and TabAdapter.getViewForPage
		// hands them to the pager.
		netPointDetail = new NetPointDetail(context);
		netPointDetail.setAvailableCarOnclickListener(this);

		carList = new NetPointCarList(context);
		sortFilter = (NetPointDetailSortFilter) rootView.findViewById(R.id.includeFilter);
		filterText = (TextView) rootView.findViewById(R.id.txtFilter);
		filterText.setOnClickListener(this);

		// 设置viewPager滚动到某一页时，导航界面文字的颜色变化。
		indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.RED, Color.GRAY));
		// 设置导航图标
		indicatorView.setScrollBar(new ColorBar(context, getResources().getColor(R.color.theme_color), 4));
		// A limit of 2 keeps both pages alive while switching, so neither page's view is destroyed
		// and rebuilt.
		viewPager.setOffscreenPageLimit(2);
		pagerIndicator = new IndicatorViewPager(indicatorView, viewPager);
		pagerIndicator.setAdapter(new TabAdapter());
		// Every page change restyles the labeled tabs and toggles the filter button.
		pagerIndicator.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
			@Override
			public void onIndicatorPageChange(int preItem, int currentItem) {
				updateTabStyles();
			}
		});
	}
	
	/**
	 * 数据刷新监听器
	 * @param l
	 */
	public void setOnRefreshListenter(NetPointDetail.RefreshListener l) {
		// One listener serves both pages, so a refresh request from either page reaches the same
		// reload.
		netPointDetail.setOnRefreshListenter(l);
		carList.setOnRefreshListenter(l);
	}

	/** 筛选监听器 **/
	public void setSortFilterListener(NetPointDetailSortFilter.FilterClickListener l) {
		sortFilter.setOnFilterClickListener(l);
	}

	public void setLocationInfo(RentalLocationListEntity entity, String returnRentalLocation) {
		netPointDetail.setLocationData(entity, returnRentalLocation);
	}

	public void showCarList(List<EVCInfoEntity> carList, Boolean setToDefault) {
		// setToDefault is true on the presenter's first load after attach, and then the filter
		// controls are reset before the list is shown; false keeps the user's current choices.
		if (setToDefault) {
			sortFilter.resetFilter();
		}
		this.carList.setCarListData(carList);
	}

	public void setBrandNames(List<String> brandNames) {
		sortFilter.setBrandList(brandNames);
	}
	
	public void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * Supplies two tabs and maps position 0 to the car list and 1 to the detail page. Its titles
	 * are empty strings, so the indicator's own tabs show no text; the labeled tabs are the
	 * separate carListTab and detailTab views.
	 */
	private class TabAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
		private String[] tabTitles = new String[] { "", "" };

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.tab_textview, container, false);
			}
			TextView textView = (TextView) convertView;
			textView.setText(tabTitles[position]);
			return convertView;
		}

		@Override
		public View getViewForPage(int position, View convertView, ViewGroup container) {
			// Returns the same two page views every time instead of building new ones.
			return position == 0 ? carList.getParentView() : netPointDetail.getParentView();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_UNCHANGED tells ViewPager that existing pages never move, so a data-set
			// change does not recreate them.
			return PagerAdapter.POSITION_UNCHANGED;
		}
	}

	/**
	 * Styles one tab as selected (icon and theme color) and the other as normal (gray), and shows
	 * or hides the filter button to match.
	 */
	private void updateTabStyles() {
		if (!detailSelected) {
			Drawable carListIcon = getResources().getDrawable(R.mipmap.a_tab_carlist_selected);
			carListIcon.setBounds(0, 0, carListIcon.getMinimumWidth(), carListIcon.getMinimumHeight());
			carListTab.setCompoundDrawables(carListIcon, null, null, null);
			carListTab.setTextColor(getResources().getColor(R.color.theme_color));

			Drawable detailIcon = getResources().getDrawable(R.mipmap.a_tab_detail_normal);
			detailIcon.setBounds(0, 0, detailIcon.getMinimumWidth(), detailIcon.getMinimumHeight());
			detailTab.setCompoundDrawables(detailIcon, null, null, null);
			detailTab.setTextColor(getResources().getColor(R.color.text_color_gray));

			filterText.setVisibility(View.VISIBLE);
		} else {
			Drawable carListIcon = getResources().getDrawable(R.mipmap.a_tab_carlist_normal);
			carListIcon.setBounds(0, 0, carListIcon.getMinimumWidth(), carListIcon.getMinimumHeight());
			carListTab.setCompoundDrawables(carListIcon, null, null, null);
			carListTab.setTextColor(getResources().getColor(R.color.text_color_gray));

			Drawable detailIcon = getResources().getDrawable(R.mipmap.a_tab_detail_selected);
			detailIcon.setBounds(0, 0, detailIcon.getMinimumWidth(), detailIcon.getMinimumHeight());
			detailTab.setCompoundDrawables(detailIcon, null, null, null);
			detailTab.setTextColor(getResources().getColor(R.color.theme_color));

			filterText.setVisibility(View.INVISIBLE);
		}

		// Flipped after styling so that the next change styles the opposite tab. The alternation
		// matches the pager because getCount is two.
		detailSelected = !detailSelected;
	}

	/**
	 * 隐藏筛选界面
	 */
	public void hideSortFilter() {
		if(sortFilter != null) {
			sortFilter.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 显示筛选界面
	 */
	private void showSortFilter() {
		if(sortFilter != null) {
			sortFilter.setVisibility(View.VISIBLE);
			sortFilter.onShow();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.txtFilter:
			showSortFilter();
			break;
		}
	}

	@Override
	public void selectCarListTab() {
		pagerIndicator.setCurrentItem(0, true);
	}
}
