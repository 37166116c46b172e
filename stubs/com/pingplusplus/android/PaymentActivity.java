// stand-in (billing): no payment channel exists here. Started for result with the charge JSON
// under CHARGE, it answers RESULT_OK with "pay_result" "cancel" (not paid), or "invalid" without
// a charge, and finishes. Only a test's own setNextResult sets another answer, for one payment.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";
    private static final String TAG = "PaymentActivity";
    private static String nextResult;

    /** For tests: the pay_result ("success", "fail", "cancel", "invalid") of the next payment only. */
    public static void setNextResult(String result) {
        nextResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        String result;
        if (nextResult != null) {
            result = nextResult;
            nextResult = null;
        } else {
            result = TextUtils.isEmpty(charge) ? "invalid" : "cancel";
        }
        Log.i(TAG, "charge " + charge + " -> " + result);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
