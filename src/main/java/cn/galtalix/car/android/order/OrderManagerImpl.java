/*
 * Implements the order lifecycle as a small state machine held in status: creating an order,
 * waiting with a countdown, driving, settling and cancelling. Each public action stores the
 * caller's context and checks status. It then either sends a CarApi request answered by
 * requestCallback, or reports a failure and re-queries the running order. requestCallback switches
 * on the request type, updates status and the order, caches the order as JSON in the order
 * preferences, opens the next screen and reports a status code to every registered
 * OrderStatusListener. Dialogs and screen changes use the context stored by the last public
 * action, and resetAll wipes the cache, finishes registered activities and drops all listeners.
 */
package cn.galtalix.car.android.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import cn.galtalix.car.android.activity.CancelCarActivity;
import cn.galtalix.car.android.activity.IsDrivingActivity;
import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.activity.SearchCarActivityNewBlueTooth;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.entity.PricePolicyEntity;
import cn.galtalix.car.android.utils.AppConfigStore;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.galtalix.car.android.utils.LogUtil;
import cn.galtalix.car.android.utils.PrefsProvider;
import cn.galtalix.car.android.utils.UserInfoCache;
import cn.galtalix.car.android.view.LoadingDialog;
import cn.galtalix.car.android.view.sweetdialog.SweetDialog;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单管理类的具体实现
 */
