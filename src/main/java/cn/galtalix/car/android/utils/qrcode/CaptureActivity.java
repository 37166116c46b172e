/*
 * Runs a portrait QR scanning screen that decodes camera frames with ZBar and sends the text, or a
 * number the user types in, to one of several server calls chosen by callingType and the bottom
 * radio group. Each preview frame is rotated, cut down to the on-screen scan box and decoded. A
 * hit detaches the frame callback, pauses scanning and calls dispatchResult. Server replies come
 * back through the ActionCallback methods and the order status listener. A success opens another
 * screen or finishes with a result, while a failure calls scheduleResumeScan, which restarts
 * scanning three seconds later.
 */
package cn.galtalix.car.android.utils.qrcode;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import cn.galtalix.car.android.activity.CarDetailActivity;
import cn.galtalix.car.android.activity.GoChargeActivityH5;
import cn.galtalix.car.android.activity.PhotoPermissionBaseActivity;
import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.order.OrderManager;
import cn.galtalix.car.android.order.ActionCallback;
import cn.galtalix.car.android.entity.ChargeEntity;
import cn.galtalix.car.android.entity.OrderEntity;
import cn.galtalix.car.android.entity.RentByCodeEntity;
import cn.galtalix.car.android.utils.DialogUtils;
import cn.galtalix.car.android.utils.PrefsProvider;
import cn.galtalix.car.android.view.ActionBarView;
import cn.galtalix.car.android.view.ClearEditText;
import cn.galtalix.car.android.view.sweetdialog.SweetDialog;
import cn.mingruiyun.car.chuxing.R;

import com.dtr.zbar.build.ZBarDecoder;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

/**
 * <p>Title:扫一扫</p>
 * <pre>
 *     扫码开车 -> callingType == 1
 *     输入编号 -> callingType == 1
 *     扫码付款 -> callingType == 2
 *     扫码充电 -> callingType == 4
 *     抵用券绑定 -> callingType == 3
 * </pre>
 */
