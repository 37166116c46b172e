// stand-in (billing): no payment channel exists here. Started for result with the charge JSON
// under CHARGE, it answers RESULT_OK with "pay_result" "cancel" (not paid), or "invalid" without
// a charge, and finishes. Only a test's own setNextResult sets another answer, for one payment; a
// "success" is also posted to the notify_url in the charge's credential, as the channel does once paid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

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
            // No channel is opened in this stub. Without a test result it answers "cancel", or
            // "invalid" for no charge, while Ping++ shows the channel and reports its outcome.
            result = TextUtils.isEmpty(charge) ? "invalid" : "cancel";
        }
        Log.i(TAG, "charge " + charge + " -> " + result);
        if ("success".equals(result)) {
            notifyPaid(charge);
        }
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }

    /** Posts to credential.<channel>.notify_url of the charge (on a worker thread, waited for). */
    private static void notifyPaid(String charge) {
        try {
            JSONObject object = new JSONObject(charge);
            final String url = object.getJSONObject("credential").getJSONObject(object.getString("channel"))
                    .getString("notify_url");
            final int[] status = new int[1];
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setRequestMethod("POST");
                        status[0] = connection.getResponseCode();
                        connection.disconnect();
                    } catch (Exception e) {
                        Log.w(TAG, "notify " + url, e);
                    }
                }
            });
            thread.start();
            thread.join();
            Log.i(TAG, "notify " + url + " -> " + status[0]);
        } catch (Exception e) {
            Log.w(TAG, "no notify_url in charge", e);
        }
    }
}