public class OrderManagerImpl extends OrderManager {
  // 当前订单状态所处的状态
  private final int stateIdle = 0;
  private final int stateSearching = 1;
  private final int stateDriving = 2;
  private final int statePaying = 3;
  private final int stateCancelled = 9;
  /**
   * Overwritten by every public action and nulled by clearState; showLoading and
   * showCancelUseDialog cast it to Activity, so it must be an Activity whenever a dialog may be
   * shown.
   */
  private Context context;
  private OrderEntity order;
  private EVCInfoEntity evcInfo;
  private String currentPage;
  /**
   * "1" marks an automatic cancel, set by autoCancelOrder or by cancelOrder. It silences failure
   * toasts, makes openMainPage move to the cancelled state, and lets a failed cancel reset
   * everything.
   */
  private String cancelState;
  private Context appContext;
  private ActionCallback actionCallback;
  /**
   * Set by fetchOrder while a running-order query is in flight; the type-10 branch of onSuccess,
   * onFailure and onError hands it an order and clears it, so a caller is answered at most once.
   */
  private OrderFetchCallback pendingCallback;
  private UseCarCountDownTimer countDownTimer;
  /**
   * Order cache whose isRunningOrder key holds the order as JSON; clearPersistedOrder wipes every
   * key in it.
   */
  private SharedPreferences prefs;
  private LoadingDialog progressDialog, loadingDialog;
  /**
   * Guards order inside fetchOrder, getOrder and saveOrder.
   */
  private final Object lock = new Object();
  /**
   * Starts at -1, which is neither idle nor cancelled, so createOrder refuses until a response or
   * reset sets a state; fetchOrder and getOrder treat -1 like an active state but never throw for
   * it.
   */
  private int status = -1;
  /**
   * A set, so adding the same listener twice registers it once; resetAll empties it, so screens
   * must register again after a reset.
   */
  private HashSet<OrderStatusListener> statusListeners = new HashSet<OrderStatusListener>();
  private HashSet<Activity> activities = new HashSet<Activity>();
  // ---------------------------------------------------------------------------
  // 网络请求回调，根据请求类型更新订单状态并通知监听器
  private HttpListener requestCallback = new HttpListener() {

    @Override
    public boolean onStart(Object type) {
      return false;
    }

    @Override
    public boolean onSuccess(Object type, Object object) {
      // onSuccess returns false except when the type-10 branch opens a car screen.
      boolean isSucceed = false;
      // Only the type-18 branch keeps this true, so a successful cancel ends in resetAll after
      // listeners get code 4; resetAll clears the listener set, which is why notifying comes
      // first.
      boolean isReset = true;
      int next = 2;
      hideLoading();
      switch ((Integer) type) {
        case 9:// 还车结账成功，刷新订单状态后回到主界面
          status = statePaying;
          refreshOrderStatus(context, "");
          // The main screen opens 1500 ms later, after the refresh just above has been sent;
          // passing an empty page keeps that refresh from opening a screen of its own.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              Intent intent = new Intent(context, MainActivity.class);
              intent.putExtra("result", "return");
              context.startActivity(intent);
            }
          }, 1500L);
          next = 6;
          isReset = false;
          break;
        case 10:// 获取正在进行的订单
          // The response is cached first, so both a pending fetchOrder caller and the code below
          // see the saved order; saveOrder turns an order with an empty ID into null.
          saveOrder(object);
          if (pendingCallback != null) {
            pendingCallback.onOrderReceived((OrderEntity) object);
            pendingCallback = null;
            // A fetchOrder caller ends the handling here: status is left unchanged and listeners
            // are not notified.
            return isSucceed;
          }
          // 如果没有正在使用的单，无论之前是什么状态，都重置
          status = stateIdle;
          if (order != null && !TextUtils.isEmpty(order.getOrderID())) {
            // 如果正在用车的单已经结帐，则转到支付界面
            if ("15".equals(order.getOrderState())) {
              status = statePaying;
              if (MainActivity.class.getSimpleName().equals(currentPage)) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("result", "GoPay");
                context.startActivity(intent);
              }
            } else {
              // A negative difference selects searching, any other value driving. Example:
              // durationTime 300 and seekEVCTime 900 give -600, so status becomes searching and
              // the waiting page gets a 600 s countdown.
              int duration = order.getDurationTime() - order.getSeekEVCTime();
              status = duration < 0 ? stateSearching : stateDriving;
              if (MainActivity.class.getSimpleName().equals(currentPage)) {// 回到主界面
                // Returns before notifying listeners; for searching, startCarScreenWithTime starts
                // the countdown from the absolute value.
                startCarScreenWithTime(duration);
                return true;
              }
              if (SearchCarActivityNewBlueTooth.class.getSimpleName().equals(currentPage) && status == stateSearching) {
                startCountdown(Math.abs(duration));
              }
            }
          } else {// 如果没有取到正运行的订单，清除之前的数据
            clearPersistedOrder();
          }
          next = 1;
          isReset = false;
          break;
        case 12:// 请求取消用车，弹出确认对话框
          // For this type the response object is an Integer.
          int msgId = (Integer) object;
          showCancelUseDialog(msgId);
          isReset = false;
          next = 0;
          break;
        case 18:// 取消订单成功，回到主界面
          saveOrder(null);
          openMainPage(true);
          next = 4;
          break;
        case 23:
          // The Content flag is reset in every case. Order state "00" opens the waiting screen
          // with the default countdown and reports code 2, "10" opens the driving screen and
          // reports code 3, and any other state only reports code 0.
          resetContentFlag();
          if ("00".equals(((OrderEntity) object).getOrderState())) {
            startCarActivity(object, 1);
            isReset = false;
            break;
          }
          if ("10".equals(((OrderEntity) object).getOrderState())) {
            startCarActivity(object, 2);
            isReset = false;
            next = 3;
            break;
          }
          isReset = false;
          next = 0;
          break;
        case 25:// 开始用车，打开用车界面
          // Here the response is the raw JSON text, not an OrderEntity.
          handleStartOrder(object);
          isReset = false;
          next = 3;
          break;
        default:
          isReset = false;
          next = 0;
          break;
      }
      notifyListeners(next);
      if (isReset) {
        resetAll();
      }
      return isSucceed;
    }

    @Override
    public boolean onLoading(Object type, long total, long current, boolean isUploading) {
      return false;
    }

    @Override
    public boolean onFailure(Object type, HttpException error, String msg) {
      boolean isReset;
      // The server message is replaced by the no-internet text; types 12 and 25 replace it again
      // with the network text.
      int next = 1;
      AppGlobals.dismissDialog(progressDialog);
      msg = appContext.getString(R.string.noInternet);
      hideLoading();
      switch ((Integer) type) {
        case 9:
          next = 6;
          isReset = false;
          break;
        case 10:
          // Taken and cleared first, so it is answered once from the cache, or never when nothing
          // is cached.
          OrderFetchCallback waiting = pendingCallback;
          pendingCallback = null;
          // 获取订单失败时使用缓存的订单，如果订单过期，直接重置状态
          String orderJsonStr = prefs.getString("isRunningOrder", "");
          if (!TextUtils.isEmpty(orderJsonStr)) {
            // Falls back to the cached order, then rebuilds its elapsed time from the saved
            // timestamps. A waiting fetchOrder caller gets it, as fetchOrder does without network.
            order = new Gson().fromJson(orderJsonStr, OrderEntity.class);
            if (waiting != null) {
              waiting.onOrderReceived(order);
            }
            if (!TextUtils.isEmpty(order.getOrderID())) {
              int durationTime = order.getDurationTime();
              int seekCarTime = order.getSeekEVCTime();
              // Times are parsed with this pattern in the device's default time zone; a
              // ParseException is printed and the method goes on to the code-1 failure report.
              SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
              long currentTime = new Date().getTime();
              int duration = durationTime - seekCarTime;
              try {
                if (duration < 0) {
                  Date applyTime = simpleDateFormat.parse(order.getOrderApplyTime());
                  long sinceApply = currentTime - applyTime.getTime();
                  // Example with seekCarTime 900: applied 1000 s ago, 1000 > 900, so status
                  // becomes cancelled, the cache is cleared and no listener is told. Applied 300 s
                  // ago instead, durationTime becomes 300 and the waiting page restarts a 600 s
                  // countdown.
                  if (Math.abs(sinceApply) / 1000 > seekCarTime) {
                    status = stateCancelled;
                    clearPersistedOrder();
                    return false;
                  }
                  status = stateSearching;
                  order.setDurationTime((int) (sinceApply / 1000));
                  saveOrder(order);
                  if (MainActivity.class.getSimpleName().equals(currentPage)) {
                    startCarScreenWithTime(seekCarTime - (int) (sinceApply / 1000));
                    return true;
                  }
                  if (SearchCarActivityNewBlueTooth.class.getSimpleName().equals(currentPage)) {
                    // 按剩余的等待时间重新开始计时
                    startCountdown(Math.abs(seekCarTime - (int) (sinceApply / 1000)));
                    notifyListeners(1);
                    return true;
                  }
                } else {
                  Date startTime = simpleDateFormat.parse(order.getOrderStartTime());
                  long sinceStart = currentTime - startTime.getTime();
                  status = stateDriving;
                  // Elapsed time is rebuilt as the waiting allowance plus seconds since start,
                  // e.g. 900 + 1200 = 2100, while the driving screen gets only the 1200 s since
                  // start.
                  order.setDurationTime(seekCarTime + (int) (sinceStart / 1000));
                  saveOrder(order);
                  if (MainActivity.class.getSimpleName().equals(currentPage)) {
                    // 打开正在用车界面，计时时间就是从启动用车到现在的时间
                    startCarScreenWithTime((int) (sinceStart / 1000));
                    return true;
                  }
                  if (IsDrivingActivity.class.getSimpleName().equals(currentPage)) {
                    notifyListeners(1);
                    return true;
                  }
                }
              } catch (ParseException e) {
                e.printStackTrace();
              }
            }
          }
          // Reached when nothing is cached, the order has no ID, a date failed to parse, or no
          // page matched; listeners then get code 1 without a toast.
          isReset = false;
          break;
        case 12:
          msg = appContext.getString(R.string.network_ungelivable);
          next = 4;
          isReset = false;
          break;
        case 18:
          openMainPage(false);
          // openMainPage navigates only for an automatic cancel, which is also the only case that
          // resets everything; a failed manual cancel keeps the order.
          isReset = "1".equalsIgnoreCase(cancelState);
          next = 4;
          break;
        case 23:
        case 24:
          next = 2;
          isReset = false;
          break;
        case 25:
          msg = appContext.getString(R.string.network_ungelivable);
          next = 3;
          isReset = false;
          break;
        default:
          isReset = false;
          next = 0;
          break;
      }
      // Code 0 is not reported at all.
      if (next > 0) {
        notifyFailure(next, msg);
      }
      if (isReset) {
        resetAll();
      }
      return false;
    }

    @Override
    public boolean onCancelled(Object type) {
      return false;
    }

    @Override
    public boolean onError(Object type, String error, String msg) {
      boolean isSucceed = true;
      boolean isReset;
      int next = 4;
      AppGlobals.dismissDialog(progressDialog);
      hideLoading();
      // 检查session是否已经过期
      if (AppGlobals.handleLogoffCode(context, error, msg)) {
        return isSucceed;
      }
      switch ((Integer) type) {
        case 9:
          next = 6;
          // actionCallback is the one stored by the last settleOrder or unlockCar call.
          actionCallback.onFinished();
          if ("ORDER_06_04".equals(error)) {
            // For this error code the first 11 characters of the server message are cut before it
            // is shown.
            msg = msg.substring(11, msg.length());
            next = 6;
          }
          isReset = false;
          break;
        case 10:
          if (pendingCallback != null) {
            // The request was refused: a waiting fetchOrder caller gets the order kept in memory.
            pendingCallback.onOrderReceived(order);
            pendingCallback = null;
          }
          next = 1;
          isReset = false;
          break;
        case 12:
          isReset = false;
          break;
        case 18:
          openMainPage(false);
          // Code 4 is kept from the default, so a failed cancel is toasted unless it was
          // automatic.
          isReset = "1".equalsIgnoreCase(cancelState);
          break;
        case 23:
        case 24:
          next = 2;
          isReset = false;
          break;
        case 25:
          next = 3;
          actionCallback.onFinished();
          if ("ORDER_06_05".equals(error)) {
            msg = msg.substring(11, msg.length());
            next = 3;
          }
          isReset = false;
          break;
        default:
          isReset = false;
          next = 0;
          break;
      }
      if (next > 0) {
        notifyFailure(next, msg);
      }
      if (isReset) {
        resetAll();
      }
      return !isSucceed;
    }
  };

  /**
   * Only appContext and prefs are set here; context stays null until a public action supplies one.
   */
  public OrderManagerImpl(Context context) {
    // 缓存上下文
    this.appContext = context;
    // 设置订单缓存容器
    prefs = PrefsProvider.getCarOrderPrefs(this.appContext);
  }

  /**
   * 将Content标记重置为0
   */
  private void resetContentFlag() {
    // Writes 0 under the key Content in the default preferences; only the type-23 success path
    // calls this.
    PrefsProvider.getDefaultPrefs(appContext).edit().putInt("Content", 0).apply();
  }

  /**
   * 在这里启动用车界面
   * 
   * @param stateType 订单状态类型 1、等待用车 2、用车中
   */
  private void startCarActivity(Object object, int stateType) {
    // The cache is wiped before saving, so no key left from an earlier order survives.
    clearPersistedOrder();
    saveOrder(object);
    // stateType 1 and 2 equal stateSearching and stateDriving, so it is stored as status directly;
    // for 1 the countdown below uses the configured SeekEVCTime.
    status = stateType;
    if (stateType == 1) {
      // 打开等待用车页面
      Intent intent = new Intent(context, SearchCarActivityNewBlueTooth.class);
      context.startActivity(intent);
      // 开始等待用车倒计时
      startCountdown(0);
    } else {
      Intent intent = new Intent(context, IsDrivingActivity.class);
      context.startActivity(intent);
    }
  }

  /***
   * 一键用车成功
   */
  private void handleStartOrder(Object object) {
    clearPersistedOrder();
    status = stateDriving;
    // A JSONException leaves the order unchanged, but the driving screen still opens and the
    // countdown is stopped.
    String resultStr = (String) object;
    try {
      JSONObject orderObject = new JSONObject(resultStr);
      String orderStartTime = orderObject.getString("OrderStartTime");
      JSONObject pricePolicy = orderObject.getJSONObject("计价策略");
      String prePrice = pricePolicy.getString("TimePricePolicy");
      String startPrice = pricePolicy.getString("StartPricePolicy");
      String usableBalance = pricePolicy.getString("UsableBalance");
      // Start price, time price and usable balance are applied only when an order is already held.
      if (order != null) {
        PricePolicyEntity pricePolicyEntity = new PricePolicyEntity();
        pricePolicyEntity.setPrePrice(prePrice);
        pricePolicyEntity.setStartPrice(startPrice);
        order.setPricePolicy(pricePolicyEntity);
        order.setOrderStartTime(orderStartTime);
        order.setUsableBalance(usableBalance);
        saveOrder(order);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Intent intent = new Intent(context, IsDrivingActivity.class);
    context.startActivity(intent);
    LogUtil.debug("TAP", "dealWithStartOrder: 跳转到用车界面");
    cancelCountdown();
  }

  @Override
  public void addStatusListener(OrderStatusListener listener) {
    statusListeners.add(listener);
  }

  @Override
  public void removeStatusListener(OrderStatusListener listener) {
    statusListeners.remove(listener);
  }

  private void notifyListeners(int next) {
    for (OrderStatusListener l : statusListeners) {
      // Success reports always carry an empty message and the current order, which may be null.
      l.onOrderStatusChanged(next, true, order, "");
    }
  }

  private void notifyFailure(int next, String msg) {
    // Code 1 and automatic cancels reach listeners without a toast.
    if (next != 1 && !"1".equalsIgnoreCase(cancelState)) {
      new DialogUtils().showShortToast(context, msg);
    }
    for (OrderStatusListener l : statusListeners) {
      l.onOrderStatusChanged(next, false, order, msg);
    }
  }

  @Override
  public void addActivity(Activity activity) {
    activities.add(activity);
  }

  @Override
  public void removeActivity(Activity activity) {
    activities.remove(activity);
  }

  @Override
  public void createOrder(Context context, String evcBill, String evcNo, String operType, String apart, EVCInfoEntity evcInfo) {
    // Example: status -1 before the first query, or 2 while driving, refuses the request with code
    // 2 and a re-query.
    boolean mayCreate = status == stateIdle || status == stateCancelled;
    // Clears the context and the previous order before a new request starts; status itself is kept
    // for the check below. A running order is kept, since the request is then refused.
    if (mayCreate) {
      clearState();
    }
    // Set after clearState, which nulls it, so the loading dialog and later callbacks have a
    // context.
    this.context = context;
    if (mayCreate) {
      showLoading();
      // Kept so saveOrder can attach vehicle info to an order whose response lacks it.
      this.evcInfo = evcInfo;
      CarApi.insertEvcOrder(appContext, evcBill, evcNo, operType, apart, requestCallback);
    } else {
      notifyFailure(2, appContext.getString(R.string.already_usecar));
      queryOrderStatus();
    }
  }

  @Override
  public void setProgressDialog(LoadingDialog dialog) {
    progressDialog = dialog;
  }

  @Override
  public void unlockCar(Context context, ActionCallback callback) {
    this.context = context;
    actionCallback = callback;
    // Unlocking is sent only while searching and shows no loading dialog; order must be held,
    // since its ID, vehicle number and vehicle ID are read.
    if (status == stateSearching) {
      CarApi.startUseEvc(appContext, order.getOrderID(), order.getEVCENo(), order.getEVCInfo().getEVCID(), requestCallback);
    } else {
      notifyFailure(3, appContext.getString(R.string.order_error));
      queryOrderStatus();
    }
  }

  @Override
  public void settleOrder(Context context, String pileCode, String returnType, String source, ActionCallback callback) {
    this.context = context;
    this.actionCallback = callback;
    // Settling is sent only while driving; otherwise code 6 is reported.
    if (status == stateDriving) {
      showLoading();
      CarApi.returnEvc(appContext, pileCode, order.getOrderID(), order.getEVCENo(), order.getEVCInfo().getEVCLicense(), returnType, source, requestCallback);
    } else {
      notifyFailure(6, appContext.getString(R.string.order_error));
      queryOrderStatus();
    }
  }

  @Override
  public void refreshOrderStatus(Context context, String page) {
    this.context = context;
    this.currentPage = page;
    // A cancelled state drops to idle before the query, so getOrder returns null until a response
    // sets a new state.
    if (status == stateCancelled) {
      status = stateIdle;
    }
    queryOrderStatus();
  }

  /**
   * 由于等待用车超时，自动取消用车
   */
  private void autoCancelOrder() {
    // Called from the timer's onFinish; status is set to cancelled before the request, so
    // createOrder is allowed again even if the cancel fails.
    status = stateCancelled;
    cancelState = "1";
    showLoading();
    CarApi.cancelEvcOrder(appContext, order.getOrderID(), appContext.getString(R.string.cancel_reason_auto), order.getEVCENo(), cancelState, requestCallback);
  }

  @Override
  public void cancelUse(Context context) {
    this.context = context;
    if (status == stateSearching || status == stateDriving) {
      // The dialog only opens CancelCarActivity; the cancel request itself is sent later through
      // cancelOrder.
      showCancelUseDialog(0);
    } else {
      notifyFailure(4, appContext.getString(R.string.order_error));
      queryOrderStatus();
    }
  }

  @Override
  public void cancelOrder(Context context, String msg, String cancelType) {
    this.context = context;
    // cancelType "1" makes this cancel behave like the automatic one in toasts, navigation and
    // reset.
    cancelState = cancelType;
    if (status == stateSearching || status == stateDriving) {
      showLoading();
      CarApi.cancelEvcOrder(appContext, order.getOrderID(), msg, order.getEVCENo(), cancelState, requestCallback);
    } else {
      notifyFailure(4, appContext.getString(R.string.order_error));
      queryOrderStatus();
    }
  }

  @Override
  public void reset(Context context) {
    this.context = context;
    // saveOrder(null) only drops the in-memory order; resetAll then wipes the cache, stops the
    // countdown, finishes registered activities and drops all listeners.
    status = stateIdle;
    saveOrder(null);
    resetAll();
  }

  @Override
  public void fetchOrder(OrderFetchCallback callback) {
    synchronized (lock) {
      if (status == stateIdle) {// 空闲状态，直接回调当前订单
        // In idle the callback may receive null.
        callback.onOrderReceived(order);
      } else if (status == stateCancelled) {// 处于取消订单界面，订单号重置为空
        if (order == null) {
          order = new OrderEntity();
        }
        order.setOrderID("");
        callback.onOrderReceived(order);
      } else {// 取正运行的订单，有网络时重新获取，否则从缓存中读取
        if (AppGlobals.isNetworkAvailable(appContext)) {
          // If no customer ID is stored, queryOrderStatus sends nothing and this callback stays
          // pending until a later query answers it.
          pendingCallback = callback;
          queryOrderStatus();
        } else {
          // Offline with an empty cache, the callback is never called.
          String orderJsonStr = prefs.getString("isRunningOrder", "");
          if (!TextUtils.isEmpty(orderJsonStr)) {
            order = new Gson().fromJson(orderJsonStr, OrderEntity.class);
            callback.onOrderReceived(order);
          }
        }
        // Status -1 is exempt, so before the first query a missing order is tolerated; otherwise a
        // null order held at this point throws.
        if (order == null && status >= 0) {
          throw new NullPointerException("Order in wrong status !!");
        }
      }
    }
  }

  @Override
  public OrderEntity getOrder() {
    synchronized (lock) {
      OrderEntity result = null;
      if (status == stateIdle) {// 如果处于空闲状态，返回空
        result = null;
      } else if (status == stateCancelled) {// 处于取消订单界面，订单号重置为空
        if (order == null) {
          order = new OrderEntity();
        }
        order.setOrderID("");
        result = order;
      } else {
        // The cache is read only when no order is held in memory.
        if (order == null) {
          String orderJsonStr = prefs.getString("isRunningOrder", "");
          if (!TextUtils.isEmpty(orderJsonStr)) {
            order = new Gson().fromJson(orderJsonStr, OrderEntity.class);
          }
        }
        result = order;
        if (result == null && status >= 0) {
          throw new NullPointerException("Order in wrong status !!");
        }
      }
      return result;
    }
  }

  /**
   * 已登录时查询正在进行的订单
   */
  private void queryOrderStatus() {
    // Nothing is sent when no customer ID is cached, so no callback or listener hears back.
    if (!TextUtils.isEmpty(UserInfoCache.getCusId(appContext))) {
      CarApi.getRunningOrder(appContext, requestCallback);
    }
  }

  /***
   * 保存之前正在使用的订单
   */
  private void saveOrder(Object object) {
    synchronized (lock) {
      // The cast accepts only an OrderEntity or null.
      order = (OrderEntity) object;
      // An order without an ID counts as none: it is dropped and the whole cache cleared.
      if (order != null && TextUtils.isEmpty(order.getOrderID())) {
        order = null;
        clearPersistedOrder();
      }
      if (order != null) {
        if (order.getEVCInfo() == null) {
          // Vehicle info missing from the order is taken from the value stored by createOrder.
          order.setEVCInfo(evcInfo);
        }
        persistOrder();
      }
    }
  }

  /**
   * 将订单数据持久化存储
   */
  private void persistOrder() {
    prefs.edit().putString("isRunningOrder", new Gson().toJson(order)).apply();
  }

  /**
   * 清除持久化缓存的订单
   */
  private void clearPersistedOrder() {
    // clear() removes every key in the order preferences, not only isRunningOrder.
    prefs.edit().clear().apply();
  }

  /**
   * 创建打开不同状态的用车界面
   */
  private void startCarScreenWithTime(int duration) {
    Intent intent = new Intent();
    // Searching starts a countdown from the absolute duration, driving passes duration in seconds
    // as the StartTime extra, and any other status opens nothing.
    if (status == stateSearching) {
      intent.setClass(context, SearchCarActivityNewBlueTooth.class);
      startCountdown(Math.abs(duration));
    } else if (status == stateDriving) {
      intent.putExtra("StartTime", duration);
      intent.setClass(context, IsDrivingActivity.class);
    } else {
      return;
    }
    context.startActivity(intent);
  }

  private void openMainPage(boolean force) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("result", "order");
    // An automatic cancel always navigates and moves to cancelled; otherwise force decides, so a
    // failed manual cancel stays on the current screen.
    if ("1".equalsIgnoreCase(cancelState)) {
      status = stateCancelled;
      context.startActivity(intent);
    } else if (force) {
      status = stateIdle;
      context.startActivity(intent);
    }
  }

  private void resetAll() {
    // Runs cache, timer, listeners, activities, then fields; clearState comes last and nulls
    // context.
    clearPersistedOrder();
    cancelCountdown();
    for (OrderStatusListener l : statusListeners) {
    }
    statusListeners.clear();
    for (Activity activity : activities) {
      if (activity != null) {
        // Every registered activity is finished, whatever screen it shows.
        activity.finish();
      }
    }
    activities.clear();
    clearState();
  }

  private void clearState() {
    // status is not touched here, so callers set it themselves.
    context = null;
    order = null;
    evcInfo = null;
    currentPage = "";
    cancelState = "";
    hideLoading();
    loadingDialog = null;
  }
  /**
   * 询问用户是否取消用车，确认后打开取消用车界面
   */
  private void showCancelUseDialog(int msgId) {
    // Nothing is shown if the Activity is finishing.
    if (!((Activity) context).isFinishing()) {
      new SweetDialog(context).setTitleText("是否取消用车？").setCancelText(appContext.getString(R.string.continue_use)).setConfirmText("取消用车")
          .showCancelButton(true).setConfirmClickListener(new SweetDialog.ConfirmListener() {
            @Override
            public void onClick(SweetDialog sweetAlertDialog) {
              Intent resultIntent = new Intent(context, CancelCarActivity.class);
              context.startActivity(resultIntent);
              sweetAlertDialog.dismiss();
            }
          }).show();
    }
  }

  /***
   * 显示加载对话框
   */
  private void showLoading() {
    if (!((Activity) context).isFinishing()) {
      // The previous dialog is closed first, so at most one loading dialog exists.
      hideLoading();
      loadingDialog = new LoadingDialog(context, appContext.getString(R.string.working_and_waiting));
      loadingDialog.show();
    }
  }

  /***
   * 隐藏对话框
   */
  private void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    loadingDialog = null;
  }

  private void startCountdown(int duration) {
    cancelCountdown();
    // A duration of 0 means the configured SeekEVCTime, 900 when unset; a non-numeric setting
    // makes Integer.parseInt throw.
    int waitTime = duration == 0 ? Integer.parseInt(AppConfigStore.getString(appContext, "SeekEVCTime", 900 + "")) : duration;
    // One extra second is added: 600 gives a 601000 ms timer ticking every 1000 ms.
    countDownTimer = new UseCarCountDownTimer((waitTime + 1) * 1000);
    countDownTimer.start();
  }

  private void cancelCountdown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  /**
   * 等待用车的倒计时，每秒发送一次广播，结束后自动取消订单
   */
  private class UseCarCountDownTimer extends CountDownTimer {

    UseCarCountDownTimer(long millisInFuture) {
      super(millisInFuture, 1000);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      Intent intent = new Intent("android.broadcast.usecar");
      // time is in milliseconds, one second less than the remaining time, e.g. about 600000 on the
      // first tick of a 601000 ms timer.
      intent.putExtra("time", (int) millisUntilFinished - 1000);
      appContext.sendBroadcast(intent);
    }

    @Override
    public void onFinish() {
      Intent intent = new Intent("android.broadcast.usecar");
      // -1 tells receivers the wait has ended; the order is then cancelled automatically.
      intent.putExtra("time", -1);
      appContext.sendBroadcast(intent);
      // 等待用车超时之后的取消订单处理
      autoCancelOrder();
    }
  }

  /**
   * 请求出错时的回调接口
   */
  public interface ActionCallback {
    /**
     * Only onError calls this, for request types 9 and 25.
     */
    void onFinished();
  }

  /**
   * 获取到订单数据时的回调接口
   */
  public interface OrderFetchCallback {
    /**
     * May receive null when the manager is idle.
     */
    void onOrderReceived(OrderEntity order);
  }
}
