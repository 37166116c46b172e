// replacement: xUtils 2 database error; wrapping a cause gives the message cause.toString().
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException() {
        super();
    }

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
