/*
 * Ties one xUtils DbUtils handle to one database name and entity class, and passes table creation,
 * bulk save and full reads through it. Any other DbException is logged with the database and class
 * names and then closes the handle.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Wraps one xUtils database per instance; every error path but a successful reopen in
 * saveOrUpdateAll closes it, so a later call works on a closed handle.
 */
public class DbHelper<T> {
    private DbUtils dbUtils;
    private Context context;
    private String dbName;
    private String className;

    public DbHelper(Context _context, String _dbName, Class<T> cls) {
        // The handle is opened on the application context, but a reopen in saveOrUpdateAll uses
        // the context given here.
        dbUtils = DbUtils.create(_context.getApplicationContext(), _dbName);
        this.context = _context;
        this.dbName = _dbName;
        this.className = cls.getName();
    }

    public void createTable(Class<T> cls) {
        try {
            dbUtils.createTableIfNotExist(cls);
        } catch (DbException e) {
            Log.i("DataBaseUtils", "createDB " + dbName + ":" + className + " -> DbException");
            e.printStackTrace();
            close();
        }
    }

    public void saveOrUpdateAll(List<T> list) {
        try {
            dbUtils.saveOrUpdateAll(list);
        } catch (DbException e) {
            String errMsg = e.getMessage();
            // This message pattern means the underlying SQLiteDatabase was already closed. A fresh
            // handle is created and the whole list is saved again by a recursive call.
            if (errMsg.contains("IllegalStateException") && errMsg.contains("re-open") &&
                    errMsg.contains("SQLiteDatabase")) {
                dbUtils = DbUtils.create(context, dbName);
                saveOrUpdateAll(list);
                return;
            }
            Log.i("DataBaseUtils", "saveOrUpdateAll " + dbName + ":" + className + " -> DbException");
            e.printStackTrace();
            close();
        }
    }

    /**
     * Returns null on a DbException; callers must handle null as well as an empty list.
     */
    public List<T> findAll(Class<T> cls) {
        List<T> list = null;
        try {
            list = dbUtils.findAll(cls);
        } catch (DbException e) {
            Log.i("DataBaseUtils", "findAll " + dbName + ":" + className + " -> DbException");
            e.printStackTrace();
            close();
        }
        return list;
    }

    public void close() {
        if (dbUtils != null) {
            dbUtils.close();
        }
    }
}
