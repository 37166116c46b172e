// replacement: xUtils 2 response holder; result is the body String (send) or the written File (download).
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    /**
     * Only the result is kept here; xUtils also carries the status code, headers and content
     * length.
     */
    public T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
