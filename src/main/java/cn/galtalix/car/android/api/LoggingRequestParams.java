/*
 * Request parameters that also record every body and query parameter in a private list so the
 * request can be written to the log. Each overridden add method appends a name/value pair to that
 * list first and then hands the same arguments to the xUtils parent, which builds the real
 * request. The constructor adds CusToken, AppID and UserID as body parameters and device details
 * as headers; headers are not recorded, since addHeader is not overridden. toString renders the
 * recorded list with the token masked.
 */
package cn.galtalix.car.android.api;

import android.content.Context;

import cn.galtalix.car.android.utils.UserInfoCache;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.content.InputStreamBody;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * http请求参数日记生成器
 */
public class LoggingRequestParams extends RequestParams {
    /**
     * Log-only mirror of the parameters in insertion order, read only by toString.
     */
    private List<NameValuePair> params;

    public LoggingRequestParams(Context context) {
        super();
        // Created before the add calls below, because those calls dispatch to the overrides here,
        // which append to this list.
        params = new ArrayList<NameValuePair>();

        addBodyParameter("CusToken", UserInfoCache.getCusToken(context));
        addBodyParameter("AppID", "YOUR_APP_ID");
        addBodyParameter("UserID", UserInfoCache.getCusId(context));
        addHeader("OSVER", DeviceInfo.getInstance(context).getOsVersion());
        addHeader("OSTYPE", "Android");
        addHeader("PHONETYPE", DeviceInfo.getInstance(context).getPhoneType());
        addHeader("APPVER", DeviceInfo.getInstance(context).getAppVersion());
        addHeader("NETSTATE", DeviceInfo.getInstance(context).getNetState());
    }

    @Override
    public void addBodyParameter(final String name, final File file) {
        // File parameters are logged by path, not by content.
        params.add(new BasicNameValuePair(name, file.getPath()));

        super.addBodyParameter(name, file);
    }

    @Override
    public void addBodyParameter(final String name, final File file, final String mimeType,
            final String charset, final String fileName) {
        params.add(new BasicNameValuePair(name, file.getPath()));

        super.addBodyParameter(name, file, mimeType, charset, fileName);
    }

    @Override
    public void addBodyParameter(final String name, final File file, final String mimeType) {
        params.add(new BasicNameValuePair(name, file.getPath()));

        super.addBodyParameter(name, file, mimeType);
    }

    @Override
    public void addBodyParameter(final String name, final File file, final String mimeType,
            final String charset) {
        params.add(new BasicNameValuePair(name, file.getPath()));

        super.addBodyParameter(name, file, mimeType, charset);
    }

    @Override
    public void addBodyParameter(final String name, final InputStream stream, final long length) {
        // No file name is given, so the logged value is whatever file name a fresh InputStreamBody
        // reports for this stream.
        params.add(new BasicNameValuePair(name, new InputStreamBody(stream, length).getFilename()));

        super.addBodyParameter(name, stream, length);
    }

    @Override
    public void addBodyParameter(final String name, final InputStream stream, final long length,
            final String fileName) {
        params.add(new BasicNameValuePair(name, fileName));

        super.addBodyParameter(name, stream, length, fileName);
    }

    @Override
    public void addBodyParameter(final String name, final InputStream stream, final long length,
            final String fileName, final String mimeType) {
        params.add(new BasicNameValuePair(name, fileName));

        super.addBodyParameter(name, stream, length, fileName, mimeType);
    }

    @Override
    public void addBodyParameter(final String name, final String value) {
        // A null value is logged as an empty string, while the parent still receives the original
        // null.
        params.add(new BasicNameValuePair(name, value == null ? "" : value));

        super.addBodyParameter(name, value);
    }

    @Override
    public void addBodyParameter(final NameValuePair nameValuePair) {
        params.add(nameValuePair);

        super.addBodyParameter(nameValuePair);
    }

    @Override
    public void addBodyParameter(final List<NameValuePair> nameValuePairs) {
        // A null list throws here, before the parent is called.
        params.addAll(nameValuePairs);

        super.addBodyParameter(nameValuePairs);
    }

    @Override
    public void addQueryStringParameter(final String name, final String value) {
        // Unlike the body variant, a null value is kept, and toString then prints it as the text
        // null.
        params.add(new BasicNameValuePair(name, value));

        super.addQueryStringParameter(name, value);
    }

    @Override
    public void addQueryStringParameter(final NameValuePair nameValuePair) {
        params.add(nameValuePair);

        super.addQueryStringParameter(nameValuePair);
    }

    @Override
    public void addQueryStringParameter(final List<NameValuePair> nameValuePairs) {
        params.addAll(nameValuePairs);

        super.addQueryStringParameter(nameValuePairs);
    }

    @Override
    public String toString() {
        // Worked example: recorded CusToken=abc, UserID=7 and name=a b yield
        // CusToken=***&UserID=7&name=a%20b] — pairs joined by &, the token value masked, a closing
        // bracket appended and each space replaced by %20.
        StringBuilder builder = new StringBuilder("");
        NameValuePair pair;
        for (int i = 0; i < params.size(); i++) {
            pair = params.get(i);
            // 令牌不写入日志
            builder.append(i == 0 ? "" : "&").append(pair.getName()).append("=")
                    .append("CusToken".equals(pair.getName()) ? "***" : pair.getValue());
        }

        return builder.append("]").toString().replaceAll(" ", "%20");
    }
}
