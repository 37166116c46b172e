/*
 * Loads the cars parked at one rental location and feeds them to a NetPointDetailView, filtered
 * and sorted on request. attach stores the location and view, registers this presenter as the
 * view's refresh and filter listener, clears the filters and starts a network fetch. The reply
 * arrives in onSuccess; it is written to a local SQLite table, its brand names go to the filter
 * panel, and the list is shown. Later filter changes query that table instead of the network, so
 * they work on the last fetched set. firstLoad is true only until the first refresh or filter
 * change after attach, and it tells the view whether to reset its filter controls.
 */
package cn.galtalix.car.android.view.netpointdetail;

import android.content.Context;
import android.text.TextUtils;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.RentalLocationEntity_V20;
import cn.galtalix.car.android.entity.RentalLocationListEntity;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.galtalix.car.android.utils.DistanceUtils;
import cn.mingruiyun.car.chuxing.R;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class NetPointDetailPresenter implements HttpListener, NetPointDetail.RefreshListener, NetPointDetailSortFilter.FilterClickListener {
	private Context context;
	private static NetPointDetailPresenter instance;

	/**
	 * Creates the shared presenter on the first call; later calls return that same object and
	 * ignore their context argument.
	 */
	public static NetPointDetailPresenter getInstance(Context context) {
		if (instance == null) {
			instance = new NetPointDetailPresenter(context);
		}
		return instance;
	}

	private RentalLocationListEntity entity;
	private NetPointDetailView view;
	private boolean firstLoad = true;
	private String sortType;
	private String batteryRange;
	private String powerRange;
	private List<String> brandList = new ArrayList<String>();

	public NetPointDetailPresenter(Context context) {
		this.context = context;
	}

	/**
	 * Must run before anything else, since loading, querying and every callback dereference entity
	 * and view. Calling it again resets firstLoad and the filters, so a new location starts
	 * unfiltered.
	 */
	public void attach(NetPointDetailView v,
			RentalLocationListEntity locationEntity) {
		this.entity = locationEntity;
		this.view = v;
		v.setTitle(entity.getRLName());
		v.setOnRefreshListenter(this);
		v.setSortFilterListener(this);
		firstLoad = true;
		resetFilters();
		loadCarList();
	}

	private void loadCarList() {
		// Without a network connection no request is made and only a toast is shown; otherwise the
		// reply comes back later through onSuccess or onFailure.
		if (AppGlobals.isNetworkAvailable(context)) {
			CarApi.getEvcInfoByRlid(context, entity.getRLID(), this);
		} else {
			showToast(context.getString(R.string.please_checknet));
		}
	}

	/**
	 * Turns the filter strings into query bounds and reads matching cars from the table filled by
	 * saveCarsToDb. Ranges arrive as "low-high"; for example, powerRange "20-60" gives lowPower 20
	 * and highPower 60. sortType "2" sorts by BatteryLife descending, "3" by the sum of the three
	 * price columns ascending, and anything else by CollectionState ascending.
	 */
	private void queryCars(String sortType, String batteryRange,
			String powerRange, List<String> brandList) {
		List<EVCInfoEntity> list = new ArrayList<>();
		// The battery bounds are strings because BatteryLife is stored as normalized text; the
		// comparison follows whatever form padToThreeDigits gives. An empty range keeps the full
		// span of 0 to 9999.
		String lowBattery = "0";
		String highBattery = "9999";
		int lowPower = 0;
		int highPower = 10000;
		if ("0".equals(batteryRange)) {
			lowBattery = "0";
			highBattery = "9999";
		} else if ("200-0".equals(batteryRange)) {
			lowBattery = "200";
			highBattery = "9999";
		} else if (!TextUtils.isEmpty(batteryRange)) {
			lowBattery = DistanceUtils.padToThreeDigits(batteryRange.split("-")[0]);
			highBattery = DistanceUtils.padToThreeDigits(batteryRange.split("-")[1]);
		}
		if ("0".equals(powerRange)) {
			lowPower = 0;
			highPower = 100;
		} else if (!TextUtils.isEmpty(powerRange)) {
			// Both parts are parsed as integers, so a non-numeric bound throws
			// NumberFormatException.
			lowPower = Integer.parseInt(powerRange.split("-")[0]);
			highPower = Integer.parseInt(powerRange.split("-")[1]);
		}
		String orderBy = "CollectionState";
		boolean descending = false;
		if ("2".equals(sortType)) {
			orderBy = "BatteryLife";
			descending = true;
		} else if ("3".equals(sortType)) {
			orderBy = "TaxInPrice+PricePreKM+StartPrice";
		}
		try {
			DbUtils dbUtils = DbUtils.create(context, "TempDataDB");
			// An empty brand list means every brand; otherwise EVCBNAME must match one of the
			// chosen names.
			if (brandList.size() == 0) {
				list = dbUtils.findAll(Selector.from(EVCInfoEntity.class)
						.where("Power", "BETWEEN", new int[] { lowPower, highPower })
						.and("BatteryLife", "BETWEEN", new String[] { lowBattery, highBattery })
						.orderBy(orderBy, descending));
			} else {
				list = dbUtils.findAll(Selector.from(EVCInfoEntity.class)
						.where("BatteryLife", "BETWEEN", new String[] { lowBattery, highBattery })
						.and("Power", "BETWEEN", new int[] { lowPower, highPower })
						.and("EVCBNAME", "IN", brandList)
						.orderBy(orderBy, descending));
			}
			dbUtils.close();
		} catch (DbException e) {
			e.printStackTrace();
		}
		view.showCarList(list, firstLoad);
	}

	/**
	 * Collects the distinct brand names in first-seen order for the filter panel.
	 */
	private void collectBrands(List<EVCInfoEntity> carList) {
		List<String> brands = new ArrayList<String>();
		for (EVCInfoEntity car : carList) {
			if (!brands.contains(car.getEVCBNAME())) {
				brands.add(car.getEVCBNAME());
			}
		}
		view.setBrandNames(brands);
	}

	/**
	 * Padding BatteryLife in place means the same objects passed on to the view also carry the
	 * padded text.
	 */
	private void saveCarsToDb(List<EVCInfoEntity> carList) {
		for(EVCInfoEntity car: carList) {
			car.setBatteryLife(DistanceUtils.padToThreeDigits(car.getBatteryLife()));
		}
		try {
			DbUtils utils = DbUtils.create(context, "TempDataDB");
			utils.configAllowTransaction(true);
			// Dropping the table before saving replaces the whole set, so cars missing from the
			// new reply do not linger.
			utils.dropTable(EVCInfoEntity.class);
			utils.saveOrUpdateAll(carList);
			utils.close();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		firstLoad = false;
		loadCarList();
	}

	private void resetFilters() {
		sortType = "";
		batteryRange = "";
		powerRange = "";
		brandList.clear();
	}

	@Override
	public void onFilterChanged(String sortType, String batteryRange,
			String powerRange, List<String> brandList) {
		view.hideSortFilter();
		firstLoad = false;
		this.sortType = sortType;
		this.batteryRange = batteryRange;
		this.powerRange = powerRange;
		this.brandList.clear();
		this.brandList.addAll(brandList);
		queryCars(sortType, batteryRange, powerRange, brandList);
	}

	@Override
	public void onFilterDismiss() {
		view.hideSortFilter();
	}

	private void showToast(String msg) {
		new DialogUtils().showShortToast(context, msg);
	}

	@Override
	public boolean onSuccess(Object tag, Object result) {
		// Tag 3 is the only request handled here; its result carries both the car list and the
		// location details.
		switch ((int) tag) {
		// 网点车辆信息
		case 3:
			onCarsLoaded(((RentalLocationEntity_V20) result).getEVCInfo());
			view.setLocationInfo(((RentalLocationEntity_V20) result).getRentalLocation(), ((RentalLocationEntity_V20) result).getReturnRentalLocation());
			break;
		}
		return false;
	}

	private void onCarsLoaded(List<EVCInfoEntity> carList) {
		// The table is refreshed before any query so that queryCars sees the new data. Filtering
		// runs only when sort, battery and power are all set; if any one is empty, the fetched
		// list is shown as it came.
		saveCarsToDb(carList);
		collectBrands(carList);
		if (TextUtils.isEmpty(sortType) || TextUtils.isEmpty(batteryRange) || TextUtils.isEmpty(powerRange)) {
			view.showCarList(carList, firstLoad);
		} else {
			queryCars(sortType, batteryRange, powerRange, brandList);
		}
	}

	@Override
	public boolean onFailure(Object tag, HttpException error, String msg) {
		showToast(context.getString(R.string.please_checknet));
		return false;
	}

	@Override
	public boolean onError(Object tag, String code, String message) {
		// AppGlobals handles a logoff code and the error is reported as consumed; any other error
		// shows the server's message.
		if (AppGlobals.handleLogoffCode(context, code, message)) {
			return true;
		}
		showToast(message);
		return false;
	}

	@Override
	public boolean onCancelled(Object tag) {
		return false;
	}

	@Override
	public boolean onLoading(Object tag, long total, long current, boolean isUploading) {
		return false;
	}

	@Override
	public boolean onStart(Object tag) {
		return false;
	}

}
