/*
 * A Dialog that keeps its title, content, button labels and cancel visibility in fields, because
 * the views exist only after onCreate inflates the layout. Each setter stores its value and
 * applies it straight away once the views exist; onCreate then replays every stored value through
 * the same setters. Both buttons share one click handler, which hands the confirm button to the
 * listener when one is set and otherwise dismisses.
 */
package cn.galtalix.car.android.view.sweetdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.mingruiyun.car.chuxing.R;

/**
 * 提示对话框：标题、内容、确认按钮和可选的取消按钮。设置方法都返回自身，可以连写；
 * 在 show() 之前或之后设置都有效。取消按钮只关闭对话框；没有确认监听时确认按钮也只关闭对话框。
 */
public class SweetDialog extends Dialog implements View.OnClickListener {
    private TextView titleView, contentView, confirmButton, cancelButton;
    private String titleText, contentText, confirmText, cancelText;
    private boolean showCancel = false;
    private OnSweetClickListener confirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetDialog dialog);
    }

    /**
     * 确认监听：重写 onClick 或 onConfirm 之一即可，onClick 默认转给 onConfirm
     */
    public static abstract class ConfirmListener implements OnSweetClickListener {
        @Override
        public void onClick(SweetDialog dialog) {
            onConfirm(dialog);
        }

        /**
         * The default confirm just dismisses, so a subclass overriding neither method only closes
         * the dialog.
         */
        public void onConfirm(SweetDialog dialog) {
            dialog.dismiss();
        }
    }

    public SweetDialog(Context context) {
        super(context);
        // requestWindowFeature must come before content is set, which happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Button labels start from string resources until a setter replaces them.
        confirmText = context.getString(R.string.sweet_dialog_confirm);
        cancelText = context.getString(R.string.sweet_dialog_cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sweet);
        // The layout draws its own white panel, so the window itself is transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleView = (TextView) findViewById(R.id.sweet_title);
        contentView = (TextView) findViewById(R.id.sweet_content);
        confirmButton = (TextView) findViewById(R.id.sweet_confirm);
        cancelButton = (TextView) findViewById(R.id.sweet_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Views were null for any setter called before show(), so the stored values are applied
        // here.
        setTitleText(titleText);
        setContentText(contentText);
        setConfirmText(confirmText);
        setCancelText(cancelText);
        showCancelButton(showCancel);
    }

    public SweetDialog setTitleText(String text) {
        titleText = text;
        if (titleView != null) {
            titleView.setText(text);
            // Null or empty text hides the view so no blank row remains; the content setter does
            // the same.
            titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public SweetDialog setContentText(String text) {
        contentText = text;
        if (contentView != null) {
            contentView.setText(text);
            contentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public SweetDialog setConfirmText(String text) {
        confirmText = text;
        if (confirmButton != null) {
            confirmButton.setText(text);
        }
        return this;
    }

    public SweetDialog setCancelText(String text) {
        cancelText = text;
        if (cancelButton != null) {
            cancelButton.setText(text);
        }
        return this;
    }

    /**
     * 取消按钮默认隐藏
     */
    public SweetDialog showCancelButton(boolean show) {
        showCancel = show;
        if (cancelButton != null) {
            cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Dialog.setCancelable returns void, so this wraps it to return the dialog for chaining.
     */
    public SweetDialog setCancelableFlag(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public SweetDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    /**
     * 与 setConfirmClickListener 相同
     */
    public SweetDialog setConfirmListener(OnSweetClickListener listener) {
        return setConfirmClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // With a confirm listener the dialog stays open unless the listener dismisses it, as
        // ConfirmListener.onConfirm does by default.
        if (v.getId() == R.id.sweet_confirm && confirmClickListener != null) {
            confirmClickListener.onClick(this);
        } else {
            dismiss();
        }
    }
}
