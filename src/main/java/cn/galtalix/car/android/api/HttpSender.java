/*
 * Sends requests described by a PostRequestConfig through xUtils, wrapping the caller's listener
 * in a JsonCallback that parses the JSON reply into the given Type. Each send builds its own
 * HttpUtils with a fixed connect timeout and records the returned handler in a static list. When
 * the callback succeeds, fails or is cancelled, it calls cancelRequest with the config's tag to
 * drop that handler again. All variants share that list, so the tag is the only link between a
 * callback and its recorded handler.
 */
package cn.galtalix.car.android.api;

import android.content.Context;

import cn.galtalix.car.android.http.callback.JsonCallback;
import cn.galtalix.car.android.http.request.PostRequestConfig;
import cn.galtalix.car.android.http.request.RequestConfig;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HttpSender {
    private static HttpSender instance;
    private static Context context;

    private static HttpUtils httpUtils;
    private static ArrayList<HttpListener> listeners = new ArrayList<HttpListener>();

    /**
     * Handlers of requests still in flight; the send methods add to it and cancelRequest removes
     * entries, matching through the RequestConfig stored as the callback's user tag.
     */
    private static ArrayList<HttpHandler> handlers = new ArrayList<HttpHandler>();

    public HttpSender(Context context) {
        HttpSender.context = context;
        httpUtils = new HttpUtils(15000);
    }

    /**
     * Lazily creates the shared instance; the context passed on the first call is the one kept,
     * and later arguments are ignored.
     */
    public static HttpSender getInstance(Context context) {
        if (instance == null) {
            instance = new HttpSender(context);
        }

        return instance;
    }

    /**
     * Removes only the first handler whose config tag matches, so requests sharing a tag are
     * removed one per call. Nothing is aborted; the handler is only dropped from the list. A
     * missing tag is a no-op.
     */
    public static synchronized void cancelRequest(int tag) {
        // Worked case: with handlers tagged 5, 7, 5 in that order, cancelRequest(5) removes the
        // first one and leaves 7, 5.
        HttpHandler handler = null;
        for (HttpHandler handlerTemp : handlers) {
            // userTag是请求配置，按其中的tag匹配
            if (handlerTemp != null
                    && handlerTemp.getRequestCallBack().getUserTag() instanceof RequestConfig
                    && ((RequestConfig) handlerTemp.getRequestCallBack().getUserTag()).getTag() == tag) {
                handler = handlerTemp;
                break;
            }
        }

        if (handler != null) {
            handlers.remove(handler);
        }

    }

    private HttpUtils createHttpUtils(int connectTimeout) {
        return new HttpUtils(connectTimeout);
    }

    public void sendRequest(PostRequestConfig config, Type token, HttpListener listener) {
        // This local list hides the static listeners field, so each request gets its own list
        // holding just this listener.
        ArrayList<HttpListener> listeners = new ArrayList<HttpListener>(2);
        listeners.add(listener);
        JsonCallback jsonCallback = new JsonCallback(config, token);
        jsonCallback.setListeners(listeners);
        HttpHandler handler = new HttpUtils(15000).send(config.getMethod(), config.getUrl(),
                config.getParams(), jsonCallback);
        handlers.add(handler);
    }

    /*
     * 默认超时设置
     */
    public void sendRequestWithDefaultTimeout(PostRequestConfig config, Type token,
            HttpListener listener) {
        ArrayList<HttpListener> listeners = new ArrayList<HttpListener>(2);
        listeners.add(listener);
        JsonCallback jsonCallback = new JsonCallback(config, token);
        jsonCallback.setListeners(listeners);
        HttpHandler handler = new HttpUtils(15000).send(config.getMethod(), config.getUrl(),
                config.getParams(), jsonCallback);
        handlers.add(handler);
    }

    /*
     * 长超时设置
     */
    public void sendRequestLongTimeout(PostRequestConfig config, Type token, HttpListener listener) {
        ArrayList<HttpListener> listeners = new ArrayList<HttpListener>(2);
        listeners.add(listener);
        JsonCallback jsonCallback = new JsonCallback(config, token);
        jsonCallback.setListeners(listeners);
        // 20000 ms connect timeout; the default variants use 15000 and the short one 2000.
        HttpHandler handler = createHttpUtils(20000).send(config.getMethod(), config.getUrl(),
                config.getParams(), jsonCallback);
        handlers.add(handler);
    }

    /*
     * 短超时设置
     */
    public void sendRequestShortTimeout(PostRequestConfig config, Type token, HttpListener listener) {
        ArrayList<HttpListener> listeners = new ArrayList<HttpListener>(2);
        listeners.add(listener);
        JsonCallback jsonCallback = new JsonCallback(config, token);
        jsonCallback.setListeners(listeners);
        HttpHandler handler = createHttpUtils(2000).send(config.getMethod(), config.getUrl(),
                config.getParams(), jsonCallback);
        handlers.add(handler);
    }

}
