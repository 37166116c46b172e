package cn.galtalix.car.android.http.request;

import cn.galtalix.car.android.utils.AppGlobals;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * http请求配置类
 */
public class RequestConfig {
    /**
     * Defaults to 0, so configs built without a tag all share tag 0 for cancellation.
     */
    int tag = 0;
    HttpMethod method;
    String url;

    public RequestConfig(HttpMethod method, String url) {
        super();
        this.method = method;
        // A URL not starting with "http" is treated as a path and prefixed with
        // AppGlobals.apiBaseUrl; a null url throws.
        this.url = url.startsWith("http") ? url : AppGlobals.apiBaseUrl + url;
    }

    public RequestConfig(HttpMethod method, String url, int tag) {
        this(method, url);
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "tag=" + tag + ", method=" + method + ", url=" + url;
    }

}
