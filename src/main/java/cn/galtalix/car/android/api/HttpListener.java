/*
 * Listener contract the HTTP callbacks use to report a request's start, progress, parsed success,
 * server error, transport failure and cancellation, each keyed by its tag.
 */
package cn.galtalix.car.android.api;

import com.lidroid.xutils.exception.HttpException;

public interface HttpListener {
    public boolean onStart(Object tag);

    public boolean onSuccess(Object tag, Object data);

    public boolean onFailure(Object tag, HttpException error, String msg);

    public boolean onError(Object tag, String code, String msg);

    public boolean onLoading(Object tag, long total, long current, boolean isUploading);

    public boolean onCancelled(Object tag);
}
