/*
 * Declares the Room reads and writes for the download_record table. Inserts overwrite rows with
 * the same key, while updates and deletes match rows by key. Reads return LiveData that Room
 * re-queries whenever the table changes.
 */
package org.renvirex.www.cgmp.db.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DownloadModelDao {

    /**
     * With REPLACE, inserting a record whose id already exists replaces the old row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DownloadModel downloadModel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<DownloadModel> list);

    @Update
    void update(DownloadModel... downloadModel);

    @Query("DELETE FROM download_record")
    void deleteAll();

    @Delete
    void deleteDownloadModel(DownloadModel model);

    @Delete
    void deleteDownloadModel(List<DownloadModel> models);

    @Update
    void updateDownloadModel(List<DownloadModel> models);

    @Query("SELECT * from download_record")
    LiveData<List<DownloadModel>> getAllDownloadModel();

    /**
     * Matches only rows whose extra1 is exactly 'video' and whose extra2 equals catNum; a null
     * catNum matches nothing, because SQL equality with NULL is never true.
     */
    @Query("SELECT * from download_record where extra1 = 'video' AND extra2 = :catNum")
    LiveData<List<DownloadModel>> getVideoDownloadModelsByCatNum(final String catNum);

    @Query("SELECT * from download_record where extra1 = 'radio' AND extra2 = :catNum")
    LiveData<List<DownloadModel>> getRadioDownloadModelsByCatNum(final String catNum);

}
