/*
 * Uploads feedback photos or certification photos, then sends the matching follow-up request. Each
 * photo is compressed into a cache file on a background thread and sent with CarApi.uploadImage.
 * Every request reports to the single shared HttpListener, which tells requests apart by an
 * Integer tag: 33 for a photo, 36 for feedback and 45 for certification. pendingCount tracks
 * outstanding photos, and the photo success that brings it to zero sends the follow-up request
 * chosen by uploadType. Results go to the UploadCallback, so setCallback must be called before any
 * request can finish.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.api.HttpListener;
import cn.mingruiyun.car.chuxing.R;

import com.lidroid.xutils.exception.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 照片上传工具，上传反馈照片或认证照片。
 */

public class PhotoUploader {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 上传类型：1代表上传反馈照片；其他为上传认证照片
     */
    private int uploadType;
    /**
     * 回调用来进行接口返回的数据处理
     */
    private UploadCallback callback;
    /**
     * 需要处理的图片数量
     */
    private AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * 上传反馈信息需要的token
     */
    private String token;
    /**
     * 上传反馈信息需要的用户ID，用于接口调用
     */
    private String userId;
    /**
     * 认证请求需要的订单号，用于接口调用
     */
    private String orderId;
    /**
     * 上传失败是否已提示，确保只弹出一次失败提示
     */
    private boolean failureReported = false;


    public PhotoUploader(Context context, int type) {
        this.context = context;
        this.uploadType = type;
    }

