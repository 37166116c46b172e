package cn.galtalix.car.android.utils;

import android.content.Context;
import android.view.View;

/**
 * 订单 oid 的支付处理，在 root 上弹出。由 AppGlobals.showPopup 创建，构造即开始工作；
 * 支付流程在后续工作中完成，现在只保存参数。
 */
public class EvcOrderHandler {
    private Context context;
    private View root;
    private String orderId;

    public EvcOrderHandler(Context context, View root, String oid) {
        this.context = context;
        this.root = root;
        this.orderId = oid;
    }
}
