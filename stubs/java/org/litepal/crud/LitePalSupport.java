// Part of the LitePal stand-in: base class of the persisted models (save, saveOrUpdate, updateAll, setToDefault).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePalSupport {

    transient long baseObjId;

    private transient Set<String> fieldsToSetToDefault;

    /**
     * Inserts this model as a new row, or writes all its fields to its row once it has been saved.
     */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = ModelMapper.table(getClass());
            ContentValues values = ModelMapper.values(this, false, null);
            if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insertOrThrow(table, null, values);
            ModelMapper.setId(this, id);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Saves this model over every row matching the conditions, or as a new row when none matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(ModelMapper.table(getClass()), new String[]{"id"},
                ModelMapper.whereClause(conditions), ModelMapper.whereArgs(conditions), null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        if (ids.isEmpty()) {
            baseObjId = 0;
            return save();
        }
        for (long id : ids) {
            baseObjId = id;
            if (!save()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the fields that differ from their default, and those passed to setToDefault, to every row
     * matching the conditions. Returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        ContentValues values = ModelMapper.values(this, true, fieldsToSetToDefault);
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.getDatabase().update(ModelMapper.table(getClass()), values, ModelMapper.whereClause(conditions),
                ModelMapper.whereArgs(conditions));
    }

    /**
     * The model's class name; a model may override it.
     */
    protected String getClassName() {
        return getClass().getName();
    }

    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new HashSet<>();
        }
        fieldsToSetToDefault.add(fieldName.toLowerCase(Locale.ROOT));
    }
}
