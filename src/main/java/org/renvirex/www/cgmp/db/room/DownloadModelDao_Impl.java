/*
 * Maps rows of the `download_record` table to and from DownloadModel objects through a
 * RoomDatabase, with twenty text columns per row. The constructor builds four reusable SQL pieces:
 * an insert-or-replace adapter, a delete-by-id adapter, an update-by-id adapter and a shared
 * "delete every row" statement. Each write method uses one of them inside its own transaction, so
 * a list is written entirely or not at all. The three read methods return LiveData that re-run
 * their SELECT whenever the invalidation tracker reports a write to `download_record`. Each
 * rebuilds DownloadModel objects column by column from a cursor.
 */
package org.renvirex.www.cgmp.db.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses unchecked and deprecation warnings for the whole class, so such warnings from any
 * code added here will not show either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadModelDao_Impl implements DownloadModelDao {
  // Every statement, transaction and LiveData query below goes through this one database, so
  // writes here are what invalidate the LiveData returned by the read methods.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE SQL and the binding for all twenty columns. Both insert overloads
  // share it.
  private final EntityInsertionAdapter<DownloadModel> __insertionAdapterOfDownloadModel;

  // Holds the DELETE ... WHERE `id` = ? SQL. Only the model's id is read when deleting; the other
  // nineteen fields play no part in which row goes.
  private final EntityDeletionOrUpdateAdapter<DownloadModel> __deletionAdapterOfDownloadModel;

  // Holds the UPDATE SQL keyed on `id`. Both update methods share it, and it binds twenty SET
  // values plus one WHERE value.
  private final EntityDeletionOrUpdateAdapter<DownloadModel> __updateAdapterOfDownloadModel;

  // Holds the unparameterised delete-all statement. It is acquired and released around each
  // deleteAll call so the compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds every adapter and the shared statement once, all bound to the same database. The write
  // methods only reuse them and never create SQL of their own.
  public DownloadModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadModel = new EntityInsertionAdapter<DownloadModel>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list, so bind() below must use index 1 for `id`
        // up to 20 for `mission_id`. Reordering or adding a column means renumbering every bind
        // call. OR REPLACE makes a row that clashes on a unique key be replaced instead of making
        // the insert fail.
        return "INSERT OR REPLACE INTO `download_record` (`id`,`url`,`save_name`,`save_path`,`download_size`,`total_size`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`,`extra6`,`extra7`,`extra8`,`extra9`,`extra10`,`date`,`is_chunked`,`download_flag`,`mission_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadModel value) {
        // Each field is checked for null so that a missing value is stored as SQL NULL. Every
        // non-null value is bound with bindString, so sizes, dates and flags all go to the
        // database as strings.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getSave_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSave_name());
        }
        if (value.getSave_path() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSave_path());
        }
        // The size is written through bindString like every other field; no numeric conversion
        // happens anywhere in this DAO.
        if (value.getDownload_size() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownload_size());
        }
        if (value.getTotal_size() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTotal_size());
        }
        if (value.getExtra1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtra1());
        }
        if (value.getExtra2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtra2());
        }
        if (value.getExtra3() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExtra3());
        }
        if (value.getExtra4() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExtra4());
        }
        if (value.getExtra5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExtra5());
        }
        if (value.getExtra6() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExtra6());
        }
        if (value.getExtra7() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExtra7());
        }
        if (value.getExtra8() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExtra8());
        }
        if (value.getExtra9() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExtra9());
        }
        if (value.getExtra10() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExtra10());
        }
        if (value.getDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDate());
        }
        if (value.getIs_chunked() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIs_chunked());
        }
        if (value.getDownload_flag() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDownload_flag());
        }
        // Position 20 is the last placeholder in the INSERT column list, so this ends the binding
        // for a row.
        if (value.getMission_id() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMission_id());
        }
      }
    };
    this.__deletionAdapterOfDownloadModel = new EntityDeletionOrUpdateAdapter<DownloadModel>(__db) {
      @Override
      public String createQuery() {
        // Matching is by id alone. A model whose id is null binds NULL here, and since `id = NULL`
        // is never true in SQL, such a delete removes no row.
        return "DELETE FROM `download_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadModel value) {
        // Only position 1 exists in this statement, so only the id is bound.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDownloadModel = new EntityDeletionOrUpdateAdapter<DownloadModel>(__db) {
      @Override
      public String createQuery() {
        // Has twenty-one placeholders: twenty in SET in the same order as the INSERT, then one for
        // the WHERE. With OR ABORT, a constraint clash makes the statement fail with an exception;
        // the surrounding transaction then rolls back instead of replacing the other row.
        return "UPDATE OR ABORT `download_record` SET `id` = ?,`url` = ?,`save_name` = ?,`save_path` = ?,`download_size` = ?,`total_size` = ?,`extra1` = ?,`extra2` = ?,`extra3` = ?,`extra4` = ?,`extra5` = ?,`extra6` = ?,`extra7` = ?,`extra8` = ?,`extra9` = ?,`extra10` = ?,`date` = ?,`is_chunked` = ?,`download_flag` = ?,`mission_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadModel value) {
        // Positions 1 to 20 bind the new column values in the same order as the insert adapter.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getSave_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSave_name());
        }
        if (value.getSave_path() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSave_path());
        }
        if (value.getDownload_size() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownload_size());
        }
        if (value.getTotal_size() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTotal_size());
        }
        if (value.getExtra1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtra1());
        }
        if (value.getExtra2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtra2());
        }
        if (value.getExtra3() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExtra3());
        }
        if (value.getExtra4() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExtra4());
        }
        if (value.getExtra5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExtra5());
        }
        if (value.getExtra6() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExtra6());
        }
        if (value.getExtra7() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExtra7());
        }
        if (value.getExtra8() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExtra8());
        }
        if (value.getExtra9() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExtra9());
        }
        if (value.getExtra10() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExtra10());
        }
        if (value.getDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDate());
        }
        if (value.getIs_chunked() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIs_chunked());
        }
        if (value.getDownload_flag() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDownload_flag());
        }
        if (value.getMission_id() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMission_id());
        }
        // Position 21 feeds the WHERE clause and takes the same getId() value as position 1. An
        // update therefore finds the row by its current id and writes that same id back. A model
        // with a null id matches nothing, so no row changes.
        if (value.getId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so executing it removes every row in the table.
        final String _query = "DELETE FROM download_record";
        return _query;
      }
    };
  }

  // Runs one insert in a transaction. If the adapter throws, setTransactionSuccessful is skipped,
  // and endTransaction in the finally block rolls the write back before the exception reaches the
  // caller.
  @Override
  public void insert(final DownloadModel charactersBean) {
    // This check makes Room reject the call when the thread is inside one of its suspending
    // transactions on another coroutine context. It runs before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadModel.insert(charactersBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every element inside one transaction, so if any row fails none are kept. An empty list
  // opens and commits a transaction that writes nothing.
  @Override
  public void insert(final List<DownloadModel> charactersBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadModel.insert(charactersBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle() binds the model's id and runs the delete. The count of deleted rows it returns is
  // discarded, so callers cannot tell whether a row matched.
  @Override
  public void deleteDownloadModel(final DownloadModel downloadModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadModel.handle(downloadModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each element by id within one transaction. A failure on any element rolls back the
  // deletes already done for earlier elements.
  @Override
  public void deleteDownloadModel(final List<DownloadModel> downloadModelList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadModel.handleMultiple(downloadModelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each listed model by its id in one shared transaction. Elements whose id matches no
  // row leave the table unchanged without raising an error.
  @Override
  public void updateDownloadModel(final List<DownloadModel> downloadModelList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadModel.handleMultiple(downloadModelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form of the update. Calling it with no arguments passes an empty array, so it commits
  // a transaction that changes nothing.
  @Override
  public void update(final DownloadModel... downloadModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadModel.handleMultiple(downloadModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens. It is released in the finally
    // block only after endTransaction, so it goes back for reuse whether the delete succeeded or
    // threw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of rows removed, which executeUpdateDelete returns, is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // This release must come after the statement has finished executing. Releasing it earlier
      // would let another caller reuse the same compiled statement while it is still in use.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DownloadModel>> getAllDownloadModel() {
    // Selects every row with no filter or ordering clause, so the list follows whatever order
    // SQLite returns.
    final String _sql = "SELECT * from download_record";
    // Acquired with zero arguments, once per call to this method. The same statement object is
    // then run again on every re-computation of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names only `download_record`. Any insert, update or delete there through
    // this database marks the query stale and re-runs call() while the LiveData is observed. The
    // false argument means call() is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"download_record"}, false, new Callable<List<DownloadModel>>() {
      @Override
      public List<DownloadModel> call() throws Exception {
        // Runs the query without copying the cursor into memory and without a cancellation signal.
        // The cursor is closed in the finally block even if reading a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run instead of per row.
          // getColumnIndexOrThrow throws if a column is absent from the result, so a renamed
          // column fails here rather than yielding nulls.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "save_name");
          final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "save_path");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
          final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIsChunked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chunked");
          final int _cursorIndexOfDownloadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "download_flag");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_id");
          // getCount() sizes the list up front. With zero rows the loop is skipped and an empty
          // list, not null, is returned.
          final List<DownloadModel> _result = new ArrayList<DownloadModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadModel _item;
            _item = new DownloadModel();
            final String _tmpId;
            // getString returns null for a NULL column, so null fields written by the adapters
            // come back as null fields on the rebuilt model.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpSave_name;
            _tmpSave_name = _cursor.getString(_cursorIndexOfSaveName);
            _item.setSave_name(_tmpSave_name);
            final String _tmpSave_path;
            _tmpSave_path = _cursor.getString(_cursorIndexOfSavePath);
            _item.setSave_path(_tmpSave_path);
            final String _tmpDownload_size;
            _tmpDownload_size = _cursor.getString(_cursorIndexOfDownloadSize);
            _item.setDownload_size(_tmpDownload_size);
            final String _tmpTotal_size;
            _tmpTotal_size = _cursor.getString(_cursorIndexOfTotalSize);
            _item.setTotal_size(_tmpTotal_size);
            final String _tmpExtra1;
            _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
            _item.setExtra1(_tmpExtra1);
            final String _tmpExtra2;
            _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
            _item.setExtra2(_tmpExtra2);
            final String _tmpExtra3;
            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
            _item.setExtra3(_tmpExtra3);
            final String _tmpExtra4;
            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
            _item.setExtra4(_tmpExtra4);
            final String _tmpExtra5;
            _tmpExtra5 = _cursor.getString(_cursorIndexOfExtra5);
            _item.setExtra5(_tmpExtra5);
            final String _tmpExtra6;
            _tmpExtra6 = _cursor.getString(_cursorIndexOfExtra6);
            _item.setExtra6(_tmpExtra6);
            final String _tmpExtra7;
            _tmpExtra7 = _cursor.getString(_cursorIndexOfExtra7);
            _item.setExtra7(_tmpExtra7);
            final String _tmpExtra8;
            _tmpExtra8 = _cursor.getString(_cursorIndexOfExtra8);
            _item.setExtra8(_tmpExtra8);
            final String _tmpExtra9;
            _tmpExtra9 = _cursor.getString(_cursorIndexOfExtra9);
            _item.setExtra9(_tmpExtra9);
            final String _tmpExtra10;
            _tmpExtra10 = _cursor.getString(_cursorIndexOfExtra10);
            _item.setExtra10(_tmpExtra10);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpIs_chunked;
            _tmpIs_chunked = _cursor.getString(_cursorIndexOfIsChunked);
            _item.setIs_chunked(_tmpIs_chunked);
            final String _tmpDownload_flag;
            _tmpDownload_flag = _cursor.getString(_cursorIndexOfDownloadFlag);
            _item.setDownload_flag(_tmpDownload_flag);
            final String _tmpMission_id;
            _tmpMission_id = _cursor.getString(_cursorIndexOfMissionId);
            _item.setMission_id(_tmpMission_id);
            // Each row becomes a fresh DownloadModel. Objects from one emission are never reused
            // in the next, so changing them does not affect later results.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement cannot be released at the end of call(), because call() runs again on each
      // invalidation. It is returned to the pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DownloadModel>> getVideoDownloadModelsByCatNum(final String extra2) {
    // The `video` category is fixed in the SQL text; only the extra2 value is supplied by the
    // caller.
    final String _sql = "SELECT * from download_record where extra1 = 'video' AND extra2 = ?";
    // Acquired with room for one argument, which is bound once here. Every later re-run of the
    // query uses that same extra2 value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL. Because `extra2 = NULL` is never true in SQL, the LiveData then
    // always emits an empty list, even for rows whose extra2 is NULL.
    if (extra2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extra2);
    }
    // Observation covers the whole table, not just matching rows. For example, inserting a `radio`
    // row still triggers a re-query here, which emits an equal list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"download_record"}, false, new Callable<List<DownloadModel>>() {
      @Override
      public List<DownloadModel> call() throws Exception {
        // Same cursor handling as the unfiltered query: no copy, no cancellation, closed in
        // finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "save_name");
          final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "save_path");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
          final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIsChunked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chunked");
          final int _cursorIndexOfDownloadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "download_flag");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_id");
          // If no row has extra1 equal to 'video' and extra2 equal to the bound value, the count
          // is 0 and an empty list is emitted.
          final List<DownloadModel> _result = new ArrayList<DownloadModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadModel _item;
            _item = new DownloadModel();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpSave_name;
            _tmpSave_name = _cursor.getString(_cursorIndexOfSaveName);
            _item.setSave_name(_tmpSave_name);
            final String _tmpSave_path;
            _tmpSave_path = _cursor.getString(_cursorIndexOfSavePath);
            _item.setSave_path(_tmpSave_path);
            final String _tmpDownload_size;
            _tmpDownload_size = _cursor.getString(_cursorIndexOfDownloadSize);
            _item.setDownload_size(_tmpDownload_size);
            final String _tmpTotal_size;
            _tmpTotal_size = _cursor.getString(_cursorIndexOfTotalSize);
            _item.setTotal_size(_tmpTotal_size);
            final String _tmpExtra1;
            // extra1 is still read from the row even though the WHERE clause fixes it, so every
            // returned model carries the string 'video' here.
            _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
            _item.setExtra1(_tmpExtra1);
            final String _tmpExtra2;
            _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
            _item.setExtra2(_tmpExtra2);
            final String _tmpExtra3;
            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
            _item.setExtra3(_tmpExtra3);
            final String _tmpExtra4;
            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
            _item.setExtra4(_tmpExtra4);
            final String _tmpExtra5;
            _tmpExtra5 = _cursor.getString(_cursorIndexOfExtra5);
            _item.setExtra5(_tmpExtra5);
            final String _tmpExtra6;
            _tmpExtra6 = _cursor.getString(_cursorIndexOfExtra6);
            _item.setExtra6(_tmpExtra6);
            final String _tmpExtra7;
            _tmpExtra7 = _cursor.getString(_cursorIndexOfExtra7);
            _item.setExtra7(_tmpExtra7);
            final String _tmpExtra8;
            _tmpExtra8 = _cursor.getString(_cursorIndexOfExtra8);
            _item.setExtra8(_tmpExtra8);
            final String _tmpExtra9;
            _tmpExtra9 = _cursor.getString(_cursorIndexOfExtra9);
            _item.setExtra9(_tmpExtra9);
            final String _tmpExtra10;
            _tmpExtra10 = _cursor.getString(_cursorIndexOfExtra10);
            _item.setExtra10(_tmpExtra10);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpIs_chunked;
            _tmpIs_chunked = _cursor.getString(_cursorIndexOfIsChunked);
            _item.setIs_chunked(_tmpIs_chunked);
            final String _tmpDownload_flag;
            _tmpDownload_flag = _cursor.getString(_cursorIndexOfDownloadFlag);
            _item.setDownload_flag(_tmpDownload_flag);
            final String _tmpMission_id;
            _tmpMission_id = _cursor.getString(_cursorIndexOfMissionId);
            _item.setMission_id(_tmpMission_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the one-argument statement, with its bound extra2, only once this callable is
      // collected, for the same reason as in the unfiltered query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DownloadModel>> getRadioDownloadModelsByCatNum(final String extra2) {
    // Identical to the video query except that the category literal is `radio`. Changing one of
    // the two queries does not change the other.
    final String _sql = "SELECT * from download_record where extra1 = 'radio' AND extra2 = ?";
    // The single argument slot is filled once below and kept for the life of the returned
    // LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the video query, a null category number binds NULL and the result is always an empty
    // list.
    if (extra2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, extra2);
    }
    // Invalidated by any write to `download_record`, including writes to `video` rows. Each such
    // write causes a re-query that may emit an unchanged list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"download_record"}, false, new Callable<List<DownloadModel>>() {
      @Override
      public List<DownloadModel> call() throws Exception {
        // Reads from the same database the write methods commit to, so an emission reflects every
        // committed write up to the point the query runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "save_name");
          final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "save_path");
          final int _cursorIndexOfDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
          final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIsChunked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chunked");
          final int _cursorIndexOfDownloadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "download_flag");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_id");
          // The list is pre-sized from the matching row count, so an unmatched category number
          // emits an empty list rather than null.
          final List<DownloadModel> _result = new ArrayList<DownloadModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadModel _item;
            _item = new DownloadModel();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpSave_name;
            _tmpSave_name = _cursor.getString(_cursorIndexOfSaveName);
            _item.setSave_name(_tmpSave_name);
            final String _tmpSave_path;
            _tmpSave_path = _cursor.getString(_cursorIndexOfSavePath);
            _item.setSave_path(_tmpSave_path);
            final String _tmpDownload_size;
            _tmpDownload_size = _cursor.getString(_cursorIndexOfDownloadSize);
            _item.setDownload_size(_tmpDownload_size);
            final String _tmpTotal_size;
            _tmpTotal_size = _cursor.getString(_cursorIndexOfTotalSize);
            _item.setTotal_size(_tmpTotal_size);
            final String _tmpExtra1;
            // Every model returned by this method has extra1 equal to 'radio', since only such
            // rows pass the WHERE clause.
            _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
            _item.setExtra1(_tmpExtra1);
            final String _tmpExtra2;
            _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
            _item.setExtra2(_tmpExtra2);
            final String _tmpExtra3;
            _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
            _item.setExtra3(_tmpExtra3);
            final String _tmpExtra4;
            _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
            _item.setExtra4(_tmpExtra4);
            final String _tmpExtra5;
            _tmpExtra5 = _cursor.getString(_cursorIndexOfExtra5);
            _item.setExtra5(_tmpExtra5);
            final String _tmpExtra6;
            _tmpExtra6 = _cursor.getString(_cursorIndexOfExtra6);
            _item.setExtra6(_tmpExtra6);
            final String _tmpExtra7;
            _tmpExtra7 = _cursor.getString(_cursorIndexOfExtra7);
            _item.setExtra7(_tmpExtra7);
            final String _tmpExtra8;
            _tmpExtra8 = _cursor.getString(_cursorIndexOfExtra8);
            _item.setExtra8(_tmpExtra8);
            final String _tmpExtra9;
            _tmpExtra9 = _cursor.getString(_cursorIndexOfExtra9);
            _item.setExtra9(_tmpExtra9);
            final String _tmpExtra10;
            _tmpExtra10 = _cursor.getString(_cursorIndexOfExtra10);
            _item.setExtra10(_tmpExtra10);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpIs_chunked;
            _tmpIs_chunked = _cursor.getString(_cursorIndexOfIsChunked);
            _item.setIs_chunked(_tmpIs_chunked);
            final String _tmpDownload_flag;
            _tmpDownload_flag = _cursor.getString(_cursorIndexOfDownloadFlag);
            _item.setDownload_flag(_tmpDownload_flag);
            final String _tmpMission_id;
            _tmpMission_id = _cursor.getString(_cursorIndexOfMissionId);
            _item.setMission_id(_tmpMission_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column read throws partway through the
          // rows.
          _cursor.close();
        }
      }

      // Releases the statement when the callable is finalized. Until then it keeps its bound
      // argument for every re-query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
