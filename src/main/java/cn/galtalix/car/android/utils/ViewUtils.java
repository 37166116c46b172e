/*
 * Small view helpers. A time-based double-click check keyed by each view's hashCode, a width fix
 * for a map marker's info window, and one shared WebView setup. lastClickTimes is static, so the
 * click history spans every caller.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mingruiyun.car.chuxing.R;

import com.amap.api.maps.model.Marker;

import java.util.HashMap;

public class ViewUtils {
    private static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

    private static HashMap<Integer, Long> lastClickTimes = new HashMap<Integer, Long>(4);

    /**
     * Returns true when the same view was clicked less than the system double-tap timeout ago.
     * Every call records the new time, so a third quick click also returns true. With a 300 ms
     * timeout, clicks at 1000 ms and 1200 ms give false then true, and the next click at 1600 ms
     * gives false.
     */
    public static boolean isDoubleClick(View v) {
        int id = v.hashCode();
        long now = System.currentTimeMillis();
        boolean result = lastClickTimes.containsKey(id)
                && now - lastClickTimes.get(id) < doubleTapTimeout;
        lastClickTimes.put(id, now);
        return result;
    }

    /**
     * Both labels are measured with no width limit. When the address is narrower than the distance
     * text plus 44 dp, the address label is stretched to its parent and the address row wraps its
     * content, so the row fits the wider distance line.
     */
    public static void fitMarkerLabel(Context context, View infoWindow, Marker marker) {
        TextView txtLocation = (TextView) infoWindow.findViewById(R.id.txt_Location);
        TextView txtDistance = (TextView) infoWindow.findViewById(R.id.txt_Distance);
        txtLocation.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        txtDistance.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int addressWidth = txtLocation.getMeasuredWidth();
        int distanceWidth = txtDistance.getMeasuredWidth() + DensityUtils.dipToPx(context, 44.0F);
        if (addressWidth < distanceWidth) {
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) txtLocation.getLayoutParams();
            lp1.width = LinearLayout.LayoutParams.MATCH_PARENT;
            txtLocation.setLayoutParams(lp1);
            LinearLayout ll = (LinearLayout) infoWindow.findViewById(R.id.ll_address);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll.getLayoutParams();
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            ll.setLayoutParams(lp);
        }
    }

    /**
     * LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, before going to the
     * network. Pages render in a single column with zoom allowed.
     */
    public static void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setUseWideViewPort(false);
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
    }
}
