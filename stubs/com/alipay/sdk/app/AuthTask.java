// stand-in (sign-in): no Alipay app exists here to confirm a sign-in, so authV2 answers that
// the user cancelled (resultStatus "6001") in Alipay's result map (resultStatus, result, memo).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static final String TAG = "AuthTask";

    public AuthTask(Activity activity) {
    }

    /** authInfo is the signed sign-in request; isShowLoading makes no difference here. */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Log.i(TAG, "authV2: " + authInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
