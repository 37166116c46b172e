/*
 * Formats numbers with a new US-symbol DecimalFormat per call and HALF_UP rounding, and converts
 * server time strings to display form; the String variants return their input unchanged when it
 * cannot be parsed.
 */
package cn.galtalix.car.android.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 金额、距离等数字的显示格式化，以及服务器时间的解析
 */
public class AmountFormatter {

    /** 服务器返回的时间格式 */
    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 最多保留两位小数，如 2.50 显示为 "2.5"
     */
    public static String format(float value) {
        return decimal("0.##").format(value);
    }

    /**
     * 字符串形式的数字最多保留两位小数；无法解析时原样返回
     */
    public static String format(String value) {
        try {
            // Trims first, so " 3.10 " gives "3.1"; null or non-numeric text is returned as given.
            return decimal("0.##").format(Double.parseDouble(value.trim()));
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * 金额固定保留两位小数，如 0.5 显示为 "0.50"
     */
    public static String formatAmount(float value) {
        return decimal("0.00").format(value);
    }

    public static String formatNumber(float value) {
        return decimal("0.##").format(value);
    }

    public static String formatNumber(double value) {
        return decimal("0.##").format(value);
    }

    /**
     * 服务器时间 "2017-03-07 14:05:09" 显示为 "2017.03.07 14:05"；无法解析时原样返回
     */
    public static String formatTime(String time) {
        try {
            // Any exception, including one from null input, returns the time text unchanged.
            return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(parseDate(time));
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * Throws ParseException for text not in SERVER_TIME form; a new formatter is made on each
     * call.
     */
    public static Date parseDate(String time) throws ParseException {
        return new SimpleDateFormat(SERVER_TIME, Locale.CHINA).parse(time);
    }

    private static DecimalFormat decimal(String pattern) {
        // A new instance each call, since DecimalFormat is not thread-safe; '.' is always the
        // decimal point whatever the device locale.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }
}
