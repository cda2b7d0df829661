/*
 * Opens the greenDAO database and, on a version change, hands MigrationHelper the DAO classes to
 * migrate. It also passes a listener that routes the migration's drop-all and create-all requests
 * to DaoMaster, so recreated tables follow the generated schema.
 */
package org.renvirex.www.cgmp.app.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.greendao.gen.DaoMaster;
import org.renvirex.www.cgmp.greendao.gen.FavoriteTableDao;
import org.renvirex.www.cgmp.greendao.gen.FavoriteTopTabTableDao;
import org.renvirex.www.cgmp.greendao.gen.NewsLiveTableDao;
import org.renvirex.www.cgmp.greendao.gen.NewsTopTabTableDao;
import org.renvirex.www.cgmp.greendao.gen.NewsUpdateTimeTableDao;
import org.renvirex.www.cgmp.greendao.gen.PictureTopTabTableDao;
import org.renvirex.www.cgmp.greendao.gen.RadioPlayHistoryTableDao;
import org.renvirex.www.cgmp.greendao.gen.RadioPlayListTableDao;
import org.renvirex.www.cgmp.greendao.gen.RadioTopTabTableDao;
import org.renvirex.www.cgmp.greendao.gen.ShareTokenTableDao;
import org.renvirex.www.cgmp.greendao.gen.UserIDTableDao;
import org.renvirex.www.cgmp.greendao.gen.UserInfoTableDao;
import org.renvirex.www.cgmp.greendao.gen.VideoPlayDetailInfoTableDao;
import org.renvirex.www.cgmp.greendao.gen.VideoPlayTableDao;
import org.renvirex.www.cgmp.greendao.gen.VideoTopTabTableDao;
import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    /**
     * Passes the database file name and optional cursor factory straight to DaoMaster.OpenHelper;
     * the schema version comes from the generated DaoMaster.
     */
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Logs both versions so an upgrade path can be traced; the placeholders are filled from
        // oldVersion, then newVersion.
        LogCG.i("MySQLiteOpenHelper oldVersion: %d" + " + newVersion: %d", oldVersion, newVersion);
        //方法内是需要更新的表
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // ifNotExists lets creation skip tables that are already present.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                // ifExists keeps the drop from failing on a table that is absent.
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, FavoriteTableDao.class,
                FavoriteTopTabTableDao.class,
                NewsLiveTableDao.class,
                NewsTopTabTableDao.class,
                NewsUpdateTimeTableDao.class,
                PictureTopTabTableDao.class,
                RadioPlayHistoryTableDao.class,
                RadioPlayListTableDao.class,
                RadioTopTabTableDao.class,
                ShareTokenTableDao.class,
                UserIDTableDao.class,
                UserInfoTableDao.class,
                VideoPlayDetailInfoTableDao.class,
                VideoPlayTableDao.class,
                VideoTopTabTableDao.class);
    }
}
