/*
 * Maps plain classes to SQLite tables by reflection over their public instance fields. getDb
 * creates a class's table on first use, save inserts one object as a row, getAllById reads
 * matching rows back into new objects, and delete removes rows by column equality. The public
 * methods are static synchronized, so they share one class-wide lock, and all of them except init
 * depend on init having created sHelper first.
 */
package com.gallazo.resident.core.main.HealthContrl.XinLiZiXun;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：每个类一张表（表名为类名），每个public字段一列（String、int、long、float、double）。
 * Values always go as SQL parameters; the column names come from the code.
 */
public class XinLiTestDBUtils {

    private static final String DB_NAME = "xinli_test.db";

    private static SQLiteOpenHelper sHelper;

    /**
     * 在Application.onCreate里调用一次
     */
    public static synchronized void init(Context context) {
        // Version 1 with empty onCreate and onUpgrade, so no table is made when the file is
        // created; getDb makes each table lazily.
        sHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * All rows of cls's table whose column equals value.
     */
    public static synchronized <T> List<T> getAllById(Class<T> cls, String column, String value) {
        List<T> list = new ArrayList<>();
        // getDb runs first, so querying a class whose table was never written finds an empty table
        // instead of failing.
        Cursor cursor = getDb(cls).query(cls.getSimpleName(), null, column + " = ?",
                new String[]{value}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // Needs a public no-argument constructor; a failure is rethrown as
                // IllegalStateException.
                T item = cls.newInstance();
                for (Field field : fields(cls)) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A column missing from the table, or a NULL value, leaves the field at its
                    // default, for example 0f for score.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    // Fields of any other type, such as boolean, are never set on read.
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(item, cursor.getString(index));
                    } else if (type == int.class) {
                        field.setInt(item, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(item, cursor.getLong(index));
                    } else if (type == float.class) {
                        field.setFloat(item, cursor.getFloat(index));
                    } else if (type == double.class) {
                        field.setDouble(item, cursor.getDouble(index));
                    }
                }
                list.add(item);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    public static synchronized void save(Object item) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(item.getClass())) {
                Object value = field.get(item);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // The table has no key or unique column, so each save inserts a new row; chooseAnswer
        // deletes first to replace one.
        getDb(item.getClass()).insert(item.getClass().getSimpleName(), null, values);
    }

    /**
     * Deletes the rows of cls's table whose columns equal the values, pair by pair.
     */
    public static synchronized void delete(Class<?> cls, String[] columns, String[] values) {
        StringBuilder where = new StringBuilder();
        // Builds "c1 = ? AND c2 = ?" and so on, with values bound by position, so values needs one
        // entry per column. Three columns give "appuserid = ? AND psychologicalExaminationId = ?
        // AND examinationQuestionId = ?".
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                where.append(" AND ");
            }
            where.append(columns[i]).append(" = ?");
        }
        getDb(cls).delete(cls.getSimpleName(), where.toString(), values);
    }

    /**
     * The database, with cls's table created on first use.
     */
    private static SQLiteDatabase getDb(Class<?> cls) {
        SQLiteDatabase db = sHelper.getWritableDatabase();
        // CREATE TABLE IF NOT EXISTS runs on every call, so an existing table is left as it is and
        // fields added to a class later get no new column.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(cls.getSimpleName()).append(" (");
        List<Field> fields = fields(cls);
        for (int i = 0; i < fields.size(); i++) {
            Class<?> type = fields.get(i).getType();
            // String maps to TEXT, float and double to REAL, and every other type to INTEGER, so
            // XinLiTestDB gives five TEXT columns and a REAL score.
            String sqlType = type == String.class ? "TEXT"
                    : (type == float.class || type == double.class) ? "REAL" : "INTEGER";
            sql.append(i > 0 ? ", " : "").append(fields.get(i).getName()).append(' ').append(sqlType);
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        // getFields returns public fields, including inherited ones; static ones are dropped so
        // constants never become columns.
        for (Field field : cls.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                list.add(field);
            }
        }
        return list;
    }
}
