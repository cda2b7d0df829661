/*
 * Maps FavoriteTopTabTable objects to rows of a five-column SQLite table and back, for greenDAO's
 * AbstractDao to drive. createTable and dropTable manage the schema, the two bindValues overloads
 * copy an entity's fields into statement parameters for writes, readEntity turns cursor columns
 * back into an entity, and updateKeyAfterInsert stores the new row id into the entity. Column
 * order is the contract they share: Property ordinal n is cursor column offset + n and bind
 * parameter n + 1, so the schema, binding and reading code must change together.
 */
package org.renvirex.www.cgmp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.renvirex.www.cgmp.db.table.FavoriteTopTabTable;

/**
 * DAO for table "FAVORITE_TOP_TAB_TABLE" (greenDAO 3 generated shape).
 */
public class FavoriteTopTabTableDao extends AbstractDao<FavoriteTopTabTable, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, since neither is built from
     * this constant.
     */
    public static final String TABLENAME = "FAVORITE_TOP_TAB_TABLE";

    /**
     * Properties of entity FavoriteTopTabTable, for QueryBuilder and column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key; its "_id" column is declared INTEGER
         * PRIMARY KEY and so holds the SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        /**
         * INDEX is an SQL keyword and works as a column name only because it is quoted, so
         * hand-written SQL against it must quote it as well.
         */
        public final static Property Index = new Property(2, Integer.class, "index", false, "INDEX");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property ChannelType = new Property(4, Integer.class, "channelType", false, "CHANNEL_TYPE");
    }

    public FavoriteTopTabTableDao(DaoConfig config) {
        super(config);
    }

    public FavoriteTopTabTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this when the table already exists makes SQLite raise an
        // error instead of doing nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_TOP_TAB_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" TEXT ," + // 1: type
                "\"INDEX\" INTEGER ," + // 2: index
                "\"TITLE\" TEXT ," + // 3: title
                "\"CHANNEL_TYPE\" INTEGER )"); // 4: channelType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping discards every row; with ifExists false a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_TOP_TAB_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteTopTabTable entity) {
        // Clears values left from the previous entity, so a field skipped below because it is null
        // goes in as NULL rather than a stale value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then picks a new rowid, usually one above
        // the largest, e.g. 8 when the highest is 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        Integer index = entity.getIndex();
        if (index != null) {
            // The Integer is widened to long for binding; the INTEGER column stores it unchanged.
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
    protected final void bindValues(SQLiteStatement stmt, FavoriteTopTabTable entity) {
        // Same binding as the DatabaseStatement overload, for the Android statement type; both
        // must change together when columns change.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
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
        // offset is where this entity's columns start in the row, nonzero when other columns come
        // before them in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FavoriteTopTabTable readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, e.g. with offset 5 the title comes from
        // column 8; a NULL column gives null, not 0 or an empty string.
        FavoriteTopTabTable entity = new FavoriteTopTabTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // index
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // channelType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteTopTabTable entity, int offset) {
        // Overwrites every field of an existing instance, setting null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndex(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannelType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(FavoriteTopTabTable entity, long rowId) {
        // Stores the rowid SQLite assigned, so the caller's entity holds its key right after the
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FavoriteTopTabTable entity) {
        // Null-safe, unlike hasKey, which calls getId directly and needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavoriteTopTabTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True fits this class writing into existing instances in updateKeyAfterInsert and the
        // in-place readEntity.
        return true;
    }
}
