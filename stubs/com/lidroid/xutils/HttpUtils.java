// replacement: xUtils 2 HTTP entry point: starts a request or a download and returns its handler.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;

public class HttpUtils {
    private static final int DEFAULT_TIMEOUT = 15000;

    /** Connect and read timeout in ms. */
    private final int timeout;

    public HttpUtils() {
        this(DEFAULT_TIMEOUT);
    }

    public HttpUtils(int connTimeout) {
        this.timeout = connTimeout;
    }

    /**
     * The body reaches onSuccess as a String in ResponseInfo.result.
     */
    public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params,
            RequestCallBack<T> callBack) {
        HttpHandler<T> handler = new HttpHandler<T>(method, url, params, callBack, timeout, null);
        handler.start();
        return handler;
    }

    /**
     * GETs url into the file at target (parent folders are created); result is that File.
     */
    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<File>(HttpMethod.GET, url, null, callBack,
                timeout, target);
        handler.start();
        return handler;
    }
}
