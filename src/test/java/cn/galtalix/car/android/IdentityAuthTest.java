/*
 * Robolectric tests for identity verification on the user info screen. openUserInfo signs in,
 * grants camera and storage permissions and goes from the main screen's user tab to that screen;
 * photo slots are then filled by answering the chooser's album or camera intents with a JPEG
 * written by photo. One test submits everything and checks the state and the sizes of the uploaded
 * files; the other makes the upload fail and checks that nothing changes.
 */
package cn.galtalix.car.android;

import static cn.galtalix.car.android.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import cn.galtalix.car.android.activity.MainActivity;
import cn.galtalix.car.android.activity.UserInfoActivity;
import cn.galtalix.car.android.utils.PrefsProvider;
import cn.galtalix.car.android.utils.UserInfoCache;
import cn.mingruiyun.car.chuxing.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdentityAuthTest {

    @Test
    public void verifyIdentityWithPhotos() throws IOException {
        UserInfoActivity info = openUserInfo("13900040021");
        // square camera photos
        File photo = photo(2400, 2400);
        pickFromAlbum(info, R.id.img_IDCardFront, photo);
        pickFromAlbum(info, R.id.img_IDCardBack, photo);
        pickFromAlbum(info, R.id.img_DriversLicense, photo);
        // the work card from the camera, which writes into the album entry it is given
        info.findViewById(R.id.img_WorkCard).performClick();
        // Item 0 of the chooser is the camera, whereas pickFromAlbum chooses item 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo's bytes are registered under the EXTRA_OUTPUT URI, so the screen reads them
        // from there when the result arrives.
        shadowOf(info.getContentResolver()).registerInputStream(output, new FileInputStream(photo));
        // The result carries no data intent; the picture is found only through the output URI.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);

        ((EditText) info.findViewById(R.id.edit_Name)).setText("张三");
        ((EditText) info.findViewById(R.id.edit_IDCardNo)).setText("341102199001011234");
        info.findViewById(R.id.btn_Submit).performClick();
        TestApp.waitFor(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.waitFor(() -> "待审核".equals(text(info, R.id.txt_AuthState)));
        assertEquals(View.GONE, info.findViewById(R.id.btn_Submit).getVisibility());
        // each is sent downsampled, like a landscape photo of that width
        File[] sent = info.getCacheDir().listFiles((dir, name) -> name.endsWith(".JPEG"));
        assertEquals(4, sent.length);
        for (File each : sent) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(each.getPath(), bounds);
            // Each 2400-wide square photo comes out 1200 wide, half its width.
            assertEquals(1200, bounds.outWidth);
        }
    }

    @Test
    public void aFailedUploadStopsTheVerification() throws IOException {
        UserInfoActivity info = openUserInfo("13900040022");
        // A small 64x48 photo is enough, since this test only follows the failure path.
        File photo = photo(64, 48);
        pickFromAlbum(info, R.id.img_IDCardFront, photo);
        pickFromAlbum(info, R.id.img_IDCardBack, photo);
        pickFromAlbum(info, R.id.img_DriversLicense, photo);
        ((EditText) info.findViewById(R.id.edit_Name)).setText("李四");
        ((EditText) info.findViewById(R.id.edit_IDCardNo)).setText("341102199001015678");
        // the server no longer knows the token, so it refuses the photos
        PrefsProvider.getUserInfoPrefs(info).edit().putString("CusToken", "expired-token").commit();
        UserInfoCache.clearCache();
        info.findViewById(R.id.btn_Submit).performClick();
        TestApp.waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Two more seconds of looper time would reveal a later toast or state change if the
        // failure did not stop the submission.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("未认证", text(info, R.id.txt_AuthState));
        // The latest dialog is no longer showing after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Signs in, opens the user tab and its customer screen, with camera and album allowed. */
    private static UserInfoActivity openUserInfo(String mobile) {
        TestApp.signIn(RuntimeEnvironment.getApplication(), mobile);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = (MainActivity) TestApp.launch();
        main.findViewById(R.id.rb_main_user).performClick();
        // Idling lets the tab switch finish before the user info entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.user_Info).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // The auth state is loaded asynchronously; waiting for 未认证 ensures the screen has its
        // data.
        TestApp.waitFor(() -> "未认证".equals(text(info, R.id.txt_AuthState)));
        return info;
    }

    private static void pickFromAlbum(UserInfoActivity info, int slot, File photo) {
        info.findViewById(slot).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick result carries the photo's file URI as its data.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static File photo(int width, int height) throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        // The bitmap is blank; only its size matters, and it is compressed to JPEG at quality 90
        // into a temp file.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
