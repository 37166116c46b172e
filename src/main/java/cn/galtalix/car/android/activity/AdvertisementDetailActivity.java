package cn.galtalix.car.android.activity;

/**
 * 广告详情页。
 */
public class AdvertisementDetailActivity extends BaseActivity {
}
