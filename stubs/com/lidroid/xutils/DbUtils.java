// replacement: xUtils 2 database over android.database.sqlite: one table a class, columns from its fields, @Id the key.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance a database file, kept until close(). The table of a class is named after the class
 * ("a.b.C" gives "a_b_C"); its columns are the non-static, non-transient fields of type String,
 * int, long, float or double (boxed or not), named like the field; other fields are not stored.
 * Values are read through getXxx() and written through setXxx() when the class declares them.
 */
public class DbUtils {
    /** Open instances by database file path. */
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
    private static final Map<Class<?>, Table> TABLES = new HashMap<Class<?>, Table>();

    private final String path;
    private final SQLiteDatabase database;
    private boolean allowTransaction;

    private DbUtils(String path, SQLiteDatabase database) {
        this.path = path;
        this.database = database;
    }

    /**
     * Opens the file named dbName (no suffix) in the app's database folder, or returns the instance
     * already open on it.
     */
    public static synchronized DbUtils create(Context context, String dbName) {
        Context appContext = context.getApplicationContext();
        String path = appContext.getDatabasePath(dbName).getPath();
        DbUtils dbUtils = INSTANCES.get(path);
        if (dbUtils == null || !dbUtils.database.isOpen()) {
            SQLiteDatabase database = appContext.openOrCreateDatabase(dbName, Context.MODE_PRIVATE,
                    null);
            dbUtils = new DbUtils(path, database);
            INSTANCES.put(path, dbUtils);
        }
        return dbUtils;
    }

