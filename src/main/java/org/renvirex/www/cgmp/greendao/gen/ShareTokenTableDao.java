/*
 * Stores ShareTokenTable objects as rows of a six-column SQLite table keyed by a Long id, on top
 * of greenDAO's AbstractDao. createTable and dropTable set up and remove the table. bindValues
 * fills write statements from an entity, and readKey and the two readEntity methods rebuild keys
 * and entities from cursor rows. The order id, access_token, expires_in, refresh_token, openid,
 * lastdate ties the Properties ordinals to the SQL column list, the bind indexes one to six and
 * the cursor offsets zero to five.
 */
package org.renvirex.www.cgmp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.renvirex.www.cgmp.db.table.ShareTokenTable;

/**
 * DAO for table "SHARE_TOKEN_TABLE" (greenDAO 3 generated shape).
 */
public class ShareTokenTableDao extends AbstractDao<ShareTokenTable, Long> {

    public static final String TABLENAME = "SHARE_TOKEN_TABLE";

    /**
     * Properties of entity ShareTokenTable, for QueryBuilder and column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Access_token = new Property(1, String.class, "access_token", false, "ACCESS_TOKEN");
        /**
         * Expires_in is the only numeric field besides the key; it is stored as INTEGER and bound
         * with bindLong.
         */
        public final static Property Expires_in = new Property(2, Integer.class, "expires_in", false, "EXPIRES_IN");
        public final static Property Refresh_token = new Property(3, String.class, "refresh_token", false, "REFRESH_TOKEN");
        public final static Property Openid = new Property(4, String.class, "openid", false, "OPENID");
        /**
         * Lastdate is kept as TEXT and read back with getString, so the table stores whatever
         * string the entity holds without parsing it.
         */
        public final static Property Lastdate = new Property(5, String.class, "lastdate", false, "LASTDATE");
    }

    public ShareTokenTableDao(DaoConfig config) {
        super(config);
    }

    public ShareTokenTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint yields plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHARE_TOKEN_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCESS_TOKEN\" TEXT ," + // 1: access_token
                "\"EXPIRES_IN\" INTEGER ," + // 2: expires_in
                "\"REFRESH_TOKEN\" TEXT ," + // 3: refresh_token
                "\"OPENID\" TEXT ," + // 4: openid
                "\"LASTDATE\" TEXT )"); // 5: lastdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_TOKEN_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShareTokenTable entity) {
        // clearBindings makes every parameter NULL before the binds. Any null field, such as a
        // missing refresh_token, therefore stays NULL in the row rather than keeping a value from
        // an earlier bind on this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(2, access_token);
        }
        Integer expires_in = entity.getExpires_in();
        if (expires_in != null) {
            // bindLong takes a long, so the Integer unboxes and widens. This runs only after the
            // null check, since unboxing null would throw.
            stmt.bindLong(3, expires_in);
        }
        String refresh_token = entity.getRefresh_token();
        if (refresh_token != null) {
            stmt.bindString(4, refresh_token);
        }
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(5, openid);
        }
        String lastdate = entity.getLastdate();
        if (lastdate != null) {
            stmt.bindString(6, lastdate);
        }
    }

    /**
     * Twin of the DatabaseStatement overload for the raw Android SQLiteStatement; its indexes and
     * null handling must match that overload exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShareTokenTable entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(2, access_token);
        }
        Integer expires_in = entity.getExpires_in();
        if (expires_in != null) {
            stmt.bindLong(3, expires_in);
        }
        String refresh_token = entity.getRefresh_token();
        if (refresh_token != null) {
            stmt.bindString(4, refresh_token);
        }
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(5, openid);
        }
        String lastdate = entity.getLastdate();
        if (lastdate != null) {
            stmt.bindString(6, lastdate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's six columns start in the cursor row. With offset 0, the
        // key is column 0 and lastdate is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ShareTokenTable readEntity(Cursor cursor, int offset) {
        // Arguments are passed in constructor order, which must equal column order. Swapping two
        // String columns here would still compile but mix up the fields.
        ShareTokenTable entity = new ShareTokenTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // access_token
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // expires_in
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // refresh_token
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // openid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // lastdate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShareTokenTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccess_token(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpires_in(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRefresh_token(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOpenid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastdate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(ShareTokenTable entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY it is the SQLite rowid, so the rowId returned by
        // the insert is the new key and is written into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShareTokenTable entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences the entity without a null check, so only non-null entities may be passed.
     */
    @Override
    public boolean hasKey(ShareTokenTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
