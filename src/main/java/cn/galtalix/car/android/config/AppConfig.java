/*
 * Holds app-wide channel settings as public static fields and fills them, together with fields of
 * AppGlobals, for one build channel. Each method picks its branch from a string literal that is
 * "chuzhou" throughout. initChannel sets the pay app ID, server URLs, Alipay parameters and page
 * index. initFlags derives the channel booleans, and getDefaultCity and getCityListJson return
 * that channel's city. getDefaultCity also writes the city's coordinates as strings into the
 * default shared preferences.
 */
package cn.galtalix.car.android.config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.galtalix.car.android.entity.CityInnerGridArea;
import cn.galtalix.car.android.entity.DefaultCityEntity;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.PrefsProvider;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    public static boolean useAppKey = true;
    public static boolean isFirstLaunch = true;
    public static boolean isNetworkCheck = true;
    public static boolean isKunmingChannel = false;
    public static boolean isConfigured = false;
    public static boolean isTestMode = false;

    public static boolean isPaymentEnabled = false;

    // 是否为深圳渠道
    public static boolean isShenzhenChannel = false;
    public static boolean isKunmingEdition = false;
    public static boolean isEasygo = false;
    public static boolean isChuangyou = false;

    // 支付宝参数（初始化时按渠道覆盖）
    public static String alipayAppId = "YOUR_ALIPAY_APP_ID";
    public static String alipayPartnerId = "YOUR_ALIPAY_PARTNER_ID";
    public static String alipaySellerId = "YOUR_ALIPAY_SELLER_ID";

    /**
     * 根据当前渠道初始化全部静态字段。
     */
    public static void initChannel() {
        // The switch value is the literal "chuzhou", so the chuzhou case is the branch taken; the
        // other methods switch on their own copy of the literal, so editing it here alone changes
        // the server and payment settings but not the flags or default city.
        switch ("chuzhou") {
            case "shenzhen":
                AppGlobals.payAppId = "YOUR_SHENZHEN_PAY_APP_ID";
                setCloudServerUrls();
                AppGlobals.pageIndex = 4;
                break;
            case "kunming":
                AppGlobals.payAppId = "YOUR_KUNMING_PAY_APP_ID";
                setCloudServerUrls();
                alipayAppId = "YOUR_KUNMING_ALIPAY_APP_ID";
                alipayPartnerId = "YOUR_KUNMING_ALIPAY_PARTNER_ID";
                alipaySellerId = "YOUR_KUNMING_ALIPAY_SELLER_ID";
                AppGlobals.pageIndex = 4;
                break;
            case "nanning":
                setFallbackServerUrls();
                AppGlobals.payAppId = "YOUR_NANNING_PAY_APP_ID";
                alipayAppId = "YOUR_NANNING_ALIPAY_APP_ID";
                alipayPartnerId = "YOUR_NANNING_ALIPAY_PARTNER_ID";
                alipaySellerId = "YOUR_NANNING_ALIPAY_SELLER_ID";
                AppGlobals.pageIndex = 4;
                break;
            case "chuzhou":
                AppGlobals.payAppId = "YOUR_CHUZHOU_PAY_APP_ID";
                setCloudServerUrls();
                alipayAppId = "YOUR_CHUZHOU_ALIPAY_APP_ID";
                alipayPartnerId = "YOUR_CHUZHOU_ALIPAY_PARTNER_ID";
                alipaySellerId = "YOUR_CHUZHOU_ALIPAY_SELLER_ID";
                AppGlobals.pageIndex = 4;
                break;
            default:
                // The default branch sets no pay app ID of its own, so it keeps the one
                // setFallbackServerUrls writes, and it leaves the Alipay fields at their initial
                // values.
                setFallbackServerUrls();
                AppGlobals.pageIndex = 4;
                break;
        }
    }

    private static void setCloudServerUrls() {
        // AppGlobals.apiBaseUrl and uploadBaseUrl hold the server base URLs; each
        // ends with a slash.
        AppGlobals.apiBaseUrl = "http://api.carrental.example/";
        AppGlobals.uploadBaseUrl = "http://upload.carrental.example/";
    }

    /**
     * This overwrites AppGlobals.payAppId, so callers that set their own app ID must do so after
     * this call, as the channel cases here do.
     */
    private static void setFallbackServerUrls() {
        // API and upload requests both go to the same fallback address.
        AppGlobals.payAppId = "YOUR_SHENZHEN_PAY_APP_ID";
        AppGlobals.apiBaseUrl = "http://203.0.113.10/";
        AppGlobals.uploadBaseUrl = "http://203.0.113.10/";
    }

    /**
     * 根据当前渠道填充 isKunmingChannel / isConfigured / isPushEnabled / isShenzhenChannel / isKunmingEdition / isEasygo / isChuangyou。
     */
    public static void initFlags() {
        // Each flag compares the same literal with a channel name; with "chuzhou" every comparison
        // is false, so only isConfigured ends up true. isShenzhenChannel uses startsWith, so a
        // value such as "shenzhen2" would also match.
        isKunmingChannel = "chuzhou".equals("kunming");
        isConfigured = true;
        // The push flag is stored in AppGlobals rather than in this class.
        AppGlobals.isPushEnabled = "chuzhou".equals("kunming");
        isShenzhenChannel = "chuzhou".startsWith("shenzhen");
        isKunmingEdition = "chuzhou".equals("kunming");
        isEasygo = "chuzhou".equals("easygo");
        isChuangyou = "chuzhou".equals("chuangyou");
    }

    /**
     * 根据当前渠道返回对应的默认城市，并保存地图坐标到偏好。
     */
    public static DefaultCityEntity getDefaultCity(Context context) {
        SharedPreferences.Editor editor = PrefsProvider.getDefaultPrefs(context).edit();
        DefaultCityEntity entity;
        switch ("chuzhou") {
            case "kunming":
                // Each entity pairs a name, a LatLng and a four-digit code; the same coordinates
                // are also stored as strings under AMapLat and AMapLng.
                entity = new DefaultCityEntity("昆明市", new LatLng(24.880095, 102.832892), "5301");
                editor.putString("AMapLat", "24.880095");
                editor.putString("AMapLng", "102.832892");
                break;
            case "shenzhen":
                entity = new DefaultCityEntity("深圳市", new LatLng(22.543099, 114.057868), "4403");
                editor.putString("AMapLat", "22.543099");
                editor.putString("AMapLng", "114.057868");
                break;
            case "nanning":
                entity = new DefaultCityEntity("南宁市", new LatLng(22.817002, 108.366543), "4501");
                editor.putString("AMapLat", "22.817002");
                editor.putString("AMapLng", "108.366543");
                break;
            case "chuzhou":
                entity = new DefaultCityEntity("滁州市", new LatLng(32.301556, 118.317107), "3411");
                editor.putString("AMapLat", "32.301556");
                editor.putString("AMapLng", "118.317107");
                break;
            default:
                // The default branch repeats the shenzhen city and coordinates.
                entity = new DefaultCityEntity("深圳市", new LatLng(22.543099, 114.057868), "4403");
                editor.putString("AMapLat", "22.543099");
                editor.putString("AMapLng", "114.057868");
                break;
        }
        // apply() writes to disk asynchronously without blocking, but the new AMapLat and AMapLng
        // values are visible at once to reads through the same preferences object.
        editor.apply();
        return entity;
    }

    /**
     * 返回该渠道可用城市列表的 JSON 字符串。
     */
    public static String getCityListJson() {
        // Exactly one city is added on every branch, so the result is a one-element JSON array;
        // for chuzhou it holds one object built from "滁州市" and "3411", with field names taken from
        // CityInnerGridArea.
        List<CityInnerGridArea> cityList = new ArrayList<>();
        switch ("chuzhou") {
            case "kunming":
                cityList.add(new CityInnerGridArea("昆明市", "5301"));
                break;
            case "shenzhen":
                cityList.add(new CityInnerGridArea("深圳市", "4403"));
                break;
            case "nanning":
                cityList.add(new CityInnerGridArea("南宁市", "4501"));
                break;
            case "chuzhou":
                cityList.add(new CityInnerGridArea("滁州市", "3411"));
                break;
            default:
                // This is the same fallback city as the default branch of getDefaultCity.
                cityList.add(new CityInnerGridArea("深圳市", "4403"));
                break;
        }
        return new Gson().toJson(cityList);
    }
}
