/*
 * Holds the process-wide Room database for download records, built on the first request and then
 * returned to every caller.
 */
package org.renvirex.www.cgmp.db.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {DownloadModel.class}, version = 2, exportSchema = false)
public abstract class DownloadRoomDatabase extends RoomDatabase {

    public abstract DownloadModelDao downloadDao();

    private static volatile DownloadRoomDatabase INSTANCE;

    // Double-checked locking on the volatile field builds at most one instance even when threads
    // race. The application context is used so the singleton never keeps a passed-in Activity
    // alive.
    public static DownloadRoomDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (DownloadRoomDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            DownloadRoomDatabase.class, "zlc_season_rxdownload_download")
                            .
                                    fallbackToDestructiveMigration() //数据库升级异常之后的处理
                            .
                                    build();
                }
            }
        }
        return INSTANCE;
    }
}
