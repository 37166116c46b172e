/*
 * Presents a full-screen payment sheet for one order, lets the user pick balance, the "wx" channel
 * or the "alipay" channel, and starts payment for the choice. The constructor builds the window,
 * wires every control in initViews and sends the balance request at once; nothing appears until
 * show is called. The option rows set payMethod, and the pay button reads it. Answers to the
 * balance query and the balance payment both reach the shared callback, which fills in the balance
 * text or opens the result screen. The other two channels are handed to PaymentRequest.
 */
package cn.galtalix.car.android.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtalix.car.android.activity.PaySuccessActivity;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.config.AppConfig;
import cn.galtalix.car.android.entity.EVCOrderBillsEntity;
import cn.galtalix.car.android.entity.pay.Payment;
import cn.galtalix.car.android.payment.PaymentRequest;
import cn.galtalix.car.android.utils.AmountFormatter;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

public class PaymentPopup

{
    private PopupWindow popupWindow;
    private View contentView;

    private LinearLayout creditLayout;
    private LinearLayout aliPayLayout;
    private LinearLayout wxPayLayout;
    private LinearLayout yePayLayout;


    private ImageView balanceCheck;
    private ImageView wxCheck;
    private ImageView aliCheck;

    private Button payButton;

    private Activity activity;
    private View anchorView;

    private String orderId;
    private EVCOrderBillsEntity order;

    /**
     * 1 selects "wx", 2 "alipay" and 3 balance; initViews sets 3 before the sheet can be shown,
     * and the rows only ever assign 1, 2 or 3, so balance is the default.
     */
    private int payMethod = 0;

    /**
     * order is serialized with Gson for the external channels and supplies the ID and amount for
     * balance payment; orderId is only passed on to the success screen.
     */
    public PaymentPopup(Activity activity, View anchorView, EVCOrderBillsEntity order, String orderId) {

        this.activity = activity;
        this.anchorView = anchorView;
        this.order = order;
        this.orderId = orderId;

        // The balance request goes out from the constructor before show, so its answer may arrive
        // before or after the sheet appears; showBalance only touches the inflated view, which
        // exists either way.
        popupWindow = new PopupWindow(activity);
        contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_pay, null);
        //设置弹框的宽度和高度
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        //设置弹框可以关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置焦点可以触摸
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置显示的View
        popupWindow.setContentView(contentView);

        //初始化点击事件
        initViews();

