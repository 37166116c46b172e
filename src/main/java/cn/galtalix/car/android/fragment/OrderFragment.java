package cn.galtalix.car.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.mingruiyun.car.chuxing.R;

/**
 * 首页订单页：我的行程。
 */
public class OrderFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    public void refreshOrders() {
    }

    public void onCarReturned() {
    }

    public void onLogout() {
    }
}
