/*
 * Shows the user tab: name, mobile, auth state, balance and the function menu, refreshed whenever
 * the tab is resumed or shown. When logged in, refresh first draws the locally cached customer,
 * then asks IdentityAuthHelper for fresh customer info, which comes back through
 * onCustomerUpdated, and asks CarApi for the usable balance, which arrives in onSuccess with tag
 * 14. When logged out, it shows a login prompt and builds the menu with an empty auth flag.
 * onClickListener picks an action by view id: login, user info, logout, or recharge, which opens
 * only for authenticated users.
 */
package cn.galtalix.car.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galtalix.car.android.activity.LoginFastActivity;
import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.activity.RechargeViewH5;
import cn.galtalix.car.android.activity.UserInfoActivity;
import cn.galtalix.car.android.adapter.AppFunctionAdapter;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.auth.IdentityAuthHelper;
import cn.galtalix.car.android.entity.CustomersEntity;
import cn.galtalix.car.android.utils.AmountFormatter;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.UserInfoCache;
import cn.galtalix.car.android.utils.UserSession;
import cn.galtalix.car.android.view.ListViewForScrollView;
import cn.mingruiyun.car.chuxing.R;

/**
 * 首页用户页：用户信息与功能菜单。
 */
public class UserFragment extends BaseFragment implements IdentityAuthHelper.AuthListener {
    private TextView nameText;
    private TextView mobileText;
    private TextView authStateText;
    private TextView balanceText;
    private TextView logOffText;
    private ListViewForScrollView functionList;
    private IdentityAuthHelper authHelper;
    /**
     * Customer currently shown; null while logged out. The balance click reads its auth flag.
     */
    private CustomersEntity customer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        nameText = (TextView) view.findViewById(R.id.txt_UserName);
        mobileText = (TextView) view.findViewById(R.id.txt_UserMobile);
        authStateText = (TextView) view.findViewById(R.id.txt_AuthState);
        balanceText = (TextView) view.findViewById(R.id.txt_Balance);
        logOffText = (TextView) view.findViewById(R.id.txt_LogOff);
        functionList = (ListViewForScrollView) view.findViewById(R.id.lv_Function);
        // Created together with the views, so refresh can only use it after onCreateView.
        authHelper = new IdentityAuthHelper(getActivity(), this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs for hidden tabs; only the visible tab reloads here, and later tab
        // switches go through onHiddenChanged.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * 已登录时先显示保存的用户，再向服务器取最新信息和余额；未登录时显示登录提示
     */
    private void refresh() {
        // nameText is null until onCreateView has run, so earlier calls return without touching
        // views.
        if (nameText == null) {
            return;
        }
        if (new UserSession(getActivity()).isLogin()) {
            showCustomer(UserInfoCache.getUserInfo(getActivity()));
            authHelper.loadCustomerInfo();
            CarApi.getUsefulBalance(getActivity(), this);
        } else {
            customer = null;
            nameText.setText("点击登录");
            mobileText.setVisibility(View.GONE);
            authStateText.setVisibility(View.GONE);
            logOffText.setVisibility(View.GONE);
            balanceText.setText("我的余额");
            // Built with an empty auth flag, which is never the "1" that opens the locked entries.
            functionList.setAdapter(new AppFunctionAdapter(getActivity(), ""));
        }
    }

    private void showCustomer(CustomersEntity customersEntity) {
        customer = customersEntity;
        // An empty name or mobile is replaced by placeholder text.
        nameText.setText(TextUtils.isEmpty(customer.getCusName()) ? "未填写姓名" : customer.getCusName());
        mobileText.setText(TextUtils.isEmpty(customer.getCusMobile()) ? "未绑定手机号" : customer.getCusMobile());
        mobileText.setVisibility(View.VISIBLE);
        authStateText.setVisibility(View.VISIBLE);
        logOffText.setVisibility(View.VISIBLE);
        // 认证通过（"1"）才能打开余额和发票
        AppFunctionAdapter adapter = new AppFunctionAdapter(getActivity(), customer.getIdentityAuthFlag());
        // The adapter is not set on the list here; it goes to showIdentityAuthState together with
        // the list and the auth state text.
        authHelper.showIdentityAuthState(customer, adapter, functionList, authStateText);
    }

    @Override
    public void onCustomerUpdated(CustomersEntity customersEntity) {
        // A reply that arrives after detach or logout is dropped, so it cannot overwrite the
        // logged-out header.
        if (isAdded() && new UserSession(getActivity()).isLogin()) {
            showCustomer(customersEntity);
        }
    }

    @Override
    public void onAuthPassed() {
        // Fetches the customer again so the new auth flag is shown.
        authHelper.loadCustomerInfo();
    }

    @Override
    public boolean onSuccess(Object target, Object response) {
        // Only the balance reply (tag 14) is used, e.g. "12.50" gives "我的余额：12.5元". The method
        // returns false in every case.
        if ((int) target == 14 && isAdded()) {
            balanceText.setText("我的余额：" + AmountFormatter.format((String) response) + "元");
        }
        return false;
    }

    public void onClickListener(View view) {
        boolean isLogin = new UserSession(getActivity()).isLogin();
        switch (view.getId()) {
            case R.id.user_Info:
                getActivity().startActivity(new Intent(getActivity(), isLogin ? UserInfoActivity.class : LoginFastActivity.class));
                break;
            case R.id.txt_LogOff:
                // Clears the login first, then has MainActivity update the login state.
                AppGlobals.logout(getActivity());
                ((MainActivity) getActivity()).refreshLoginState();
                break;
            case R.id.txt_Balance:
                if (!isLogin) {
                    getActivity().startActivity(new Intent(getActivity(), LoginFastActivity.class));
                } else if ("1".equals(customer.getIdentityAuthFlag())) {
                    getActivity().startActivity(new Intent(getActivity(), RechargeViewH5.class));
                } else {
                    IdentityAuthHelper.showAuthRequiredDialog(getActivity());
                }
                break;
        }
    }

    /**
     * MainActivity 在登录状态变化后调用（已登录时也会调用），按当前状态重新显示
     */
    public void onLogout() {
        refresh();
    }
}
