/*
 * Builds File paths under the app's cache and files directories, creating the parent folders but
 * never the returned file. Crash log names join a formatted time with the millisecond clock.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 应用使用的缓存目录与文件：缓存放在 cache/ 下，皮肤包与崩溃日志放在 files/ 下
 */
public class CacheDirUtil {

    /**
     * cache/ 下名为 subDir 的路径。只建好它的上级目录，路径本身留给调用者
     * （StartPagePicCallback 把启动页图片下载到这里）。
     */
    public static File getCacheDir(Context context, String subDir) {
        File cacheDir = context.getCacheDir();
        cacheDir.mkdirs();
        return new File(cacheDir, subDir);
    }

    /**
     * cache/ 下的文件，如压缩后待上传的照片
     */
    public static File getCacheFile(Context context, String fileName) {
        // Same as getCacheDir: the name is placed directly under cache/.
        return getCacheDir(context, fileName);
    }

    /**
     * 下载的皮肤包
     */
    public static File getSkinFile(Context context) {
        // Always the same path, so each new download lands where the previous skin file was.
        File dir = new File(context.getFilesDir(), "skin");
        dir.mkdirs();
        return new File(dir, "skin.apk");
    }

    public static String getCrashLogDir(Context context) {
        File dir = new File(context.getFilesDir(), "crash");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 在崩溃日志目录下新建一个以时间命名的日志文件（尚未写入）
     */
    public static File createCrashLogFile(Context context) {
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        // The millisecond suffix keeps two logs created within the same second apart.
        return new File(getCrashLogDir(context), "crash-" + time + "-" + System.currentTimeMillis() + ".log");
    }

    public static boolean deleteFile(File file) {
        // False for null, for a file that does not exist, or when the delete fails.
        return file != null && file.exists() && file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }
}
