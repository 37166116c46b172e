// replacement: xUtils 2 HTTP error (status code 0 for a network error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(int exceptionCode, String detailMessage) {
        // The code is dropped in this stub, while xUtils keeps it for getExceptionCode().
        super(detailMessage);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
