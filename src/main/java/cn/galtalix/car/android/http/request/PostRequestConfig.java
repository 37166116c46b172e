/*
 * Request configuration for POSTs that also carries the LoggingRequestParams to send; toString
 * appends them after a question mark for logging.
 */
package cn.galtalix.car.android.http.request;

import cn.galtalix.car.android.api.LoggingRequestParams;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class PostRequestConfig extends RequestConfig {
    private LoggingRequestParams params;

    public PostRequestConfig(String url, int tag, LoggingRequestParams params) {
        this(HttpMethod.POST, url, tag);
        this.params = params;
    }

    /**
     * Leaves params null, which toString then prints as null.
     */
    public PostRequestConfig(HttpMethod method, String url, int tag) {
        super(method, url, tag);
    }

    public LoggingRequestParams getParams() {
        return params;
    }

    @Override
    public String toString() {
        return super.toString() + "?" + params;
    }

}
