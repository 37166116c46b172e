/*
 * Builds a web-link share card from a title, description, URL and thumbnail, then opens the Umeng
 * share panel offering WeChat Moments, WeChat and Alipay. share() reads the current field values
 * each time it runs, so the setters only affect shares started after they are called. The helper
 * registers itself as the share callback, so success, failure and cancel results come back to its
 * own handlers, which show a short toast.
 */
package cn.galtalix.car.android.easygo.wxapi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.mingruiyun.car.chuxing.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper implements UMShareListener{
    private String title = "示例用车";
    private String desc = "绿色出行，一触即达";
    private String url = "https://www.umeng.com/";
    private Context context;
    private UMImage thumb;

    public ShareHelper(Context context) {
        this.context = context;
        // The thumbnail is built once here; setThumbRes replaces it with a new image from the same
        // context.
        thumb = new UMImage(context, R.mipmap.icons);
    }

    public void share(){
        //分享链接
        UMWeb web = new UMWeb(url);

        //标题
        web.setTitle(title);
        //缩略图
        web.setThumb(thumb);
        //内容
        web.setDescription(desc);
        // The context must be an Activity because it is cast here; a non-Activity context throws
        // ClassCastException.
        new ShareAction((Activity) context).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.ALIPAY)
                .setCallback(this).open();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbRes(int resId) {
        this.thumb = new UMImage(context, resId);
    }

    /**
     * 分享开始的回调
     * @param platform 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    /**
     * 分享成功的回调
     * @param platform 平台类型
     */
    @Override
    public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);
        Toast.makeText(context, "分享成功啦", Toast.LENGTH_SHORT).show();
    }

    /**
     * 分享失败的回调
     * @param platform     平台类型
     * @param t 错误原因
     */
    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(context, "分享失败啦", Toast.LENGTH_SHORT).show();
        if(t != null){
            Log.d("throw", "throw:" + t.getMessage());
        }

    }

    /**
     * 分享取消的回调
     * @param platform 平台类型
     */
    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show();
    }
}
