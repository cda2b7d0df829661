/*
 * Ties the database schema, at version 4, to fifteen table DAOs. The constructor registers each
 * DAO class, newSession hands the resulting config map to a DaoSession, and the static
 * createAllTables and dropAllTables run the same fifteen DAOs in the same order. OpenHelper builds
 * every table when the database is first created, while DevOpenHelper answers a version change by
 * dropping all tables and rebuilding them. Adding a table means editing the create list, the drop
 * list and the registration list together.
 */
package org.renvirex.www.cgmp.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helpers; when it exceeds the version stored in an
     * existing database, onUpgrade runs, and under DevOpenHelper that wipes all data.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each statement is a plain CREATE TABLE, so SQLite rejects the
        // call at the first of these tables that already exists.
        FavoriteTableDao.createTable(db, ifNotExists);
        FavoriteTopTabTableDao.createTable(db, ifNotExists);
        NewsLiveTableDao.createTable(db, ifNotExists);
        NewsTopTabTableDao.createTable(db, ifNotExists);
        NewsUpdateTimeTableDao.createTable(db, ifNotExists);
        PictureTopTabTableDao.createTable(db, ifNotExists);
        RadioPlayHistoryTableDao.createTable(db, ifNotExists);
        RadioPlayListTableDao.createTable(db, ifNotExists);
        RadioTopTabTableDao.createTable(db, ifNotExists);
        ShareTokenTableDao.createTable(db, ifNotExists);
        UserIDTableDao.createTable(db, ifNotExists);
        UserInfoTableDao.createTable(db, ifNotExists);
        VideoPlayDetailInfoTableDao.createTable(db, ifNotExists);
        VideoPlayTableDao.createTable(db, ifNotExists);
        VideoTopTabTableDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, tables that are missing are skipped rather than raising an error.
        FavoriteTableDao.dropTable(db, ifExists);
        FavoriteTopTabTableDao.dropTable(db, ifExists);
        NewsLiveTableDao.dropTable(db, ifExists);
        NewsTopTabTableDao.dropTable(db, ifExists);
        NewsUpdateTimeTableDao.dropTable(db, ifExists);
        PictureTopTabTableDao.dropTable(db, ifExists);
        RadioPlayHistoryTableDao.dropTable(db, ifExists);
        RadioPlayListTableDao.dropTable(db, ifExists);
        RadioTopTabTableDao.dropTable(db, ifExists);
        ShareTokenTableDao.dropTable(db, ifExists);
        UserIDTableDao.dropTable(db, ifExists);
        UserInfoTableDao.dropTable(db, ifExists);
        VideoPlayDetailInfoTableDao.dropTable(db, ifExists);
        VideoPlayTableDao.dropTable(db, ifExists);
        VideoTopTabTableDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening through DevOpenHelper means a database file at an older schema version is
        // emptied here before the session is made.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps a raw Android database in greenDAO's Database interface and delegates to the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DAO config to daoConfigMap, which every session built by this
        // master receives.
        registerDaoClass(FavoriteTableDao.class);
        registerDaoClass(FavoriteTopTabTableDao.class);
        registerDaoClass(NewsLiveTableDao.class);
        registerDaoClass(NewsTopTabTableDao.class);
        registerDaoClass(NewsUpdateTimeTableDao.class);
        registerDaoClass(PictureTopTabTableDao.class);
        registerDaoClass(RadioPlayHistoryTableDao.class);
        registerDaoClass(RadioPlayListTableDao.class);
        registerDaoClass(RadioTopTabTableDao.class);
        registerDaoClass(ShareTokenTableDao.class);
        registerDaoClass(UserIDTableDao.class);
        registerDaoClass(UserInfoTableDao.class);
        registerDaoClass(VideoPlayDetailInfoTableDao.class);
        registerDaoClass(VideoPlayTableDao.class);
        registerDaoClass(VideoTopTabTableDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same key returns the cached
        // entity object rather than a new one.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope, for example IdentityScopeType.None to skip that entity
        // cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a newly created database, so a plain create without IF NOT
            // EXISTS is enough here.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The versions are only logged: dropping every table and then calling onCreate leaves
            // an empty version 4 schema, so all stored rows are lost on any upgrade.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
