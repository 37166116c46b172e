package cn.galtalix.car.android.order;

import android.app.Activity;
import android.content.Context;

import cn.galtalix.car.android.entity.EVCInfoEntity;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.view.LoadingDialog;

/**
 * 解锁还车订单管理类，完成用户下单、解锁用车、还车结账以及单据的数据获取等操作<br />
 * 使用之前需要使用方调用{@link #addActivity(Activity)}将当前的Activity添加到列表中，使用完在
 * {@link Activity#onDestroy()}方法中调用{@link #removeActivity(Activity)}将
 * Activity从列表中移除<br />
 * 如果注册了监听{@link OrderStatusListener}，需要在Activity的{@link Activity#onDestroy()}
 * 方法中调用{@link #removeStatusListener(OrderStatusListener)}方法移除监听，防止出现内存泄漏问题
 */
public abstract class OrderManager {
  /**
   * Single shared instance; only the first caller's context is kept, and later calls return that
   * instance even if they pass a different context.
   */
  private static OrderManager instance;
  /**
   * 获取订单管理类的实例
   */
  public static OrderManager getInstance(Context context) {
    // Not synchronized, so two threads calling this for the first time at once could each build an
    // instance.
    if (instance == null) {
      // The context given here is held for the whole process, so callers should pass an
      // application context rather than an Activity.
      instance = new OrderManagerImpl(context);
    }
    return instance;
  }

  /**
   * 订单状态变化监听器
   */
  public interface OrderStatusListener {
    /**
     * 订单状态已经发生了变化
     * 
     * @param status 状态码
     * @param isSucceed 当前调用是否成功
     * @param order 当前订单对象，可能为null
     * @param msg 失败时的提示信息，成功时为空字符串
     */
    void onOrderStatusChanged(int status, boolean isSucceed, OrderEntity order, String msg);
  }

  /**
   * 创建用车订单
   * 
   * @param evcInfo 车辆基本信息
   */
  public abstract void createOrder(Context context, String evcBill, String evcNo, String operType, String apart, EVCInfoEntity evcInfo);

  /**
   * 获取正在使用中的订单
   * 
   * @param callback 获取到订单数据后回调，无网络且没有缓存订单时不会被触发
   */
  public abstract void fetchOrder(OrderManagerImpl.OrderFetchCallback callback);

  /**
   * 获取正在使用中的订单
   * 
   * @return 空闲状态时返回null，否则返回当前订单，必要时从缓存中读取
   */
  public abstract OrderEntity getOrder();

  /**
   * 开始解锁用车操作
   * 
   * @param callback 请求出错时回调，失败信息在
   *            {@link OrderStatusListener#onOrderStatusChanged(int, boolean, OrderEntity, String)}
   *            回调中
   */
  public abstract void unlockCar(Context context, OrderManagerImpl.ActionCallback callback);

  /**
   * 开始订单结算操作
   * 
   * @param callback 请求出错时回调，结算失败的错误信息在
   *            {@link OrderStatusListener#onOrderStatusChanged(int, boolean, OrderEntity, String)}
   *            回调中
   */
  public abstract void settleOrder(Context context, String pileCode, String returnType, String source, OrderManagerImpl.ActionCallback callback);

  /**
   * 刷新订单当前状态
   * 
   * @param page 当前页面标识，如果为主页传入MainActivity.class.getSimpleName() 如果为等待页传入
   *            SearchCarActivityNewBlueTooth.class.getSimpleName() 如果为用车页传入
   *            IsDrivingActivity.class.getSimpleName() 否则传null或空字符
   */
  public abstract void refreshOrderStatus(Context context, String page);

  /**
   * 取消用车操作
   * 
   * @param msg 取消原因
   * @param cancelType 取消类型标记，为"1"时按自动取消处理
   */
  public abstract void cancelOrder(Context context, String msg, String cancelType);

  /**
   * 请求取消用车，会先询问用户是否真的取消 该操作可能会触发状态变化回调接口 {@link OrderStatusListener}
   */
  public abstract void cancelUse(Context context);

  /**
   * 设置联网操作时使用的对话框，请求结束时会将其关闭
   */
  public abstract void setProgressDialog(LoadingDialog dialog);

  /**
   * 对外公开的方法，完全重置所有订单数据，只有外部认为在必须情况下才能完全重置
   */
  public abstract void reset(Context context);

  /**
   * 添加当前Activity，使得在取消订单时可以finish该Activity
   */
  public abstract void addActivity(Activity activity);

  /**
   * 移除当前Activity，防止内存泄漏问题 这里没有检测当前Activity是否该调用，认为默认Activity都是需要finish掉的， 所以外部调用时需要注意
   */
  public abstract void removeActivity(Activity activity);

  /**
   * 订单状态监听器回调将会直接回调到此，各Activity在相关的生命周期方法中添加监听器时注意不要内存泄漏
   */
  public abstract void addStatusListener(OrderStatusListener listener);

  /**
   * 移除监听，防止内存泄漏
   */
  public abstract void removeStatusListener(OrderStatusListener listener);
}
