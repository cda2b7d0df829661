/*
 * Maps VideoPlayDetailInfoTable entities to and from rows of the VIDEO_PLAY_DETAIL_INFO_TABLE
 * SQLite table for the AbstractDao base class, which calls these overrides when it inserts,
 * updates, loads or looks up keys. The Properties ordinals, the column order in createTable, the
 * bind indexes and the cursor offsets must all line up: the column at ordinal n is bound at
 * parameter n+1 and read at cursor column offset+n. The key is the nullable Long _id column. Null
 * fields are stored as SQL NULL and come back as null.
 */
package org.renvirex.www.cgmp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.renvirex.www.cgmp.db.table.VideoPlayDetailInfoTable;

/**
 * DAO for table "VIDEO_PLAY_DETAIL_INFO_TABLE" (greenDAO 3 generated shape).
 */
public class VideoPlayDetailInfoTableDao extends AbstractDao<VideoPlayDetailInfoTable, Long> {

    /**
     * The same table name is written out again in the CREATE and DROP statements below, so
     * renaming the table means changing all three together.
     */
    public static final String TABLENAME = "VIDEO_PLAY_DETAIL_INFO_TABLE";

    /**
     * Properties of entity VideoPlayDetailInfoTable, for QueryBuilder and column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make _id the primary key; each ordinal must equal that
         * column's position in createTable, because bindValues and readEntity index by position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Num = new Property(1, String.class, "num", false, "NUM");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(6, String.class, "cover", false, "COVER");
        public final static Property PlayDate = new Property(7, String.class, "playDate", false, "PLAY_DATE");
        public final static Property PlayUrl = new Property(8, String.class, "playUrl", false, "PLAY_URL");
        public final static Property Duration = new Property(9, Long.class, "duration", false, "DURATION");
        public final static Property PlayPosition = new Property(10, Long.class, "playPosition", false, "PLAY_POSITION");
        public final static Property CatId = new Property(11, Integer.class, "catId", false, "CAT_ID");
        /**
         * Sync is a Boolean on the entity but an INTEGER column holding 0 or 1, converted in
         * bindValues and readEntity.
         */
        public final static Property Sync = new Property(12, Boolean.class, "sync", false, "SYNC");
        public final static Property Status = new Property(13, Integer.class, "status", false, "STATUS");
    }

    public VideoPlayDetailInfoTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession to AbstractDao along with the config.
     */
    public VideoPlayDetailInfoTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert that leaves
        // it NULL gets a value picked by SQLite; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PLAY_DETAIL_INFO_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NUM\" TEXT ," + // 1: num
                "\"TITLE\" TEXT ," + // 2: title
                "\"DATE\" TEXT ," + // 3: date
                "\"ADDRESS\" TEXT ," + // 4: address
                "\"AUTHOR\" TEXT ," + // 5: author
                "\"COVER\" TEXT ," + // 6: cover
                "\"PLAY_DATE\" TEXT ," + // 7: playDate
                "\"PLAY_URL\" TEXT ," + // 8: playUrl
                "\"DURATION\" INTEGER ," + // 9: duration
                "\"PLAY_POSITION\" INTEGER ," + // 10: playPosition
                "\"CAT_ID\" INTEGER ," + // 11: catId
                "\"SYNC\" INTEGER ," + // 12: sync
                "\"STATUS\" INTEGER )"); // 13: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; true turns
        // that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PLAY_DETAIL_INFO_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoPlayDetailInfoTable entity) {
        // The statement is reused from one entity to the next, so clearing first makes each
        // parameter skipped below NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so the insert stores NULL and SQLite assigns the rowid; a set
        // id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(2, num);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(7, cover);
        }
        String playDate = entity.getPlayDate();
        if (playDate != null) {
            stmt.bindString(8, playDate);
        }
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(9, playUrl);
        }
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(10, duration);
        }
        Long playPosition = entity.getPlayPosition();
        if (playPosition != null) {
            stmt.bindLong(11, playPosition);
        }
        Integer catId = entity.getCatId();
        if (catId != null) {
            stmt.bindLong(12, catId);
        }
        Boolean sync = entity.getSync();
        if (sync != null) {
            // True is stored as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(13, sync ? 1L: 0L);
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoPlayDetailInfoTable entity) {
        // Same order, indexes and null handling as the DatabaseStatement overload above, for the
        // platform SQLiteStatement; a column change must be made in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(2, num);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(7, cover);
        }
        String playDate = entity.getPlayDate();
        if (playDate != null) {
            stmt.bindString(8, playDate);
        }
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(9, playUrl);
        }
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(10, duration);
        }
        Long playPosition = entity.getPlayPosition();
        if (playPosition != null) {
            stmt.bindLong(11, playPosition);
        }
        Integer catId = entity.getCatId();
        if (catId != null) {
            stmt.bindLong(12, catId);
        }
        Boolean sync = entity.getSync();
        if (sync != null) {
            stmt.bindLong(13, sync ? 1L: 0L);
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoPlayDetailInfoTable readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match column order;
        // offset lets the same code read a row whose columns start later in a wider cursor, for
        // example with offset 5 the title is read from column 7.
        VideoPlayDetailInfoTable entity = new VideoPlayDetailInfoTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // num
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // author
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cover
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // playDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // playUrl
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // duration
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // playPosition
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // catId
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // sync
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // status
        );
        // A new instance is built for each call, so callers receive a fresh entity per row.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoPlayDetailInfoTable entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, including setting it
        // to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCover(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlayDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPlayUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDuration(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setPlayPosition(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setCatId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // getShort(...) != 0 turns a stored 1 into true and 0 into false.
        entity.setSync(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoPlayDetailInfoTable entity, long rowId) {
        // After an insert the rowid returned by SQLite becomes the entity's id; an entity inserted
        // with id null that lands at rowid 42 then holds id 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoPlayDetailInfoTable entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoPlayDetailInfoTable entity) {
        // True once the entity has an id, whether set by the caller or filled in by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this table may be updated and refreshed in place.
        return true;
    }
}
