/*
 * Maps UserInfoTable objects to a seventeen-column SQLite table through greenDAO's AbstractDao.
 * The primary key is the second field, userid, stored in the INTEGER PRIMARY KEY column USERID,
 * while id is an ordinary column. createTable and dropTable manage the schema, and bindValues
 * writes an entity's fields into parameters one to seventeen. readKey, readEntity,
 * updateKeyAfterInsert, getKey and hasKey all treat userid as the key. The column order fixed by
 * the Properties ordinals is repeated in the CREATE TABLE text, the bind indexes and the cursor
 * offsets, and every copy must change together.
 */
package org.renvirex.www.cgmp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.renvirex.www.cgmp.db.table.UserInfoTable;

/**
 * DAO for table "USER_INFO_TABLE" (greenDAO 3 generated shape).
 */
public class UserInfoTableDao extends AbstractDao<UserInfoTable, Long> {

    public static final String TABLENAME = "USER_INFO_TABLE";

    /**
     * Properties of entity UserInfoTable, for QueryBuilder and column names.
     */
    public static class Properties {
        /**
         * Id is an ordinary nullable INTEGER column with no key flag. Nothing here fills it in on
         * insert, so it holds only what the entity carries.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * Userid, at ordinal 1, is the only property flagged true, making it the key that every
         * key method below reads and writes.
         */
        public final static Property Userid = new Property(1, Long.class, "userid", true, "USERID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Regdate = new Property(4, String.class, "regdate", false, "REGDATE");
        public final static Property Lastip = new Property(5, String.class, "lastip", false, "LASTIP");
        public final static Property Lastdate = new Property(6, String.class, "lastdate", false, "LASTDATE");
        /**
         * Loginnum is a String stored as TEXT, so ordering on it in SQL follows text rules; for
         * example, '10' sorts before '9'.
         */
        public final static Property Loginnum = new Property(7, String.class, "loginnum", false, "LOGINNUM");
        public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        /**
         * The two bind fields and sex are Integer values stored as INTEGER. Each is widened for
         * bindLong and read back with getInt.
         */
        public final static Property Member_email_bind = new Property(10, Integer.class, "member_email_bind", false, "MEMBER_EMAIL_BIND");
        public final static Property Member_mobile_bind = new Property(11, Integer.class, "member_mobile_bind", false, "MEMBER_MOBILE_BIND");
        public final static Property Member_avatar = new Property(12, String.class, "member_avatar", false, "MEMBER_AVATAR");
        public final static Property Member_areainfo = new Property(13, String.class, "member_areainfo", false, "MEMBER_AREAINFO");
        /**
         * Birthday is held as TEXT with no date parsing; the string goes in and comes out
         * unchanged.
         */
        public final static Property Birthday = new Property(14, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Sex = new Property(15, Integer.class, "sex", false, "SEX");
        /**
         * Country_code is the last column, ordinal 16, so it binds at index 17 and is read from
         * offset plus 16.
         */
        public final static Property Country_code = new Property(16, String.class, "country_code", false, "COUNTRY_CODE");
    }

    /**
     * Builds the DAO from a DaoConfig without a session; the second constructor also hands the
     * owning DaoSession to the base class.
     */
    public UserInfoTableDao(DaoConfig config) {
        super(config);
    }

    public UserInfoTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only USERID carries PRIMARY KEY, so it becomes the rowid alias. ID has no constraint and
        // can repeat or be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_TABLE\" (" + //
                "\"ID\" INTEGER ," + // 0: id
                "\"USERID\" INTEGER PRIMARY KEY ," + // 1: userid
                "\"USERNAME\" TEXT ," + // 2: username
                "\"NICKNAME\" TEXT ," + // 3: nickname
                "\"REGDATE\" TEXT ," + // 4: regdate
                "\"LASTIP\" TEXT ," + // 5: lastip
                "\"LASTDATE\" TEXT ," + // 6: lastdate
                "\"LOGINNUM\" TEXT ," + // 7: loginnum
                "\"MOBILE\" TEXT ," + // 8: mobile
                "\"EMAIL\" TEXT ," + // 9: email
                "\"MEMBER_EMAIL_BIND\" INTEGER ," + // 10: member_email_bind
                "\"MEMBER_MOBILE_BIND\" INTEGER ," + // 11: member_mobile_bind
                "\"MEMBER_AVATAR\" TEXT ," + // 12: member_avatar
                "\"MEMBER_AREAINFO\" TEXT ," + // 13: member_areainfo
                "\"BIRTHDAY\" TEXT ," + // 14: birthday
                "\"SEX\" INTEGER ," + // 15: sex
                "\"COUNTRY_CODE\" TEXT )"); // 16: country_code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true an absent table is no error; with false, DROP fails on a missing
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoTable entity) {
        // clearBindings resets all seventeen parameters to NULL before the binds. A null field,
        // say email, therefore stays NULL in the row and does not inherit a value bound for an
        // earlier entity on this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long userid = entity.getUserid();
        if (userid != null) {
            // A null userid leaves parameter 2 NULL, so SQLite assigns the next rowid to USERID on
            // insert. A non-null userid inserts with that key.
            stmt.bindLong(2, userid);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        String regdate = entity.getRegdate();
        if (regdate != null) {
            stmt.bindString(5, regdate);
        }
        String lastip = entity.getLastip();
        if (lastip != null) {
            stmt.bindString(6, lastip);
        }
        String lastdate = entity.getLastdate();
        if (lastdate != null) {
            stmt.bindString(7, lastdate);
        }
        String loginnum = entity.getLoginnum();
        if (loginnum != null) {
            stmt.bindString(8, loginnum);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
        Integer member_email_bind = entity.getMember_email_bind();
        if (member_email_bind != null) {
            // member_email_bind, member_mobile_bind and sex unbox only after their null checks,
            // since unboxing a null Integer throws.
            stmt.bindLong(11, member_email_bind);
        }
        Integer member_mobile_bind = entity.getMember_mobile_bind();
        if (member_mobile_bind != null) {
            stmt.bindLong(12, member_mobile_bind);
        }
        String member_avatar = entity.getMember_avatar();
        if (member_avatar != null) {
            stmt.bindString(13, member_avatar);
        }
        String member_areainfo = entity.getMember_areainfo();
        if (member_areainfo != null) {
            stmt.bindString(14, member_areainfo);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(15, birthday);
        }
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(16, sex);
        }
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            // The final bind index, 17, equals the column count. Adding a column means adding a
            // bind at 18 here and in the other overload.
            stmt.bindString(17, country_code);
        }
    }

