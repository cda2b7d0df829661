/*
 * Maps FavoriteTable objects to rows of the FAVORITE_TABLE SQLite table and back for greenDAO.
 * Properties numbers the twelve columns 0 to 11, and createTable lays them out in that same order.
 * bindValues writes an entity's fields to statement parameters 1 to 12, and both readEntity forms
 * read cursor columns offset+0 to offset+11. These four orderings must stay aligned or values land
 * in the wrong columns. The long _id primary key is filled from SQLite's row id after insert.
 */
package org.renvirex.www.cgmp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.renvirex.www.cgmp.db.table.FavoriteTable;

/**
 * DAO for table "FAVORITE_TABLE" (greenDAO 3 generated shape).
 */
public class FavoriteTableDao extends AbstractDao<FavoriteTable, Long> {

    /**
     * This must match the quoted table name written out in createTable and dropTable, which do not
     * use this constant.
     */
    public static final String TABLENAME = "FAVORITE_TABLE";

    /**
     * Properties of entity FavoriteTable, for QueryBuilder and column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; Id is the only key and is stored as "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Selfid = new Property(1, Integer.class, "selfid", false, "SELFID");
        public final static Property Userid = new Property(2, Long.class, "userid", false, "USERID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
        public final static Property Adddate = new Property(7, Long.class, "adddate", false, "ADDDATE");
        public final static Property Favorite_id = new Property(8, Long.class, "favorite_id", false, "FAVORITE_ID");
        public final static Property Extra1 = new Property(9, String.class, "extra1", false, "EXTRA1");
        public final static Property Extra2 = new Property(10, String.class, "extra2", false, "EXTRA2");
        public final static Property Extra3 = new Property(11, String.class, "extra3", false, "EXTRA3");
    }

    public FavoriteTableDao(DaoConfig config) {
        super(config);
    }

    public FavoriteTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "FAVORITE_TABLE"
        // (...), so calling it on an existing table does nothing; with false it fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted rows. The other
        // columns have no constraints, so any of them may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SELFID\" INTEGER ," + // 1: selfid
                "\"USERID\" INTEGER ," + // 2: userid
                "\"TITLE\" TEXT ," + // 3: title
                "\"URL\" TEXT ," + // 4: url
                "\"TYPE\" TEXT ," + // 5: type
                "\"DATE\" TEXT ," + // 6: date
                "\"ADDDATE\" INTEGER ," + // 7: adddate
                "\"FAVORITE_ID\" INTEGER ," + // 8: favorite_id
                "\"EXTRA1\" TEXT ," + // 9: extra1
                "\"EXTRA2\" TEXT ," + // 10: extra2
                "\"EXTRA3\" TEXT )"); // 11: extra3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteTable entity) {
        // clearBindings comes first because greenDAO reuses statements. A null field is skipped
        // below, and without clearing, the value bound for the previous entity would be written in
        // its place.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, one above the Property ordinal. A null id is left unbound,
            // so SQLite binds NULL and assigns a new row id on insert.
            stmt.bindLong(1, id);
        }
        Integer selfid = entity.getSelfid();
        if (selfid != null) {
            stmt.bindLong(2, selfid);
        }
        Long userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(3, userid);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
        Long adddate = entity.getAdddate();
        if (adddate != null) {
            stmt.bindLong(8, adddate);
        }
        Long favorite_id = entity.getFavorite_id();
        if (favorite_id != null) {
            stmt.bindLong(9, favorite_id);
        }
        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(10, extra1);
        }
        String extra2 = entity.getExtra2();
        if (extra2 != null) {
            stmt.bindString(11, extra2);
        }
        String extra3 = entity.getExtra3();
        if (extra3 != null) {
            // extra3, ordinal 11, goes to parameter 12, the last of the twelve columns.
            stmt.bindString(12, extra3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteTable entity) {
        // This does the same binding as the DatabaseStatement overload above, but on the raw
        // Android statement, so any column change must be made in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Integer selfid = entity.getSelfid();
        if (selfid != null) {
            stmt.bindLong(2, selfid);
        }
        Long userid = entity.getUserid();
        if (userid != null) {
            stmt.bindLong(3, userid);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
        Long adddate = entity.getAdddate();
        if (adddate != null) {
            stmt.bindLong(8, adddate);
        }
        Long favorite_id = entity.getFavorite_id();
        if (favorite_id != null) {
            stmt.bindLong(9, favorite_id);
        }
        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(10, extra1);
        }
        String extra2 = entity.getExtra2();
        if (extra2 != null) {
            stmt.bindString(11, extra2);
        }
        String extra3 = entity.getExtra3();
        if (extra3 != null) {
            stmt.bindString(12, extra3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; with offset 0 the key is
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FavoriteTable readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong and getInt cannot signal SQL
        // NULL; a NULL title therefore reaches the constructor as null. The arguments must follow
        // the constructor's parameter order, which matches the column order.
        FavoriteTable entity = new FavoriteTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // selfid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // adddate
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // favorite_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extra1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // extra2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // extra3
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteTable entity, int offset) {
        // Refills an existing object in place instead of creating a new one, overwriting every
        // field, and setting a field to null where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSelfid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAdddate(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setFavorite_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setExtra1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtra2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExtra3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(FavoriteTable entity, long rowId) {
        // Copies the row id SQLite returned into the entity, so after an insert that yields row id
        // 42, getId() returns 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FavoriteTable entity) {
        // Returns null both for a null entity and for an entity that has not yet been given an id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavoriteTable entity) {
        // Unlike getKey, this expects a non-null entity; an entity not yet given an id reports
        // false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports that FavoriteTable has setters, which the in-place readEntity and
        // updateKeyAfterInsert depend on.
        return true;
    }
}