    /** With true, saveAll and saveOrUpdateAll write their whole list in one transaction. */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        try {
            return tableExists(table(entityType).name);
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        try {
            createTable(table(entityType));
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Nothing happens when the table does not exist. */
    public void dropTable(Class<?> entityType) throws DbException {
        try {
            database.execSQL("DROP TABLE IF EXISTS \"" + table(entityType).name + "\"");
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** INSERTs each entity; the table is created first if needed. An empty list does nothing. */
    public void saveAll(List<?> entities) throws DbException {
        save(entities, "INSERT");
    }

    /** REPLACEs each entity by its id; an empty list does nothing (not even create the table). */
    public void saveOrUpdateAll(List<?> entities) throws DbException {
        save(entities, "REPLACE");
    }

    /** Every row, or null when the table does not exist. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, null, new String[0]);
    }

    /** The rows the selector matches, or null when the table does not exist. */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return query((Class<T>) selector.getEntityType(), selector, selector.getArgs());
    }

    public void close() {
        synchronized (DbUtils.class) {
            if (INSTANCES.get(path) == this) {
                INSTANCES.remove(path);
            }
        }
        if (database.isOpen()) {
            database.close();
        }
    }

    private boolean tableExists(String tableName) {
        Cursor cursor = database.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[] { tableName });
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private void createTable(Table table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name)
                .append("\" (");
        for (int i = 0; i < table.columns.size(); i++) {
            Column column = table.columns.get(i);
            sql.append(i == 0 ? "" : ", ").append('"').append(column.name).append("\" ")
                    .append(column.sqlType);
            // Plain PRIMARY KEY, even for an int or long id: xUtils 2 adds AUTOINCREMENT to such
            // an id unless it has @NoAutoIncrement, but this class never reads that annotation.
            // The id is therefore always written as the entity holds it, so two unset int ids
            // (both 0) collide on INSERT.
            if (column == table.id) {
                sql.append(" PRIMARY KEY");
            }
        }
        database.execSQL(sql.append(')').toString());
    }

    private void save(List<?> entities, String verb) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        try {
            Table table = table(entities.get(0).getClass());
            createTable(table);
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < table.columns.size(); i++) {
                names.append(i == 0 ? "\"" : ", \"").append(table.columns.get(i).name).append('"');
                marks.append(i == 0 ? "?" : ", ?");
            }
            String sql = verb + " INTO \"" + table.name + "\" (" + names + ") VALUES (" + marks + ")";
            if (allowTransaction) {
                database.beginTransaction();
            }
            try {
                for (Object entity : entities) {
                    Object[] values = new Object[table.columns.size()];
                    for (int i = 0; i < values.length; i++) {
                        // The id column is bound like any other column, and no generated id is
                        // written back into the entity afterwards, unlike xUtils 2 for
                        // auto-increment ids.
                        values[i] = table.columns.get(i).get(entity);
                    }
                    database.execSQL(sql, values);
                }
                if (allowTransaction) {
                    database.setTransactionSuccessful();
                }
            } finally {
                if (allowTransaction) {
                    database.endTransaction();
                }
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private <T> List<T> query(Class<T> entityType, Selector selector, String[] args)
            throws DbException {
        try {
            Table table = table(entityType);
            if (!tableExists(table.name)) {
                return null;
            }
            String sql = selector != null ? selector.toSql(table.name)
                    : "SELECT * FROM \"" + table.name + "\"";
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<T> result = new ArrayList<T>();
            Cursor cursor = database.rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    T entity = constructor.newInstance();
                    for (Column column : table.columns) {
                        int index = cursor.getColumnIndex(column.name);
                        if (index >= 0) {
                            column.set(entity, cursor, index);
                        }
                    }
                    result.add(entity);
                }
            } finally {
                cursor.close();
            }
            return result;
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private static synchronized Table table(Class<?> entityType) throws DbException {
        Table table = TABLES.get(entityType);
        if (table == null) {
            table = new Table(entityType);
            // xUtils 2 falls back to a field named "id" or "_id" when no field has @Id; here a
            // class without @Id always fails. The failed Table is not cached, so each later call
            // fails the same way.
            if (table.id == null) {
                throw new DbException("no @Id field in " + entityType.getName());
            }
            TABLES.put(entityType, table);
        }
        return table;
    }

    private static final class Table {
        final String name;
        final List<Column> columns = new ArrayList<Column>();
        Column id;

        Table(Class<?> entityType) {
            name = entityType.getName().replace('.', '_');
            for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    String sqlType = sqlType(field.getType());
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isSynthetic() || sqlType == null) {
                        continue;
                    }
                    Id idAnnotation = field.getAnnotation(Id.class);
                    // Only @Id can rename a column here; xUtils 2 also takes the name from @Column
                    // on other fields, which this class does not read.
                    String columnName = idAnnotation != null && idAnnotation.column().length() > 0
                            ? idAnnotation.column() : field.getName();
                    Column column = new Column(entityType, field, columnName, sqlType);
                    columns.add(column);
                    if (idAnnotation != null && id == null) {
                        id = column;
                    }
                }
            }
        }

        /**
         * xUtils 2 also stores boolean, byte, short, char, Date and byte[] fields; here such
         * fields give null and are left out of the table and of every read and write.
         */
        private static String sqlType(Class<?> type) {
            if (type == String.class) {
                return "TEXT";
            } else if (type == int.class || type == Integer.class || type == long.class
                    || type == Long.class) {
                return "INTEGER";
            } else if (type == float.class || type == Float.class || type == double.class
                    || type == Double.class) {
                return "REAL";
            }
            return null;
        }
    }

    private static final class Column {
        final Field field;
        final String name;
        final String sqlType;
        final Method getter;
        final Method setter;

        Column(Class<?> entityType, Field field, String name, String sqlType) {
            this.field = field;
            this.name = name;
            this.sqlType = sqlType;
            field.setAccessible(true);
            String property = Character.toUpperCase(field.getName().charAt(0))
                    + field.getName().substring(1);
            Method get = findMethod(entityType, "get" + property);
            getter = get != null && get.getReturnType() == field.getType() ? get : null;
            setter = findMethod(entityType, "set" + property, field.getType());
        }

        Object get(Object entity) throws Exception {
            return getter != null ? getter.invoke(entity) : field.get(entity);
        }

        void set(Object entity, Cursor cursor, int index) throws Exception {
            Class<?> type = field.getType();
            Object value;
            if (cursor.isNull(index)) {
                if (type.isPrimitive()) {
                    return;
                }
                value = null;
            } else if (type == String.class) {
                value = cursor.getString(index);
            } else if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else {
                value = cursor.getDouble(index);
            }
            if (setter != null) {
                setter.invoke(entity, value);
            } else {
                field.set(entity, value);
            }
        }

        private static Method findMethod(Class<?> type, String methodName, Class<?>... params) {
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod(methodName, params);
                    method.setAccessible(true);
                    return method;
                } catch (NoSuchMethodException e) {
                    // look in the superclass
                }
            }
            return null;
        }
    }
}
