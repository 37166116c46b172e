/*
 * Splash screen. If a start-page picture is cached, it is shown cropped to fill the screen for two
 * seconds, then MainActivity opens with the picture's link. Otherwise MainActivity opens at once
 * with a null link. Either way this activity finishes, so back does not return to it.
 */
package cn.galtalix.car.android.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import cn.galtalix.car.android.utils.CacheDirUtil;
import cn.galtalix.car.android.utils.StartPagePicCallback;

import java.io.File;

/**
 * 启动页：有缓存的启动页图片（StartPagePicCallback 下载）时显示两秒，再打开 MainActivity，
 * extra "NewAdUrl" 为图片的跳转链接；没有图片时直接打开 MainActivity。
 */
public class StartPageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache file is checked before any layout is set, so the no-picture path never shows a
        // splash.
        File picture = CacheDirUtil.getCacheDir(this, "StartPagePic");
        if (!picture.exists()) {
            openMain(null);
            return;
        }
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));
        setContentView(imageView);
        // The link is read now, before the delay, and carried to MainActivity.
        final String href = new StartPagePicCallback(this).getH5URLFromAppConfig();
        // The Handler is created on the main thread, so openMain runs on the UI thread after 2000
        // ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openMain(href);
            }
        }, 2000);
    }

    private void openMain(String adUrl) {
        startActivity(new Intent(this, MainActivity.class).putExtra("NewAdUrl", adUrl));
        finish();
    }
}
