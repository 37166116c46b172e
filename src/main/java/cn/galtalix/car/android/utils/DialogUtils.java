/*
 * Builds and shows the app's dialogs: a hotline prompt that opens the phone dialer, timed message
 * bubbles, an order-ended bubble, a plain alert, and UpdateDialog for update prompts and download
 * progress. Timed bubbles are TimedMessageDialog instances; each posts a timer Runnable when it is
 * created and removes it when detached from the window. A persistent bubble closes only once its
 * one-second timer has fired and dismiss() has also been called, in either order. The create
 * methods return dialogs that are not yet shown, and the caller must call show().
 */
package cn.galtalix.car.android.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galtalix.car.android.view.sweetdialog.SweetDialog;
import cn.mingruiyun.car.chuxing.R;

public class DialogUtils
{

    // 显示客服电话弹框
    public void showServiceCallDialog(final Context context)
    {
        // Dialing and display use separate config entries, so the title can show a formatted
        // number while the dialer gets servicePhone. Both values are cast to String.
        final String servicePhone = (String)AppConfigStore.getConfigValue(context, "ServicePhone");
        final String displayServicePhone = (String)AppConfigStore.getConfigValue(context, "DispServicePhone");

        SweetDialog dialog =
            new SweetDialog(context).setTitleText(context.getString(R.string.call_hotline) + displayServicePhone)
                .setContentText(context.getString(R.string.service_time))
                .setCancelText("取消")
                .showCancelButton(true)
                .setConfirmText(context.getString(R.string.call_hotline));

        dialog.setConfirmClickListener(new SweetDialog.OnSweetClickListener()
        {

            @Override
            public void onClick(SweetDialog dialog)
            {
                try
                {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call. FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that
                    // is not an Activity.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // The prompt closes only after startActivity succeeds. If the dialer cannot be
                    // started, the exception is printed and the prompt stays open.
                    dialog.dismiss();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * 显示时长为2秒的气泡提示
     */
    public void showShortToast(Context context, String str)
    {
        try
        {
            // A null or empty message shows nothing. Any exception from creating or showing the
            // dialog is printed and not rethrown.
            if (!TextUtils.isEmpty(str))
            {
                final TimedMessageDialog dialog = new TimedMessageDialog(context, str, 2000);
                dialog.show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 显示时长为4秒的气泡提示
     */
    public void showLongToast(Context context, String str)
    {
        try
        {
            if (!TextUtils.isEmpty(str))
            {
                final TimedMessageDialog dialog = new TimedMessageDialog(context, str, 4000);
                dialog.show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 显示一条简短提示，同 showShortToast
     */
    public void showTip(Context context, String str)
    {
        showShortToast(context, str);
    }

    /**
     * 显示需要用户点击确定的提示框
     */
    public void showAlert(Context context, String str)
    {
        new SweetDialog(context).setContentText(str).setConfirmText("确定").show();
    }

    /**
     * 显示时长为35秒的气泡提示
     */
    public void showExtraLongToast(Context context, String str)
    {
        try
        {
            if (!TextUtils.isEmpty(str))
            {
                final TimedMessageDialog dialog = new TimedMessageDialog(context, str, 35000);
                dialog.show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 显示时长
     * 
     * @param durMills，显示时长，单位为毫秒
     */
    public TimedMessageDialog createMessageDialog(Context context, String str, int durMills)
    {
        // The dialog is returned without being shown, so the caller decides when to call show().
        return new TimedMessageDialog(context, str, durMills);
    }

    // 订单已结束的气泡提示
    public void showOrderEndedDialog(Context context)
    {
        try
        {
            OrderEndedDialog dialog = new OrderEndedDialog(context);
            dialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 显示一个常驻的消息气泡弹框
     * 
     * @param persistent ，是否设为点击空白处不消失，连后退键也屏蔽掉
     */
    public TimedMessageDialog createPersistentMessageDialog(Context context, String message, boolean persistent)
    {
        return new TimedMessageDialog(context, message, persistent);
    }

    /**
     * In update-now mode, the image takes the title's place, the confirm button shows fixed text,
     * and the cancel button and divider are hidden, so title and onCancelClickListener go unused.
     * Otherwise the title is shown and the cancel listener is attached. An empty content hides the
     * content view in both modes.
     */
    public UpdateDialog createUpdateDialog(Context context, String title, String content, View.OnClickListener onConfirmClickListener, View.OnClickListener onCancelClickListener,
        boolean showModeUpdateNow, boolean cancellable)
    {
        UpdateDialog updateDialog = new UpdateDialog(context);
        if (TextUtils.isEmpty(content))
        {
            updateDialog.setContentVisibility(View.GONE);
        }
        else
        {
            updateDialog.setContentText(content);
        }
        updateDialog.setConfirmListener(onConfirmClickListener);
        if (showModeUpdateNow)
        {
            updateDialog.showUpdateNowMode();
            updateDialog.hideCancelAndDivider();
        }
        else
        {
            updateDialog.setTitle(title);
            updateDialog.setCancelListener(onCancelClickListener);
        }
        updateDialog.setCancelable(cancellable);
        return updateDialog;
    }

    // 仅仅支持没有confirm按钮的
    public UpdateDialog createUpdateDialogWithListener(Context context, String title, String content, View.OnClickListener onCancelClickListener, boolean cancellable)
    {
        UpdateDialog updateDialog = new UpdateDialog(context);
        updateDialog.setTitle(title);
        if (TextUtils.isEmpty(content))
        {
            updateDialog.setContentVisibility(View.GONE);
        }
        else
        {
            updateDialog.setContentText(content);
        }
        // With no cancel listener both buttons are hidden, so only the cancellable flag or
        // dismiss() can close the dialog.
        if (onCancelClickListener == null)
        {
            // 没有取消监听时隐藏全部按钮
            updateDialog.hideCancelAndDivider();
            updateDialog.hideConfirmAndDivider();
        }
        else
        {
            updateDialog.setCancelListener(onCancelClickListener);
        }
        updateDialog.setCancelable(cancellable);
        // setProgress(0) shows the progress bar, hides the confirm button and relabels cancel. It
        // also replaces the content text with "0 %" and makes the content view visible again,
        // whatever content was passed in.
        updateDialog.setProgress(0);
        return updateDialog;
    }

    /**
     * 显示时长为毫秒的气泡提示
     */
    public class TimedMessageDialog extends Dialog
    {
        private String msg;
        /**
         * Time in milliseconds from onCreate until timerRunnable runs.
         */
        private int durMills;

        private boolean persistent = false;

        /**
         * Set only by the timer for a persistent dialog; one of the two conditions
         * dismissWhenReady waits for.
         */
        private boolean timerArrived = false;
        /**
         * Set when dismiss() is called on a persistent dialog; the other condition for closing.
         */
        private boolean dismissPending = false;

        /**
         * new Handler() binds to the constructing thread's Looper, so the dialog must be built on
         * a thread that has one, normally the main thread.
         */
        private Handler mHandler = new Handler();
        /**
         * A non-persistent bubble closes if it is still showing. A persistent one records that its
         * time is up and closes only if dismiss() has already been requested.
         */
        private Runnable timerRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (persistent)
                    {
                        timerArrived = true;
                        dismissWhenReady();
                    }
                    else
                    {
                        // 显示指定时长后，若发现此气泡弹框仍未被用户点击取消掉，则主动取消掉
                        if (isShowing())
                        {
                            dismiss();
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };

        public TimedMessageDialog(Context context, String str, int durationMills)
        {
            super(context, R.style.progress_dialog);
            msg = str;
            durMills = durationMills;
        }

        // 常驻的消息气泡弹框
        public TimedMessageDialog(Context context, String str, boolean persistent)
        {
            super(context, R.style.progress_dialog);
            msg = str;
            this.persistent = persistent;
            // Gives a persistent bubble a minimum display time of one second before a dismiss
            // request can take effect.
            durMills = 1000;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.toast_car_operation);
            try
            {
                TextView txt_prompt = (TextView)findViewById(R.id.txt_prompt);
                txt_prompt.setText(msg);
                setCancelable(!persistent);
                setCanceledOnTouchOutside(!persistent);
                // Tapping anywhere on the bubble's root layout closes a non-persistent bubble
                // before its timer runs out.
                if (!persistent)
                {
                    LinearLayout ll_parent = (LinearLayout)findViewById(R.id.ll_parent);
                    ll_parent.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (isShowing())
                            {
                                dismiss();
                            }
                        }
                    });
                }
                // The timer starts in onCreate, which runs when the dialog is first shown, so
                // durMills counts from display rather than from construction.
                mHandler.postDelayed(timerRunnable, durMills);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * if it is persistent, will only be dismissed on this occasion: request for dismissing and meanwhile timer has
         * also up.
         */
        private void dismissWhenReady()
        {
            if (timerArrived && dismissPending)
            {
                // Calls Dialog.dismiss directly; calling the overridden dismiss() here would only
                // set dismissPending again.
                super.dismiss();
            }
        }

        @Override
        public void dismiss()
        {
            // A persistent dialog only records the request here. If the timer has already fired,
            // it closes now; otherwise timerRunnable closes it later.
            if (persistent)
            {
                dismissPending = true;
                dismissWhenReady();
            }
            else
            {
                super.dismiss();
            }
        }

        /**
         * 去掉message队列中未完成的Runnable
         */
        @Override
        public void onDetachedFromWindow()
        {
            mHandler.removeCallbacks(timerRunnable);
            super.onDetachedFromWindow();
        }

    }

    /**
     * A bubble with the same style and layout as TimedMessageDialog and fixed order-ended text. It
     * has no timer, so it stays until tapped or cancelled.
     */
    private class OrderEndedDialog extends Dialog
    {
        private Context context;

        public OrderEndedDialog(Context context)
        {
            super(context, R.style.progress_dialog);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.toast_car_operation);
            try
            {
                TextView txt_prompt = (TextView)findViewById(R.id.txt_prompt);
                txt_prompt.setText(R.string.order_has_ended);
                LinearLayout ll_parent = (LinearLayout)findViewById(R.id.ll_parent);
                ll_parent.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (isShowing())
                        {
                            dismiss();
                        }
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps an AlertDialog with a custom view; show() and dismiss() work on the wrapped dialog,
     * because this class is not itself a Dialog.
     */
    public class UpdateDialog
    {
        private Context context;
        private AlertDialog dialog;
        private TextView contentView, cancelView, confirmView;
        private ProgressBar progressBar;
        private View dividerView;
        private TextView titleView;
        private ImageView imageView;

        /**
         * Inflates update_dialog_view and keeps references to its child views. All setters change
         * these views, and the AlertDialog created here is the one that show() and dismiss() act
         * on.
         */
        public UpdateDialog(Context context)
        {
            this.context = context;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.update_dialog_view, null);
            titleView = (TextView)view.findViewById(R.id.txt_title);
            contentView = (TextView)view.findViewById(R.id.txt_content);
            cancelView = (TextView)view.findViewById(R.id.txt_cancle);
            confirmView = (TextView)view.findViewById(R.id.txt_now);
            progressBar = (ProgressBar)view.findViewById(R.id.update_progress);
            imageView = (ImageView)view.findViewById(R.id.img_update);
            dividerView = view.findViewById(R.id.view_line);

            builder.setView(view);
            dialog = builder.create();
        }

        public void setConfirmText(String str)
        {
            confirmView.setText(str);
        }

        /**
         * Swaps the title for the image and sets fixed text on the confirm button.
         */
        private void showUpdateNowMode()
        {
            imageView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            confirmView.setText("立即升级");
        }

        private void setTitle(String title)
        {
            titleView.setText(title);
            setTitleVisibility(View.VISIBLE);
        }

        /**
         * Changes the visibility only when it differs from the current value.
         */
        private void setTitleVisibility(int visibility)
        {
            if (titleView.getVisibility() != visibility)
            {
                titleView.setVisibility(visibility);
            }
        }

        private void setContentText(String content)
        {
            contentView.setText(content);
            setContentVisibility(View.VISIBLE);
        }

        private void setContentVisibility(int visibility)
        {
            if (contentView.getVisibility() != visibility)
            {
                contentView.setVisibility(visibility);
            }
        }

        /**
         * Public so that a download can report progress. Each call sets the bar and a percentage
         * label, for example 42 becomes "42 %". It also hides the confirm button and divider and
         * sets the cancel text to cancel_update.
         */
        public void setProgress(int progress)
        {
            progressBar.setProgress(progress);
            contentView.setText(progress + " %");
            setProgressVisibility(View.VISIBLE);
            hideConfirmAndDivider();
            cancelView.setText(context.getString(R.string.cancel_update));
        }

        /**
         * Applies the same visibility to the content text, which holds the percentage, and to the
         * progress bar.
         */
        private void setProgressVisibility(int visibility)
        {
            if (contentView.getVisibility() != visibility)
            {
                contentView.setVisibility(visibility);
            }
            if (progressBar.getVisibility() != visibility)
            {
                progressBar.setVisibility(visibility);
            }

        }

        private void hideCancelAndDivider()
        {
            cancelView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        private void hideConfirmAndDivider()
        {
            confirmView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        private void setConfirmListener(View.OnClickListener onClickListener)
        {
            confirmView.setOnClickListener(onClickListener);
        }

        private void setCancelListener(View.OnClickListener onClickListener)
        {
            cancelView.setOnClickListener(onClickListener);
        }

        /**
         * A single flag controls both the back key and touches outside the dialog.
         */
        private void setCancelable(boolean cancellable)
        {
            dialog.setCanceledOnTouchOutside(cancellable);
            dialog.setCancelable(cancellable);
        }

        public void centerContent()
        {
            contentView.setGravity(Gravity.CENTER);
        }

        public void show()
        {
            dialog.show();
        }

        public void dismiss()
        {
            dialog.dismiss();
        }
    }
}
