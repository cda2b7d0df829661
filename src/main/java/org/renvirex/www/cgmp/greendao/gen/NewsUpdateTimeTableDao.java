/*
 * Maps NewsUpdateTimeTable objects to rows of a three-column SQLite table holding an id, a model
 * string and an integer update time, for greenDAO's AbstractDao. The bindValues overloads push
 * fields into numbered parameters, the readEntity methods pull them back from a cursor, and
 * updateKeyAfterInsert writes the assigned rowid into the entity. Property ordinal n, cursor
 * column offset + n and bind parameter n + 1 all refer to the same column, so their order must
 * stay aligned.
 */
package org.renvirex.www.cgmp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.renvirex.www.cgmp.db.table.NewsUpdateTimeTable;

/**
 * DAO for table "NEWS_UPDATE_TIME_TABLE" (greenDAO 3 generated shape).
 */
public class NewsUpdateTimeTableDao extends AbstractDao<NewsUpdateTimeTable, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "NEWS_UPDATE_TIME_TABLE";

    /**
     * Properties of entity NewsUpdateTimeTable, for QueryBuilder and column names.
     */
    public static class Properties {
        /**
         * The primary key column "_id" is INTEGER PRIMARY KEY, which makes it the SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Model = new Property(1, String.class, "model", false, "MODEL");
        /**
         * updateTime is an Integer in Java, so read values are limited to the int range.
         */
        public final static Property UpdateTime = new Property(2, Integer.class, "updateTime", false, "UPDATE_TIME");
    }

    public NewsUpdateTimeTableDao(DaoConfig config) {
        super(config);
    }

    public NewsUpdateTimeTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, SQLite raises an error when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_UPDATE_TIME_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MODEL\" TEXT ," + // 1: model
                "\"UPDATE_TIME\" INTEGER )"); // 2: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // All rows go with the table; without IF EXISTS a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_UPDATE_TIME_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsUpdateTimeTable entity) {
        // Clears old parameters because null fields are not bound, and they must end up NULL, not
        // the prior entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, letting SQLite generate the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(2, model);
        }
        Integer updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // The Integer is widened to long to bind it into the INTEGER column.
            stmt.bindLong(3, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsUpdateTimeTable entity) {
        // Identical field order to the DatabaseStatement overload; both must change together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(2, model);
        }
        Integer updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id at offset, the first of this entity's columns; NULL becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewsUpdateTimeTable readEntity(Cursor cursor, int offset) {
        // Arguments come from columns offset, offset + 1 and offset + 2; e.g. offset 3 reads
        // updateTime from column 5. NULL columns become null.
        NewsUpdateTimeTable entity = new NewsUpdateTimeTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // model
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsUpdateTimeTable entity, int offset) {
        // Overwrites the three fields of an existing instance, setting null where the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewsUpdateTimeTable entity, long rowId) {
        // Records the new rowid on the entity and returns it as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsUpdateTimeTable entity) {
        // Null-safe, whereas hasKey dereferences its argument.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsUpdateTimeTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True fits this class setting fields on existing instances after insert and on refresh.
        return true;
    }
}
