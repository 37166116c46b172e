/*
 * Runs a login screen where the user enters a phone number and an SMS code, with WeChat (through
 * UMShareAPI) and Alipay as third-party alternatives. Text watchers and the agreement checkbox
 * re-check the button states on every edit. Requesting a code records the number, and a response
 * with action 89 starts a 60-second countdown that keeps the code button disabled. Login responses
 * 43, 90 and 91 store the customer JSON, token and login flag, start DownLoadNetPoint, and one
 * second later either return the JSON to the caller or open MainActivity. With AUTHTYPE
 * "NoPhoneNum" the screen binds a phone number to a stored third-party account instead of logging
 * in.
 */
package cn.galtalix.car.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.config.AppConfig;
import cn.galtalix.car.android.entity.AliUserInfoEntity;
import cn.galtalix.car.android.entity.CustomersEntity;
import cn.galtalix.car.android.service.DownLoadNetPoint;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.CodeCountDownTimer;
import cn.galtalix.car.android.utils.DistanceUtils;
import cn.galtalix.car.android.utils.LogUtil;
import cn.galtalix.car.android.utils.PrefsProvider;
import cn.galtalix.car.android.utils.UserInfoCache;
import cn.galtalix.car.android.utils.alipay.AlipayLogin;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

//快速登录界面
public class LoginFastActivity extends BaseActivity implements CodeCountDownTimer.CountDownListener, UMAuthListener, AlipayLogin.LoginListener {
    private Button loginButton;
    private TextView checkCodeButton;
    private EditText phoneEdit;
    private EditText checkCodeEdit;
    private CheckBox agreementCheck;
    /**
     * Created lazily by startCountDown and set back to null by cancelCountDown, so each countdown
     * after a cancel runs on a new timer.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Number of the latest code request. It starts as null and is reset to "" when the countdown
     * ends or a different valid number is typed. While the field still holds this number,
     * onPhoneChanged keeps the code button gray.
     */
    private String lastRequestedPhone;
    private Activity activity = this;
    private SharedPreferences prefs;
    /**
     * Only afterTextChanged does anything: each edit to the code field re-checks the login button.
     */
    private TextWatcher checkCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            onPhoneChanged();
        }
    };

    private void updateLoginButton() {
        // Login becomes clickable only when all three hold: a valid mobile number, a code of
        // exactly 4 characters, and a ticked agreement. A code of "123" (length 3) leaves the
        // button gray whatever the other two are. Only clickability and background change; the
        // view stays enabled.
        if (DistanceUtils.isMobileNumber(phoneEdit.getText().toString()) && checkCodeEdit.getText().length() == 4 && agreementCheck.isChecked()) {
            loginButton.setClickable(true);
            loginButton.setBackgroundResource(R.drawable.layout_button_them_color);
        } else {
            loginButton.setClickable(false);
            loginButton.setBackgroundResource(R.drawable.circle_corners_darkgray);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_fast);
        initViews();
    }

    private void initViews() {
        prefs = PrefsProvider.getUserInfoPrefs(appContext);
        checkCodeButton = (TextView) findViewById(R.id.txtCheckCode);
        // The code button stays inert until a valid number is typed, because only onPhoneChanged
        // turns it on.
        checkCodeButton.setClickable(false);
        loginButton = (Button) findViewById(R.id.btn_Login);
        agreementCheck = (CheckBox) findViewById(R.id.cb_agreement);
        phoneEdit = (EditText) findViewById(R.id.edit_PhoneNum);
        checkCodeEdit = (EditText) findViewById(R.id.edit_CheckNum);
        phoneEdit.addTextChangedListener(phoneWatcher);
        checkCodeEdit.addTextChangedListener(checkCodeWatcher);
        // In bind mode the button reads "next step", the custom action bar is shown, and the
        // third-party row and back arrow are hidden.
        if ("NoPhoneNum".equals(getIntent().getStringExtra("AUTHTYPE"))) {
            loginButton.setText(getString(R.string.next_step));
            findViewById(R.id.relaActionBar).setVisibility(View.VISIBLE);
            findViewById(R.id.linearTirLogin).setVisibility(View.GONE);
            findViewById(R.id.imgBack).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txtPrompt)).setText("点击下一步即表示同意");
        }
        // On the isEasygo build the QQ and Alipay entries are hidden.
        if (AppConfig.isEasygo) {
            findViewById(R.id.imgQQLogin).setVisibility(View.GONE);
            findViewById(R.id.imgAliPayLogin).setVisibility(View.GONE);
        }
        agreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateLoginButton();
            }
        });
    }

    private void onPhoneChanged() {
        String phone = phoneEdit.getText().toString();
        // Grays the code button for an invalid number, or for the same number that was last
        // requested while it is still remembered.
        if (!DistanceUtils.isMobileNumber(phone) || phone.equals(lastRequestedPhone)) {
            checkCodeButton.setClickable(false);
            checkCodeButton.setTextColor(getResources().getColor(R.color.text_color_gray));
            checkCodeButton.setBackgroundResource(R.drawable.circle_line_gray);
        } else {
            checkCodeButton.setClickable(true);
            checkCodeButton.setTextColor(getResources().getColor(R.color.theme_color));
            checkCodeButton.setBackgroundResource(R.drawable.circle_line_theme_color);
        }
        // Runs only when a valid number differs from the last one requested: any running countdown
        // for the old number is dropped and the button is re-enabled at once, so a new code can be
        // requested for the new number without waiting out the timer. With the countdown gone, the
        // old number is forgotten too, so it may ask again.
        if (DistanceUtils.isMobileNumber(phone) && !phone.equals(lastRequestedPhone)) {
            cancelCountDown();
            lastRequestedPhone = "";
            checkCodeButton.setClickable(true);
            checkCodeButton.setBackgroundResource(R.drawable.circle_line_theme_color);
            checkCodeButton.setText("获取验证码");
        }
        // Phone validity is one of the login button's three conditions, so it is re-checked after
        // every phone edit.
        updateLoginButton();
    }

    @Override
    public boolean handleResponse(Object action, Object object) {
        // The action is unboxed to int, so it must be a non-null Integer. Any action other than
        // the four listed is ignored, and false is always returned.
        switch ((int) action) {
            case 43:
            case 90:
            case 91:
                saveUserAndLogin((CustomersEntity) object);
                break;
            case 89:
                startCountDown();
                break;
        }
        return false;
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // The timer runs 60,000 ms with 1,000 ms ticks. Registering this activity as listener
            // routes ticks to onTick and the end to onFinished.
            countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
            countDownTimer.setListener(this);
        }
        countDownTimer.start();
    }

    private void saveUserAndLogin(CustomersEntity user) {
        // The entity is serialized once. The same JSON is stored under UserInfo and, in bind mode,
        // returned to the caller.
        final String userJson = new Gson().toJson(user);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("UserInfo", userJson);//用户信息（json格式）
        editor.putString("IsLogin", "true");//是否已登录成功
        editor.putString("CusToken", user.getCusToken());
        // apply() writes the preferences asynchronously, but the in-memory values are visible at
        // once to later reads of these prefs.
        editor.apply();
        // The push alias is bound to the mobile number only when the channel uses push.
        if (AppGlobals.isPushEnabled) {
            PushManager.getInstance().bindAlias(appContext, user.getCusMobile()); // 个推别名绑定（手机号）
        }
        // Clearing the cache after UserInfo is rewritten drops any user data cached from before
        // this login.
        UserInfoCache.clearCache();
        Intent downLoadNetPoint = new Intent(context, DownLoadNetPoint.class);
        downLoadNetPoint.putExtra("startMode", 3);
        startService(downLoadNetPoint);
        // Navigation waits 1000 ms on a Handler bound to the main thread; the service has already
        // been started by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent activityIntent = new Intent();
                // Bind mode hands the JSON back via setResult and finishes. Normal login dismisses
                // the loading dialog and opens MainActivity without finishing this screen.
                if ("NoPhoneNum".equals(getIntent().getStringExtra("AUTHTYPE"))) {
                    activityIntent.setClass(activity, UserInfoActivity.class);
                    activityIntent.putExtra("CustomEntity", userJson);
                    setResult(RESULT_OK, activityIntent);
                    finish();
                } else {
                    dismissLoading();
                    activityIntent.setClass(activity, MainActivity.class);
                    activityIntent.putExtra("result", "Login");
                    startActivity(activityIntent);
                }
            }
        }, 1000);
    }

    private void cancelCountDown() {
        // A second call does nothing, because the field is null after the first.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so later ticks do not update views of a destroyed activity.
        cancelCountDown();
    }

    public void onClickListener(View view) {
        // Dispatches by the id of the clicked view; ids without a case are ignored.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtCheckCode:
                requestCheckCode();
                break;
            case R.id.btn_Login:
                doLogin();
                break;
            case R.id.txt_AgreeMent:
                startActivity(new Intent(this, ServiceAgreementActivity.class));
                break;
            case R.id.imgWXLogin:
                // The WeChat result arrives through onComplete, onError or onCancel. For this,
                // onActivityResult must forward to UMShareAPI.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this);
                LogUtil.debug("TAP", "onClickListener: wxLogin");
                break;
            case R.id.imgAliPayLogin:
                AlipayLogin alipayLogin = new AlipayLogin(this);
                // Alipay results come back through onUserInfo or onLoginError.
                alipayLogin.setLoginListener(this);
                alipayLogin.login();
                break;
        }
    }

    private void requestCheckCode() {//请求验证码
        // Focus moves to the code field so the user can type the SMS code straight away.
        checkCodeEdit.setFocusable(true);
        checkCodeEdit.setFocusableInTouchMode(true);
        checkCodeEdit.requestFocus();
        // The number is recorded before the request, but the countdown only starts when the
        // response with action 89 arrives.
        lastRequestedPhone = phoneEdit.getText().toString();
        CarApi.getVerificationCode(appContext, lastRequestedPhone, this);
    }

    private void doLogin() {//登录
        String phoneNum = phoneEdit.getText().toString();
        String code = checkCodeEdit.getText().toString();
        // The number is saved under UserMobile before the emptiness check, so an empty field is
        // stored too.
        prefs.edit().putString("UserMobile", phoneNum).apply();
        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(code)) {
            String oldJson = prefs.getString("UserInfo", "");
            CustomersEntity oldCustomer = new Gson().fromJson(oldJson, CustomersEntity.class);
            // Bind mode needs a stored customer to supply authType and openId. If UserInfo is
            // missing or parses to null, the plain login request runs instead.
            if ("NoPhoneNum".equals(getIntent().getStringExtra("AUTHTYPE")) && oldCustomer != null) {
                CarApi.bindThirdMobile(appContext, phoneNum, oldCustomer.getAuthType(), oldCustomer.getOpenId(), code, this);
            } else {
                showLoading(getString(R.string.logining));
                CarApi.userLogin(appContext, phoneNum, code, this);                        //请求登录
            }
        }
    }

    //第三方账号信息获取后登录
    private void thirdPartyLogin(String type, String openId, String gender, String avatarUrl, String nickname) {
        showLoading(getString(R.string.logining));
        // WeChat passes type "1" and Alipay passes "2". The response comes back to handleResponse
        // like the phone login.
        CarApi.thirdPartyLogin(this, type, openId, gender, avatarUrl, nickname, this);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        checkCodeButton.setClickable(false);
        checkCodeButton.setTextColor(context.getResources().getColor(R.color.text_color_gray));
        // The remaining time is shown in whole seconds by integer division: 59,400 ms shows "59s",
        // padded with spaces on both sides.
        checkCodeButton.setText("      " + millisUntilFinished / (1000) + "s      ");
        checkCodeButton.setBackgroundResource(R.drawable.circle_line_gray);
    }

    @Override
    public void onFinished() {
        checkCodeButton.setClickable(true);
        checkCodeButton.setBackgroundResource(R.drawable.circle_line_theme_color);
        checkCodeButton.setTextColor(context.getResources().getColor(R.color.theme_color));
        checkCodeButton.setText("获取验证码");
        // Forgetting the number lets the same number request a new code now that the wait is over.
        lastRequestedPhone = "";
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // 只记录字段名，不记录令牌等内容
        LogUtil.debug("TAP", "onComplete: " + (map != null ? map.keySet() : null));
        // Maps the UMShare keys openid, gender, profile_image_url and screen_name onto the
        // third-party login arguments.
        thirdPartyLogin("1", map.get("openid"), map.get("gender"), map.get("profile_image_url"), map.get("screen_name"));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        LogUtil.debug("TAP", "onError: " + throwable.getMessage());
        // Only the "wechat not install" message gets a toast; any other error is just logged.
        switch (throwable.getMessage()) {
            case "wechat not install":
                showToast("请安装微信");
                break;
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        showToast("取消登录");
    }


    @Override
    public void onUserInfo(AliUserInfoEntity info) { // 支付宝信息获取成功后登录
        // A null info object ends the Alipay flow silently, with no toast.
        if (info != null) {
            thirdPartyLogin("2", info.getAlipayUserId(), info.getGender(), info.getAvatar(), info.getNickName());
        }
    }

    @Override
    public void onLoginError(String message) {
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so UMShareAPI can finish the WeChat authorization and call this
        // activity's listener methods.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);//第三方登录activity回调
    }
}
