// replacement: xUtils 2 running request: HttpURLConnection on a worker thread, every callback on the main looper.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.GZIPInputStream;

/**
 * Callbacks: onStart, then onLoading (first with current 0, then at most once per the callback's
 * rate, then the last count), then exactly one of onSuccess/onFailure. After cancel() none of
 * them fires any more.
 */
public class HttpHandler<T> {
    private static final String CHARSET = "UTF-8";
    /**
     * Requests run on an unbounded cached pool, one thread each if needed, whereas xUtils 2 runs
     * them on a pool of three threads by default, where further requests wait.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "xutils-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final RequestCallBack<T> callBack;
    private final int timeout;
    /** File path of a download; null when the body is returned as a String. */
    private final String target;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    /** Set on the main thread when onSuccess/onFailure is delivered. */
    private boolean finished;

    public HttpHandler(HttpMethod method, String url, RequestParams params,
            RequestCallBack<T> callBack, int timeout, String target) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.callBack = callBack;
        this.timeout = timeout;
        this.target = target;
    }

    public RequestCallBack<T> getRequestCallBack() {
        return callBack;
    }

    /**
     * Stops the request and calls onCancelled at once, unless it has already ended.
     */
    public void cancel() {
        if (cancelled || finished) {
            return;
        }
        cancelled = true;
        callBack.onCancelled();
    }

    public void start() {
        post(false, new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        });
    }

    private void post(final boolean last, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled || finished) {
                    return;
                }
                finished = last;
                callback.run();
            }
        });
    }

    private void execute() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(buildUrl()).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method.name());
            conn.setRequestProperty("Accept-Encoding", "gzip");
            if (params != null) {
                for (NameValuePair header : params.getHeaders()) {
                    conn.addRequestProperty(header.getName(),
                            header.getValue() == null ? "" : header.getValue());
                }
            }
            if (method == HttpMethod.POST) {
                writeBody(conn);
            }

            int code = conn.getResponseCode();
            if (code >= 300) {
                final String reason = conn.getResponseMessage();
                // This stub's HttpException keeps only the message and drops the status code,
                // while the xUtils 2 HttpException keeps the code for getExceptionCode().
                final HttpException error = new HttpException(code, reason);
                post(true, new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(error, reason);
                    }
                });
                return;
            }

            long total = conn.getContentLengthLong();
            InputStream in = conn.getInputStream();
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                // the length is that of the compressed body, not of the bytes counted
                total = -1;
                in = new GZIPInputStream(in);
            }
            Object result;
            try {
                if (target != null) {
                    File file = new File(target);
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    // An existing file is always overwritten from its start; xUtils 2 can resume a
                    // download by appending to the file when its autoResume option is set, and
                    // this handler takes no such option.
                    OutputStream out = new FileOutputStream(file);
                    try {
                        copy(in, out, total);
                    } finally {
                        out.close();
                    }
                    result = file;
                } else {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    copy(in, out, total);
                    result = new String(out.toByteArray(), CHARSET);
                }
            } finally {
                in.close();
            }

            @SuppressWarnings("unchecked")
            final ResponseInfo<T> info = new ResponseInfo<T>((T) result);
            post(true, new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(info);
                }
            });
        } catch (final Exception e) {
            final HttpException error = new HttpException(e);
            post(true, new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(error, e.toString());
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private String buildUrl() throws IOException {
        if (params == null || params.getQueryStringParams().isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + encode(params.getQueryStringParams());
    }

    private static String encode(List<NameValuePair> pairs) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (NameValuePair pair : pairs) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(pair.getName(), CHARSET)).append('=');
            if (pair.getValue() != null) {
                builder.append(URLEncoder.encode(pair.getValue(), CHARSET));
            }
        }
        return builder.toString();
    }

    /**
     * Form-urlencoded when there are only string fields, multipart/form-data as soon as a file or
     * stream part exists.
     */
    private void writeBody(HttpURLConnection conn) throws IOException {
        byte[] body = new byte[0];
        if (params != null && !params.getFileParams().isEmpty()) {
            String boundary = UUID.randomUUID().toString().replace("-", "");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            body = multipart(boundary);
        } else if (params != null && !params.getBodyParams().isEmpty()) {
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=" + CHARSET);
            body = encode(params.getBodyParams()).getBytes(CHARSET);
        }
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream out = conn.getOutputStream();
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    private byte[] multipart(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (NameValuePair pair : params.getBodyParams()) {
            writeAscii(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + pair.getName() + "\"\r\n"
                    + "Content-Type: text/plain; charset=" + CHARSET + "\r\n"
                    + "Content-Transfer-Encoding: 8bit\r\n\r\n");
            if (pair.getValue() != null) {
                out.write(pair.getValue().getBytes(CHARSET));
            }
            writeAscii(out, "\r\n");
        }
        for (RequestParams.Part part : params.getFileParams()) {
            writeAscii(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + part.name + "\"; filename=\""
                    + part.fileName + "\"\r\n"
                    + "Content-Type: " + part.mimeType + "\r\n"
                    + "Content-Transfer-Encoding: binary\r\n\r\n");
            InputStream in = part.file != null ? new FileInputStream(part.file) : part.stream;
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            writeAscii(out, "\r\n");
        }
        writeAscii(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void writeAscii(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(CHARSET));
    }

    private void copy(InputStream in, OutputStream out, long total) throws IOException {
        byte[] buffer = new byte[4096];
        long current = 0;
        long reported = 0;
        long lastTime = System.currentTimeMillis();
        loading(total, 0);
        int n;
        while ((n = in.read(buffer)) != -1) {
            if (cancelled) {
                throw new IOException("cancelled");
            }
            out.write(buffer, 0, n);
            current += n;
            long now = System.currentTimeMillis();
            if (now - lastTime >= callBack.getRate()) {
                lastTime = now;
                reported = current;
                loading(total, current);
            }
        }
        if (current != reported) {
            loading(total, current);
        }
    }

    private void loading(final long total, final long current) {
        post(false, new Runnable() {
            @Override
            public void run() {
                // Only download progress is reported here, so isUploading is always false in this
                // stub; xUtils 2 also reports the upload of the request body, passing true.
                callBack.onLoading(total, current, false);
            }
        });
    }
}
