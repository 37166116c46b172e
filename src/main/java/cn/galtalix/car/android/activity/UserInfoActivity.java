/*
 * Runs the identity verification screen. It shows the cached customer at once, asks
 * IdentityAuthHelper to reload it, and asks CarApi for any saved verification details. The user
 * can then pick four photos and submit. Each photo comes from the camera or the album.
 * onActivityResult works out the slot from the request code, and savePhoto copies the image into a
 * cache file and records its path. submit checks the form and hands the JSON details and the photo
 * paths to PhotoUploader, whose callbacks end the loading state. A customer with no mobile number
 * is sent to LoginFastActivity once automatically.
 */
package cn.galtalix.car.android.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.auth.IdentityAuthHelper;
import cn.galtalix.car.android.entity.CustomersEntity;
import cn.galtalix.car.android.entity.IdentityAuthEntity;
import cn.galtalix.car.android.utils.CacheDirUtil;
import cn.galtalix.car.android.utils.ImageLoader;
import cn.galtalix.car.android.utils.PhotoUploader;
import cn.galtalix.car.android.utils.UserInfoCache;
import cn.galtalix.car.android.view.ActionBarView;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人信息与身份认证：绑定手机号（第三方账号没有手机号时），填写姓名、身份证号并上传证件照片。
 */
public class UserInfoActivity extends PhotoPermissionBaseActivity implements IdentityAuthHelper.AuthListener, PhotoUploader.UploadCallback {
    /**
     * The three request codes must keep apart the ranges 10, 20–23 and 30–33 that onActivityResult
     * tests.
     */
    private static final int REQUEST_BIND_PHONE = 10;
    // 相册的请求码为 20 + 照片序号，拍照为 30 + 照片序号
    private static final int REQUEST_ALBUM = 20;
    /**
     * For example, the camera for slot 2 (driving licence) uses 30 + 2 = 32, and onActivityResult
     * recovers slot 32 - 30 = 2.
     */
    private static final int REQUEST_CAMERA = 30;

