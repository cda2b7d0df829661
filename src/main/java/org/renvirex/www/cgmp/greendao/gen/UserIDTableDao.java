/*
 * Maps UserIDTable objects to a seven-column SQLite table whose INTEGER PRIMARY KEY _id holds the
 * Long id, using greenDAO's AbstractDao for insert, load and update. The table must exist, via
 * createTable, before the DAO reads or writes. bindValues then serializes an entity into
 * parameters one to seven, and readEntity rebuilds it from cursor columns offset to offset plus
 * six. The order id, member_id, username, country_code, mobile, token, loginType is repeated in
 * the Properties, the SQL, the bind indexes and the cursor offsets, and all four copies must
 * change together.
 */
package org.renvirex.www.cgmp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.renvirex.www.cgmp.db.table.UserIDTable;

/**
 * DAO for table "USER_IDTABLE" (greenDAO 3 generated shape).
 */
public class UserIDTableDao extends AbstractDao<UserIDTable, Long> {

    /**
     * Spelled USER_IDTABLE, matching the quoted name in createTable and dropTable; a change must
     * be made in all three places.
     */
    public static final String TABLENAME = "USER_IDTABLE";

    /**
     * Properties of entity UserIDTable, for QueryBuilder and column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Member_id is a second Long field but not the key. Its primary-key flag is false and its
         * column has no constraint, so duplicate values are allowed.
         */
        public final static Property Member_id = new Property(1, Long.class, "member_id", false, "MEMBER_ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Country_code = new Property(3, String.class, "country_code", false, "COUNTRY_CODE");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property LoginType = new Property(6, Integer.class, "loginType", false, "LOGIN_TYPE");
    }

    public UserIDTableDao(DaoConfig config) {
        super(config);
    }

    public UserIDTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes repeated setup on an existing database harmless; passing false makes
        // CREATE fail when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_IDTABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MEMBER_ID\" INTEGER ," + // 1: member_id
                "\"USERNAME\" TEXT ," + // 2: username
                "\"COUNTRY_CODE\" TEXT ," + // 3: country_code
                "\"MOBILE\" TEXT ," + // 4: mobile
                "\"TOKEN\" TEXT ," + // 5: token
                "\"LOGIN_TYPE\" INTEGER )"); // 6: loginType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_IDTABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserIDTable entity) {
        // After clearBindings every parameter is NULL, so each field whose getter returns null is
        // stored as NULL just by skipping its bind. For example, a user with no mobile or token
        // binds only indexes 1 to 4 and 7.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long member_id = entity.getMember_id();
        if (member_id != null) {
            // member_id is bound with bindLong directly and read with getLong, so the full long
            // range survives the round trip, unlike the Integer loginType, which is read back with
            // getInt.
            stmt.bindLong(2, member_id);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(4, country_code);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
        Integer loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindLong(7, loginType);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Any column added to
     * one must be added to the other at the same index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserIDTable entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long member_id = entity.getMember_id();
        if (member_id != null) {
            stmt.bindLong(2, member_id);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(4, country_code);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
        Integer loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindLong(7, loginType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset plus 0. With offset 0 that is _id, and a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserIDTable readEntity(Cursor cursor, int offset) {
        // Builds the entity with its seven-argument constructor in column order. Each isNull check
        // keeps NULL columns as null fields instead of numbers or strings.
        UserIDTable entity = new UserIDTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // member_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // token
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // loginType
        );
        return entity;
    }

    /**
     * Overwrites all seven fields of the given entity, id included, so none of its earlier values
     * remain.
     */
    @Override
    public void readEntity(Cursor cursor, UserIDTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMember_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLoginType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    /**
     * Since _id aliases the rowid, the rowId from the insert is the assigned key. Storing it gives
     * the entity the key it now has in the table, for example 12 after a row was inserted as rowid
     * 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserIDTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserIDTable entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity. It returns false for an entity with a null id.
     */
    @Override
    public boolean hasKey(UserIDTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
