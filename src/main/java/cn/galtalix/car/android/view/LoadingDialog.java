/*
 * Dialog built from the dialog_loading layout in the progress_dialog style; the constructor's
 * message is applied once in onCreate.
 */
package cn.galtalix.car.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.mingruiyun.car.chuxing.R;

/**
 * 加载中对话框：转圈和一行提示文字（文字为空时不显示），点击外部不关闭
 */
public class LoadingDialog extends Dialog {
    /**
     * Read only in onCreate; nothing here updates the text after the dialog is created.
     */
    private String message;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.progress_dialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        TextView messageView = (TextView) findViewById(R.id.loading_message);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
