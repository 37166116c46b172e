package cn.galtalix.car.android.activity;

/**
 * 我的收藏。
 */
public class CollectionCarActivity extends BaseActivity {
}
