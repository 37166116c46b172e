package cn.galtalix.car.android.activity;

/**
 * 用车流程。
 */
public class VehicleFlowActivity extends BaseActivity {
}
