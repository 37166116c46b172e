/*
 * Downloads the launch-screen image into a cache directory and, when the download succeeds, stores
 * the link that goes with it in the app_config preferences. savePic decides whether to download
 * and records the pending link in picHref. The same object is passed as the download callback, so
 * onSuccess reads that field later.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class StartPagePicCallback extends RequestCallBack {

    private Context context;
    private String picPath;
    private String picHref;

    public StartPagePicCallback(Context context) {
        this.context = context;
        picPath = CacheDirUtil.getCacheDir(context, "StartPagePic").getAbsolutePath();
    }

    public String getPicFromAppConfig() {
        return (String) AppConfigStore.getConfigValue(context, "AppBootPage");
    }

    public String getH5URLFromAppConfig() {
        return AppConfigStore.getString(context, "AppBootPageHref", "");
    }

    /**
     * 尝试下载图片，如果已经缓存则跳过
     *
     * @param picURL 图片地址
     */
    public void savePic(String picURL, String href, Boolean isCache) {
        if (!TextUtils.isEmpty(picURL)) {
            String location = getPicFromAppConfig();

            // Downloads when the URL differs from the stored AppBootPage value or when isCache is
            // false. isCache is only unboxed when the URLs match.
            if (!TextUtils.equals(picURL, location) || !isCache) {
                // 下载图片
                this.picHref = href;
                DownloadManager.getInstance(context).download(picURL, picPath, this);
            }
        }
    }

    /**
     * Only the link is written here. If savePic starts another download first, the link saved is
     * the latest one.
     */
    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        // 保存启动页的跳转链接
        PrefsProvider.getAppConfigPrefs(context).edit().putString("AppBootPageHref", this.picHref).apply();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // 下载失败不作任何处理
    }
}
