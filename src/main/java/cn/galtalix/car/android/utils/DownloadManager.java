/*
 * Starts file downloads through xUtils HttpUtils and keeps each returned HttpHandler keyed by URL
 * so that a download can be cancelled later. getInstance lazily creates one shared instance that
 * holds the application context.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadManager
{
    private static DownloadManager instance;
    /**
     * Downloading the same URL again replaces the earlier handler, so cancelDownload reaches only
     * the latest one.
     */
    private Map<String, HttpHandler> downloads = new HashMap<String, HttpHandler>(4);
    private Context context;

    public DownloadManager(Context context)
    {
        this.context = context;
    }

    public static DownloadManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Saves to the target path and reports progress and the result through callback.
     */
    public void download(String url, String target, RequestCallBack callback)
    {
        HttpUtils httpUtils = new HttpUtils();
        HttpHandler<File> httpHandler = httpUtils.download(url, target, callback);
        downloads.put(url, httpHandler);
    }

    /**
     * An unknown URL does nothing.
     */
    public void cancelDownload(String url)
    {
        HttpHandler httpHandler = downloads.get(url);
        if (httpHandler != null)
        {
            httpHandler.cancel();
        }
    }
}
