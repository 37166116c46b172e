/*
 * Robolectric tests of the account flows, driven by clicking real views: SMS-code, third-party and
 * phone-binding sign-in, sign-out and the user tab. Screens the app starts are followed with the
 * private helpers, which take the intent the shadow activity recorded and build that activity from
 * it. Results are read back from the user-info shared preferences, the latest toast or dialog and
 * MainActivity's views. Server answers are awaited with TestApp.waitFor, and delayed main-thread
 * work is run by idling or advancing the main looper.
 */
package cn.galtalix.car.android;

import static cn.galtalix.car.android.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.galtalix.car.android.activity.CollectionCarActivity;
import cn.galtalix.car.android.activity.LoginFastActivity;
import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.activity.ServiceAgreementActivity;
import cn.galtalix.car.android.activity.UserInfoActivity;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.CustomersEntity;
import cn.galtalix.car.android.service.DownLoadNetPoint;
import cn.galtalix.car.android.utils.AppConfigStore;
import cn.galtalix.car.android.utils.PrefsProvider;
import cn.galtalix.car.android.utils.UserInfoCache;
import cn.galtalix.car.android.view.sweetdialog.SweetDialog;
import cn.mingruiyun.car.chuxing.R;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void signInWithSmsCode() {
        MainActivity main = (MainActivity) TestApp.launch();
        LoginFastActivity login = openLogin(main);
        requestCode(login, "13900040001");
        type(login, R.id.edit_CheckNum, "1234");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_Login).performClick();
        SharedPreferences prefs = PrefsProvider.getUserInfoPrefs(login);
        // Sign-in completes after a server answer, so the test waits until IsLogin holds the
        // string true, then advances the main looper one second so delayed work posted after
        // sign-in runs before the checks.
        TestApp.waitFor(() -> "true".equals(prefs.getString("IsLogin", "")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // UserInfo holds the customer as Gson JSON, and its token must equal the CusToken stored
        // beside it.
        CustomersEntity user = new Gson().fromJson(prefs.getString("UserInfo", ""), CustomersEntity.class);
        assertEquals("13900040001", user.getCusMobile());
        assertEquals(user.getCusToken(), prefs.getString("CusToken", ""));
        // Sign-in goes back to MainActivity with result Login in the extras.
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("Login", back.getStringExtra("result"));
        // Drains the recorded service starts until getNextStartedService returns null, and passes
        // if any was DownLoadNetPoint with startMode 3.
        boolean downloadForUser = false;
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            downloadForUser |= DownLoadNetPoint.class.getName().equals(service.getComponent().getClassName())
                    && service.getIntExtra("startMode", 0) == 3;
        }
        assertTrue(downloadForUser);

        // signed out, another customer signs in: the app sends the new mobile
        assertEquals("13900040001", UserInfoCache.getUserMobile(main));
        // The log-off link lives on the user tab, so the tab is opened first.
        openUserTab(main);
        main.findViewById(R.id.txt_LogOff).performClick();
        LoginFastActivity again = openLogin(main);
        requestCode(again, "13900040002");
        type(again, R.id.edit_CheckNum, "1234");
        ((CheckBox) again.findViewById(R.id.cb_agreement)).setChecked(true);
        again.findViewById(R.id.btn_Login).performClick();
        // Log-off empties IsLogin, so waiting for true again detects the second sign-in rather
        // than the first.
        TestApp.waitFor(() -> "true".equals(prefs.getString("IsLogin", "")));
        // The cache must now give the second number, not the one cached from the first customer.
        assertEquals("13900040002", UserInfoCache.getUserMobile(main));
    }

    @Test
    public void loginButtonsFollowNumberCodeAndAgreement() {
        LoginFastActivity login = openLogin((MainActivity) TestApp.launch());
        TextView codeButton = (TextView) login.findViewById(R.id.txtCheckCode);
        CheckBox agreement = (CheckBox) login.findViewById(R.id.cb_agreement);
        assertFalse(agreement.isChecked());
        // At first no code is typed and the agreement is unticked, so login is off.
        assertFalse(login.findViewById(R.id.btn_Login).isClickable());
        type(login, R.id.edit_PhoneNum, "1390004000");
        // Ten digits are not accepted as a number, so the code button stays off.
        assertFalse(codeButton.isClickable());
        requestCode(login, "13900040002");
        // While the countdown runs, the same number cannot ask again.
        assertFalse(codeButton.isClickable());
        // another valid number drops the countdown and may ask for its own code at once; so may the first again
        type(login, R.id.edit_PhoneNum, "13900040012");
        assertTrue(codeButton.isClickable());
        type(login, R.id.edit_PhoneNum, "13900040002");
        assertTrue(codeButton.isClickable());

        // Three code digits with the agreement ticked still leave login off; four digits turn it
        // on, and unticking turns it off again.
        type(login, R.id.edit_CheckNum, "123");
        agreement.setChecked(true);
        assertFalse(login.findViewById(R.id.btn_Login).isClickable());
        type(login, R.id.edit_CheckNum, "1234");
        assertTrue(login.findViewById(R.id.btn_Login).isClickable());
        agreement.setChecked(false);
        assertFalse(login.findViewById(R.id.btn_Login).isClickable());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        LoginFastActivity login = openLogin((MainActivity) TestApp.launch());
        requestCode(login, "13900040003");
        // The server rejects 0000, and its message must reach the user as a toast.
        type(login, R.id.edit_CheckNum, "0000");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_Login).performClick();
        TestApp.waitFor(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is stored as signed in and no dialog is left open.
        assertEquals("", PrefsProvider.getUserInfoPrefs(login).getString("IsLogin", ""));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signInWithWeChatOrAlipay() {
        LoginFastActivity login = openLogin((MainActivity) TestApp.launch());
        // With no Alipay test user set, the Alipay flow ends in the cancelled-login toast.
        login.findViewById(R.id.imgAliPayLogin).performClick();
        TestApp.waitFor(() -> "取消登录".equals(ShadowToast.getTextOfLatestToast()));
        // WeChat is refused while no com.tencent.mm package is installed.
        login.findViewById(R.id.imgWXLogin).performClick();
        TestApp.waitFor(() -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing that package in the shadow package manager passes the check, and
        // setTestProfile gives the profile the WeChat authorisation returns.
        shadowOf(login.getPackageManager()).installPackage(weChat);
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-openid-40004");
        profile.put("gender", "1");
        profile.put("profile_image_url", "");
        profile.put("screen_name", "微信用户");
        UMShareAPI.setTestProfile(profile);
        try {
            login.findViewById(R.id.imgWXLogin).performClick();
            SharedPreferences prefs = PrefsProvider.getUserInfoPrefs(login);
            TestApp.waitFor(() -> "true".equals(prefs.getString("IsLogin", "")));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            CustomersEntity user = new Gson().fromJson(prefs.getString("UserInfo", ""), CustomersEntity.class);
            assertEquals("wx-openid-40004", user.getOpenId());
            assertEquals(user.getCusToken(), prefs.getString("CusToken", ""));
            assertEquals("Login", shadowOf(login).getNextStartedActivity().getStringExtra("result"));
        } finally {
            UMShareAPI.setTestProfile(null);
        }

        // the user confirms in Alipay: the customer of that Alipay account is signed in
        AuthTask.setTestUser("2088000000040004");
        // The Alipay account id must show up in the stored UserInfo, with AuthType 2 for this
        // sign-in.
        try {
            login.findViewById(R.id.imgAliPayLogin).performClick();
            SharedPreferences prefs = PrefsProvider.getUserInfoPrefs(login);
            TestApp.waitFor(() -> prefs.getString("UserInfo", "").contains("2088000000040004"));
            CustomersEntity user = new Gson().fromJson(prefs.getString("UserInfo", ""), CustomersEntity.class);
            assertEquals("2", user.getAuthType());
            assertEquals(user.getCusToken(), prefs.getString("CusToken", ""));
        } finally {
            AuthTask.setTestUser(null);
        }
    }

    @Test
    public void bindAPhoneToAThirdPartyAccount() {
        Application app = RuntimeEnvironment.getApplication();
        TestApp.server();
        // Signs in a WeChat customer through CarApi directly, writes it into the prefs as a
        // sign-in would, and clears the in-memory cache so the app reads those prefs.
        CustomersEntity thirdParty = (CustomersEntity) TestApp.api(l -> CarApi.thirdPartyLogin(app, "1", "wx-openid-40005", "1", "", "微信用户", l));
        PrefsProvider.getUserInfoPrefs(app).edit().putString("UserInfo", new Gson().toJson(thirdParty))
                .putString("IsLogin", "true").putString("CusToken", thirdParty.getCusToken()).commit();
        UserInfoCache.clearCache();

        MainActivity main = (MainActivity) TestApp.launch();
        openUserTab(main);
        main.findViewById(R.id.user_Info).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        // the latest start: the binding screen once the customer's answer is back
        TestApp.waitFor(() -> shadowOf(info).peekNextStartedActivityForResult().intent.hasExtra("AUTHTYPE"));
        // The intent is kept so the result can be handed back to UserInfoActivity at the end.
        ShadowActivity.IntentForResult bind = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("NoPhoneNum", bind.intent.getStringExtra("AUTHTYPE"));

        // The binding screen is LoginFastActivity built from that intent, so it sees AUTHTYPE
        // NoPhoneNum.
        LoginFastActivity login = Robolectric.buildActivity(LoginFastActivity.class, bind.intent).setup().get();
        requestCode(login, "13900040005");
        type(login, R.id.edit_CheckNum, "1234");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_Login).performClick();
        TestApp.waitFor(() -> PrefsProvider.getUserInfoPrefs(app).getString("UserInfo", "").contains("13900040005"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Binding ends by finishing the screen with RESULT_OK.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Robolectric does not deliver activity results on its own, so the test passes the login
        // screen's result code and intent to UserInfoActivity, which then shows the bound number.
        shadowOf(info).receiveResult(bind.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("手机号：13900040005", ((TextView) info.findViewById(R.id.txt_Mobile)).getText().toString());
    }

    @Test
    public void readTheServiceAgreement() {
        MainActivity main = (MainActivity) TestApp.launch();
        // The agreement link needs the ServiceAgreementURL config value, so the test waits until
        // it has been loaded.
        TestApp.waitFor(() -> AppConfigStore.getConfigValue(main, "ServiceAgreementURL") != null);
        LoginFastActivity login = openLogin(main);
        login.findViewById(R.id.txt_AgreeMent).performClick();
        ServiceAgreementActivity page = next(login, ServiceAgreementActivity.class);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals(AppConfigStore.getConfigValue(page, "ServiceAgreementURL"), shadowOf(web).getLastLoadedUrl());
        ((ViewGroup) page.findViewById(R.id.action_bar)).getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void signOutFromTheUserTab() {
        // The customer is stored as signed in before launch, so the user tab opens with their
        // data.
        TestApp.signIn(RuntimeEnvironment.getApplication(), "13900040006");
        MainActivity main = (MainActivity) TestApp.launch();
        openUserTab(main);
        // A balance ending in 元 shows the customer's data has arrived.
        TestApp.waitFor(() -> text(main, R.id.txt_Balance).endsWith("元"));
        main.findViewById(R.id.txt_LogOff).performClick();
        // Running the main looper lets the log-off work posted by the click finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PrefsProvider.getUserInfoPrefs(main).getString("IsLogin", ""));
        assertSignedOut(main);
    }

    @Test
    public void errcode999SignsOutAndReturnsToMain() {
        TestApp.signIn(RuntimeEnvironment.getApplication(), "13900040007");
        MainActivity main = (MainActivity) TestApp.launch();
        openUserTab(main);
        TestApp.waitFor(() -> text(main, R.id.txt_Balance).endsWith("元"));
        main.findViewById(R.id.user_Info).performClick();
        // the session ends elsewhere: the server no longer knows the token
        PrefsProvider.getUserInfoPrefs(main).edit().putString("CusToken", "expired-token").commit();
        UserInfoCache.clearCache();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        // That error shows a SweetDialog, and confirming it clears the sign-in.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm).performClick();
        assertEquals("", PrefsProvider.getUserInfoPrefs(main).getString("IsLogin", ""));

        // The user-info screen asks for MainActivity with result Logoff, and the test delivers
        // that intent to the running MainActivity through onNewIntent.
        Intent back = shadowOf(info).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("Logoff", back.getStringExtra("result"));
        new Instrumentation().callActivityOnNewIntent(main, back);
        shadowOf(Looper.getMainLooper()).idle();
        assertSignedOut(main);
    }

    @Test
    public void userTabShowsTheCustomerAndOpensTheirScreens() {
        TestApp.signIn(RuntimeEnvironment.getApplication(), "13900040008");
        MainActivity main = (MainActivity) TestApp.launch();
        openUserTab(main);
        TestApp.waitFor(() -> text(main, R.id.txt_Balance).endsWith("元"));
        assertEquals("13900040008", text(main, R.id.txt_UserMobile));
        assertEquals("未认证", text(main, R.id.txt_AuthState));
        ListView functions = (ListView) main.findViewById(R.id.lv_Function);
        // Signed in, the function list has seven entries; assertSignedOut expects three.
        assertEquals(7, functions.getAdapter().getCount());

        // getView builds row 1 outside the list, and clicking it opens the collection screen.
        functions.getAdapter().getView(1, null, functions).performClick();
        next(main, CollectionCarActivity.class);
        // balance needs a verified identity: the dialog leads to verification
        main.findViewById(R.id.txt_Balance).performClick();
        // The cast needs the latest dialog to be a SweetDialog.
        SweetDialog dialog = (SweetDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还没有进行身份认证", ((TextView) dialog.findViewById(R.id.sweet_title)).getText().toString());
        dialog.findViewById(R.id.sweet_confirm).performClick();
        next(main, UserInfoActivity.class);
    }

    private static void openUserTab(MainActivity main) {
        // Clicking the user tab and idling the looper lets the tab's views fill before the caller
        // reads them.
        main.findViewById(R.id.rb_main_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoginFastActivity openLogin(MainActivity main) {
        openUserTab(main);
        // Signed out, the user info row opens the login screen.
        main.findViewById(R.id.user_Info).performClick();
        return next(main, LoginFastActivity.class);
    }

    /** Types the mobile, asks for a code and waits for the countdown to start. */
    private static void requestCode(LoginFastActivity login, String mobile) {
        TextView codeButton = (TextView) login.findViewById(R.id.txtCheckCode);
        type(login, R.id.edit_PhoneNum, mobile);
        // The number must enable the code button before it is clicked.
        assertTrue(codeButton.isClickable());
        codeButton.performClick();
        // trim removes padding from the countdown text before the suffix check.
        TestApp.waitFor(() -> codeButton.getText().toString().trim().endsWith("s"));
    }

    /**
     * Setting the text fires the field's text-change listeners, as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen the activity started last, created from the intent it sent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent it returns; a different screen fails
        // the class check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the new activity through create, start and resume so its views exist.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertSignedOut(MainActivity main) {
        // Signed out means the login prompt in place of a name, no log-off link and three
        // functions.
        assertEquals("点击登录", text(main, R.id.txt_UserName));
        assertEquals(ViewGroup.GONE, main.findViewById(R.id.txt_LogOff).getVisibility());
        assertEquals(3, ((ListView) main.findViewById(R.id.lv_Function)).getAdapter().getCount());
    }
}
