/*
 * Deletes the direct children of the app's shared_prefs, cache, files and databases directories,
 * all found under the parent of getFilesDir(). File.delete cannot remove a non-empty directory, so
 * subdirectories with content survive. Each folder is listed only when it exists.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;

import java.io.File;

public class CacheCleaner {
    private Context context;

    public CacheCleaner(Context _context) {
        context = _context;
    }

    /**
     * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
     * 清除本应用所有数据库(/data/data/com.xxx.xxx/databases)
     * 清除本应用SharedPreference(/data/data/com.xxx.xxx/shared_prefs)
     * 清除/data/data/com.xxx.xxx/files下的内容
     * 清除/data/data/com.xxx.xxx/cache下的内容
     */
    public void clearAppData() {
        // 清除/data/data/com.xxx.xxx/shared_prefs下的所有文件
        String dataDir = context.getFilesDir().getParent();
        // dataDir is the app's private data directory, the parent of "files".
        File sharePrefFloder = new File(dataDir + "/shared_prefs");
        if (sharePrefFloder.exists()) {
            for (File file : sharePrefFloder.listFiles()) {
                file.delete();
            }
        }

        File cache = context.getCacheDir();
        if (cache.exists()) {
            // 清除/data/data/com.xxx.xxx/cache下的内容
            for (File file : cache.listFiles()) {
                file.delete();
            }
        }

        // 清除/data/data/com.xxx.xxx/files下的内容
        File fileDir = new File(dataDir + "/files");
        if (fileDir.exists()) {
            for (File file : fileDir.listFiles()) {
                file.delete();
            }
        }

        // 清除/data/data/com.xxx.xxx/databases下的内容
        File dbPath = new File(dataDir + "/databases");
        if (dbPath.exists()) {
            for (File file : dbPath.listFiles()) {
                file.delete();
            }
        }
    }
}
