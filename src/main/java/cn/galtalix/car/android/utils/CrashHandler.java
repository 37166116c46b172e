/*
 * Installs a singleton as the default uncaught-exception handler, keeping the previous handler as
 * a fallback. On a crash it logs the trace and starts a thread that collects package and Build
 * fields into deviceInfo, then writes them with the stack trace to a new crash-log file. Before
 * that file is created, the oldest of three or more earlier logs is deleted. The crashing thread
 * then calls the application's onTerminate, waits one second and kills the process. The previous
 * handler runs only when handleException returns false, which happens only for a null throwable.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于在发生Exception时，捕获错误信息
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler; // 系统默认的异常捕获类
    // 设备信息
    private Map<String, String> deviceInfo = new HashMap<String, String>();

    private CrashHandler() {
    }

    // 保证只有一个 CrashHandler 实例
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    // 初始化，
    public void init(Context context) {
        // Must run before any crash to take effect. The context must be the ACXApplication
        // instance, because the crash path casts it to that type.
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this); // 将当前实例设为系统默认的异常处理器
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String err = Log.getStackTraceString(throwable);
        LogUtil.error(err);
        // For any non-null throwable handleException returns true, so the process is normally
        // ended here rather than by the system handler.
        if (!handleException(throwable) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            ((ACXApplication) context).onTerminate();
            try {
                // The crash log is written on another thread; this one-second pause is the only
                // wait for it before the process is killed.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }
            // 退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理
     *
     * @param throwable
     * @return true:表示该异常是否已经处理，false:异常未处理
     */
    private boolean handleException(final Throwable throwable) {
        // A null throwable is left to the previous handler.
        if (throwable == null) {
            return false;
        }
        // 开启一条带消息循环的线程
        new Thread() {
            @Override
            public void run() {
                // Starts a thread with its own message loop; nothing in this class posts to it.
                Looper.prepare();
                Looper.loop();
            }
        }.start();
        // 收集设备信息并保存崩溃日志
        new Thread() {
            @Override
            public void run() {
                // The order matters: saveCrashLog writes whatever deviceInfo holds, so collection
                // must finish first.
                collectDeviceInfo(context);
                saveCrashLog(throwable);
            }
        }.start();
        return true;
    }

    /**
     * 收集设备参数信息
     *
     * @param context
     */
    private void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text "null".
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info",
                    e);
        }
        Field[] fields = Build.class.getDeclaredFields();
        try {
            // An exception on any field ends this loop, keeping the entries gathered so far.
            for (Field field : fields) {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), String.valueOf(field.get(null)));
            }
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured when collect crash info",
                    e);
        }
        fields = Build.VERSION.class.getDeclaredFields();
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                // The "VERSION-" prefix keeps Build.VERSION fields apart from same-named Build
                // fields in the shared map.
                deviceInfo.put("VERSION-" + field.getName(), String.valueOf(field.get(null)));
            }
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured when collect crash info",
                    e);
        }
    }

    /**
     * 保存崩溃日志
     *
     * @param throwable
     */
    private String saveCrashLog(Throwable throwable) {
        // The file holds one key=value line per deviceInfo entry, then the stack trace, then each
        // cause's trace in turn. It returns the file's name, or null when writing fails.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        throwable.printStackTrace(pw);

        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }

        pw.close();
        String result = writer.toString();
        sb.append(result);

        // 删除较早的日志文件
        deleteOldestLog();

        // 创建新的日志文件
        File file = CacheDirUtil.createCrashLogFile(context);

        // 写入崩溃日志文件
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(sb.toString().getBytes());
        } catch (IOException e) {
            Log.e("CrashHandler", "an error occured while writing file...",
                    e);
            e.printStackTrace();
            return null;
        }
        return file.getName();
    }


    /**
     * 当崩溃日志数目大于等于3时，将日志文件夹下较早产生的日志文件删除
     */
    private void deleteOldestLog() {
        // With three or more files, only the single file with the smallest lastModified is
        // removed. For example, logs at times 10, 20 and 30 lose the one at 10, so after the new
        // log is written the folder holds three.
        File dir = new File(CacheDirUtil.getCrashLogDir(context));
        if (dir.exists()) {
            if (dir.listFiles().length >= 3) {
                File[] logs = dir.listFiles();
                File oldestLog = logs[0];
                for (int i = 1; i < logs.length; i++) {
                    if (logs[i].lastModified() < oldestLog.lastModified()) {
                        oldestLog = logs[i];
                    }
                }
                CacheDirUtil.deleteFile(oldestLog);
            }
        }
    }
}
