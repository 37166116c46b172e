/*
 * Wraps each backend call of the app in one static method that turns its arguments into form
 * fields and starts an asynchronous POST. Every method builds a new LoggingRequestParams from the
 * context, adds fields under the exact key spellings the server expects, and pairs them with a
 * relative path in a PostRequestConfig. It then passes that config, a Gson TypeToken naming the
 * reply type and the caller's HttpListener to the HttpSender singleton. The methods return
 * nothing, so results reach the caller only through the listener. The class keeps no state of its
 * own, but several methods read shared values from AppGlobals, UserInfoCache and UserSession at
 * call time; the ones that send coordinates call AppGlobals.getLatLng before reading the static
 * longitude and latitude.
 */
package cn.galtalix.car.android.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.galtalix.car.android.http.request.PostRequestConfig;
import cn.galtalix.car.android.entity.AppConfigEntity;
import cn.galtalix.car.android.entity.BanlanceDetail;
import cn.galtalix.car.android.entity.CSM_StasEntity;
import cn.galtalix.car.android.entity.ChargeEntity;
import cn.galtalix.car.android.entity.CostEstimateEntity;
import cn.galtalix.car.android.entity.CustomersEntity;
import cn.galtalix.car.android.entity.DepositAmountEntity;
import cn.galtalix.car.android.entity.ECVCarNumInfo;
import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.EVCInfoNearestRental;
import cn.galtalix.car.android.entity.EVCOrderBillsJourneyEntity;
import cn.galtalix.car.android.entity.EVCState;
import cn.galtalix.car.android.entity.ExpenseDetailEntity;
import cn.galtalix.car.android.entity.IdentityAuthEntity;
import cn.galtalix.car.android.entity.InvoiceConfigEntity;
import cn.galtalix.car.android.entity.InvoiceDetailEntity;
import cn.galtalix.car.android.entity.InvoiceHistoryEntity;
import cn.galtalix.car.android.entity.InvoiceOrderBillEntity;
import cn.galtalix.car.android.entity.InvoicePresetInfoEntity;
import cn.galtalix.car.android.entity.MessageDetailEntity;
import cn.galtalix.car.android.entity.MessageTypeEntity;
import cn.galtalix.car.android.entity.OperatorEntity;
import cn.galtalix.car.android.entity.OrderDetailEntity;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.entity.PeccancyInfoOrderEntity;
import cn.galtalix.car.android.entity.RLImageEntity;
import cn.galtalix.car.android.entity.RentByCodeEntity;
import cn.galtalix.car.android.entity.RentalLocationEntity_V20;
import cn.galtalix.car.android.entity.RentalLocationListEntity;
import cn.galtalix.car.android.entity.RowsEntity;
import cn.galtalix.car.android.entity.SeekCarTimeEntity;
import cn.galtalix.car.android.entity.SpotParkingEntity;
import cn.galtalix.car.android.entity.SystemMessageEntity;
import cn.galtalix.car.android.entity.UpdateEntity;
import cn.galtalix.car.android.entity.coupon.BestCoupon;
import cn.galtalix.car.android.entity.coupon.CouponEntity;
import cn.galtalix.car.android.entity.coupon.ValidateResultEntity;
import cn.galtalix.car.android.entity.coupon.VouchersEntity;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.JNIUtils;
import cn.galtalix.car.android.utils.UserInfoCache;
import cn.galtalix.car.android.utils.UserSession;
import cn.galtalix.car.android.utils.bluetooth.CryptoHelper;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 汽车融合API
 */

public class CarApi {