public class CaptureActivity extends PhotoPermissionBaseActivity implements ActionCallback {
    private RelativeLayout containerLayout;
    private RelativeLayout cropView;
    private FrameLayout previewContainer; // 容器
    private ClearEditText terminalNoInput; // 输入编号
    private Button submitButton; // 提交
    private Button switchButton; // 切换
    private RelativeLayout inputCodeLayout;
    private ImageView scanLine; // 扫描的线
    private ActionBarView actionBar; // 公共的actionBar
    private RadioGroup modeRadioGroup;
    private TextView promptText;
    /**
     * The scan box in the pixels of the rotated frame. It stays null until updateCropRect runs on
     * the first preview frame.
     */
    private Rect cropRect = null; // 扫描区域
    private Button terminalButton;
    /**
     * Controls the autofocus loop, and decides whether updatePromptForMode shows the scan title or
     * the input title.
     */
    private boolean scanEnabled = true; // 是否正在扫描
    private Camera camera; // 摄像头相关
    private CameraHelper cameraHelper;
    private Camera.Parameters cameraParams;
    /**
     * Boxed flag that flips after each flash click. It starts true, so the first click turns the
     * torch on.
     */
    private Boolean flashOff = true; // 闪光灯是否关闭
    private int callingType; // 调用类型，见类注释
    /**
     * Runs the autofocus loop. It is created in initCamera, so initCamera must run before any
     * focus callback arrives.
     */
    private Handler handler;
    /**
     * Set when a decode stops the frame callback. resumeRunnable restarts scanning only while it
     * is true.
     */
    private boolean paused = false;
    /**
     * Kept apart from handler so a pending resume can be cancelled without touching the focus
     * loop.
     */
    private Handler delayHandler = new Handler();
    private boolean resumeScheduled = false; // 是否延迟
    /**
     * Posted by scheduleResumeScan 3000 ms after a failed or rejected request. It restarts the
     * frame callback, the preview, the scanning flag and the focus loop only while the camera is
     * still held and paused is set. Otherwise it just clears resumeScheduled.
     */
    private Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            resumeScheduled = false;
            if (camera != null && paused) {
                paused = false;
                camera.setPreviewCallback(previewCallback);
                camera.startPreview();
                scanEnabled = true;
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    /**
     * One step of the focus loop. autoFocus calls autoFocusCallback, which posts this step again
     * after 1000 ms, so focusing repeats about once a second until scanEnabled turns false. Any
     * exception is logged, and then no further step is posted.
     */
    private Runnable focusRunnable = new Runnable() {
        public void run() {
            try {
                if (scanEnabled) {
                    camera.autoFocus(autoFocusCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            handler.postDelayed(focusRunnable, 1000);
        }
    };

    private  OrderManager orderManager;

    /**
     * Handles only key 6. Success releases the camera, and failure schedules a scan restart. The
     * listener is added on first use by submitOrderCode and removed in onDestroy.
     */
    private OrderManager.OrderStatusListener orderCallback= new OrderManager.OrderStatusListener() {
        @Override
        public void onOrderStatusChanged(int key, boolean success, OrderEntity order, String info) {
            switch (key) {
                case 6:
                    if (success) {
                        releaseCamera();
                    } else {
                        scheduleResumeScan();
                    }
                    break;
            }
        }
    };

    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        // Keeps the last decode result from frame to frame. It is set to empty only when both
        // decoders throw.
        String decoded;

        @Override
        public void onPreviewFrame(byte[] data, Camera frameCamera) {
            // Reads the preview size so the frame can be rotated to match the display, which
            // CameraPreview turns 90 degrees.
            Camera.Parameters parameters = frameCamera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            if (size == null) {
                return;
            }
            // Rotates the luminance plane 90 degrees clockwise into a frame H wide and W tall:
            // source pixel (x, y) lands in row x, column H-1-y. With W=4 and H=2, pixel (0,0) goes
            // to index 1 and pixel (3,1) to index 6. Only the first W*H bytes are written; the
            // rest stay zero.
            byte[] rawImage = new byte[data.length];
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    rawImage[x * size.height + size.height - y - 1] = data[x + y
                            * size.width];
                }
            }

            // An odd dimension is cut by one so both are even. The two are then swapped on the
            // Size object to describe the rotated buffer.
            int width = size.width;
            int height = size.height;
            if (width % 2 != 0) {
                width = width - 1;
            }
            if (height % 2 != 0) {
                height = height - 1;
            }
            // 预览图已旋转90度，所以width/height要翻转
            size.width = height;
            size.height = width;
            // Worked out again on every frame, so the box follows the current layout.
            updateCropRect();
            try {
                // Decodes only the scan box first. If that throws, the whole frame is tried, and
                // if that throws too the result is empty, so nothing is sent.
                ZBarDecoder zBarDecoder = new ZBarDecoder();
                decoded = zBarDecoder.decodeCrop(rawImage, size.width,
                        size.height, cropRect.left, cropRect.top,
                        cropRect.width(), cropRect.height());
            } catch (Exception e) {
                Log.e("CaptureActivity", "onPreviewFrame: ZBarDecoder.decodeCrop error");
                e.printStackTrace();
                try {
                    ZBarDecoder zBarDecoder = new ZBarDecoder();
                    decoded = zBarDecoder.decodeRaw(rawImage, size.width, size.height);
                } catch (Exception e1){
                    decoded="";
                    Log.e("CaptureActivity", "onPreviewFrame: ZBarDecoder.decodeRaw error");
                    e1.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(decoded)) { // 识别出二维码
                // Detaching the callback stops later frames from decoding and sending the same
                // code again while the request is pending.
                camera.setPreviewCallback(null);
                vibrate();
                // 扫描过后控制界面不再扫描
                scanEnabled = false; // 扫描暂停
                paused = true;
                // 调取不同的请求类型
                dispatchResult(decoded);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Defaults to 1, driving by code, when the launching intent has no calling extra.
        callingType = getIntent().getIntExtra("calling", 1);
        // The views must be bound before initCamera, which uses the preview container, the scan
        // line and the radio group. setupActionBar runs last so that its title and prompt for each
        // type replace the ones initCamera sets through updatePromptForMode.
        bindViews(); // 绑定控件事件
        initCamera(); // 初始化相机
        setupActionBar();
    }

    private void bindViews() {
        previewContainer = (FrameLayout) findViewById(R.id.capture_preview);
        containerLayout = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        inputCodeLayout = (RelativeLayout) findViewById(R.id.layout_inputcode);
        switchButton = (Button) findViewById(R.id.switch_button);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        terminalButton = (Button) findViewById(R.id.text_terminal);
        actionBar = (ActionBarView) findViewById(R.id.action_bar);
        if ("brandalpha".equals("brandbeta")) {
            findViewById(R.id.mark).setVisibility(View.GONE);
            terminalButton.setVisibility(View.GONE);
        }

        // 绑定抵用券时不显示手动输入入口
        if (callingType == 3) {
            terminalButton.setVisibility(View.GONE);
        }

        // Goes back from typing to scanning: shows the camera area, reattaches the frame callback
        // and starts focusing again.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                containerLayout.setVisibility(View.VISIBLE);
                actionBar.setTextViewText(R.string.capture_actionbar);
                inputCodeLayout.setVisibility(View.GONE);
                camera.setPreviewCallback(previewCallback);
                scanEnabled = true;
                // The input screen ended the focus loop; it starts again with scanning.
                handler.removeCallbacks(focusRunnable);
                camera.autoFocus(autoFocusCallback);
            }
        });

        terminalNoInput = (ClearEditText) findViewById(R.id.edit_termial_no);
        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTerminalNo();
            }
        });

        // Switching between car mode and charge mode changes the prompt and hints, and through
        // dispatchResult it changes which request a scan sends.
        modeRadioGroup = (RadioGroup) findViewById(R.id.rg_bottom);
        modeRadioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        updatePromptForMode(checkedId);
                    }
                });
        promptText = (TextView) findViewById(R.id.title_prompt);
        if ("brandalpha".equals("brandgamma")) {
            modeRadioGroup.setVisibility(View.GONE);
        } else {
            modeRadioGroup.setVisibility(View.VISIBLE);
        }

        // Opens the input screen. The title and hint depend on whether charge mode is checked.
        terminalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                containerLayout.setVisibility(View.GONE);
                inputCodeLayout.setVisibility(View.VISIBLE);
                if (modeRadioGroup.getCheckedRadioButtonId() == R.id.rb_scan_charge) {
                    actionBar.setTextViewText(R.string.capture_code);
                    terminalNoInput.setHint(R.string.capture_code);
                } else {
                    actionBar.setTextViewText("输入编号");
                    terminalNoInput.setHint("输入编号");
                }
                // If a failed request has already scheduled a resume, scanning is already stopped,
                // so only the pending resume is cancelled. Otherwise the running scan is stopped
                // here.
                if (resumeScheduled) {
                    // 界面跳转到输入中
                    delayHandler.removeCallbacks(resumeRunnable);
                    resumeScheduled = false;
                } else {
                    scanEnabled = false; // 扫描暂停
                    camera.setPreviewCallback(null);
                }// 进入输入界面后停止扫描和自动聚焦
            }
        });
    }

    /**
     * Sets the prompt, input hint and button text for the checked mode. The title shows the scan
     * text while scanning and the input text otherwise.
     */
    private void updatePromptForMode(int checkedId) {
        if (checkedId == R.id.rb_scan_charge) {
            promptText.setText(R.string.capture_charge_prompt);
            if (scanEnabled) {
                actionBar.setTextViewText(R.string.capture_actionbar);
            }else{
                actionBar.setTextViewText(R.string.capture_code);
            }
            terminalNoInput.setHint(R.string.capture_code);
            terminalButton.setText(R.string.capture_code);
        } else {
            promptText.setText(R.string.capture_car_prompt);
            if (scanEnabled) {
                actionBar.setTextViewText(R.string.capture_actionbar);
            }else{
                actionBar.setTextViewText("输入编号");
            }
            terminalNoInput.setHint("输入编号");
            terminalButton.setText("输入编号");
        }
    }

    /**
     * Opens the camera through CameraHelper. If that fails, a dialog finishes the activity once
     * confirmed, and the rest of the setup is skipped, leaving camera null.
     */
    private void initCamera() {
        handler = new Handler();
        cameraHelper = new CameraHelper(this);
        try {
            cameraHelper.openDriver();
        } catch (Exception e) {
            e.printStackTrace();
            SweetDialog sweetDialog = new SweetDialog(CaptureActivity.this);
            sweetDialog.setTitleText("开启相机失败").setContentText("有可能是摄像头功能不完整或者没有相机权限").setConfirmText("确定").setConfirmClickListener(new SweetDialog.ConfirmListener() {
                @Override
                public void onClick(SweetDialog sweetDialog) {
                        CaptureActivity.this.finish();
                }
            }).show();
            return;
        }
        camera = cameraHelper.getCamera();

        // The preview view starts the preview, the frame callback and the first autofocus once its
        // surface reports a size.
        CameraPreview mPreview = new CameraPreview(CaptureActivity.this,
                camera, previewCallback, autoFocusCallback);
        previewContainer.addView(mPreview);

        // Moves the scan line from the top of its parent to 85 percent of its height over 3
        // seconds, reversing without end.
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT,
                0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.85f);
        mAnimation.setDuration(3000);
        mAnimation.setRepeatCount(TranslateAnimation.INFINITE);
        mAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        scanLine.startAnimation(mAnimation);

        // Read once. The flash handlers change this copy and push it back with setParameters.
        cameraParams = camera.getParameters();
        final Button flashButton = (Button) findViewById(R.id.txt_LightOpen);
        flashButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (camera == null) {
                    return;
                }
                if (!flashOff) {
                    turnOffFlash(flashButton);
                } else {
                    turnOnFlash(flashButton);
                }
                flashOff = !flashOff;
            }
        });
        // Brings the prompt texts in line with whichever mode is checked at start.
        updatePromptForMode(modeRadioGroup.getCheckedRadioButtonId());
    }

    /**
     * Sets the title and prompt for callingType. Types 2 to 4 hide the mode group with INVISIBLE,
     * which keeps its layout space, and in those types dispatchResult ignores the car or charge
     * choice. Other values keep the defaults.
     */
    private void setupActionBar() {
        actionBar = (ActionBarView) findViewById(R.id.action_bar);
        switch (callingType) {
            case 1:// 扫码开车
                actionBar.setTextViewText(R.string.capture_actionbar);
                break;
            case 2: // 扫码付款
                actionBar.setTextViewText(R.string.capture_actionbar);
                modeRadioGroup.setVisibility(View.INVISIBLE);
                promptText.setText(R.string.capture_charge_prompt);
                break;
            case 3: // 绑定抵用券
                modeRadioGroup.setVisibility(View.INVISIBLE);
                actionBar.setTextViewText(R.string.qr_cash_coupon);
                promptText.setText(getString(R.string.capture_coupon_prompt));
                break;
            case 4://扫码充电
                actionBar.setTextViewText(R.string.capture_actionbar);
                modeRadioGroup.setVisibility(View.INVISIBLE);
                promptText.setText(R.string.capture_charge_prompt);
                break;
        }
    }

    /**
     * 提交手动输入的编号
     */
    private void submitTerminalNo() {
        // Only a truly empty string is refused; input made of spaces alone is sent as typed.
        String terminalContent = terminalNoInput.getText().toString();
        if (!terminalContent.isEmpty()) {
            dispatchResult(terminalContent);
        } else {
            new DialogUtils().showShortToast(CaptureActivity.this,
                    getString(R.string.toas_terminalnumber));
        }
    }

    /**
     * Routes a code by callingType. In type 1 the checked radio button chooses between charging
     * against the current order and renting a car. Any other type sends nothing, and scanning
     * stays paused.
     */
    private void dispatchResult(String result) {
        switch (callingType) {
            case 1: // 扫码开车
                if (modeRadioGroup.getCheckedRadioButtonId() == R.id.rb_scan_charge) {
                    submitOrderPayment(result);
                } else {
                    submitCarCode(result);
                }
                break;
            case 2: // 扫码付款
                submitOrderCode(result);
                break;
            case 3: // 使用抵用券
                submitCashCoupon(result);
                break;
            case 4: // 扫码充电
                submitChargeCode(result);
                break;
        }
    }

    /**
     * 分析扫码内容
     * */
    private void submitChargeCode(String result) {
        // The fourth argument is 0 while the input screen is showing and 1 for a scan, the same
        // rule submitCarCode follows.
        CarApi.analyzeScanCode(this, result,"0",inputCodeLayout.getVisibility()==View.VISIBLE?"0":"1",this);
    }

    /**
     * Vibrate 200 milliseconds.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    private void submitCashCoupon(String code) {
        // 绑定抵用券
        CarApi.bindVouchers(this, "1", "", "", code, this);
    }

    private void submitOrderCode(String result) {
        // The order manager and its listener are set up on first use only, so repeated scans never
        // add the listener twice.
        if (orderManager == null) {
            orderManager = OrderManager.getInstance(getApplicationContext());
            orderManager.addStatusListener(orderCallback);
        }
        // 直接调用结算接口
        String lastSweep = inputCodeLayout.getVisibility()==View.VISIBLE?"0":"1";
        // Settles the order with the scanned code under the fixed type 02. lastSweep follows the
        // same input-or-scan rule.
        orderManager.settleOrder(this,result,"02",lastSweep,this);
    }

    private void submitCarCode(String result) {
        //isLastSweep  当为输入时候isLastSweep为0，当为扫码添1
        CarApi.rentCarByCode(this, result,inputCodeLayout.getVisibility()==View.VISIBLE?"0":"1", this);
    }

    /**
     * Passes the returned vehicle info as JSON to the detail screen, then finishes this screen and
     * frees the camera.
     */
    private void openCarDetail(RentByCodeEntity rentByCode) {
            Intent intentToDetail = new Intent(this, CarDetailActivity.class);
            intentToDetail.putExtra("CarInfo", new Gson().toJson(rentByCode.getEvcInfo()));
            startActivity(intentToDetail);
            finishWithResult();
    }

    /**
     * Starting a charge needs a current order with an ID, because its licence plate and order
     * number go into the request. Without one, a toast is shown and scanning resumes after the
     * delay. The phone number is empty when none is stored.
     */
    private void submitOrderPayment(String result) {
        OrderEntity current = OrderManager.getInstance(getApplicationContext()).getOrder();
        if (current == null || TextUtils.isEmpty(current.getOrderID())) {
            new DialogUtils().showShortToast(CaptureActivity.this, "您还没有用车");
            scheduleResumeScan();
        } else {
            SharedPreferences preferences = PrefsProvider
                    .getUserInfoPrefs(getApplicationContext());
            String currentMobile = preferences.getString("UserMobile", "");
            String carNumber = current.getEVCInfo().getEVCLicense();
            String orderNumber = current.getOrderID();
            CarApi.startCharge(getApplicationContext(), currentMobile, result,
                    carNumber, orderNumber, this);
        }
    }

    @Override
    public boolean onSuccess(Object webType, Object data) {
        switch ((Integer) webType) {
            case 24:
                openCarDetail((RentByCodeEntity) data);
                break;
            case 17:
                handleChargeResult(data); // 扫码充电 -> 终端号
                break;
            case 81:
                if ("true".equals(data)) {
                    setResult(RESULT_OK);
                    finishWithResult();
                }
                break;
            // 分析扫码内容结果回调
            case 98:
                openChargeH5((String) data);
                break;
        }
        return false;
    }

    private void openChargeH5(String deviceCode){
        // Forwards the ChargeEntity given to this activity, if there is one, along with the
        // decoded device code. This screen stays open behind the H5 page.
        ChargeEntity entity = (ChargeEntity) getIntent().getSerializableExtra("ChargeEntity");
        Intent intentToChargeH5 = new Intent(this, GoChargeActivityH5.class);
        // 跳转到H5界面加载
        intentToChargeH5.putExtra("deviceCode",deviceCode);
        intentToChargeH5.putExtra("result","Capture");
        if (entity!=null){
            intentToChargeH5.putExtra("ChargeEntity",entity);
        }
        startActivity(intentToChargeH5);
    }

    @Override
    public boolean onFailure(Object webType, String result, String message) {
        // After the base handling, a failure also schedules a scan restart so the user can try
        // again.
        super.onFailure(webType, result, message);
        scheduleResumeScan();
        return false;
    }

    @Override
    public boolean onError(Object webType, HttpException error, String msg) {

        // A network error shows a toast and restarts scanning after the delay.
        new DialogUtils().showShortToast(CaptureActivity.this, getString(R.string.network_ungelivable));
        scheduleResumeScan();
        return false;
    }

    /**
     * 处理充电请求的结果
     */
    private void handleChargeResult(Object result) {
        // Only the exact string true counts as success; it returns RESULT_FIRST_USER with that
        // string under the key result.
        if ("true".equals(result)) {
            Intent backIntent = new Intent();
            backIntent.putExtra("result", (String) result);
            setResult(RESULT_FIRST_USER, backIntent);
            finishWithResult();
        } else {
            scheduleResumeScan();
            new DialogUtils().showShortToast(CaptureActivity.this,
                    getString(R.string.toas_terminalnumber_no));
        }
    }

    /**
     * finish only schedules the activity's destruction, so the camera is freed right away.
     * onDestroy calls releaseCamera again, and the null check makes that second call do nothing.
     */
    private void finishWithResult() {
        finish();
        releaseCamera();
    }

    private void turnOnFlash(Button flashButton) {
        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(cameraParams);
        flashButton.setText("关灯");
    }

    private void turnOffFlash(Button flashButton) {
        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(cameraParams);
        flashButton.setText("开灯");
    }

    /**
     * Frees the camera if it is still held, and removes the order listener added by
     * submitOrderCode.
     */
    @Override
    protected void onDestroy() {
        releaseCamera();
        if (orderManager != null) {
            orderManager.removeStatusListener(orderCallback);
        }
        super.onDestroy();
    }

    /**
     * Clearing scanEnabled first keeps focusRunnable from calling autofocus once camera is null.
     * After the first call this method does nothing.
     */
    private void releaseCamera() {
        if (camera != null) {
            scanEnabled = false; // 停止自动聚焦循环
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Maps the scan box from screen pixels into the rotated frame. The x and y of the camera
     * resolution are swapped because the frame was rotated, and the window top is lowered by the
     * status bar height. With a container 720 px wide, a rotated frame 1080 px wide and a box left
     * edge at 180, x is 180 * 1080 / 720 = 270.
     */
    private void updateCropRect() {
        int cameraWidth = cameraHelper.getCameraResolution().y;
        int cameraHeight = cameraHelper.getCameraResolution().x;
        int[] location = new int[2];
        cropView.getLocationInWindow(location);
        int cropLeft = location[0];
        int cropTop = location[1] - getStatusBarHeight();
        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();

        int containerWidth = containerLayout.getWidth();
        int containerHeight = containerLayout.getHeight();

        int x = cropLeft * cameraWidth / containerWidth;
        int y = cropTop * cameraHeight / containerHeight;

        int width = cropWidth * cameraWidth / containerWidth;
        int height = cropHeight * cameraHeight / containerHeight;

        cropRect = new Rect(x, y, x + width, y + height);
    }

    // 获取状态栏高度
    private int getStatusBarHeight() {
        // Reads the resource id of the status bar height from an internal class by reflection and
        // converts it to pixels. Any failure returns 0, which leaves the window offset unchanged.
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Marks a resume as pending so the input button can cancel it, then restarts scanning after
     * 3000 ms through resumeRunnable.
     */
    private void scheduleResumeScan() {
        // 回调回来直接直接拉起进行下一次的请求
        resumeScheduled = true;
        // 激活延迟
        delayHandler.postDelayed(resumeRunnable, 3000);
    }

    @Override
    public void onBackPressed() {
        // Releases the camera before finishing, so it is freed without waiting for onDestroy.
        releaseCamera();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onFinished() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CaptureActivity.this.finish();
            }
        }, 2000);
    }
}
