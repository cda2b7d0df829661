/*
 * Maps VideoPlayTable entities to rows of VIDEO_PLAY_TABLE for the AbstractDao base class, keyed
 * not by the first column but by CATID at ordinal 1. That gives one row per catid value, while ID
 * is a plain nullable INTEGER with no uniqueness. readKey, getKey, hasKey and updateKeyAfterInsert
 * all work on catid. Properties ordinals, createTable column order, bind indexes (ordinal + 1) and
 * cursor reads (offset + ordinal) must stay aligned.
 */
package org.renvirex.www.cgmp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.renvirex.www.cgmp.db.table.VideoPlayTable;

/**
 * DAO for table "VIDEO_PLAY_TABLE" (greenDAO 3 generated shape). One row per category: catid is
 * the key (VideoPlayDaoHelper and VideoPlayPresenter load by it), id is the episode playing.
 */
public class VideoPlayTableDao extends AbstractDao<VideoPlayTable, Long> {

    /**
     * The same name is repeated in the CREATE and DROP statements below, so a rename must change
     * all three.
     */
    public static final String TABLENAME = "VIDEO_PLAY_TABLE";

    /**
     * Properties of entity VideoPlayTable, for QueryBuilder and column names.
     */
    public static class Properties {
        /**
         * Id comes first by position but its false flag keeps it out of the key; the true flag on
         * Catid makes that column the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Catid = new Property(1, Long.class, "catid", true, "CATID");
        public final static Property Total_count = new Property(2, Integer.class, "total_count", false, "TOTAL_COUNT");
        public final static Property Pages = new Property(3, Integer.class, "pages", false, "PAGES");
        public final static Property Playing_page = new Property(4, Integer.class, "playing_page", false, "PLAYING_PAGE");
        public final static Property Episode_playing = new Property(5, Integer.class, "episode_playing", false, "EPISODE_PLAYING");
        public final static Property Play_position = new Property(6, Long.class, "play_position", false, "PLAY_POSITION");
        /**
         * Play_position and Duration are Long values stored as INTEGER; Pre_photo is the only TEXT
         * column.
         */
        public final static Property Duration = new Property(7, Long.class, "duration", false, "DURATION");
        public final static Property Pre_photo = new Property(8, String.class, "pre_photo", false, "PRE_PHOTO");
    }

    public VideoPlayTableDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession to AbstractDao along with the config.
     */
    public VideoPlayTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CATID INTEGER PRIMARY KEY is SQLite's rowid, so a plain insert with a catid already
        // present fails on the duplicate key, while a NULL catid gets a value chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PLAY_TABLE\" (" + //
                "\"ID\" INTEGER ," + // 0: id
                "\"CATID\" INTEGER PRIMARY KEY ," + // 1: catid
                "\"TOTAL_COUNT\" INTEGER ," + // 2: total_count
                "\"PAGES\" INTEGER ," + // 3: pages
                "\"PLAYING_PAGE\" INTEGER ," + // 4: playing_page
                "\"EPISODE_PLAYING\" INTEGER ," + // 5: episode_playing
                "\"PLAY_POSITION\" INTEGER ," + // 6: play_position
                "\"DURATION\" INTEGER ," + // 7: duration
                "\"PRE_PHOTO\" TEXT )"); // 8: pre_photo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PLAY_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoPlayTable entity) {
        // Clearing keeps a skipped parameter NULL instead of holding the value bound for the
        // previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // catid goes to parameter 2 because it is the second column, even though it is the key.
        Long catid = entity.getCatid();
        if (catid != null) {
            stmt.bindLong(2, catid);
        }
        Integer total_count = entity.getTotal_count();
        if (total_count != null) {
            stmt.bindLong(3, total_count);
        }
        Integer pages = entity.getPages();
        if (pages != null) {
            stmt.bindLong(4, pages);
        }
        Integer playing_page = entity.getPlaying_page();
        if (playing_page != null) {
            stmt.bindLong(5, playing_page);
        }
        Integer episode_playing = entity.getEpisode_playing();
        if (episode_playing != null) {
            stmt.bindLong(6, episode_playing);
        }
        Long play_position = entity.getPlay_position();
        if (play_position != null) {
            stmt.bindLong(7, play_position);
        }
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(8, duration);
        }
        String pre_photo = entity.getPre_photo();
        if (pre_photo != null) {
            stmt.bindString(9, pre_photo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoPlayTable entity) {
        // Same order, indexes and null handling as the DatabaseStatement overload above; both must
        // change together when a column changes.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long catid = entity.getCatid();
        if (catid != null) {
            stmt.bindLong(2, catid);
        }
        Integer total_count = entity.getTotal_count();
        if (total_count != null) {
            stmt.bindLong(3, total_count);
        }
        Integer pages = entity.getPages();
        if (pages != null) {
            stmt.bindLong(4, pages);
        }
        Integer playing_page = entity.getPlaying_page();
        if (playing_page != null) {
            stmt.bindLong(5, playing_page);
        }
        Integer episode_playing = entity.getEpisode_playing();
        if (episode_playing != null) {
            stmt.bindLong(6, episode_playing);
        }
        Long play_position = entity.getPlay_position();
        if (play_position != null) {
            stmt.bindLong(7, play_position);
        }
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(8, duration);
        }
        String pre_photo = entity.getPre_photo();
        if (pre_photo != null) {
            stmt.bindString(9, pre_photo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset+1, not offset+0; reading offset+0 would return the ID column
        // instead of CATID.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    @Override
    public VideoPlayTable readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor order, which matches column order; with offset 3, for
        // instance, catid is read from column 4 and pre_photo from column 11.
        VideoPlayTable entity = new VideoPlayTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // catid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // total_count
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // pages
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // playing_page
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // episode_playing
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // play_position
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // pre_photo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoPlayTable entity, int offset) {
        // Overwrites every field of an existing instance, setting null wherever the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCatid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTotal_count(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPages(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPlaying_page(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setEpisode_playing(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPlay_position(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDuration(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPre_photo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoPlayTable entity, long rowId) {
        // Because CATID is the rowid, the value returned by the insert is the catid; an entity
        // inserted with catid null that lands at rowid 3 ends up with catid 3, while id stays as
        // it was.
        entity.setCatid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoPlayTable entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getCatid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoPlayTable entity) {
        // Checks catid, not id: an entity that has an id but no catid counts as having no key.
        return entity.getCatid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this table may be updated and refreshed in place.
        return true;
    }
}
