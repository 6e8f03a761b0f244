// Part of the LitePal stand-in: the where(...).order(...).limit(...).offset(...) query chain.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.ModelMapper;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;
import java.util.concurrent.Callable;

public class FluentQuery {

    private final String[] conditions;
    private String order;
    private int limit = -1;
    private int offset;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return ModelMapper.query(modelClass, conditions, order, limit, offset);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = ModelMapper.query(modelClass, conditions, order, 1, offset);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> FindMultiExecutor<T> findAsync(final Class<T> modelClass) {
        return new FindMultiExecutor<>(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return find(modelClass);
            }
        });
    }

    /**
     * The largest value of a column among the matching rows, 0 when there is none.
     */
    public <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        String where = ModelMapper.whereClause(conditions);
        try (Cursor cursor = LitePal.getDatabase().rawQuery("select max(" + columnName + ") from "
                + ModelMapper.table(modelClass) + (where == null ? "" : " where " + where), ModelMapper.whereArgs(conditions))) {
            cursor.moveToFirst();
            Object value;
            if (columnType == String.class) {
                value = cursor.getString(0);
            } else if (columnType == Integer.class) {
                value = cursor.getInt(0);
            } else if (columnType == Float.class) {
                value = cursor.getFloat(0);
            } else if (columnType == Double.class) {
                value = cursor.getDouble(0);
            } else {
                value = cursor.getLong(0);
            }
            return columnType.cast(value);
        }
    }
}