    private TextView mobileText;
    private TextView authStateText;
    private EditText nameEdit;
    private EditText idCardEdit;
    private Button submitButton;
    /**
     * 照片序号：0 身份证正面、1 身份证反面、2 驾驶证、3 工作证（可不传）
     */
    private ImageView[] photoViews = new ImageView[4];
    /**
     * Holds the cache file path for each slot, or null until savePhoto succeeds for it. submit
     * requires slots 0 to 2.
     */
    private String[] photoPaths = new String[4];
    /**
     * Set in choosePhoto before the dialog opens, and read later when the camera or album request
     * code is built.
     */
    private int photoSlot;
    /**
     * The media store entry the camera writes into. It is deleted and reset to null once
     * onActivityResult has copied it.
     */
    private Uri cameraUri;
    private CustomersEntity customer;
    private IdentityAuthHelper authHelper;
    /**
     * Ensures the automatic bind-phone redirect happens at most once for this activity instance.
     */
    private boolean bindPhoneAsked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText("身份认证");
        mobileText = (TextView) findViewById(R.id.txt_Mobile);
        authStateText = (TextView) findViewById(R.id.txt_AuthState);
        nameEdit = (EditText) findViewById(R.id.edit_Name);
        idCardEdit = (EditText) findViewById(R.id.edit_IDCardNo);
        submitButton = (Button) findViewById(R.id.btn_Submit);
        photoViews[0] = (ImageView) findViewById(R.id.img_IDCardFront);
        photoViews[1] = (ImageView) findViewById(R.id.img_IDCardBack);
        photoViews[2] = (ImageView) findViewById(R.id.img_DriversLicense);
        photoViews[3] = (ImageView) findViewById(R.id.img_WorkCard);
        // The cached customer fills the screen straight away. The loadCustomerInfo call below
        // later replaces it through onCustomerUpdated.
        showCustomer(UserInfoCache.getUserInfo(context));
        authHelper = new IdentityAuthHelper(context, this);
        authHelper.loadCustomerInfo();
        // Its reply arrives in onDataLoaded with tag 46 and prefills the name and ID number.
        CarApi.getIdentityAuth(context, this);
    }

    private void showCustomer(CustomersEntity customer) {
        this.customer = customer;
        mobileText.setText(TextUtils.isEmpty(customer.getCusMobile()) ? "手机号：未绑定，点击绑定" : "手机号：" + customer.getCusMobile());
        authStateText.setText(customer.getAuthState());
        // 审核中或已通过时不能再次提交
        boolean submitted = "0".equals(customer.getIdentityAuthFlag()) || "1".equals(customer.getIdentityAuthFlag());
        submitButton.setVisibility(submitted ? View.GONE : View.VISIBLE);
    }

    /**
     * 第三方账号绑定手机号，结果在 onActivityResult 中读取 CustomEntity
     */
    private void bindPhone() {
        Intent intent = new Intent(this, LoginFastActivity.class);
        intent.putExtra("AUTHTYPE", "NoPhoneNum");
        startActivityForResult(intent, REQUEST_BIND_PHONE);
    }

    @Override
    public void onCustomerUpdated(CustomersEntity customersEntity) {
        showCustomer(customersEntity);
        // 没有手机号时自动打开一次绑定页面，之后点手机号一栏再绑定
        if (TextUtils.isEmpty(customersEntity.getCusMobile()) && !bindPhoneAsked) {
            bindPhoneAsked = true;
            bindPhone();
        }
    }

    @Override
    public void onAuthPassed() {
        // Reloads the customer so the shown auth state and submit button match the server.
        authHelper.loadCustomerInfo();
    }

    @Override
    public boolean onDataLoaded(Object tag, Object data) {
        if ((int) tag == 46) {
            IdentityAuthEntity auth = (IdentityAuthEntity) data;
            // The fields are only overwritten when the saved record has a name, so an empty record
            // leaves what the user typed.
            if (!TextUtils.isEmpty(auth.getName())) {
                nameEdit.setText(auth.getName());
                idCardEdit.setText(auth.getIDCardNo());
            }
        }
        return false;
    }

    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.txt_Mobile:
                // Tapping the mobile row does nothing once a number is bound.
                if (TextUtils.isEmpty(customer.getCusMobile())) {
                    bindPhone();
                }
                break;
            case R.id.img_IDCardFront:
                choosePhoto(0);
                break;
            case R.id.img_IDCardBack:
                choosePhoto(1);
                break;
            case R.id.img_DriversLicense:
                choosePhoto(2);
                break;
            case R.id.img_WorkCard:
                choosePhoto(3);
                break;
            case R.id.btn_Submit:
                submit();
                break;
        }
    }

    private void choosePhoto(int slot) {
        photoSlot = slot;
        new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    takePhoto();
                } else {
                    pickPhoto();
                }
            }
        }).show();
    }

    private void takePhoto() {
        // Returns without opening the camera if either permission check fails. The user must tap
        // the photo again afterwards.
        if (!checkCameraPermission() || !checkStoragePermission()) {
            return;
        }
        // 相机把照片写入相册的新条目，取回后复制到缓存并删除该条目
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // The slot is encoded into the request code, because photoSlot alone would not say whether
        // the result came from the camera or the album.
        startActivityForResult(intent, REQUEST_CAMERA + photoSlot);
    }

    private void pickPhoto() {
        if (!checkStoragePermission()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_ALBUM + photoSlot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves cameraUri set and its empty media entry in place. It is not
        // deleted here.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_BIND_PHONE && data != null) {
            // LoginFastActivity 已保存用户信息，这里只刷新显示
            showCustomer(new Gson().fromJson(data.getStringExtra("CustomEntity"), CustomersEntity.class));
        } else if (requestCode >= REQUEST_ALBUM && requestCode < REQUEST_ALBUM + 4 && data != null) {
            savePhoto(requestCode - REQUEST_ALBUM, data.getData());
        } else if (requestCode >= REQUEST_CAMERA && requestCode < REQUEST_CAMERA + 4 && cameraUri != null) {
            savePhoto(requestCode - REQUEST_CAMERA, cameraUri);
            // The copy in savePhoto has already finished, so the temporary media entry can be
            // removed.
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
        }
    }

    /**
     * 把选中的照片复制到缓存文件，之后由 PhotoUploader 压缩上传
     */
    private void savePhoto(int slot, Uri uri) {
        // 每次用新文件名，图片加载不会用到旧照片的缓存
        File file = CacheDirUtil.getCacheFile(context, "identity_" + slot + "_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException | RuntimeException e) {
            showToast("读取照片失败，请重新选择");
            return;
        }
        // The path is recorded only after a full copy, so a failed read never marks the slot as
        // filled.
        photoPaths[slot] = file.getPath();
        ImageLoader.loadFile(context, file, R.mipmap.ic_photo_loading, photoViews[slot]);
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String idCardNo = idCardEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCardNo)) {
            showToast("请填写真实姓名和身份证号");
            return;
        }
        // The work card in slot 3 is optional and may still be null here.
        if (photoPaths[0] == null || photoPaths[1] == null || photoPaths[2] == null) {
            showToast("请上传身份证正反面和驾驶证照片");
            return;
        }
        IdentityAuthEntity auth = new IdentityAuthEntity();
        auth.setName(name);
        auth.setIDCardNo(idCardNo);
        showLoading("正在提交…");
        PhotoUploader uploader = new PhotoUploader(context, 2);
        uploader.setCallback(this);
        // The argument order differs from slot order: the work card (slot 3) comes first, then the
        // ID front, the ID back and the driving licence.
        uploader.uploadImages(new Gson().toJson(auth), photoPaths[3], photoPaths[0], photoPaths[1], photoPaths[2]);
    }

    @Override
    public void onUploadDone() {
        dismissLoading();
        showToast("提交成功，请等待审核");
        // The refreshed customer usually reports a pending state, which hides the submit button
        // through showCustomer.
        authHelper.loadCustomerInfo();
    }

    @Override
    public void onUploadMessage(String message) {
        // Any message from the uploader ends the loading state, so a failure does not leave the
        // spinner showing.
        dismissLoading();
        showToast(message);
    }
}
