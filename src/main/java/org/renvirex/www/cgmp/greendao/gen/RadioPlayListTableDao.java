/*
 * Maps RadioPlayListTable objects to rows of a four-column SQLite table keyed by a Long id, on top
 * of greenDAO's AbstractDao. createTable and dropTable manage the schema, the bindValues overloads
 * copy an entity into statement parameters for writes, and readKey and readEntity turn a cursor
 * row back into a key or an entity. All of these share one column order: id, catId, title,
 * musicUrl. The Properties ordinals, the CREATE TABLE text, the bind indexes and the cursor
 * offsets must change together, or values land in the wrong columns.
 */
package org.renvirex.www.cgmp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.renvirex.www.cgmp.db.table.RadioPlayListTable;

/**
 * DAO for table "RADIO_PLAY_LIST_TABLE" (greenDAO 3 generated shape).
 */
public class RadioPlayListTableDao extends AbstractDao<RadioPlayListTable, Long> {

    public static final String TABLENAME = "RADIO_PLAY_LIST_TABLE";

    /**
     * Properties of entity RadioPlayListTable, for QueryBuilder and column names.
     */
    public static class Properties {
        /**
         * Ordinal plus one is the parameter index used in bindValues, so CatId at ordinal 1 binds
         * at index 2. Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CatId = new Property(1, Integer.class, "catId", false, "CAT_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property MusicUrl = new Property(3, String.class, "musicUrl", false, "MUSIC_URL");
    }

    public RadioPlayListTableDao(DaoConfig config) {
        super(config);
    }

    public RadioPlayListTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RADIO_PLAY_LIST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CAT_ID\" INTEGER ," + // 1: catId
                "\"TITLE\" TEXT ," + // 2: title
                "\"MUSIC_URL\" TEXT )"); // 3: musicUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RADIO_PLAY_LIST_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RadioPlayListTable entity) {
        // Clearing first makes every skipped parameter NULL. A null field is therefore stored as
        // NULL, and no value bound for an earlier entity on the same statement stays in place. For
        // example, an entity with a null title binds only indexes 1, 2 and 4.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so on insert SQLite picks a new rowid for the INTEGER PRIMARY
        // KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer catId = entity.getCatId();
        if (catId != null) {
            stmt.bindLong(2, catId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String musicUrl = entity.getMusicUrl();
        if (musicUrl != null) {
            stmt.bindString(4, musicUrl);
        }
    }

    /**
     * Must stay identical to the DatabaseStatement overload, index for index; this one works on
     * the raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RadioPlayListTable entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer catId = entity.getCatId();
        if (catId != null) {
            stmt.bindLong(2, catId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String musicUrl = entity.getMusicUrl();
        if (musicUrl != null) {
            stmt.bindString(4, musicUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. With offset 0 the key is column
        // 0, and with offset 4 it is column 4. A NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RadioPlayListTable readEntity(Cursor cursor, int offset) {
        RadioPlayListTable entity = new RadioPlayListTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // catId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // musicUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RadioPlayListTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMusicUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * _id is declared INTEGER PRIMARY KEY and so aliases the SQLite rowid. Writing rowId back
     * means an insert given rowid 7 leaves getId() returning 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(RadioPlayListTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RadioPlayListTable entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so callers must pass a non-null one.
     */
    @Override
    public boolean hasKey(RadioPlayListTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
