package cn.galtalix.car.android.activity;

/**
 * 车辆位置页。
 */
public class CarLocationActivity extends BaseActivity {
}
