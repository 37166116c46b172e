/*
 * Static logging helpers that all funnel into printLong. The one-argument overloads use a fixed
 * default tag.
 */
package cn.galtalix.car.android.utils;

import android.util.Log;

/**
 * log日志打印工具类
 */

public class LogUtil {
    private static String TAG = "QSD";

    public static void info(String tag, String msg) {
        printLong(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        printLong(Log.INFO, tag, msg);
    }

    public static void error(String tag, String msg) {
        printLong(Log.ERROR, tag, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void println(int level, String msg) {
        printLong(level, TAG, msg);
    }

    /**
     * 仅输出ASSERT级别的日志，按3072个字符分段打印
     */
    public static void printLong(int level, String tag, String msg) {
        // Messages are printed in 3072-character chunks. A 7000-character message gives num 2 and
        // the chunks 0-3072, 3072-6144 and 6144-7000. A length that is an exact multiple, such as
        // 6144, ends with one empty chunk.
        if (level >= Log.ASSERT) {
            int num = msg.length() / 3072;
            for (int i = 0; i <= num; i++) {
                int start = (i * 3072);
                int end = (i + 1) * 3072;
                end = end > msg.length() ? msg.length() : end;
                Log.println(level, tag, msg.substring(start, end));
            }
        }
    }
}
