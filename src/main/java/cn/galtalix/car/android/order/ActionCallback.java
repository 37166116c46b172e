package cn.galtalix.car.android.order;

/**
 * 请求出错时的回调接口，可传给 OrderManager 中接受 OrderManagerImpl.ActionCallback 的方法
 */
public interface ActionCallback extends OrderManagerImpl.ActionCallback {
}
