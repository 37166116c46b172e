/*
 * Shared static state and helpers for the app: the current location, query flags and rental-point
 * lists, reading the server's result JSON, network checks, and handling of the "999" logoff code.
 * logout is the one teardown path. It clears rental-point caches, the private database table, the
 * push alias, UserInfoCache and three preference stores, then resets OrderManager.
 * handleLogoffCode calls logout only after the user confirms its dialog. queryRentalPoints merges
 * the common and per-user databases and raises the two querying flags while it runs. All fields
 * are plain statics with no locking, so every caller reads and writes the same values.
 */
package cn.galtalix.car.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.entity.Base_AutomakerEntity;
import cn.galtalix.car.android.entity.Base_CarModelEntity;
import cn.galtalix.car.android.entity.BatteryLifeEntity;
import cn.galtalix.car.android.entity.RentalLocationListEntity;
import cn.galtalix.car.android.entity.ResultEntity;
import cn.galtalix.car.android.service.DownLoadNetPoint;
import cn.galtalix.car.android.view.LoadingDialog;
import cn.galtalix.car.android.view.sweetdialog.SweetDialog;
import cn.mingruiyun.car.chuxing.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppGlobals {

    public static boolean isPushEnabled = false;
    public static boolean isRefreshing = false;
    public static boolean isBusy = false;
    public static int pageIndex = 0;
    public static List<RentalLocationListEntity> rentalPoints = new ArrayList<RentalLocationListEntity>();
    /**
     * Holds the per-user point list; logout empties it together with the PrivateDB table it
     * mirrors.
     */
    public static List<RentalLocationListEntity> cachedRentalPoints = new ArrayList<RentalLocationListEntity>();
    public static String searchKeyword = "";
    /**
     * 0.0 here means "not yet known": getLatLng treats a zero in either coordinate as a cue to
     * reload both from preferences.
     */
    public static double latitude = 0.0;   // 当前定位纬度
    public static double longitude = 0.0;
    public static String selectedCity = "";
    public static String selectedArea = "";
    public static boolean isQueryingPoints = false;
    public static boolean isQueryingNearby = false;
    public static String chargeOrderNo = "";
    public static List<Base_CarModelEntity> carModels = new ArrayList<Base_CarModelEntity>();
    public static List<BatteryLifeEntity> batteryLifeList = new ArrayList<BatteryLifeEntity>();  //电池寿命状态list
    public static List<Base_AutomakerEntity> automakers = new ArrayList<Base_AutomakerEntity>();
    public static boolean isSkinEnabled = false;
    public static boolean isLocating = false;
    public static AMapLocation lastLocation = null;
    public static LatLng lastLatLng = null;
    public static String carCollectionState = "";    // 车辆收藏状态，"车辆ID:1" 为已收藏
    /**
     * Stops a second logoff dialog from stacking on the first; it is set once the dialog is shown
     * and cleared only when the user confirms it.
     */
    private static boolean isLogoffDialogShown = false;
    public static String uploadBaseUrl;
    public static String apiBaseUrl;
    public static String payAppId;

    /**
     * Falls back to the last coordinates saved as strings under AMapLat_Location and
     * AMapLng_Location. If neither was saved, both parse to 0.0, so the next call tries
     * preferences again. A stored value that is not numeric makes parseDouble throw.
     */
    public static LatLng getLatLng(Context context) {
        if (latitude == 0 || longitude == 0) {
            SharedPreferences _sp = PrefsProvider.getDefaultPrefs(context);
            latitude = Double.parseDouble(_sp.getString("AMapLat_Location", "0.0"));
            longitude = Double.parseDouble(_sp.getString("AMapLng_Location", "0.0"));
        }
        return new LatLng(latitude, longitude);
    }

    /**
     * Returns the "errmsg" value as text only when the parsed ResultEntity's state is "0". Any
     * other state returns "", and so does any parse failure, a null entity or a missing key,
     * because every exception is caught and printed.
     */
    public static String getErrorMessage(String json) {
        String err = "";
        try {
            ResultEntity entity = new Gson().fromJson(json, ResultEntity.class);
            if ("0".equals(entity.getState())) {
                JSONObject obj = new JSONObject(json);
                err = obj.get("errmsg").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return err;
    }

    /**
     * Mirrors getErrorMessage for state "1". Because the value goes through toString, a nested
     * "data" object or array comes back as its JSON text, ready for a second Gson parse.
     */
    public static String getResultData(String json) {
        String data = "";
        try {
            ResultEntity entity = new Gson().fromJson(json, ResultEntity.class);
            if ("1".equals(entity.getState())) {
                JSONObject obj = new JSONObject(json);
                data = obj.get("data").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * True only when an active network exists, reports isConnected, and is in state CONNECTED. A
     * missing manager, no active network or any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkinfo = manager.getActiveNetworkInfo();
                if (networkinfo != null && networkinfo.isConnected()) {
                    if (networkinfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.debug("TAP", "检测网络出现问题");
            Log.v("error", e.toString());
        }
        return false;
    }

    /**
     * API 23 and above; the result is a boxed Boolean.
     */
    public static Boolean isAndroidMOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * API 17 and below.
     */
    public static Boolean isLegacyAndroid() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Null-safe and idempotent: a dialog that is not showing is left alone, and an
     * IllegalArgumentException from dismiss is printed rather than thrown.
     */
    public static void dismissDialog(LoadingDialog dialog) {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns true for code "999" even when no dialog is shown (one already open, or the activity
     * finishing), so callers can stop their own error handling. Any other code returns false and
     * does nothing. The context must be an Activity, because it is cast before anything is shown.
     */
    public static boolean handleLogoffCode(final Context context, String code, String errmsg) {
        boolean isConsumed = false;
        if ("999".equals(code)) {
            if (!isLogoffDialogShown && !((Activity) context).isFinishing()) {
                SweetDialog dialog = new SweetDialog(context);
                dialog.setContentText(errmsg).setConfirmText("确定").setConfirmClickListener(new SweetDialog.ConfirmListener() {
                    @Override
                    public void onClick(SweetDialog sweetDialog) {
                        // Confirming logs out, then either refreshes MainActivity in place or
                        // starts it without animation, with the extra "result" set to "Logoff".
                        // The dialog cannot be cancelled, so confirming is the only way to clear
                        // the flag.
                        if (context instanceof Activity) {
                            isLogoffDialogShown = false;
                            logout(context);
                            if (context instanceof MainActivity) {
                                ((MainActivity) context).refreshLoginState();
                            } else {
                                Intent intent = new Intent(context, MainActivity.class);
                                ((Activity) context).overridePendingTransition(0, 0);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.putExtra("result", "Logoff");
                                ((Activity) context).overridePendingTransition(0, 0);
                                context.startActivity(intent);
                            }
                            sweetDialog.dismiss();
                        }
                    }
                }).setCancelableFlag(false).show();
                isLogoffDialogShown = true;
            }
            isConsumed = true;
        }
        return isConsumed;
    }

    /**
     * Push unbinding reads UserMobile from the user-info preferences, so it must run before those
     * preferences are cleared further down.
     */
    public static void logout(Context context) {
        try {
            cachedRentalPoints.clear();
            DbUtils db = DbUtils.create(context, "PrivateDB");
            // Dropping the whole RentalLocationListEntity table in PrivateDB removes the user's
            // private points; queryRentalPoints reads them back from it only while logged in.
            db.dropTable(RentalLocationListEntity.class);
            db.close();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (isPushEnabled) {
            PushManager.getInstance().unBindAlias(
                    context.getApplicationContext(), PrefsProvider.getUserInfoPrefs(context)
                            .getString("UserMobile", ""), false);
        }

        UserInfoCache.clearCache();

        SharedPreferences sp = PrefsProvider.getDefaultPrefs(context);
        // These values are read before clear so they survive logout. SharedPreferences applies
        // clear() before the puts in the same editor, whatever the call order, so the puts below
        // are kept. CarRange falls back to 20000 when unset.
        String cacheSearch = sp.getString("history_search", "");
        int verCode = sp.getInt("VersionCode", 0);
        int range = sp.getInt("CarRange", 20000);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString("history_search", cacheSearch);
        editor.putString("FirstOpenApp", "false");
        editor.putInt("VersionCode", verCode);
        editor.putInt("CarRange", range);
        editor.apply();

        // User info and car-order preferences are wiped entirely, which makes UserSession.isLogin
        // return false afterwards.
        editor = PrefsProvider.getUserInfoPrefs(context).edit();
        editor.clear().apply();
        editor = PrefsProvider.getCarOrderPrefs(context).edit();
        editor.clear().apply();
        OrderManager.getInstance(context).reset(context);
    }

    /**
     * When offline the intent is dropped and only a short "check network" toast is shown.
     */
    public static void startActivityIfOnline(Context context, Intent intent) {
        if (isNetworkAvailable(context)) {
            context.startActivity(intent);
        } else {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showShortToast(context, context.getString(R.string.please_checknet));

        }
    }

    /**
     * Both querying flags are true for the length of the call and false on return, including after
     * a DbException. Only the first four characters of the city code are used as an AreaCode
     * prefix: "330106" becomes the pattern "3301%". Only points with OpState "3" are returned.
     */
    public static List<RentalLocationListEntity> queryRentalPoints(Context context, final String cityCode) {
        isQueryingPoints = true;
        isQueryingNearby = true;
        DbUtils db = DbUtils.create(context, "CommonDB");
        List<RentalLocationListEntity> location_list = new ArrayList<>();
        String cCode = cityCode;
        if (!TextUtils.isEmpty(cityCode) && cityCode.length() > 4) {
            cCode = cityCode.substring(0, 4);
        }
        try {
            location_list = db.findAll(Selector.from(RentalLocationListEntity.class)
                    .where("OpState", "=", "3").and("AreaCode", "LIKE", cCode + "%"));
            UserSession userSession = new UserSession(context);

            if (userSession.isLogin()) {
                DbUtils _db = DbUtils.create(context, "PrivateDB");
                List<RentalLocationListEntity> privatePoints = _db.findAll(Selector
                        .from(RentalLocationListEntity.class)
                        .where("OpState", "=", "3")
                        .and("AreaCode", "LIKE", cCode + "%"));

                // Private points are merged only when both queries returned lists. A null result
                // from the common query ends as the empty list built further down.
                if (privatePoints != null && location_list != null) {
                    location_list.addAll(privatePoints);
                }
                _db.close();
            }
            db.close();
        } catch (DbException e) {
            Log.i("TAP", "查询网点出异常了。。" + e);
            isQueryingPoints = false;
            isQueryingNearby = false;
            e.printStackTrace();
        }
        isQueryingPoints = false;
        isQueryingNearby = false;
        // Callers always get a non-null list, which may be empty.
        if (location_list == null) {
            location_list = new ArrayList<>();
        }
        return location_list;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The created EvcOrderHandler is not kept by this method.
     */
    public static void showPopup(final Context context, final View root, final String oid) {
        new EvcOrderHandler(context, root, oid);
    }


    /**
     * The DownLoadNetPoint service is stopped before System.exit(0), which does not return.
     */
    public static void exitApp(Context context) {
        context.stopService(new Intent(context, DownLoadNetPoint.class));
        System.exit(0);
    }
}
