// replacement: xUtils 2 request parameters: headers, query string, form fields and file/stream parts.
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * No overload calls another overridable one, and the constructor calls none, so a subclass that
 * overrides them all sees each call exactly once.
 */
public class RequestParams {
    private final List<NameValuePair> headers = new ArrayList<NameValuePair>();
    private final List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    /**
     * Parts are kept in a list, so two parts under one name are both sent; xUtils 2 keeps them in
     * a map keyed by name, where the second replaces the first.
     */
    private final List<Part> fileParams = new ArrayList<Part>();

    /** One multipart part: either a file or a stream. */
    static class Part {
        final String name;
        final File file;
        final InputStream stream;
        final String fileName;
        final String mimeType;

        Part(String name, File file, InputStream stream, String fileName, String mimeType) {
            this.name = name;
            this.file = file;
            this.stream = stream;
            this.fileName = fileName != null ? fileName : (file != null ? file.getName() : "no_name");
            this.mimeType = mimeType != null ? mimeType : "application/octet-stream";
        }
    }

    public RequestParams() {
    }

    public void addHeader(String name, String value) {
        headers.add(new BasicNameValuePair(name, value));
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new BasicNameValuePair(name, value));
    }

    public void addQueryStringParameter(NameValuePair nameValuePair) {
        queryParams.add(nameValuePair);
    }

    public void addQueryStringParameter(List<NameValuePair> nameValuePairs) {
        queryParams.addAll(nameValuePairs);
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(NameValuePair nameValuePair) {
        bodyParams.add(nameValuePair);
    }

    public void addBodyParameter(List<NameValuePair> nameValuePairs) {
        bodyParams.addAll(nameValuePairs);
    }

    public void addBodyParameter(String name, File file) {
        fileParams.add(new Part(name, file, null, null, null));
    }

    public void addBodyParameter(String name, File file, String mimeType) {
        fileParams.add(new Part(name, file, null, null, mimeType));
    }

    /**
     * The charset argument is ignored in this stub, while xUtils 2 hands it to the part's
     * FileBody.
     */
    public void addBodyParameter(String name, File file, String mimeType, String charset) {
        fileParams.add(new Part(name, file, null, null, mimeType));
    }

    public void addBodyParameter(String name, File file, String fileName, String mimeType,
            String charset) {
        fileParams.add(new Part(name, file, null, fileName, mimeType));
    }

    /**
     * The length is ignored in this stub and the whole stream is sent, while xUtils 2 hands it to
     * InputStreamBody as the part's content length.
     */
    public void addBodyParameter(String name, InputStream stream, long length) {
        fileParams.add(new Part(name, null, stream, null, null));
    }

    public void addBodyParameter(String name, InputStream stream, long length, String fileName) {
        fileParams.add(new Part(name, null, stream, fileName, null));
    }

    public void addBodyParameter(String name, InputStream stream, long length, String fileName,
            String mimeType) {
        fileParams.add(new Part(name, null, stream, fileName, mimeType));
    }

    List<NameValuePair> getHeaders() {
        return headers;
    }

    List<NameValuePair> getQueryStringParams() {
        return queryParams;
    }

    List<NameValuePair> getBodyParams() {
        return bodyParams;
    }

    List<Part> getFileParams() {
        return fileParams;
    }
}