    /**
     * 预约车辆
     * @param listener
     */
    public static void insertEvcOrder(Context context, String evcBill,String evcNo, String operType, String apart, HttpListener listener) {
        // Each call builds its own params object from the context. Arguments are copied into
        // fields whose keys differ from the Java names: evcBill goes out as EVCOrderBill and evcNo
        // as EVCENo. Renaming a key changes the field the server receives.
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("EVCOrderBill", evcBill);
        params.addBodyParameter("EVCENo", evcNo);
        params.addBodyParameter("OperType", operType);
        params.addBodyParameter("Apart", apart);
        // The path is relative, and the same OrderEntity type is requested by getRunningOrder. A
        // caller can therefore read an order from either reply with the same parsing code.
        PostRequestConfig config = new PostRequestConfig("EVCOrderBills/InsertEVCOrderBill_V40", 23, params);
        // The anonymous TypeToken subclass keeps the full target type at runtime so Gson can build
        // it. HttpSender gets this type together with the listener, and the parsed OrderEntity or
        // the failure is delivered there, never returned from this method.
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<OrderEntity>() {}.getType(), listener);
    }

    /**
     * 车辆扫码调用接口
     * @param listener
     */
    public static void rentCarByCode(Context context, String code, String source, HttpListener listener) {
        // The scanned code is sent under the key CarNo, not Code. The key source is lower-case,
        // unlike most keys in this class, and the same lower-case key appears in returnEvc and
        // analyzeScanCode.
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("CarNo", code);
        params.addBodyParameter("source", source);
        PostRequestConfig config = new PostRequestConfig("EVCOrderBills/rentCarBycode", 24, params);
        // The reply is parsed into a RentByCodeEntity, so the listener receives a typed object
        // rather than raw text.
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RentByCodeEntity>() {}.getType(), listener);
    }


    /**
     * 开始用车接口
     * @param listener
     */
    public static void startUseEvc(Context context, String orderId, String evcNo, String evcId, HttpListener listener) {
        // All three identifiers are passed through unchanged. The reply type is String, so any
        // structure inside the reply is left to the listener to parse.
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("OrderID", orderId);
        params.addBodyParameter("EVCENo", evcNo);
        params.addBodyParameter("EVCID", evcId);
        PostRequestConfig config = new PostRequestConfig("EVCOrderBills/StartUseEVC", 25, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取正在进行中的订单
     */
    public static void getRunningOrder(Context context, HttpListener listener) {
        // No body fields are added. The request carries only what LoggingRequestParams supplies
        // from the context.
        LoggingRequestParams params = new LoggingRequestParams(context);
        PostRequestConfig config = new PostRequestConfig("EVCOrderBills/GetMyRunningOrder_V40", 10, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<OrderEntity>() {}.getType(), listener);
    }

    /**
     * 还车接口
     */
    public static void returnEvc(Context context, String PileCode, String orderId, String evcNo, String CarLicense, String returnType, String source, HttpListener listener) {
        // getLatLng runs before the params are built, so the AppGlobals longitude and latitude
        // read below are taken after it. Both are static fields shared across the app rather than
        // arguments of this method.
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        // The mobile number is not a parameter. It is read from UserInfoCache when the method
        // runs, so it reflects whichever user is cached at that moment.
        params.addBodyParameter("Mobile", UserInfoCache.getUserMobile(context));
        // Concatenating with an empty string turns each coordinate into its string form. For
        // example, a longitude of 121.5 is sent as the text "121.5" under UserLo.
        params.addBodyParameter("UserLo", "" + AppGlobals.longitude);
        params.addBodyParameter("UserLa", "" + AppGlobals.latitude);
        params.addBodyParameter("OrderID", orderId);
        params.addBodyParameter("EVCENo", evcNo);
        params.addBodyParameter("PileCode", PileCode);
        params.addBodyParameter("ReturnType", returnType);
        params.addBodyParameter("source", source);
        // Nine fields are sent in all. The caller's source and returnType go out unchanged, and
        // the car licence is the last field added.
        params.addBodyParameter("CarLicense", CarLicense);
        PostRequestConfig config = new PostRequestConfig("EVCOrderBills/ReturnEVC_V50", 9, params);
        // This uses sendRequestLongTimeout rather than sendRequest, as startCharge also does.
        // Switching to plain sendRequest would give this call whatever timeout HttpSender applies
        // there instead.
        HttpSender.getInstance(context).sendRequestLongTimeout(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取还车类型
     */
    public static void getReturnType(Context context, String PrimeRLID, String EVCID, String CurrentRLID, HttpListener listener) {
        // The position comes from AppGlobals after getLatLng, while the three identifiers come
        // from the caller. PrimeRLID and CurrentRLID are sent as separate fields so both locations
        // reach the server.
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("PrimeRLID", PrimeRLID);
        params.addBodyParameter("CurrentRLID", CurrentRLID);
        params.addBodyParameter("EVCID", EVCID);
        params.addBodyParameter("UserLo", "" + AppGlobals.longitude);
        params.addBodyParameter("UserLa", "" + AppGlobals.latitude);
        // Although it deals with returning a car, this call lives under the RentalLocation path.
        // The reply is a plain String for the listener to interpret.
        PostRequestConfig config = new PostRequestConfig("RentalLocation/GetReturnType", 5, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 取消用车订单
     * @param listener
     */
    public static void cancelEvcOrder(Context context, String orderId, String cancelReason, String evcNo, String cancelType,  HttpListener listener) {
        // The info-level log under tag TAP is written before any params are built. It appears even
        // when the request later fails or never completes.
        Log.i("TAP", "调用取消用车接口");
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("OrderID", orderId);
        params.addBodyParameter("CancelReason", cancelReason);
        params.addBodyParameter("CancelType", cancelType);
        params.addBodyParameter("EVCENo", evcNo);
        // The four caller values are sent as given. cancelReason and cancelType are not checked
        // here, so an empty value reaches the server unchanged.
        PostRequestConfig config = new PostRequestConfig("EVCOrderBills/CancelEVCOrder_V30", 18, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 车辆管控
     * @param order 管控指令
     * @param listener
     */
    public static void controlEvc(Context context, String evcNo, String order, String token, HttpListener listener) {
        // The control instruction and token are passed through untouched. The user's current
        // position is attached after getLatLng, the same pattern used by returnEvc and
        // getReturnRentalLocations.
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("EVCENo", evcNo);
        params.addBodyParameter("Order", order);
        params.addBodyParameter("Token", token);
        params.addBodyParameter("UserLo", "" + AppGlobals.longitude);
        params.addBodyParameter("UserLa", "" + AppGlobals.latitude);
        // The reply is a String. Success or failure of the control instruction is read by the
        // listener from that text.
        PostRequestConfig config = new PostRequestConfig("VehicleManager/EVCControl_V20", 41, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取车辆状态
     * @param evcId
     * @param listener
     */
    public static void getEvcState(Context context, String evcId, HttpListener listener) {
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Only EVCID is sent, and the reply is parsed into an EVCState object.
        params.addBodyParameter("EVCID", evcId);
        PostRequestConfig config = new PostRequestConfig("VehicleManager/GetEVCState", 42, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<EVCState>() {}.getType(), listener);
    }

    /**
     * 获取可还车点
     * @param rlid 网点ID
     * @param evcId
     * @param listener
     */
    public static void getReturnRentalLocations(Context context, String rlid, String evcId, HttpListener listener) {
        AppGlobals.getLatLng(context);
        // RLID, the user's position and EVCID are combined into one request, so the locations the
        // server returns depend on where AppGlobals last placed the user.
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("RLID", rlid);
        params.addBodyParameter("UserLo", "" + AppGlobals.longitude);
        params.addBodyParameter("UserLa", "" + AppGlobals.latitude);
        params.addBodyParameter("EVCID", evcId);
        PostRequestConfig config = new PostRequestConfig("RentalLocation/GetReturnRentalLocation", 7, params);
        // The reply is a List<RentalLocationListEntity>. Without the TypeToken subclass, erasure
        // would leave Gson unable to tell the element type and the list items would not become
        // RentalLocationListEntity objects.
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<List<RentalLocationListEntity>>() {}.getType(), listener);
    }

    /**
     * 根据停车位编码获取车锁状态
     * @param spotId 停车位编码
     * @param listener
     */
    public static void getSpotParking(Context context, String spotId, HttpListener listener) {
        AppGlobals.getLatLng(context);
        // The keys here are lower camel case (spotId), matching the api/charging path family
        // rather than the capitalised keys used by the EVC endpoints.
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("spotId", spotId);
        params.addBodyParameter("UserLo", "" + AppGlobals.longitude);
        params.addBodyParameter("UserLa", "" + AppGlobals.latitude);
        PostRequestConfig config = new PostRequestConfig("api/charging/getSpotParking", 104, params);
        // The reply is parsed as a list of SpotParkingEntity, so one parking spot code can yield
        // several entries.
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<List<SpotParkingEntity>>() {}.getType(), listener);
    }

    /**
     * 打开车锁
     * @param spotId 停车位编码
     * @param lockId 车锁Id
     * @param listener
     */
    public static void openParkLock(Context context, String spotId, String lockId, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // spotId and lockId both come from the caller. They are typically taken from a
        // SpotParkingEntity returned by getSpotParking.
        params.addBodyParameter("spotId", spotId);
        params.addBodyParameter("lockId", lockId);
        params.addBodyParameter("uid", "1297");
        PostRequestConfig config = new PostRequestConfig("api/charging/openParkLock", 105, params);
        // The reply type is Boolean, so the listener receives a boxed true or false rather than
        // text.
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<Boolean>() {}.getType(), listener);
    }

    /**
     * 开启充电
     * @param Mobile 手机号
     * @param PileCode 桩编号
     * @param CarLicense 车牌号
     * @param OpenChargeCode
     * @param listener
     */
    public static void startCharge(Context context, String Mobile, String PileCode, String CarLicense, String OpenChargeCode, HttpListener listener) {
        // Unlike returnEvc, the mobile number here is a parameter supplied by the caller rather
        // than read from UserInfoCache.
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("Mobile", Mobile);
        params.addBodyParameter("PileCode", PileCode);
        params.addBodyParameter("CarLicense", CarLicense);
        params.addBodyParameter("OpenChargeCode", OpenChargeCode);
        PostRequestConfig config = new PostRequestConfig("VehicleManager/StartCharge_V20", 17, params);
        // This also uses the long-timeout send. Starting a charge shares this send path with
        // returning a car.
        HttpSender.getInstance(context).sendRequestLongTimeout(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取正在用车的消费金额
     * @param OrderID 订单编号
     * @param StartTime 订单开始时间
     * @param EVCID 车辆编号
     * @param listener
     */
    public static void getCurrentAmount(Context context, String OrderID, String StartTime, String EVCID, HttpListener listener) {
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        // StartTime is forwarded as the caller formatted it. This method does no parsing or
        // conversion of the time string.
        params.addBodyParameter("OrderID", OrderID);
        params.addBodyParameter("StartTime", StartTime);
        params.addBodyParameter("EVCID", EVCID);
        PostRequestConfig config = new PostRequestConfig("EVCOrderBills/CurrentAmount", 16, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取最近的可租车点
     * @param UserLo
     * @param UserLa
     * @param listener
     */
    public static void getNearestRentalEvcInfo(Context context, String UserLo, String UserLa, HttpListener listener) {
        // The coordinates arrive as strings from the caller instead of from AppGlobals. The caller
        // decides which position the nearest-location search uses.
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("UserLo", UserLo);
        params.addBodyParameter("UserLa", UserLa);
        PostRequestConfig config = new PostRequestConfig("VehicleManager/GetEVCInfoInNearestRentalLocation", 19, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<EVCInfoNearestRental>() {}.getType(), listener);
    }

    /**
     * 获取车辆的相关信息
     * @param rlid 车辆点id
     * @param listener
     */
    public static void getEvcInfoByRlid(Context context, String rlid,  HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("RLID", rlid);
        // The path carries _V30 while the reply is parsed into RentalLocationEntity_V20. The
        // entity class and the path suffix are independent.
        PostRequestConfig config = new PostRequestConfig("VehicleManager/GetEVCInfoByRLID_V30", 3, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RentalLocationEntity_V20>() {}.getType(), listener);
    }

    /**
     * Fetches the images of one rental location by RLID. The reply is a list of RLImageEntity, so
     * a location may have any number of images, including none.
     */
    public static void getRlImages(Context context, String rlid,  HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("RLID", rlid);
        PostRequestConfig config = new PostRequestConfig("RentalLocation/GetRLImages", 11, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<List<RLImageEntity>>() {}.getType(), listener);
    }

    /**
     * 获取指定网点在各个城市的可用车辆数
     * @param CityID
     * @param RLID 网点ID
     * @param listener
     */
    public static void getRentalLocationEvcNum(Context context, String CityID, String RLID, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // CityID and RLID are both sent. The reply is a list of ECVCarNumInfo rather than a single
        // count.
        params.addBodyParameter("CityID", CityID);
        params.addBodyParameter("RLID", RLID);
        PostRequestConfig config = new PostRequestConfig("RentalLocation/GetRentalLocationEVCNum_V20", 15, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<List<ECVCarNumInfo>>() {}.getType(), listener);
    }

    /**
     * 获取网点列表
     * @param LastModifyTime
     * @param Page
     * @param listener
     */
    public static void getRentalLocations(Context context, String LastModifyTime, int Page, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("LastModifyTime", LastModifyTime);
        // The int page is converted with String.valueOf, so page 2 is sent as "2". Rows is fixed
        // at 500 per page.
        params.addBodyParameter("Page", String.valueOf(Page));
        params.addBodyParameter("Rows", "500");
        PostRequestConfig config = new PostRequestConfig("RentalLocation/GetRentalLocations", 22, params);
        // RowsEntity wraps one page of RentalLocationListEntity items. The same wrapper is used by
        // every paged call in this class.
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<RentalLocationListEntity>>() {}.getType(), listener);
    }

    /**
     * 获取充电站列表
     * @param LastModifyTime
     * @param Page
     * @param listener
     */
    public static void getChargingStations(Context context, String LastModifyTime, int Page, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("LastModifyTime", LastModifyTime);
        params.addBodyParameter("Page", String.valueOf(Page));
        // Rows is fixed at 1000 here, twice the 500 used by getRentalLocations. A page number
        // therefore does not cover the same number of items in the two lists.
        params.addBodyParameter("Rows", "1000");
        PostRequestConfig config = new PostRequestConfig("RentalLocation/GetChargingStations", 26, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<CSM_StasEntity>>() {}.getType(), listener);
    }

    /**
     * 获取所有网点可用车辆数
     * @param listener
     */
    public static void getRentalLocationEvcTotal(Context context, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // This uses the same RentalLocation area as getRentalLocationEvcNum, but without the _V20
        // suffix and without any fields. The reply comes back as a raw String.
        PostRequestConfig config = new PostRequestConfig("RentalLocation/GetRentalLocationEVCNum", 27, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取用户的基本信息
     * @param listener
     */
    public static void getCustomerInfo(Context context, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // authType is read from UserInfoCache and openId from a UserSession created just for this
        // call. Both values reflect the stored login at the moment the method runs.
        params.addBodyParameter("authType", UserInfoCache.getAuthType(context));
        params.addBodyParameter("openId", new UserSession(context).getOpenId());
        PostRequestConfig config = new PostRequestConfig("CustomerManager/GetCustomerInfoByID", 39, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<CustomersEntity>() {}.getType(), listener);
    }

    /**
     * 修改用户信息
     * @param listener
     */
    public static void updateCustomerInfo(Context context, String CustomerForUpdate, HttpListener listener) {
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("authType", UserInfoCache.getAuthType(context));
        // CustomerForUpdate is already a serialised string and is sent under the key Customer.
        // This method does no serialisation of its own.
        params.addBodyParameter("Customer", CustomerForUpdate);
        params.addBodyParameter("openId", new UserSession(context).getOpenId());
        PostRequestConfig config = new PostRequestConfig("CustomerManager/UpdateCustomerInfo", 40, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取可用余额
     * @param listener
     */
    public static void getUsefulBalance(Context context, HttpListener listener) {
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        // No fields are added. The balance arrives as a String for the listener to parse.
        PostRequestConfig config = new PostRequestConfig("Payment/GetMyUsefulBalance", 14, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }


    //---------------------------------------------信用卡相关接口------------------------------------------------------

    /**
     * 获取用户绑定的信用卡
     * @param listener
     */
    public static void getCreditCards(Context context, HttpListener listener) {
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        // The card list is requested as a String, so any list parsing is done by the listener, not
        // by Gson here.
        PostRequestConfig config = new PostRequestConfig("CustomerManager/GetCreditCardByUserID_V20", 30, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 绑定信用卡
     * @param creditCardBind
     * @param code
     * @param listener
     */
    public static void bindCreditCard(Context context, String creditCardBind, String code, HttpListener listener) {
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        // creditCardBind is a prebuilt string sent unchanged alongside the code field.
        params.addBodyParameter("creditCardBind", creditCardBind);
        params.addBodyParameter("code", code);
        PostRequestConfig config = new PostRequestConfig("CustomerManager/CreditCardBind", 31, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 用户身份认证
     * @param IdentityAuth
     * @param listener
     */
    public static void certifyCustomer(Context context, String IdentityAuth, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // The whole identity payload travels as the single string field IdentityAuth.
        // getIdentityAuth reads the stored result back as an IdentityAuthEntity.
        params.addBodyParameter("IdentityAuth", IdentityAuth);
        PostRequestConfig config = new PostRequestConfig("CustomerManager/CustomerCertification", 45, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取用户身份认证信息
     * @param listener
     */
    public static void getIdentityAuth(Context context, HttpListener listener) {
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        PostRequestConfig config = new PostRequestConfig("CustomerManager/GetIdentityAuthByUserID_V20", 46, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<IdentityAuthEntity>() {}.getType(), listener);
    }

    //--------------------------------------------- 收藏车辆 ------------------------------------------------------
    /**
     * 获取车辆收藏列表
     * @param page
     * @param listener
     */
    public static void getCollectedEvcs(Context context, int page, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // The page number is turned into text by concatenation, for example 3 becomes "3". Ten
        // rows are requested per page.
        params.addBodyParameter("Page", "" + page);
        params.addBodyParameter("Rows", "10");
        PostRequestConfig config = new PostRequestConfig("VehicleManager/GetCusEVCCollections", 28, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<EVCInfoEntity>>() {}.getType(), listener);
    }

    /**
     * 添加车辆收藏
     * @param listener
     */
    public static void addEvcCollection(Context context, String evcId, HttpListener listener) {
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Adding and cancelling a collection send the same single EVCID field and differ only in
        // path.
        params.addBodyParameter("EVCID", evcId);
        PostRequestConfig config = new PostRequestConfig("VehicleManager/EVCCollection", 61, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 取消车辆收藏
     * @param listener
     */
    public static void cancelEvcCollection(Context context, String evcId,  HttpListener listener) {
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        // This mirrors addEvcCollection. Calling it for a car that is not collected still sends
        // the request, because this method does not check.
        params.addBodyParameter("EVCID", evcId);
        PostRequestConfig config = new PostRequestConfig("VehicleManager/CancelEVCCollection", 29, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    //---------------------------------------------- 用车记录 ----------------------------------------------
    /**
     * 获取用户的电动车订单列表
     * @param page
     * @param listener
     */
    public static void getEvcOrders(Context context, int page, HttpListener listener) {
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Rows is added before Page here, the reverse of other paged calls. Ten orders are
        // requested per page.
        params.addBodyParameter("Rows", "10");
        params.addBodyParameter("Page", String.valueOf(page));
        PostRequestConfig config = new PostRequestConfig("EVCOrderBills/GetEVCOrder_V20", 37, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<EVCOrderBillsJourneyEntity>>() {}.getType(), listener);
    }


    //------------------------------------------- 公共接口 ----------------------------------------------------------------------
    /**
     * 获取价格分段
     * @param listener
     */
    public static void getPriceSegments(Context context, HttpListener listener) {
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        // No fields are sent, and the price segments come back as a String.
        PostRequestConfig config = new PostRequestConfig("Common/GetPriceSegment", 32, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }


    /**
     * 获取订单详情
     * @param orderId
     * @param listener
     */
    public static void getEvcOrderDetail(Context context, String orderId, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("OrderID", orderId);
        PostRequestConfig config = new PostRequestConfig("EVCOrderBills/GetEVCOrderBillByID_V20", 64, params);
        // This is the only method in the class that uses sendRequestWithDefaultTimeout, rather
        // than plain sendRequest or the short or long variants.
        HttpSender.getInstance(context).sendRequestWithDefaultTimeout(config, new TypeToken<OrderDetailEntity>() {}.getType(), listener);
    }

    /**
     * 使用余额支付
     * @param OrderID
     * @param Money
     * @param listener
     */
    public static void consumeBalance(Context context, String OrderID, String Money, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("OrderID", OrderID);
        // Money is a String passed through unchanged. No numeric check or formatting happens
        // before it is sent.
        params.addBodyParameter("Money", Money);
        PostRequestConfig config = new PostRequestConfig("Payment/BizUnitConsume", 49, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 充值支付
     * @param OrderID
     * @param Source
     * @param Money
     * @param BizType
     * @param PayInfo
     * @param listener
     */
    public static void rechargeOrder(Context context, String OrderID, String Source, String Money, String BizType, String PayInfo, HttpListener listener) {
        AppGlobals.getLatLng(context);
        LoggingRequestParams params = new LoggingRequestParams(context);
        // In this older recharge call, PayInfo is sent under the key Payment. In rechargeOrderV20
        // that key instead carries PayAccount, and PayInfo gets its own field.
        params.addBodyParameter("OrderID", OrderID);
        params.addBodyParameter("Source", Source);
        params.addBodyParameter("Money", Money);
        params.addBodyParameter("BizType", BizType);
        params.addBodyParameter("Payment", PayInfo);
        PostRequestConfig config = new PostRequestConfig("Payment/Recharge", 62, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 充值支付
     * @param OrderID
     * @param BizType
     * @param PayInfo
     * @param listener
     */
    public static void rechargeOrderV20(Context context, String OrderID, String BizType, String PayAccount, String PayInfo, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Four caller values are sent. This method and rechargeBalance share the Recharge_V20 path
        // and the same second constructor argument.
        params.addBodyParameter("OrderID", OrderID);
        params.addBodyParameter("BizType", BizType);
        params.addBodyParameter("Payment", PayAccount);
        params.addBodyParameter("PayInfo", PayInfo);
        PostRequestConfig config = new PostRequestConfig("Payment/Recharge_V20", 77, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 充值账户
     * @param balanceType
     * @param payInfo
     * @param listener
     *
     */
    public static void rechargeBalance(Context context, String PayAccount, String payInfo, String balanceType, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // OrderID is sent as an empty string and BizType is fixed at "01". The only extra field
        // compared with rechargeOrderV20 is BalanceType.
        params.addBodyParameter("OrderID", "");
        params.addBodyParameter("BizType", "01");
        params.addBodyParameter("Payment", PayAccount);
        params.addBodyParameter("PayInfo", payInfo);
        params.addBodyParameter("BalanceType", balanceType);
        PostRequestConfig config = new PostRequestConfig("Payment/Recharge_V20", 77, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 订单费用估算
     * @param EVCID
     * @param BeginDatetime
     * @param EndDatetime
     * @param PolicyType
     * @param KM
     * @param listener
     */
    public static void getEstimatePrice(Context context, String EVCID, String BeginDatetime, String EndDatetime, String PolicyType, String KM, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("EVCID", EVCID);
        params.addBodyParameter("BeginDatetime", BeginDatetime);
        // TextUtils.isEmpty is true for both null and "", so a missing end falls back to the begin
        // time. For example, Begin "T1" with End null sends "T1" in both fields.
        params.addBodyParameter("EndDatetime", !TextUtils.isEmpty(EndDatetime) ? EndDatetime : BeginDatetime);
        params.addBodyParameter("PolicyType", PolicyType);
        params.addBodyParameter("KM", KM);
        // The reply is parsed into a CostEstimateEntity. PolicyType and KM are forwarded as
        // strings exactly as given.
        PostRequestConfig config = new PostRequestConfig("EVCOrderBills/GetEstimatePrice_V20", 50, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<CostEstimateEntity>() {}.getType(), listener);
    }


    /**
     * 获取订单流水详情
     * @param OrderID
     * @param EVCID
     * @param BeginTime
     * @param EndTime
     * @param BillType
     * @param listener
     */
    public static void getExpenseInvoice(Context context, String OrderID, String EVCID, String BeginTime, String EndTime, String BillType, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // All five fields are forwarded unchanged, and the result is parsed into an
        // ExpenseDetailEntity.
        params.addBodyParameter("OrderID", OrderID);
        params.addBodyParameter("EVCID", EVCID);
        params.addBodyParameter("BeginTime", BeginTime);
        params.addBodyParameter("EndTime", EndTime);
        params.addBodyParameter("BillType", BillType);
        PostRequestConfig config = new PostRequestConfig("EVCOrderBills/OrderBillExpenseInvoice_V30", 88, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<ExpenseDetailEntity>() {}.getType(), listener);
    }

    /**
     * 获取余额充值和消费记录
     * @param rows
     * @param page
     * @param RecordType
     * @param listener
     */
    public static void getBalanceRecords(Context context, String rows, String page, String RecordType, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Unlike most paged calls here, both rows and page come from the caller as strings. The
        // page size is not fixed in this method.
        params.addBodyParameter("Rows", rows);
        params.addBodyParameter("Page", page);
        params.addBodyParameter("RecordType", RecordType);
        PostRequestConfig config = new PostRequestConfig("Payment/GetRecordOfRechargeAndConsume", 53, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<BanlanceDetail>>() {}.getType(), listener);
    }

    /**
     * 上报订单疑问
     * @param OrderID
     * @param DoubtMsg
     * @param UserMobile
     * @param listener
     */
    public static void reportOrderDoubt(Context context, String OrderID, String DoubtMsg, String UserMobile, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // UserMobile is taken from the caller rather than from UserInfoCache.
        params.addBodyParameter("OrderID", OrderID);
        params.addBodyParameter("DoubtMsg", DoubtMsg);
        params.addBodyParameter("UserMobile", UserMobile);
        PostRequestConfig config = new PostRequestConfig("EVCOrderBills/EVCOrderBillDoubt", 54, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取订单支付方式
     * @param OrderID
     * @param listener
     */
    public static void getPayType(Context context, String OrderID, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Only the order id is sent, and the pay type comes back as a String.
        params.addBodyParameter("OrderID", OrderID);
        PostRequestConfig config = new PostRequestConfig("Payment/getPayType", 94, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取银联支付结果
     * @param OrderID
     * @param listener
     */
    public static void getPaymentResult(Context context, String OrderID, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("OrderID", OrderID);
        // The path prefix is lower-case unionpay, unlike the Payment prefix used by the other
        // payment calls.
        PostRequestConfig config = new PostRequestConfig("unionpay/getPaymentResult", 95, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    //--------------------------------------------------- 发票相关接口 -------------------------------------------------------------

    /**
     * 获取可开发票余额
     * @param listener
     */
    public static void getInvoiceBalance(Context context, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // No fields are sent, and the invoiceable balance is returned as a String.
        PostRequestConfig config = new PostRequestConfig("Invoice/GetMyUseInvoiceBalance", 66, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取发票配置
     * @param listener
     */
    public static void getInvoiceConfig(Context context, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // No fields are sent, and the reply is parsed into an InvoiceConfigEntity.
        PostRequestConfig config = new PostRequestConfig("Invoice/GetInvoiceConfig", 67, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<InvoiceConfigEntity>() {}.getType(), listener);
    }

    /**
     * 获取用户的预设发票信息
     * @param listener
     */
    public static void getPresetInvoiceInfo(Context context, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // No fields are sent, and the preset invoice data is parsed into an
        // InvoicePresetInfoEntity.
        PostRequestConfig config = new PostRequestConfig("Invoice/GetMyPresetInvoiceInfo", 68, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<InvoicePresetInfoEntity>() {}.getType(), listener);
    }

    /**
     * 申请开发票
     * @param OrderIDList 订单列表
     * @param InvoiceApply 发票申请信息
     */
    public static void applyInvoice(Context context, String OrderIDList, String InvoiceApply, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Both arguments are prebuilt strings. The order list is not joined or validated here.
        params.addBodyParameter("InvoiceApply", InvoiceApply);
        params.addBodyParameter("OrderIDList", OrderIDList);
        PostRequestConfig config = new PostRequestConfig("Invoice/InsertInvoiceApply", 69, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取用户发票历史
     * @param Page
     * @param listener
     */
    public static void getInvoiceHistory(Context context, String Page, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // The page arrives as a String from the caller. Ten rows are requested per page.
        params.addBodyParameter("Page", Page);
        params.addBodyParameter("Rows", "10");
        PostRequestConfig config = new PostRequestConfig("Invoice/GetMyInvoiceHistory", 70, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<InvoiceHistoryEntity>>() {}.getType(), listener);
    }

    /**
     * 获取发票详情
     * @param ID
     * @param InvoiceFlag
     * @param listener
     */
    public static void getInvoiceDetail(Context context, String ID, String InvoiceFlag, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // ID and InvoiceFlag are both forwarded, and the reply is parsed into an
        // InvoiceDetailEntity.
        params.addBodyParameter("ID", ID);
        params.addBodyParameter("InvoiceFlag", InvoiceFlag);
        PostRequestConfig config = new PostRequestConfig("Invoice/GetInvoiceInfoByID", 71, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<InvoiceDetailEntity>() {}.getType(), listener);
    }

    /**
     * 获取发票申请下的订单列表
     * @param ApplyID
     * @param page
     * @param listener
     */
    public static void getInvoiceApplyOrders(Context context, String ApplyID, int page, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("ApplyID", ApplyID);
        params.addBodyParameter("Page", String.valueOf(page));
        // Twenty rows per page are requested, where the other invoice lists in this class ask for
        // ten.
        params.addBodyParameter("Rows", "20");
        PostRequestConfig config = new PostRequestConfig("Invoice/GetOrderBillsByApplyID", 73, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<InvoiceOrderBillEntity>>() {}.getType(), listener);
    }

    /**
     * 取消发票申请
     * @param ApplyID
     * @param listener
     */
    public static void cancelInvoiceApply(Context context, String ApplyID, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Only ApplyID is sent. The reply is a String for the listener to check.
        params.addBodyParameter("ApplyID", ApplyID);
        PostRequestConfig config = new PostRequestConfig("Invoice/CancelInvoiceApply", 74, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取可开发票的订单列表
     * @param page
     * @param listener
     */
    public static void getInvoiceOrders(Context context, int page, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("Page", String.valueOf(page));
        params.addBodyParameter("Rows", "10");
        PostRequestConfig config = new PostRequestConfig("Invoice/GetInvoiceOrderBills", 72, params);
        // The reply uses the same RowsEntity<InvoiceOrderBillEntity> type as
        // getInvoiceApplyOrders, so both lists parse into the same item class.
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<InvoiceOrderBillEntity>>() {}.getType(), listener);
    }

//---------------------------------------------------- 优惠券相关接口 -------------------------------------------------------------------

    /**
     * 获获取最合适的红包
     * @param OrderID
     * @param listener
     */
    public static void getBestCoupon(Context context, String OrderID, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Only the order id is sent, and the reply is parsed into a single BestCoupon.
        params.addBodyParameter("OrderID", OrderID);
        PostRequestConfig config = new PostRequestConfig("Preference/GetBestResultForPreference", 75, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<BestCoupon>() {}.getType(), listener);
    }

    /**
     * 获取账户中可使用的优惠券列表
     * @param OrderID  订单号
     * @param listener
     */
    public static void getUsableCoupons(Context context, String OrderID, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Flag is "2" together with a real order id. Page 1 with 100 rows fetches the list in one
        // request instead of paging.
        params.addBodyParameter("Flag", "2");
        params.addBodyParameter("OrderID", OrderID);
        params.addBodyParameter("Page", "1");
        params.addBodyParameter("Rows", "100");
        PostRequestConfig config = new PostRequestConfig("Preference/GetCouponListByUserID", 76, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<CouponEntity>>() {}.getType(), listener);
    }

    /**
     * 获取账户中未使用的优惠券列表
     * @param Page
     * @param listener
     */
    public static void getUnusedCoupons(Context context, String Page, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Flag is "1" with an empty OrderID and normal paging of 10 rows. The path and second
        // argument are the same as in getUsableCoupons; only these fields differ.
        params.addBodyParameter("Flag", "1");
        params.addBodyParameter("OrderID", "");
        params.addBodyParameter("Page", Page);
        params.addBodyParameter("Rows", "10");
        PostRequestConfig config = new PostRequestConfig("Preference/GetCouponListByUserID", 76, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<CouponEntity>>() {}.getType(), listener);
    }

    /**
     * 获取用户可用的代金券列表
     * @param OrderID  订单号
     * @param listener
     */
    public static void getUsableVouchers(Context context, String OrderID, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // This mirrors getUsableCoupons for vouchers: Flag "2", the given order id, and one page
        // of up to 100 items.
        params.addBodyParameter("Flag", "2");
        params.addBodyParameter("OrderID", OrderID);
        params.addBodyParameter("Page", "1");
        params.addBodyParameter("Rows", "100");
        PostRequestConfig config = new PostRequestConfig("Preference/GetVouchersListByUserID", 78, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<VouchersEntity>>() {}.getType(), listener);
    }

    /**
     * 获取用户未使用代金券列表
     * @param Page
     * @param listener
     */
    public static void getUnusedVouchers(Context context, String Page, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // This mirrors getUnusedCoupons for vouchers: Flag "1", an empty OrderID, and 10 rows per
        // page.
        params.addBodyParameter("Flag", "1");
        params.addBodyParameter("OrderID", "");
        params.addBodyParameter("Page", Page);
        params.addBodyParameter("Rows", "10");
        PostRequestConfig config = new PostRequestConfig("Preference/GetVouchersListByUserID", 78, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<VouchersEntity>>() {}.getType(), listener);
    }

    /**
     * 验证优惠券
     * @param OrderID  订单号
     * @param CouponID  红包ID
     * @param VouchersID  代金券ID，以逗号拼接后提交
     * @param listener
     */
    public static void validatePreference(Context context, String OrderID, String CouponID, String[] VouchersID, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("OrderID", OrderID);
        params.addBodyParameter("CouponID", CouponID);
        // An empty string is the default, so a null array sends VouchersID as "".
        String vouchers = "";
        if (VouchersID != null) {
            // For {"a","b"}, Arrays.toString gives "[a, b]" and removing spaces gives "[a,b]". An
            // empty array gives "[]". Spaces inside an id are removed as well.
            String tempVouchers = Arrays.toString(VouchersID).replaceAll(" ", "");
            // Dropping the first and last characters strips the brackets. "[a,b]" becomes "a,b",
            // and "[]" becomes "".
            vouchers = tempVouchers.substring(1, tempVouchers.length() - 1);
        }
        params.addBodyParameter("VouchersID", vouchers);
        PostRequestConfig config = new PostRequestConfig("Preference/ValidatePreference", 79, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<ValidateResultEntity>() {}.getType(), listener);
    }

    /**
     * 绑定代金券
     * @param BindType
     * @param Code
     * @param CheckCode
     * @param Content
     * @param listener
     */
    public static void bindVouchers(Context context, String BindType, String Code, String CheckCode, String Content, HttpListener listener) {
        // All four values are passed through unchanged to the voucher binding endpoint.
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("BindType", BindType);
        params.addBodyParameter("Code", Code);
        params.addBodyParameter("CheckCode", CheckCode);
        params.addBodyParameter("Content", Content);
        PostRequestConfig config = new PostRequestConfig("Vouchers/BindingVouchers", 81, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取推送消息
     * @param Page
     * @param listener
     */
    public static void getMessageList(Context context, String Page, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // The caller gives the page as a String, and ten messages are requested per page.
        params.addBodyParameter("Page", Page);
        params.addBodyParameter("Rows", "10");
        PostRequestConfig config = new PostRequestConfig("MsgPush/GetMyMessageList", 82, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<SystemMessageEntity>>() {}.getType(), listener);
    }

    /**
     * 设置所有消息为已读
     * @param listener
     */
    public static void markAllRead(Context context, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // No fields are sent. Every message of the user is marked read in one call.
        PostRequestConfig config = new PostRequestConfig("MsgPush/MarkToReaded", 83, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 删除站内消息
     * @param listener
     */
    public static void deleteMessages(Context context, String[] ID, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);

        // For {"7","9"}, Arrays.toString gives "[7, 9]" and removing spaces gives "[7,9]".
        String tempIDs = Arrays.toString(ID).replaceAll(" ", "");
        // Stripping the brackets leaves "7,9", and a single id {"7"} leaves "7". The joined list
        // goes out as one ID field.
        String realIDs = tempIDs.substring(1, tempIDs.length() - 1);
        params.addBodyParameter("ID", realIDs);

        PostRequestConfig config = new PostRequestConfig("MsgPush/DeleteMsgByID", 84, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 标记单条消息已读
     * @param listener
     */
    public static void markMessageRead(Context context, String ID, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // A single id is sent under ID. deleteMessage uses the key msgId instead.
        params.addBodyParameter("ID", ID);
        PostRequestConfig config = new PostRequestConfig("MsgPush/MarkToReadedByID", 85, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 是否存在未读消息
     * @param listener
     */
    public static void hasUnreadMessage(Context context, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        PostRequestConfig config = new PostRequestConfig("MsgPush/IfExistsMsgUnRead", 86, params);
        // The reply type is Boolean, so the listener receives true or false directly.
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<Boolean>() {}.getType(), listener);
    }

    /**
     * 检查是否正在充电
     * @param context
     * @param listener
     */
    public static void isChargeRunning(Context context, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // No fields are sent, and the charging status is parsed into a ChargeEntity.
        PostRequestConfig config = new PostRequestConfig("api/charging/checkIsRunning", 97, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<ChargeEntity>() {}.getType(), listener);
    }

    /**
     * 扫码解析充电桩
     * @param context
     * @param scanCode
     * @param type
     * @param source
     * @param listener
     */
    public static void analyzeScanCode(Context context, String scanCode, String type, String source, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // All three keys are lower camel case, and the values are forwarded unchanged.
        params.addBodyParameter("scanCode", scanCode);
        params.addBodyParameter("type", type);
        params.addBodyParameter("source", source);
        PostRequestConfig config = new PostRequestConfig("api/charging/analysisScanCode", 98, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 充值订单支付(Ping++)
     * @param context
     * @param chargeUpId 充值Id
     * @param Payment 支付方式
     * @param payInfo
     * @param listener
     */
    public static void payChargeUp(Context context, String chargeUpId, String Payment, String payInfo, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // ChargeUpID, Payment and PayInfo are forwarded exactly as given.
        params.addBodyParameter("ChargeUpID", chargeUpId);
        params.addBodyParameter("Payment", Payment);
        params.addBodyParameter("PayInfo", payInfo);
        PostRequestConfig config = new PostRequestConfig("Payment/chargeUpPayPingxx", 98, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取运营商
     * @param listener
     */
    public static void getRentalOperators(Context context, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // No fields are sent, and the reply is a list of OperatorEntity.
        PostRequestConfig config = new PostRequestConfig("RentalLocation/getRentallOperators", 99, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<List<OperatorEntity>>() {}.getType(), listener);
    }

    /**
     * 获取App的控制信息
     * @param listener
     */
    public static void getAppConfig(Context context, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        PostRequestConfig config = new PostRequestConfig("Common/GetAppConfig_V20", 21, params);
        // sendRequestShortTimeout is used here and in getAppVersion, the only two calls on the
        // short variant.
        HttpSender.getInstance(context).sendRequestShortTimeout(config, new TypeToken<AppConfigEntity>() {}.getType(), listener);
    }

    /**
     * 上传图片
     * @param BizType
     * @param ImageOrder
     * @param ParameterName
     * @param file
     * @param listener
     */
    public static void uploadImage(Context context, String BizType, String ImageOrder, String ParameterName, File file, boolean loginWay, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // When loginWay is true and the session openId is non-empty, BizID is the openId. For
        // example, loginWay true with openId "" falls through to the cached customer id.
        if (loginWay) {
            if (!TextUtils.isEmpty(new UserSession(context).getOpenId())) {
                params.addBodyParameter("BizID", new UserSession(context).getOpenId());
            } else {
                params.addBodyParameter("BizID", UserInfoCache.getCusId(context));
            }
        } else {
            // With loginWay false, the customer id from UserInfoCache is used whatever the session
            // holds.
            params.addBodyParameter("BizID", UserInfoCache.getCusId(context));
        }

        params.addBodyParameter("BizType", BizType);
        params.addBodyParameter("ImageOrder", ImageOrder);
        // The file is attached under the key the caller names and is always labelled image/jpeg,
        // whatever its real content.
        params.addBodyParameter(ParameterName, file, "image/jpeg");
        // The upload path is prefixed with AppGlobals.uploadBaseUrl, so the endpoint depends on the
        // configured upload server. Every other request here uses a fixed path.
        PostRequestConfig config = new PostRequestConfig(AppGlobals.uploadBaseUrl + "UpLoad/UploadFile", 33, params);
        // The reply is a String, and reading the stored image result from it is left to the
        // listener.
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 用户反馈
     * @param CF_TEL
     * @param CF_Content
     * @param listener
     */
    public static void submitFeedback(Context context, String CF_TEL, String CF_Content, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Phone and content are forwarded unchanged under the CF_ keys.
        params.addBodyParameter("CF_TEL", CF_TEL);
        params.addBodyParameter("CF_Content", CF_Content);
        PostRequestConfig config = new PostRequestConfig("Feedback/CustomerFeedback_V20", 36, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 登录
     * @param listener
     */
    public static void userLogin(Context context, String mobile, String code, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Mobile and code go out as given. The reply is a CustomersEntity, the same type returned
        // by thirdPartyLogin and bindThirdMobile.
        params.addBodyParameter("Mobile", mobile);
        params.addBodyParameter("Code", code);
        PostRequestConfig config = new PostRequestConfig("Logon/UserLogin", 43, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<CustomersEntity>() {}.getType(), listener);
    }

    /**
     * 获取验证码
     * @param data
     * @param listener
     */
    public static void getVerificationCode(Context context, String data, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Only the encrypted form of data is sent, under Data. The key bytes come from
        // JNIUtils.getCodeKey via String.getBytes, which on Android uses UTF-8 by default.
        params.addBodyParameter("Data", CryptoHelper.getInstance().encrypt(data, JNIUtils.getCodeKey().getBytes()));
        PostRequestConfig config = new PostRequestConfig("VerificationApp/VerificationCode_V20", 89, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 信用卡认证
     * @param CardNumber
     * @param listener
     */
    public static void certifyCreditCard(Context context, String CardNumber, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // The card number is sent exactly as the caller passes it, with no formatting or checks
        // here.
        params.addBodyParameter("CardNumber", CardNumber);
        PostRequestConfig config = new PostRequestConfig("CustomerManager/CreditCardCertification", 59, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取用户的私有网点
     * @param page
     * @param listener
     */
    public static void getPrivateRentalLocations(Context context, int page, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // The page number is made into text by concatenation. Rows is 500, and the reply type
        // matches getRentalLocations.
        params.addBodyParameter("Page", ""+page);
        params.addBodyParameter("Rows", "500");
        PostRequestConfig config = new PostRequestConfig("RentalLocation/GetPrivateRentalLocationByUserID", 60, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<RentalLocationListEntity>>() {}.getType(), listener);
    }

    /**
     * 获取最新版本号
     * @param listener
     */
    public static void getAppVersion(Context context, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        PostRequestConfig config = new PostRequestConfig("Common/GetAppVersion", 63, params);
        // The short-timeout send is used, and the reply is parsed into an UpdateEntity.
        HttpSender.getInstance(context).sendRequestShortTimeout(config, new TypeToken<UpdateEntity>() {}.getType(), listener);
    }

    /**
     * 查询订单违章信息
     * @param OrderID
     * @param listener
     */
    public static void getPeccancyInfo(Context context, String OrderID, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // Only OrderID is sent, and the reply is parsed into a PeccancyInfoOrderEntity.
        params.addBodyParameter("OrderID", OrderID);
        PostRequestConfig config = new PostRequestConfig("EVCOrderBills/GetPeccancyInfo", 65, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<PeccancyInfoOrderEntity>() {}.getType(), listener);
    }

    /**
     * 查询押金数值
     * @param listener
     */
    public static void getAccount(Context context, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // No fields are sent, and the reply is parsed into a DepositAmountEntity.
        PostRequestConfig config = new PostRequestConfig("Payment/GetMyAccount", 80, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<DepositAmountEntity>() {}.getType(), listener);
    }

    /**
     * 获取寻车系统时间
     * @param listener
     */
    public static void getFindCarTime(Context context, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // No fields are sent, and the reply is parsed into a SeekCarTimeEntity.
        PostRequestConfig config = new PostRequestConfig("VehicleManager/GetTimeToFindCar", 87, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<SeekCarTimeEntity>() {}.getType(), listener);
    }

    /**
     * 第三方登录
     * @param listener
     */
    public static void thirdPartyLogin(Context context, String authType, String openId, String sex, String cusHead, String nickName, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // All five keys are lower camel case and every value is passed through. The reply type
        // matches userLogin.
        params.addBodyParameter("nickName", nickName);
        params.addBodyParameter("cusHead", cusHead);
        params.addBodyParameter("openId", openId);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("authType", authType);
        PostRequestConfig config = new PostRequestConfig("Logon/userThirdAuthLogin", 90, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<CustomersEntity>() {}.getType(), listener);
    }

    /**
     * 第三方登录绑定手机号
     * @param listener
     */
    public static void bindThirdMobile(Context context, String mobile, String authType, String openId, String code, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // The keys are lower-case mobile and code, unlike the Mobile and Code used by userLogin.
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("code", code);
        params.addBodyParameter("openId", openId);
        params.addBodyParameter("authType", authType);
        PostRequestConfig config = new PostRequestConfig("CustomerManager/ThirdBindMobile", 91, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<CustomersEntity>() {}.getType(), listener);
    }

    /**
     * 支付宝获取sign
     * @param listener
     */
    public static void getThirdAuthSign(Context context, String aliAppId, String pid, String targetId, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("aliAppId", aliAppId);
        params.addBodyParameter("pid", pid);
        params.addBodyParameter("targetId", targetId);
        // appType is fixed at "1" here and in getShareUserInfo. The other three values come from
        // the caller.
        params.addBodyParameter("appType", "1");
        PostRequestConfig config = new PostRequestConfig("thirdAuth/getSign", 92, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 支付宝获取用户信息
     * @param listener
     */
    public static void getShareUserInfo(Context context, String aliAppId, String code, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("aliAppId", aliAppId);
        params.addBodyParameter("code", code);
        // appType is the same fixed "1" as in getThirdAuthSign.
        params.addBodyParameter("appType", "1");
        PostRequestConfig config = new PostRequestConfig("thirdAuth/getUserInfoShare", 93, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }

    /**
     * 获取消息类别
     * @param listener
     */
    public static void getMessageTypes(Context context, int page, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // The keys page and rows are lower-case, unlike the Page and Rows used by the older
        // message calls. Ten rows are requested per page.
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("rows", "10");
        PostRequestConfig config = new PostRequestConfig("msgPush/getMyMessageTypeList", 100, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<MessageTypeEntity>>() {}.getType(), listener);
    }

    /**
     * 根据类型id获取推送消息详情
     * @param listener
     */
    public static void getMessagesByType(Context context, int page, String messageTypeId, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("rows", "10");
        // The path spelling msgPush/getMyMessageList differs from MsgPush/GetMyMessageList used by
        // getMessageList. This call adds msgTypeId and parses the reply as MessageDetailEntity.
        params.addBodyParameter("msgTypeId", messageTypeId);
        PostRequestConfig config = new PostRequestConfig("msgPush/getMyMessageList", 101, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<RowsEntity<MessageDetailEntity>>() {}.getType(), listener);
    }

    /**
     * 删除单个消息详情
     * @param listener
     */
    public static void deleteMessage(Context context, String id, HttpListener listener) {
        LoggingRequestParams params = new LoggingRequestParams(context);
        // A single id goes out under msgId to msgPush/deleteMsgByID. deleteMessages instead sends
        // a comma-joined list under ID to MsgPush/DeleteMsgByID.
        params.addBodyParameter("msgId", id);
        PostRequestConfig config = new PostRequestConfig("msgPush/deleteMsgByID", 102, params);
        HttpSender.getInstance(context).sendRequest(config, new TypeToken<String>() {}.getType(), listener);
    }
}
