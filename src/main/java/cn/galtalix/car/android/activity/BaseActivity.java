/*
 * Common base for the app's screens. It wraps each screen's context so resources can come from a
 * skin, and stores the context references in onCreate. It implements HttpListener by routing
 * results to overridable hooks: onSuccess calls onDataLoaded and handleResponse. onFailure and
 * onError first dismiss the loading dialog, then fall to onLoadFailed or onRequestFailed. It also
 * owns one loading dialog with a main-thread handler for timed dismissal, plus toast helpers and a
 * standard web-page layout. The back key and the action bar's onBack(View) both end in onBack.
 */
package cn.galtalix.car.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.galtalix.car.android.utils.ViewUtils;
import cn.galtalix.car.android.utils.skin.SkinContextWrapper;
import cn.galtalix.car.android.view.ActionBarView;
import cn.galtalix.car.android.view.LoadingDialog;
import cn.mingruiyun.car.chuxing.R;

import com.lidroid.xutils.exception.HttpException;

/**
 * 所有页面的基类：请求回调分发、加载框、提示与定位权限。
 */
public class BaseActivity extends Activity implements HttpListener {

    /**
     * Set to this activity in onCreate, so these are null until a subclass has called
     * super.onCreate.
     */
    protected Context context;
    protected Context appContext;
    protected Activity activity;

    private LoadingDialog loadingDialog;
    /**
     * Bound to the main looper, so the timed dismissal runs on the UI thread whichever thread
     * posted it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 页面资源经 SkinContextWrapper 读取，加载了皮肤时换用皮肤中的同名图片。
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new SkinContextWrapper(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        appContext = getApplicationContext();
    }

    /**
     * 定位权限已有时返回 true；否则以请求码 101 申请，结果在 onRequestPermissionsResult 中处理。
     */
    boolean isReady() {
        // When isAndroidMOrLater is false no check is made and this returns true; otherwise only
        // fine location is checked, but both fine and coarse are requested.
        if (AppGlobals.isAndroidMOrLater()
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
            return false;
        }
        return true;
    }

    public void showLoading(String msg) {
        // Closes the previous dialog first, because the field is overwritten next and the old
        // dialog could no longer be dismissed.
        dismissLoading();
        loadingDialog = new LoadingDialog(context, msg);
        loadingDialog.show();
    }

    public void dismissLoading() {
        AppGlobals.dismissDialog(loadingDialog);
    }

    /**
     * 显示加载框，millis 毫秒后自动关闭。
     */
    public void showTimedLoading(int millis, String msg) {
        showLoading(msg);
        // The delayed task dismisses whatever dialog is current when it fires, which may be a
        // later one from another showLoading call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        }, millis);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showPrompt(String msg) {
        new DialogUtils().showShortToast(this, msg);
    }

    /**
     * 显示标题栏和网页（协议、帮助等页面），返回网页以便加入 JS 接口。
     */
    protected WebView showWebPage(String title, String url) {
        // Replaces the whole content view, so a screen calling this uses the web-page layout as
        // its entire content.
        setContentView(R.layout.activity_web_page);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText(title);
        WebView webView = (WebView) findViewById(R.id.web_view);
        ViewUtils.configureWebView(webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }

    /**
     * Back key and action-bar back both end here, so overriding this one method changes all back
     * behaviour, as CollectionCarActivity does.
     */
    void onBack() {
        finish();
    }

    public void onBack(View view) {
        onBack();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public boolean onStart(Object tag) {
        return false;
    }

    @Override
    public boolean onSuccess(Object tag, Object data) {
        // Both hooks run on every success, even when the first reports handling; evaluating them
        // into locals keeps the || below from skipping handleResponse.
        boolean loaded = onDataLoaded(tag, data);
        boolean handled = handleResponse(tag, data);
        return loaded || handled;
    }

    @Override
    public boolean onFailure(Object tag, HttpException error, String msg) {
        dismissLoading();
        return onLoadFailed(tag, error, msg);
    }

    @Override
    public boolean onError(Object tag, String code, String msg) {
        dismissLoading();
        // When AppGlobals.handleLogoffCode returns true the code is consumed here and
        // onRequestFailed is not called.
        if (AppGlobals.handleLogoffCode(this, code, msg)) {
            return true;
        }
        return onRequestFailed(tag, code, msg);
    }

    @Override
    public boolean onLoading(Object tag, long total, long current, boolean isUploading) {
        return false;
    }

    @Override
    public boolean onCancelled(Object tag) {
        return false;
    }

    public boolean onDataLoaded(Object tag, Object data) {
        return false;
    }

    public boolean handleResponse(Object tag, Object data) {
        return false;
    }

    /**
     * Default ignores msg, shows the generic network string and reports the failure as handled.
     */
    public boolean onLoadFailed(Object tag, HttpException error, String msg) {
        showToast(getString(R.string.network_ungelivable));
        return true;
    }

    /**
     * Default shows the server's message as a toast and reports it handled.
     */
    public boolean onRequestFailed(Object tag, String code, String msg) {
        showToast(msg);
        return true;
    }
}
