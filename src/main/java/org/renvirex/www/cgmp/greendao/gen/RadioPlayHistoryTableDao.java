/*
 * Maps RadioPlayHistoryTable objects to rows of a nine-column SQLite table and back for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, the two bindValues overloads write an
 * entity's fields into numbered statement parameters, the readEntity methods rebuild or refill
 * entities from a cursor, and updateKeyAfterInsert copies the assigned rowid into the entity.
 * Property ordinal n is cursor column offset + n and bind parameter n + 1 throughout. The Boolean
 * sync field has no SQLite type of its own and is kept as an integer 1 or 0, converted on write
 * and on read.
 */
package org.renvirex.www.cgmp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.renvirex.www.cgmp.db.table.RadioPlayHistoryTable;

/**
 * DAO for table "RADIO_PLAY_HISTORY_TABLE" (greenDAO 3 generated shape).
 */
public class RadioPlayHistoryTableDao extends AbstractDao<RadioPlayHistoryTable, Long> {

    /**
     * Must equal the quoted table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "RADIO_PLAY_HISTORY_TABLE";

    /**
     * Properties of entity RadioPlayHistoryTable, for QueryBuilder and column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key; its "_id" column is INTEGER PRIMARY KEY and so is the SQLite
         * rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CatId = new Property(1, Integer.class, "catId", false, "CAT_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        /**
         * playDate is plain TEXT, so the table applies no date format or ordering; comparisons on
         * it are string comparisons.
         */
        public final static Property PlayDate = new Property(4, String.class, "playDate", false, "PLAY_DATE");
        /**
         * playPosition and duration are Long and map to INTEGER columns, so values beyond the int
         * range are kept.
         */
        public final static Property PlayPosition = new Property(5, Long.class, "playPosition", false, "PLAY_POSITION");
        public final static Property Duration = new Property(6, Long.class, "duration", false, "DURATION");
        /**
         * Sync is a Boolean in Java but an INTEGER column, holding 1 for true and 0 for false, or
         * NULL when unset.
         */
        public final static Property Sync = new Property(7, Boolean.class, "sync", false, "SYNC");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
    }

    public RadioPlayHistoryTableDao(DaoConfig config) {
        super(config);
    }

    public RadioPlayHistoryTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RADIO_PLAY_HISTORY_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CAT_ID\" INTEGER ," + // 1: catId
                "\"TITLE\" TEXT ," + // 2: title
                "\"COVER\" TEXT ," + // 3: cover
                "\"PLAY_DATE\" TEXT ," + // 4: playDate
                "\"PLAY_POSITION\" INTEGER ," + // 5: playPosition
                "\"DURATION\" INTEGER ," + // 6: duration
                "\"SYNC\" INTEGER ," + // 7: sync
                "\"STATUS\" INTEGER )"); // 8: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Discards all history rows; with ifExists false a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RADIO_PLAY_HISTORY_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RadioPlayHistoryTable entity) {
        // Clears earlier bindings because each null field below is skipped and must be stored as
        // NULL, not the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a rowid, usually the highest plus
        // one, e.g. 42 after 41.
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
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
        String playDate = entity.getPlayDate();
        if (playDate != null) {
            stmt.bindString(5, playDate);
        }
        Long playPosition = entity.getPlayPosition();
        if (playPosition != null) {
            // Long values bind directly, with no widening needed.
            stmt.bindLong(6, playPosition);
        }
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(7, duration);
        }
        Boolean sync = entity.getSync();
        if (sync != null) {
            // The Boolean becomes 1 for true and 0 for false; a null sync leaves parameter 8 NULL,
            // which the read side turns back into null.
            stmt.bindLong(8, sync ? 1L: 0L);
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RadioPlayHistoryTable entity) {
        // Same field order and conversions as the DatabaseStatement overload, including sync as 1
        // or 0; both must change together.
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
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }
        String playDate = entity.getPlayDate();
        if (playDate != null) {
            stmt.bindString(5, playDate);
        }
        Long playPosition = entity.getPlayPosition();
        if (playPosition != null) {
            stmt.bindLong(6, playPosition);
        }
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(7, duration);
        }
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(8, sync ? 1L: 0L);
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is the first of this entity's columns, which start at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RadioPlayHistoryTable readEntity(Cursor cursor, int offset) {
        // Column offset + n feeds constructor argument n; for example with offset 0 the sync value
        // comes from column 7. NULL columns yield null.
        RadioPlayHistoryTable entity = new RadioPlayHistoryTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // catId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // playDate
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // playPosition
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // duration
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // sync
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RadioPlayHistoryTable entity, int offset) {
        // Refreshes all nine fields of an existing instance from the row, applying the same NULL
        // and sync rules as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlayDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlayPosition(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDuration(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        // Reads sync as non-zero means true, matching the 1 and 0 written by bindValues.
        entity.setSync(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(RadioPlayHistoryTable entity, long rowId) {
        // Stores the rowid SQLite assigned on the entity and returns it, so the caller holds the
        // key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RadioPlayHistoryTable entity) {
        // Returns null for a null entity; hasKey calls getId directly and needs a non-null
        // argument.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RadioPlayHistoryTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True fits the in-place writes made by updateKeyAfterInsert and the three-argument
        // readEntity.
        return true;
    }
}
