/*
 * Base for the xUtils request callbacks: it forwards start, progress, failure and cancellation to
 * every registered listener together with the subclass's request tag. After success, failure or
 * cancellation it drops the request's handler from HttpSender's list. Subclasses supply the tag
 * and the logging, and handle success themselves before calling up.
 */
package cn.galtalix.car.android.http.callback;

import android.util.Log;

import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.api.HttpSender;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

/**
 * 异步回调基类
 */
public abstract class BaseCallback extends RequestCallBack {
    ArrayList<HttpListener> listeners = new ArrayList<HttpListener>();

    public BaseCallback(int flag) {
        super(flag);
    }

    public BaseCallback(int flag, Object object) {
        super(flag, object);
    }

    public BaseCallback(Object object) {
        super(object);
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate listeners; returns this for
     * chaining.
     */
    public BaseCallback setListeners(ArrayList<HttpListener> listeners) {
        this.listeners.addAll(listeners);
        return this;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        // Only removes the handler; delivering the result is left to the subclass, which must call
        // this afterwards.
        cancelRequest(getRequestTag());
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        log(Log.WARN, "onRequestFailure : " + msg);
        for (HttpListener l : listeners) {
            l.onFailure(getRequestTag(), error, msg);
        }
        // Listeners are notified before the handler is removed, and the booleans they return are
        // not used.
        cancelRequest(getRequestTag());
    }

    @Override
    public void onCancelled() {
        log(Log.DEBUG, "onRequestCancelled");
        for (HttpListener l : listeners) {
            l.onCancelled(getRequestTag());
        }
        cancelRequest(getRequestTag());
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        log(Log.VERBOSE, "onRequestLoading");
        for (HttpListener l : listeners) {
            l.onLoading(getRequestTag(), total, current, isUploading);
        }
    }

    @Override
    public void onStart() {
        log(Log.DEBUG, "onRequestStart");
        for (HttpListener l : listeners) {
            l.onStart(getRequestTag());
        }
    }

    /**
     * 请求结束后，从HttpSender的记录中移除该请求
     */
    void cancelRequest(int tag) {
        HttpSender.cancelRequest(tag);
    }

    abstract int getRequestTag();

    abstract void log(int priority, String msg);

}
