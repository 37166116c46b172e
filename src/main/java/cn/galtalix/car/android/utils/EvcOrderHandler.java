/*
 * Loads the bill details for one order as soon as it is built and handles the reply itself. A paid
 * order only shows a toast. Otherwise the handler builds a bill from the stored order id and the
 * bill amount and shows PaymentPopup over root. Server errors pass through the logoff-code check
 * first, and network failures show the shared network message.
 */
package cn.galtalix.car.android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.entity.EVCOrderBillsEntity;
import cn.galtalix.car.android.entity.OrderDetailEntity;
import cn.galtalix.car.android.view.popup.PaymentPopup;
import cn.mingruiyun.car.chuxing.R;

import com.lidroid.xutils.exception.HttpException;

/**
 * 订单 oid 的支付：取该订单的账单（CarApi.getEvcOrderDetail），在 root 上弹出 PaymentPopup。
 * 由 AppGlobals.showPopup 创建，构造即开始工作；context 须是 Activity。
 */
public class EvcOrderHandler implements HttpListener {
    private Context context;
    private View root;
    /**
     * Set before the request goes out, because the success path uses it both as the bill's order
     * id and as PaymentPopup's order argument.
     */
    private String orderId;

    public EvcOrderHandler(Context context, View root, String oid) {
        this.context = context;
        this.root = root;
        this.orderId = oid;
        // The request is sent from the constructor, so every field above must already be assigned
        // before any callback can run.
        CarApi.getEvcOrderDetail(context, oid, this);
    }

    @Override
    public boolean onSuccess(Object tag, Object data) {
        OrderDetailEntity detail = (OrderDetailEntity) data;
        // Only the exact string "1" counts as paid; any other value, null included, goes on to
        // payment.
        if ("1".equals(detail.getIsPayState())) {
            new DialogUtils().showShortToast(context, "该订单已支付");
            return false;
        }
        // PaymentPopup 只用账单的订单号和应付金额
        EVCOrderBillsEntity bill = new EVCOrderBillsEntity();
        bill.setOrderID(orderId);
        bill.setAPTaxInAmount(detail.getBillAmount());
        new PaymentPopup((Activity) context, root, bill, orderId).show();
        return false;
    }

    @Override
    public boolean onError(Object tag, String code, String msg) {
        // The toast appears only when handleLogoffCode returns false for this code.
        if (!AppGlobals.handleLogoffCode(context, code, msg)) {
            new DialogUtils().showShortToast(context, msg);
        }
        return false;
    }

    @Override
    public boolean onFailure(Object tag, HttpException error, String msg) {
        new DialogUtils().showShortToast(context, context.getString(R.string.network_ungelivable));
        return false;
    }

    @Override
    public boolean onStart(Object tag) {
        return false;
    }

    @Override
    public boolean onLoading(Object tag, long total, long current, boolean isUploading) {
        return false;
    }

    @Override
    public boolean onCancelled(Object tag) {
        return false;
    }
}