    /**
     * 提交反馈，有照片时先在后台上传照片
     * @param photoList 用户选择的原图地址列表
     */
    public void uploadFeedback(String userId, String token, final ArrayList<String> photoList) {
        this.userId = userId;
        this.token = token;
        // With no photos, feedback is submitted at once on the calling thread whatever uploadType
        // is; a null list throws here.
        if (photoList.isEmpty()) {
            CarApi.submitFeedback(context, token, userId, listener);
        } else {
            // The counter is set to the full count before the worker starts, so no photo success
            // can see zero until every photo has reported.
            pendingCount.set(photoList.size());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadPhotosInBackground(photoList);
                }
            }).start();
        }
    }

    /**
     * 反馈信息界面后台异步上传
     * @param photoList 用户选择的原图地址列表
     */
    private void uploadPhotosInBackground(ArrayList<String> photoList) {
        try {
            for (int i = 0; i < photoList.size(); i ++) {
                String path = photoList.get(i);
                String filename = String.valueOf(System.currentTimeMillis()) + ".JPG";
                File cacheFile = CacheDirUtil.getCacheFile(context, filename);
                // Each photo is compressed at quality 100 into its cache file before it is sent,
                // and all photos run one after another on this single thread.
                BitmapUtils.compressImageFile(path, cacheFile, 100);
                // 按用户选择顺序上传
                CarApi.uploadImage(context, "4", String.valueOf(i + 1), filename, cacheFile, false, listener);
            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError ends the loop, so the photos after it are not uploaded; it is
            // reported on the main thread like a failed photo upload.
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Tag 33 takes the photo-upload branch, so this message appears only if no
                    // photo failure was reported before.
                    listener.onFailure(33, null, null);
                }
            });
        }
    }

    /**
     * Starts one thread for each non-empty image path and counts it before that thread starts.
     * Each thread compresses and uploads its image with a fixed type and sequence number.
     */
    public void uploadImages(final String ordId, final String fourthImage, final String firstImage, final String secondImage, final String thirdImage) {
        orderId = ordId;
        // The reset keeps a count left over from an earlier call from holding back the
        // certification request.
        pendingCount.set(0);
        if (!TextUtils.isEmpty(fourthImage)) {
            pendingCount.getAndIncrement();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadFourthImage(fourthImage);
                }
            }).start();
        }
        if (!TextUtils.isEmpty(firstImage)) {
            pendingCount.getAndIncrement();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadFirstImage(firstImage);
                }
            }).start();
        }
        if (!TextUtils.isEmpty(secondImage)) {
            pendingCount.getAndIncrement();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadSecondImage(secondImage);
                }
            }).start();
        }
        if (!TextUtils.isEmpty(thirdImage)) {
            pendingCount.getAndIncrement();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadThirdImage(thirdImage);
                }
            }).start();
        }
        // With no images, certification is requested directly whatever uploadType is.
        if (pendingCount.get() == 0) { // 没有照片要上传
            CarApi.certifyCustomer(context, orderId, listener);
        }
    }

    /**
     * 上传类型11、序号1的照片
     * @param fourthImage 第四张图片
     */
    private void uploadFourthImage(String fourthImage) {
        // The suffixes "11", "00", "01" and "02" keep cache names apart when several of these
        // threads read the same millisecond. The type and sequence pairs sent are 11/1, 2/1, 2/2
        // and 3/1.
        String filename = String.valueOf(System.currentTimeMillis()) + "11.JPEG";
        File cacheFile = CacheDirUtil.getCacheFile(context, filename);
        BitmapUtils.compressImageFile(fourthImage, cacheFile, 100);
        CarApi.uploadImage(context, "11", "1", filename, cacheFile, false, listener);
    }

    /**
     * 上传类型2、序号1的照片
     * @param firstImage 第一张图片
     */
    private void uploadFirstImage(String firstImage) {
        String filename = String.valueOf(System.currentTimeMillis()) + "00.JPEG";
        File cacheFile = CacheDirUtil.getCacheFile(context, filename);
        BitmapUtils.compressImageFile(firstImage, cacheFile, 100);
        CarApi.uploadImage(context, "2", "1", filename, cacheFile, false, listener);
    }

    /**
     * 上传类型2、序号2的照片
     * @param secondImage 第二张图片
     */
    private void uploadSecondImage(String secondImage) {
        String filename = String.valueOf(System.currentTimeMillis()) + "01.JPEG";
        File cacheFile = CacheDirUtil.getCacheFile(context, filename);
        BitmapUtils.compressImageFile(secondImage, cacheFile, 100);
        CarApi.uploadImage(context, "2", "2", filename, cacheFile, false, listener);
    }

    /**
     * 上传类型3、序号1的照片
     * @param thirdImage 第三张图片
     */
    private void uploadThirdImage(String thirdImage) {
        String filename = String.valueOf(System.currentTimeMillis()) + "02.JPEG";
        File cacheFile = CacheDirUtil.getCacheFile(context, filename);
        BitmapUtils.compressImageFile(thirdImage, cacheFile, 100);
        CarApi.uploadImage(context, "3", "1", filename, cacheFile, false, listener);
    }

    /**
     * Both the photo uploads and the follow-up requests report to this one listener, so its
     * behaviour depends on the tag that each CarApi call attaches.
     */
    private HttpListener listener = new HttpListener() {
        @Override
        public boolean onStart(Object tag) {
            return false;
        }

        @Override
        public boolean onLoading(Object tag, long total, long current, boolean isUploading) {
            return false;
        }

        @Override
        public boolean onError(Object tag, String error, String message) {
            // The tag is unboxed as Integer, so a null or non-Integer tag throws; tags other than
            // 33, 36 and 45 are ignored.
            switch ((Integer)tag) {
                case 33: // 上传照片
                    // Once set, failureReported stays true for the uploader's life, since no
                    // method here clears it.
                    if (!failureReported) {  // 只弹出一次失败提示
                        failureReported = true;
                        callback.onUploadMessage(message);
                    }
                    break;
                case 36: // 提交反馈
                    // Server error messages are passed to the callback unchanged.
                    callback.onUploadMessage(message);
                    break;
                case 45: // 认证
                    callback.onUploadMessage(message);
                    break;
            }
            return false;
        }

        @Override
        public boolean onFailure(Object tag, HttpException e, String message) {
            switch ((Integer)tag) {
                case 33: // 上传照片
                    if (!failureReported) {
                        failureReported = true;
                        // Transport failures show fixed string resources instead of a server
                        // message.
                        callback.onUploadMessage(context.getString(R.string.up_photo_fail));
                    }
                    break;
                case 36: // 提交反馈
                    callback.onUploadMessage(context.getString(R.string.advice_feedback_fail));
                    break;
                case 45: // 认证
                    callback.onUploadMessage(context.getString(R.string.personal_fail));
                    break;
            }
            return false;
        }

        @Override
        public boolean onCancelled(Object tag) {
            return false;
        }

        @Override
        public boolean onSuccess(Object tag, Object data) {
            switch ((Integer)tag) {
                case 33: // 上传照片
                    // Only successes decrement the counter, so with three photos it goes 3, 2, 1,
                    // 0 and the third success sends the follow-up; a failed photo leaves it above
                    // zero and no follow-up is sent.
                    pendingCount.getAndDecrement();
                    if (pendingCount.get() == 0) {
                        // 全部上传完成后提交反馈或认证请求
                        if (uploadType == 1) {
                            CarApi.submitFeedback(context, token, userId, listener);
                        } else {
                            CarApi.certifyCustomer(context, orderId, listener);
                        }
                    }
                    break;
                case 36: // 提交反馈
                    // onUploadDone fires only after the follow-up request succeeds, not after the
                    // photos alone.
                    callback.onUploadDone();
                    break;
                case 45: // 认证
                    callback.onUploadDone();
                    break;
            }
            return false;
        }
    };

    /**
     * 上传结果回调
     */
    public interface UploadCallback {
        /**
         * 信息处理完成
         */
        public void onUploadDone();

        /**
         * 服务器返回数据处理
         */
        public void onUploadMessage(String message);
    }

    /**
     * Must be set before any upload starts, since every listener branch that reports a result
     * calls the callback directly.
     */
    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

}
