/*
 * Turns a JSON reply into listener calls, using the request's PostRequestConfig as the xUtils user
 * tag for both the tag and the log line. Tag 33 expects a bare string value and reports "true" or
 * a 500 error. Any other tag wraps the body in a TELDJsonObject: failed envelopes report their
 * error code and message, String targets receive the extracted result data, and other targets
 * receive the object decoded as the given Type, or error 0001 when that is null. Malformed JSON
 * reports 0000 with the raw body, and the handler is removed from HttpSender on every path.
 */
package cn.galtalix.car.android.http.callback;

import android.util.Log;

import cn.galtalix.car.android.entity.TELDJsonObject;
import cn.galtalix.car.android.api.HttpListener;
import cn.galtalix.car.android.http.request.PostRequestConfig;
import cn.galtalix.car.android.utils.AppGlobals;
import cn.galtalix.car.android.utils.LogUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.ResponseInfo;

import java.lang.reflect.Type;

/**
 * 网络请求后回调JsonObject
 */
public class JsonCallback extends BaseCallback {
    private Type type;

    public JsonCallback(Object userTag, Type type) {
        super(userTag);
        this.type = type;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        log(Log.INFO, "onSuccess: " + responseInfo.result.toString());
        try {
            if (getRequestTag() == 33) {
                String isSucceed = new Gson().fromJson(responseInfo.result.toString(), String.class);
                // 图片上传方式不一样，比较特殊
                if (isSucceed.equalsIgnoreCase("true")) {
                    for (HttpListener l : listeners) {
                        l.onSuccess(getRequestTag(), "true");
                    }
                } else {
                    for (HttpListener l : listeners) {
                        l.onError(getRequestTag(), "500", "图片上传失败");
                    }
                }
            } else {
                TypeToken<?> token = TypeToken.get(type);
                TELDJsonObject obj = new TELDJsonObject(responseInfo.result.toString());
                try {
                    // Detects a String target by instantiating the raw type: String.class yields
                    // an empty String and takes this branch, while a type such as List<Foo> has an
                    // interface raw type, throws InstantiationException, and falls through to the
                    // typed decoding below.
                    if (token.getRawType().newInstance() instanceof String) {
                        log(Log.INFO, "onRequestSuccess");
                        for (HttpListener l : listeners) {
                            if (obj.isSucceed()) {
                                String data = AppGlobals.getResultData(responseInfo.result.toString());
                                l.onSuccess(getRequestTag(), data);
                            } else {
                                l.onError(getRequestTag(), obj.getErrCode(), obj.getErrMsg());
                            }
                        }
                        return;
                    }
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                if (obj.isSucceed()) {
                    if (obj.getData(type) != null) {
                        log(Log.INFO, "onRequestSuccess");
                        for (HttpListener l : listeners) {
                            l.onSuccess(getRequestTag(), obj.getData(type));
                        }
                    } else {
                        log(Log.WARN, "onRequestError null object");
                        for (HttpListener l : listeners) {
                            l.onError(getRequestTag(), "0001", responseInfo.result.toString());
                        }
                    }
                } else {
                    log(Log.WARN, "onRequestError");
                    for (HttpListener l : listeners) {
                        l.onError(getRequestTag(), obj.getErrCode(), obj.getErrMsg());
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            log(Log.WARN, "onRequestError JsonException");
            for (HttpListener l : listeners) {
                l.onError(getRequestTag(), "0000", responseInfo.result.toString());
            }
        } finally {
            // Runs on every path, including the early return and a JSON syntax error, so the
            // handler is dropped from HttpSender after each reply.
            super.onSuccess(responseInfo);
        }
    }

    @Override
    int getRequestTag() {
        // The user tag must be a PostRequestConfig, which every HttpSender send method supplies;
        // any other object throws ClassCastException.
        return ((PostRequestConfig) getUserTag()).getTag();
    }

    @Override
    void log(int priority, String msg) {
        // Produces lines of the form http <msg> : [<config with its params>].
        LogUtil.println(priority, "http " + msg + " : [" + ((PostRequestConfig) getUserTag()).toString() + "]");
    }

}
