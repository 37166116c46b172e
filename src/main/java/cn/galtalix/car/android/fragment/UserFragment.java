package cn.galtalix.car.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.mingruiyun.car.chuxing.R;

/**
 * 首页用户页：用户信息与功能菜单。
 */
public class UserFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    public void onClickListener(View view) {
    }

    public void onLogout() {
    }
}
