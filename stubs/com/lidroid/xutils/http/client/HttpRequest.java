// replacement: xUtils 2 request-method holder; only the methods the app and downloads use.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    private HttpRequest() {
    }

    public static enum HttpMethod {
        /**
         * Only GET and POST exist here; xUtils also has PUT, DELETE, HEAD and others.
         */
        GET, POST
    }
}