        //获取余额
        loadBalance();
    }

    /**
     * 在 anchorView 所在窗口弹出
     */
    public void show() {
        // Width and height are MATCH_PARENT, so the window covers the anchor's whole window and
        // the dark area around ll_popup receives taps meant to close it.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    private void initViews() {


        //关闭弹框
        final LinearLayout popupLayout = (LinearLayout) contentView.findViewById(R.id.ll_popup);
        //布局黑色的部分，点击关闭弹框
        RelativeLayout parent = (RelativeLayout) contentView.findViewById(R.id.parent);

        // A tap on the dark backdrop closes the sheet without paying; clearAnimation stops any
        // animation still running on the content panel.
        parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //关闭弹框
                popupWindow.dismiss();
                popupLayout.clearAnimation();

            }
        });

        payButton = (Button) contentView.findViewById(R.id.btn_pay);

        payButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The network check comes first; with no connection only a toast appears, and the
                // sheet stays open with its selection kept.
                if (!AppGlobals.isNetworkAvailable(activity)) {
                    new DialogUtils().showShortToast(activity,
                            activity.getString(R.string.network_ungelivable));
                } else {
                    // 微信支付
                    if (payMethod == 1) {
                        // 关闭弹框
                        popupWindow.dismiss();
                        popupLayout.clearAnimation();

                        // No HttpListener is passed to PaymentRequest, so the outcome of the "wx"
                        // and "alipay" channels never reaches callback and this class opens no
                        // result screen for them.
                        new PaymentRequest(new Gson().toJson(order), "wx", activity, "pay");
                    }
                    // 支付宝
                    else if (payMethod == 2) {
                        // 关闭弹框
                        popupWindow.dismiss();
                        popupLayout.clearAnimation();
                        new PaymentRequest(new Gson().toJson(order), "alipay", activity, "pay");
                    }
                    // 余额支付
                    else if (payMethod == 3) {
                        // 关闭弹框
                        popupWindow.dismiss();
                        // The sheet is closed before the balance request is sent, so the result
                        // screen from callback opens with the sheet already gone.
                        popupLayout.clearAnimation();
                        //请求后台的 ，余额支付接口
                        payWithBalance();

                    }
                }

            }
        });

        wxCheck = (ImageView) contentView.findViewById(R.id.selected_wx);
        balanceCheck = (ImageView) contentView.findViewById(R.id.selected_sum);
        aliCheck = (ImageView) contentView.findViewById(R.id.selected_ali);

        creditLayout = (LinearLayout) contentView.findViewById(R.id.ll_credit);
        aliPayLayout = (LinearLayout) contentView.findViewById(R.id.ll_aliPay);
        wxPayLayout = (LinearLayout) contentView.findViewById(R.id.ll_wxPay);
        yePayLayout = (LinearLayout) contentView.findViewById(R.id.ll_yePay);


        // The initial highlight matches the default payMethod of 3: the balance row gets the red
        // background and the only visible tick.
        yePayLayout.setBackgroundResource(R.mipmap.background_red);
        aliPayLayout.setBackgroundResource(R.drawable.background_listview);
        wxPayLayout.setBackgroundResource(R.drawable.background_listview);

        balanceCheck.setVisibility(View.VISIBLE);
        wxCheck.setVisibility(View.INVISIBLE);
        aliCheck.setVisibility(View.INVISIBLE);
        payMethod = 3;

        // Each option row follows the same pattern: the chosen row gets background_red, the other
        // two get background_listview, only its own tick is visible, and payMethod records the
        // choice.
        yePayLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                yePayLayout.setBackgroundResource(R.mipmap.background_red);
                aliPayLayout.setBackgroundResource(R.drawable.background_listview);
                wxPayLayout.setBackgroundResource(R.drawable.background_listview);

                balanceCheck.setVisibility(View.VISIBLE);
                wxCheck.setVisibility(View.INVISIBLE);
                aliCheck.setVisibility(View.INVISIBLE);
                payMethod = 3;
            }
        });

        wxPayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the package check fails, the highlight and payMethod stay as they were and
                // only a toast appears, so payMethod becomes 1 only if the package was found at
                // tap time.
                if (isWeixinInstalled(activity)) {
                    yePayLayout.setBackgroundResource(R.drawable.background_listview);
                    aliPayLayout.setBackgroundResource(R.drawable.background_listview);
                    wxPayLayout.setBackgroundResource(R.mipmap.background_red);

                    balanceCheck.setVisibility(View.INVISIBLE);
                    wxCheck.setVisibility(View.VISIBLE);
                    aliCheck.setVisibility(View.INVISIBLE);
                    payMethod = 1;
                } else {
                    new DialogUtils()
                            .showShortToast(activity,
                                    activity.getString(R.string.no_installed_weixin));
                }
            }
        });

        aliPayLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                yePayLayout.setBackgroundResource(R.drawable.background_listview);
                aliPayLayout.setBackgroundResource(R.mipmap.background_red);
                wxPayLayout.setBackgroundResource(R.drawable.background_listview);

                balanceCheck.setVisibility(View.INVISIBLE);
                wxCheck.setVisibility(View.INVISIBLE);
                aliCheck.setVisibility(View.VISIBLE);
                payMethod = 2;
            }
        });


        //未启用时隐藏信用支付
        if (!AppConfig.isChuangyou) {
            // With the flag off, the credit row is removed from the layout; with it on, the row
            // stays, but a tap only shows a not-supported toast and never changes payMethod.
            creditLayout.setVisibility(View.GONE);
        } else {
            creditLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    new DialogUtils()
                            .showShortToast(activity,
                                    activity.getString(R.string.unsupport_credit_pay));
                }
            });
        }


        ImageView imgClose = (ImageView) contentView.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭弹框
                popupWindow.dismiss();
                popupLayout.clearAnimation();
            }
        });
    }

    /**
     * 支付成功
     */
    private void showPaySuccess() {
        // Both outcome screens use PaySuccessActivity and differ only in the result extra; only
        // the success case also carries OrderID.
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("result", "success");

        intent.putExtra("OrderID", orderId);
        activity.startActivity(intent);
    }

    /**
     * 支付失败
     */
    private void showPayFail() {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("result", "fail");
        activity.startActivity(intent);
    }

    /**
     * One listener serves both requests and tells them apart by the Integer tag: 14 is the
     * balance query, 62 is the balance payment.
     */
    private HttpListener callback = new HttpListener() {
        @Override
        public boolean onSuccess(Object tag, Object result) {
            // The tag is unboxed here, so a request whose tag is not an Integer would
            // throw a ClassCastException.
            switch ((Integer) tag) {
                // 查询余额
                case 14:
                    // A null result is not filtered here: "".equals(null) is false, so it passes
                    // showBalance's check and reaches AmountFormatter.format.
                    showBalance((String) result);
                    break;

                // 余额支付
                case 62:
                    showPaySuccess();
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public boolean onError(Object tag, String errorCode, String error) {
            switch ((Integer) tag) {
                // 余额支付
                case 62:
                    // Only a failed balance payment opens the failure screen; an error on the
                    // balance query under tag 14 is ignored and the balance text stays as the
                    // layout left it.
                    showPayFail();
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public boolean onStart(Object tag) {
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
        public boolean onFailure(Object tag, HttpException error, String msg) {
            // A transport failure on either request shows the same network toast, whatever the
            // tag, and opens no result screen.
            new DialogUtils().showShortToast(activity,
                    activity.getString(R.string.network_ungelivable));
            return false;
        }
    };

    public void payWithBalance() {
        Payment payment = new Payment();
        // The same order.getAPTaxInAmount() value goes into the Payment JSON here and is passed
        // again as a separate amount argument to rechargeOrder.
        payment.setAmount(order.getAPTaxInAmount());
        payment.setAppID(AppGlobals.payAppId);
        payment.setBody("pay for sampleco");
        payment.setChannel("balance");
        payment.setClient_ip("203.0.113.12");
        payment.setOrder_no("7");
        payment.setSubject("Sampleco租车支付");

        // The result comes back through callback under tag 62, which opens the success or
        // failure screen.
        CarApi.rechargeOrder(activity, order.getOrderID(), "balance",
                order.getAPTaxInAmount(), "02", new Gson().toJson(payment),
                callback);
    }

    private void showBalance(String sum) {
        // An empty reply leaves the text as it was; any other reply is formatted by
        // AmountFormatter and followed by the yuanunit string.
        if (!"".equals(sum)) {
            TextView txtSum = (TextView) contentView.findViewById(R.id.text_balance);
            txtSum.setText(AmountFormatter.format(sum) + activity.getString(R.string.yuanunit));
        }
    }

    /**
     * 请求后台余额数据
     */
    private void loadBalance() {
        CarApi.getUsefulBalance(activity, callback);
    }

    /**
     * 判断是否安装微信
     */
    private boolean isWeixinInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 returns basic info for every installed package; the loop compares package names
        // in order and stops at the first match, returning false for a null or empty list.
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                if (pInfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
