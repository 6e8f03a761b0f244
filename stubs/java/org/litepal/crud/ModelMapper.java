// Part of the LitePal stand-in: maps a model's fields to its table's columns by reflection (table = simple class name, column = field name lowercased, row id = "id"; names quoted in SQL).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ModelMapper {

    private ModelMapper() {
    }

    public static String table(Class<?> type) {
        return quote(type.getSimpleName());
    }

    public static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    /**
     * A name as a quoted SQL identifier, so that a field may be called like an SQL keyword (e.g. "select").
     */
    public static String quote(String name) {
        return "\"" + name + "\"";
    }

    /**
     * The same values with their keys quoted as SQL identifiers.
     */
    public static ContentValues quoteKeys(ContentValues values) {
        ContentValues quoted = new ContentValues();
        for (String key : values.keySet()) {
            Object value = values.get(key);
            String name = key.startsWith("\"") ? key : quote(key);
            if (value == null) {
                quoted.putNull(name);
            } else if (value instanceof Boolean) {
                quoted.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof byte[]) {
                quoted.put(name, (byte[]) value);
            } else if (value instanceof Double || value instanceof Float) {
                quoted.put(name, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                quoted.put(name, ((Number) value).longValue());
            } else {
                quoted.put(name, value.toString());
            }
        }
        return quoted;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "text";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class
                || t == Date.class) {
            return "integer";
        }
        // Fields of any other type, char and byte[] among them, are left out of the mapping here,
        // while LitePal stores char as text and byte[] as a blob.
        return null;
    }

    /**
     * The mapped fields of a model: those of a supported type, not static or transient, the "id" field included.
     */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static boolean isId(Field field) {
        // Only a field named id, in any letter case, counts as the row id here; LitePal also
        // treats a field named _id as the id column.
        return "id".equalsIgnoreCase(field.getName());
    }

    /**
     * Creates the model's table, or adds the columns it lacks.
     */
    public static void createTable(SQLiteDatabase db, Class<?> type) {
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("pragma table_info(" + table(type) + ")", null)) {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        }
        if (existing.isEmpty()) {
            // Tables are built here from the class itself on first use, and later calls only add
            // missing columns, never dropping or retyping one; LitePal builds its tables from the
            // classes listed in litepal.xml.
            db.execSQL("create table " + table(type) + " (id integer primary key autoincrement)");
            existing.add("id");
        }
        for (Field field : fields(type)) {
            if (!existing.contains(column(field))) {
                db.execSQL("alter table " + table(type) + " add column " + quote(column(field)) + " "
                        + sqlType(field.getType()));
                existing.add(column(field));
            }
        }
    }

    private static boolean isDefault(Object value) {
        return value == null || value instanceof Boolean && !(Boolean) value
                || value instanceof Number && ((Number) value).doubleValue() == 0;
    }

    /**
     * The model's field values; with nonDefaultOnly, only those that differ from the Java default, plus the
     * named fields that go back to their default.
     */
    static ContentValues values(Object model, boolean nonDefaultOnly, Set<String> toDefault) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                boolean reset = toDefault != null && toDefault.contains(field.getName().toLowerCase(Locale.ROOT));
                if (isId(field) || nonDefaultOnly && isDefault(value) && !reset) {
                    continue;
                }
                String key = quote(column(field));
                if (value == null) {
                    values.putNull(key);
                } else if (value instanceof Date) {
                    values.put(key, ((Date) value).getTime());
                } else if (value instanceof Boolean) {
                    values.put(key, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(key, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(key, ((Number) value).longValue());
                } else {
                    values.put(key, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Puts the row id into the model's baseObjId and into its "id" field if it has one.
     */
    static void setId(Object model, long id) throws IllegalAccessException {
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = id;
        }
        for (Field field : fields(model.getClass())) {
            if (isId(field)) {
                setValue(model, field, id);
            }
        }
    }

    private static void setValue(Object model, Field field, Object value) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (value == null) {
            if (!t.isPrimitive()) {
                field.set(model, null);
            }
        } else if (t == String.class) {
            field.set(model, value.toString());
        } else if (t == Date.class) {
            field.set(model, new Date(((Number) value).longValue()));
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(model, ((Number) value).longValue() != 0);
        } else if (t == int.class || t == Integer.class) {
            field.set(model, ((Number) value).intValue());
        } else if (t == long.class || t == Long.class) {
            field.set(model, ((Number) value).longValue());
        } else if (t == short.class || t == Short.class) {
            field.set(model, ((Number) value).shortValue());
        } else if (t == byte.class || t == Byte.class) {
            field.set(model, ((Number) value).byteValue());
        } else if (t == float.class || t == Float.class) {
            field.set(model, ((Number) value).floatValue());
        } else {
            field.set(model, ((Number) value).doubleValue());
        }
    }

    /**
     * Rows of the model's table that match conditions ("a = ? and b like ?", args...), in the given order,
     * limit (negative for none) and offset.
     */
    public static <T> List<T> query(Class<T> type, String[] conditions, String order, int limit, int offset) {
        String where = whereClause(conditions);
        String sql = "select * from " + table(type) + (where == null ? "" : " where " + where)
                + (order == null ? "" : " order by " + order) + " limit " + limit + " offset " + offset;
        List<T> list = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().rawQuery(sql, whereArgs(conditions))) {
            List<Field> fields = fields(type);
            while (cursor.moveToNext()) {
                java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(column(field));
                    if (index < 0 || isId(field)) {
                        continue;
                    }
                    int kind = cursor.getType(index);
                    Object value = kind == Cursor.FIELD_TYPE_NULL ? null
                            : kind == Cursor.FIELD_TYPE_STRING ? cursor.getString(index)
                            : kind == Cursor.FIELD_TYPE_FLOAT ? (Object) cursor.getDouble(index) : (Object) cursor.getLong(index);
                    if (value instanceof String && field.getType() != String.class) {
                        value = Double.valueOf((String) value);
                    }
                    setValue(model, field, value);
                }
                setId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + type.getName(), e);
        }
        return list;
    }
}
