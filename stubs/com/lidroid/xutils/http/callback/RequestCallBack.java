// replacement: xUtils 2 request callback; HttpHandler calls it on the main looper.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    private static final int DEFAULT_RATE = 1000;

    /** Least time in ms between two onLoading calls. */
    private int rate;
    private Object userTag;

    public RequestCallBack() {
        this(DEFAULT_RATE, null);
    }

    public RequestCallBack(int rate) {
        this(rate, null);
    }

    public RequestCallBack(Object userTag) {
        this(DEFAULT_RATE, userTag);
    }

    public RequestCallBack(int rate, Object userTag) {
        this.rate = rate;
        this.userTag = userTag;
    }

    /**
     * Rate and tag are fixed at construction in this stub; xUtils also has setRate and setUserTag.
     */
    public int getRate() {
        return rate;
    }

    public Object getUserTag() {
        return userTag;
    }

    public void onStart() {
    }

    public void onCancelled() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
