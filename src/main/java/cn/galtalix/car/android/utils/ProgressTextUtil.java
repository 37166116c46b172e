/*
 * Writes an integer percentage into a TextView as text, with a placeholder for values that are not
 * positive.
 */
package cn.galtalix.car.android.utils;

import android.widget.TextView;

public class ProgressTextUtil {

    /**
     * 设置百分比文本，不大于0时显示"--%"
     *
     * @param fuel            百分比数值
     * @param percentTextView 显示百分比的TextView
     */
    public static void setPercentText(int fuel, TextView percentTextView) {
        // Every branch for a value above 0 sets the same "N%" text, with no upper limit. So 120
        // shows "120%" and 45 shows "45%", while 0 or any negative value falls through to "--%".
        if ((fuel >= 100)) {
            percentTextView.setText(fuel + "%");
        } else if (fuel >= 90 && fuel < 100) {
            percentTextView.setText(fuel + "%");
        } else if (fuel >= 80 && fuel < 90) {
            percentTextView.setText(fuel + "%");
        } else if (fuel >= 70 && fuel < 80) {
            percentTextView.setText(fuel + "%");
        } else if (fuel >= 60 && fuel < 70) {
            percentTextView.setText(fuel + "%");
        } else if (fuel >= 50 && fuel < 60) {
            percentTextView.setText(fuel + "%");
        } else if (fuel >= 40 && fuel < 50) {
            percentTextView.setText(fuel + "%");
        } else if (fuel >= 30 && fuel < 40) {
            percentTextView.setText(fuel + "%");
        } else if (fuel >= 20 && fuel < 40) {
            percentTextView.setText(fuel + "%");
        } else if (fuel >= 10 && fuel < 20) {
            percentTextView.setText(fuel + "%");
        } else if (fuel > 0 && fuel < 10) {
            percentTextView.setText(fuel + "%");
        } else {
            percentTextView.setText("--%");
        }
    }
}
