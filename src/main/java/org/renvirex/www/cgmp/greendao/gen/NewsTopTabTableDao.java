/*
 * Maps NewsTopTabTable objects to rows of a five-column SQLite table and back for greenDAO's
 * AbstractDao. Schema methods create or drop the table, the bindValues overloads copy fields into
 * statement parameters for inserts and updates, the readEntity methods read them back from a
 * cursor, and updateKeyAfterInsert records the assigned rowid on the entity. Each Property ordinal
 * n is both cursor column offset + n and bind parameter n + 1, so adding or reordering a column
 * means editing the Properties, createTable, both bindValues overloads and both readEntity methods
 * alike.
 */
package org.renvirex.www.cgmp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.renvirex.www.cgmp.db.table.NewsTopTabTable;

/**
 * DAO for table "NEWS_TOP_TAB_TABLE" (greenDAO 3 generated shape).
 */
public class NewsTopTabTableDao extends AbstractDao<NewsTopTabTable, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "NEWS_TOP_TAB_TABLE";

    /**
     * Properties of entity NewsTopTabTable, for QueryBuilder and column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as primary key; its "_id" column is INTEGER PRIMARY KEY and so aliases
         * the SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Model = new Property(1, String.class, "model", false, "MODEL");
        /**
         * The INDEX column name is an SQL keyword, usable only when quoted, as createTable does;
         * raw SQL must quote it too.
         */
        public final static Property Index = new Property(2, Integer.class, "index", false, "INDEX");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property ChannelType = new Property(4, Integer.class, "channelType", false, "CHANNEL_TYPE");
    }

    public NewsTopTabTableDao(DaoConfig config) {
        super(config);
    }

    public NewsTopTabTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // If ifNotExists is false and the table exists, SQLite raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_TOP_TAB_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MODEL\" TEXT ," + // 1: model
                "\"INDEX\" INTEGER ," + // 2: index
                "\"TITLE\" TEXT ," + // 3: title
                "\"CHANNEL_TYPE\" INTEGER )"); // 4: channelType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Discards all rows; if ifExists is false and the table is missing, SQLite raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_TOP_TAB_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsTopTabTable entity) {
        // Clears earlier bindings so that each null field, which is not bound below, is stored as
        // NULL rather than a previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays NULL, so SQLite chooses the rowid, usually the current maximum plus one,
        // e.g. 13 when the highest is 12.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(2, model);
        }
        Integer index = entity.getIndex();
        if (index != null) {
            // Integer index and channelType are bound as long; the INTEGER column keeps the value.
            stmt.bindLong(3, index);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        Integer channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindLong(5, channelType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsTopTabTable entity) {
        // Same logic as the DatabaseStatement overload; both must list the same fields at the same
        // positions.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(2, model);
        }
        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(3, index);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        Integer channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindLong(5, channelType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id sits at the start of this entity's columns, which begin at offset in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewsTopTabTable readEntity(Cursor cursor, int offset) {
        // Column offset + n feeds constructor argument n, e.g. with offset 2 the channelType comes
        // from column 6; NULL columns yield null.
        NewsTopTabTable entity = new NewsTopTabTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // model
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // index
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // channelType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsTopTabTable entity, int offset) {
        // Refreshes all five fields of an existing instance from the row, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndex(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannelType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewsTopTabTable entity, long rowId) {
        // Saves the rowid SQLite assigned, so the entity carries its key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsTopTabTable entity) {
        // Accepts a null entity and returns null, while hasKey requires a non-null one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsTopTabTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True fits the in-place writes done by updateKeyAfterInsert and the three-argument
        // readEntity.
        return true;
    }
}
