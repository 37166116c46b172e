// stand-in (sign-in): no Alipay app exists here to confirm a sign-in, so authV2 answers that
// the user cancelled (resultStatus "6001") in Alipay's result map (resultStatus, result, memo),
// unless a test has set the user who confirms (setTestUser): then it answers "9000" with that
// user's id as the auth code, which the stand-in server's user-info answer reads back.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static final String TAG = "AuthTask";
    private static String testUserId;

    public AuthTask(Activity activity) {
    }

    /** For tests: the Alipay user id of the user who confirms the sign-in; null for none. */
    public static void setTestUser(String alipayUserId) {
        testUserId = alipayUserId;
    }

    /** authInfo is the signed sign-in request; isShowLoading makes no difference here. */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Log.i(TAG, "authV2: " + authInfo);
        Map<String, String> result = new HashMap<>();
        // The Alipay SDK asks the user in Alipay; this stub answers from testUserId alone.
        if (testUserId == null) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        } else {
            result.put("resultStatus", "9000");
            result.put("result", "success=true&result_code=200&auth_code=" + testUserId + "&user_id=" + testUserId);
            result.put("memo", "");
        }
        return result;
    }
}