    /**
     * Must match the DatabaseStatement overload index for index; this one serves the raw Android
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoTable entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(2, userid);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        String regdate = entity.getRegdate();
        if (regdate != null) {
            stmt.bindString(5, regdate);
        }
        String lastip = entity.getLastip();
        if (lastip != null) {
            stmt.bindString(6, lastip);
        }
        String lastdate = entity.getLastdate();
        if (lastdate != null) {
            stmt.bindString(7, lastdate);
        }
        String loginnum = entity.getLoginnum();
        if (loginnum != null) {
            stmt.bindString(8, loginnum);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
        Integer member_email_bind = entity.getMember_email_bind();
        if (member_email_bind != null) {
            stmt.bindLong(11, member_email_bind);
        }
        Integer member_mobile_bind = entity.getMember_mobile_bind();
        if (member_mobile_bind != null) {
            stmt.bindLong(12, member_mobile_bind);
        }
        String member_avatar = entity.getMember_avatar();
        if (member_avatar != null) {
            stmt.bindString(13, member_avatar);
        }
        String member_areainfo = entity.getMember_areainfo();
        if (member_areainfo != null) {
            stmt.bindString(14, member_areainfo);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(15, birthday);
        }
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(16, sex);
        }
        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(17, country_code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key lives at offset plus 1, not offset plus 0, because USERID is the second column.
        // With offset 0 the key is column 1, while column 0 holds the unrelated ID value.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    @Override
    public UserInfoTable readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, so the seventeen-argument constructor's
        // parameter order must match the SQL exactly. A mix-up between two String columns, such as
        // mobile and email, would compile yet store each value in the other's field.
        UserInfoTable entity = new UserInfoTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // regdate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastip
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastdate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // loginnum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobile
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // email
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // member_email_bind
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // member_mobile_bind
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // member_avatar
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // member_areainfo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // birthday
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // sex
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // country_code
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoTable entity, int offset) {
        // Refills all seventeen fields of the existing entity from the row, userid included,
        // leaving none of its previous state.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegdate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastip(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastdate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLoginnum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMember_email_bind(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setMember_mobile_bind(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setMember_avatar(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMember_areainfo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBirthday(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSex(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setCountry_code(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /**
     * USERID, not ID, aliases the rowid, so the rowId from the insert is written into userid. For
     * example, a row inserted as rowid 42 leaves getUserid() at 42 and getId() unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfoTable entity, long rowId) {
        entity.setUserid(rowId);
        return rowId;
    }

    /**
     * Returns userid, not id, as the key; a null entity gives null instead of throwing.
     */
    @Override
    public Long getKey(UserInfoTable entity) {
        if (entity != null) {
            return entity.getUserid();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity. An entity whose id is set but whose userid is null still reports no
     * key.
     */
    @Override
    public boolean hasKey(UserInfoTable entity) {
        return entity.getUserid() != null;
    }

    /**
     * Tells the AbstractDao base that UserInfoTable entities may be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
