/*
 * Persists RadioTopTabTable objects in a four-column SQLite table keyed by a Long id, through
 * greenDAO's AbstractDao. The static createTable and dropTable calls manage the schema. The base
 * class then writes entities through bindValues and reads them back through readKey and
 * readEntity. The column order id, index, title, channelType is shared by the Properties ordinals,
 * the CREATE TABLE text, the bind indexes and the cursor offsets, so these must change together.
 */
package org.renvirex.www.cgmp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.renvirex.www.cgmp.db.table.RadioTopTabTable;

/**
 * DAO for table "RADIO_TOP_TAB_TABLE" (greenDAO 3 generated shape).
 */
public class RadioTopTabTableDao extends AbstractDao<RadioTopTabTable, Long> {

    public static final String TABLENAME = "RADIO_TOP_TAB_TABLE";

    /**
     * Properties of entity RadioTopTabTable, for QueryBuilder and column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * INDEX is an SQL keyword and works as a column name only when double-quoted, as
         * createTable does. Hand-written SQL using this column needs the same quotes.
         */
        public final static Property Index = new Property(1, Integer.class, "index", false, "INDEX");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property ChannelType = new Property(3, Integer.class, "channelType", false, "CHANNEL_TYPE");
    }

    public RadioTopTabTableDao(DaoConfig config) {
        super(config);
    }

    public RadioTopTabTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RADIO_TOP_TAB_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INDEX\" INTEGER ," + // 1: index
                "\"TITLE\" TEXT ," + // 2: title
                "\"CHANNEL_TYPE\" INTEGER )"); // 3: channelType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent fails with an SQL error; true makes
        // it a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RADIO_TOP_TAB_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RadioTopTabTable entity) {
        // Parameters left unbound after clearBindings are NULL, which is how null index, title or
        // channelType values reach the row. For example, an entity with only a title set binds
        // just index 3.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer index = entity.getIndex();
        if (index != null) {
            // The Integer widens to long for bindLong, and readEntity reads it back with getInt,
            // so stored values stay within int range.
            stmt.bindLong(2, index);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        Integer channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindLong(4, channelType);
        }
    }

    /**
     * Must match the DatabaseStatement overload exactly. It targets the raw Android
     * SQLiteStatement, and the two differ only in statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RadioTopTabTable entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(2, index);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        Integer channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindLong(4, channelType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Constructor arguments follow column order. With offset 0, channelType comes from column 3,
     * and a NULL column becomes null instead of a number.
     */
    @Override
    public RadioTopTabTable readEntity(Cursor cursor, int offset) {
        RadioTopTabTable entity = new RadioTopTabTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // index
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // channelType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RadioTopTabTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndex(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    /**
     * The rowid SQLite returns equals the _id value because _id is declared INTEGER PRIMARY KEY.
     * Copying it into the entity gives a freshly inserted row its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(RadioTopTabTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RadioTopTabTable entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; getKey above tolerates null, but this does not.
     */
    @Override
    public boolean hasKey(RadioTopTabTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
