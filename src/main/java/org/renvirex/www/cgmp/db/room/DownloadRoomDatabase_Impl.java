/*
 * Concrete database behind DownloadRoomDatabase. It supplies the open helper that creates, checks
 * and drops the download_record table, and the invalidation tracker that lets LiveData queries
 * refresh. It also provides a full-table wipe and the single DAO instance. RoomOpenHelper drives
 * the delegate callbacks when the file is created, opened or migrated; a destructive migration
 * runs dropAllTables and then createAllTables.
 */
package org.renvirex.www.cgmp.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DownloadRoomDatabase_Impl extends DownloadRoomDatabase {
  /**
   * Volatile so a DAO published by one thread is fully visible to threads that read it outside the
   * lock in downloadDao.
   */
  private volatile DownloadModelDao _downloadModelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 2, the same as the @Database annotation. The two hash
    // strings at the end are checked against what room_master_table stores, to detect a file whose
    // schema does not match this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the only NOT NULL column and the primary key, so it is the conflict key for
        // REPLACE inserts. The other nineteen columns, sizes and date included, are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_record` (`id` TEXT NOT NULL, `url` TEXT, `save_name` TEXT, `save_path` TEXT, `download_size` TEXT, `total_size` TEXT, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT, `extra5` TEXT, `extra6` TEXT, `extra7` TEXT, `extra8` TEXT, `extra9` TEXT, `extra10` TEXT, `date` TEXT, `is_chunked` TEXT, `download_flag` TEXT, `mission_id` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with id 42 stores this schema's identity hash, which later opens read back to
        // confirm the file matches the code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d8fc0090c43f29d75498acdccf1b6e2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs for a destructive migration; after the drop, each registered callback is told so it
        // can react to the lost records.
        _db.execSQL("DROP TABLE IF EXISTS `download_record`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker set up before user callbacks
        // run, so change tracking is active before callback code touches the data.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before a migration alters tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of download_record: each column's type, whether it is NOT
        // NULL, and its primary-key position (1 for id, 0 for all others).
        final HashMap<String, TableInfo.Column> _columnsDownloadRecord = new HashMap<String, TableInfo.Column>(20);
        _columnsDownloadRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("save_name", new TableInfo.Column("save_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("save_path", new TableInfo.Column("save_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("download_size", new TableInfo.Column("download_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("total_size", new TableInfo.Column("total_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("extra5", new TableInfo.Column("extra5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("extra6", new TableInfo.Column("extra6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("extra7", new TableInfo.Column("extra7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("extra8", new TableInfo.Column("extra8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("extra9", new TableInfo.Column("extra9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("extra10", new TableInfo.Column("extra10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("is_chunked", new TableInfo.Column("is_chunked", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("download_flag", new TableInfo.Column("download_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadRecord.put("mission_id", new TableInfo.Column("mission_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadRecord = new TableInfo("download_record", _columnsDownloadRecord, _foreignKeysDownloadRecord, _indicesDownloadRecord);
        // Reads the table as it actually exists in the file. If, say, extra10 were missing or id
        // allowed NULL, the equality check below would fail.
        final TableInfo _existingDownloadRecord = TableInfo.read(_db, "download_record");
        if (! _infoDownloadRecord.equals(_existingDownloadRecord)) {
          // A false result carries both descriptions so the mismatch is visible, and
          // RoomOpenHelper then refuses to open the database.
          return new RoomOpenHelper.ValidationResult(false, "download_record(org.renvirex.www.cgmp.db.room.DownloadModel).\n"
                  + " Expected:\n" + _infoDownloadRecord + "\n"
                  + " Found:\n" + _existingDownloadRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8d8fc0090c43f29d75498acdccf1b6e2", "93ee55e05d714905e7f77e8a8f6da7c5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only download_record is watched, with no shadow or view tables, so any write to it
    // invalidates every LiveData query in the DAO.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_record");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `download_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full checkpoint writes the write-ahead log back into the
      // main database file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still has one
      // open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadModelDao downloadDao() {
    // Fast path without locking; the lock and second null check only matter until the first DAO
    // exists, after which one instance serves every caller.
    if (_downloadModelDao != null) {
      return _downloadModelDao;
    } else {
      synchronized(this) {
        if(_downloadModelDao == null) {
          _downloadModelDao = new DownloadModelDao_Impl(this);
        }
        return _downloadModelDao;
      }
    }
  }
}
