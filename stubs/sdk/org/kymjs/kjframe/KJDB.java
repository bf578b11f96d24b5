// Stand-in for KJFrame's KJDB: keeps objects in Android's SQLite database "KJLibrary.db", one table per
// class (its name with '.' as '_'), created on first use with a column for each non-static,
// non-transient field of a plain type; an int/long field "id" becomes INTEGER PRIMARY KEY
// AUTOINCREMENT and is left out of inserts and updates. Values go in as parameters (ContentValues);
// the where strings are the caller's own SQL and are used as given, with any '?' bound from whereArgs. Rows are read back by reflection
// into new instances (the class needs a no-argument constructor).
package org.kymjs.kjframe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KJDB {
    private static final String TAG = "KJDB";
    private static final String DB_NAME = "KJLibrary.db";
    private static KJDB instance;

    private final Context appContext;
    private final SQLiteDatabase db;
    private final boolean debug;
    private final Set<Class<?>> checkedTables = new HashSet<Class<?>>();

    private KJDB(Context appContext, boolean debug) {
        this.appContext = appContext;
        this.debug = debug;
        this.db = appContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
    }

    public static synchronized KJDB create(Context context, boolean isDebug) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app || !instance.db.isOpen()) {
            instance = new KJDB(app, isDebug);
        }
        return instance;
    }

    public synchronized void save(Object entity) {
        checkTable(entity.getClass());
        long row = db.insert(table(entity.getClass()), null, values(entity));
        log("save " + table(entity.getClass()) + " row " + row);
    }

    public synchronized void update(Object entity, String strWhere, String... whereArgs) {
        checkTable(entity.getClass());
        int n = db.update(table(entity.getClass()), values(entity), strWhere, whereArgs);
        log("update " + table(entity.getClass()) + " where " + strWhere + ": " + n);
    }

    public synchronized <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String... whereArgs) {
        checkTable(clazz);
        List<T> list = new ArrayList<T>();
        Cursor c = db.query(table(clazz), null, strWhere, whereArgs, null, null, null);
        try {
            Constructor<T> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T entity = ctor.newInstance();
                for (Field f : columns(clazz)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(entity, read(c, i, f.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot read " + clazz.getName(), e);
        } finally {
            c.close();
        }
        log("findAllByWhere " + table(clazz) + " where " + strWhere + ": " + list.size());
        return list;
    }

    public synchronized void deleteByWhere(Class<?> clazz, String strWhere) {
        checkTable(clazz);
        int n = db.delete(table(clazz), strWhere, null);
        log("deleteByWhere " + table(clazz) + " where " + strWhere + ": " + n);
    }

    private static String table(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }

    /**
     * Only a field named exactly "id" becomes the primary key in this stub; a field named "_id" or
     * marked with KJDB's id annotation is stored as an ordinary column, unlike KJFrame's KJDB.
     */
    private static boolean isId(Field f) {
        return f.getName().equals("id") && (f.getType() == int.class || f.getType() == Integer.class
                || f.getType() == long.class || f.getType() == Long.class);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    /**
     * Only String and the primitive or boxed number and boolean types get a column here, so a
     * field of any other type, such as java.util.Date, is neither saved nor read back, unlike
     * KJFrame's KJDB, which also stores Date fields.
     */
    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Field f : clazz.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()
                    && sqlType(f.getType()) != null) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private void checkTable(Class<?> clazz) {
        if (checkedTables.contains(clazz)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(clazz)).append(" (");
        String sep = "";
        for (Field f : columns(clazz)) {
            sql.append(sep).append(f.getName()).append(' ')
                    .append(isId(f) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(f.getType()));
            sep = ", ";
        }
        db.execSQL(sql.append(')').toString());
        checkedTables.add(clazz);
        log(sql.toString());
    }

    private static ContentValues values(Object entity) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : columns(entity.getClass())) {
                if (isId(f)) {
                    continue;
                }
                Object v = f.get(entity);
                String k = f.getName();
                if (v == null) {
                    cv.putNull(k);
                } else if (v instanceof Boolean) {
                    cv.put(k, (Boolean) v ? 1 : 0);
                } else if (v instanceof Number && !(v instanceof Double || v instanceof Float)) {
                    cv.put(k, ((Number) v).longValue());
                } else if (v instanceof Number) {
                    cv.put(k, ((Number) v).doubleValue());
                } else {
                    cv.put(k, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return cv;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) {
            return c.getString(i);
        } else if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return c.getLong(i);
        } else if (t == short.class || t == Short.class) {
            return c.getShort(i);
        } else if (t == double.class || t == Double.class) {
            return c.getDouble(i);
        } else if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        return c.getInt(i) != 0;
    }

    private void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
