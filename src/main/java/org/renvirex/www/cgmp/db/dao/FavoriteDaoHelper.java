/*
 * Keeps the local favorites table in step with the server. Single rows are found by the pair of
 * selfid and type. Most writes run on TaskExecutors and finish after the call returns;
 * insertOrReplaceable and updateFavoriteIds write on the caller's thread instead. updateLocalData
 * stores its session in a static field that the queued task reads later, while the other methods
 * use the session passed to them.
 */
package org.renvirex.www.cgmp.db.dao;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

import org.renvirex.www.cgmp.api.bean.FavoriteAddManyBean;
import org.renvirex.www.cgmp.api.bean.FavoriteListBean;
import org.renvirex.www.cgmp.app.my.TaskExecutors;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.table.FavoriteTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.greendao.gen.FavoriteTableDao;

/**
 * FavoriteDaoHelper
 */

public class FavoriteDaoHelper {
    private static DaoSession mDaoSession;

    private static FavoriteListBean.DataBeanX.RowsBean.DataBean mDetailInfo;

    /**
     * The task queued by initCollectionTable reads the static session when it runs, so it uses
     * whichever session the latest call stored.
     */
    public static void updateLocalData(Context context, DaoSession mDaoSession,
                                       int selfid, long userid, String title,
                                       String url, long adddate, String type,
                                       String date, long favoriteid, String extra1, String extra2, String extra3) {
        FavoriteDaoHelper.mDaoSession = mDaoSession;
        initCollectionTable(selfid, userid, title, url, type, date, adddate, favoriteid, extra1, extra2, extra3);
    }


    private static void initCollectionTable(int selfid, long userid, String title, String url,
                                            String type, String date, long adddate,
                                            long favoriteid, String extra1, String extra2, String extra3) {
        TaskExecutors.submit(new Runnable() {
            @Override
            public void run() {
                // unique() returns null when no row matches and throws if more than one does, so
                // each selfid and type pair is expected to appear at most once in the table.
                FavoriteTable existing = mDaoSession.getFavoriteTableDao().queryBuilder().where
                        (FavoriteTableDao.Properties.Selfid.eq(selfid),
                                FavoriteTableDao.Properties.Type.eq(type))
                        .unique();

                // A missing row gets a new entity. An existing one is overwritten field by field
                // and updated by its key, so repeated calls with the same pair leave a single row.
                if (ObjectUtils.isEmpty(existing)) {
                    FavoriteTable row = new FavoriteTable();
                    row.setAdddate(adddate);
                    row.setUrl(url);
                    row.setSelfid(selfid);
                    row.setDate(date);
                    row.setTitle(title);
                    row.setUserid(userid);
                    row.setType(type);
                    row.setFavorite_id(favoriteid);
                    row.setExtra1(extra1);
                    row.setExtra2(extra2);
                    row.setExtra3(extra3);

                    mDaoSession.getFavoriteTableDao().insertOrReplace(row);
                } else {
                    existing.setSelfid(selfid);
                    existing.setUserid(userid);
                    existing.setTitle(title);
                    existing.setUrl(url);
                    existing.setType(type);
                    existing.setDate(date);
                    existing.setAdddate(adddate);
                    existing.setFavorite_id(favoriteid);
                    existing.setExtra1(extra1);
                    existing.setExtra2(extra2);
                    existing.setExtra3(extra3);

                    mDaoSession.getFavoriteTableDao().update(existing);
                }
            }
        });

    }


    /**
     * Writes all rows in one transaction on the caller's thread. A null session or an empty list
     * is logged, and nothing is written.
     */
    public static void insertOrReplaceable(DaoSession mDaoSession, List<FavoriteTable> favoriteTableList) {

        if (null == mDaoSession || ObjectUtils.isEmpty(favoriteTableList)) {
            LogCG.e("param is null");
            return;
        }


        mDaoSession.getFavoriteTableDao().insertOrReplaceInTx(favoriteTableList);

    }


    /**
     * Copies server-assigned favorite ids and user ids onto local rows, matched by related_id as
     * selfid plus type. Items without a local row are logged and skipped. Any exception ends the
     * loop at that item and is only printed, so earlier updates stay and later ones are not made.
     */
    public static void updateFavoriteIds(DaoSession mDaoSession, List<FavoriteAddManyBean.DataBean> data) {
        if (null == mDaoSession || ObjectUtils.isEmpty(data)) {
            LogCG.e("param is null");
            return;
        }
        try {
            FavoriteAddManyBean.DataBean adBean = null;
            for (int i = 0; i < data.size(); i++) {
                adBean = data.get(i);

                FavoriteTable fTable = mDaoSession.getFavoriteTableDao().queryBuilder().where
                        (FavoriteTableDao.Properties.Selfid.eq(adBean.getRelated_id()),
                                FavoriteTableDao.Properties.Type.eq(adBean.getType()))
                        .unique();

                if (null != fTable) {
                    fTable.setFavorite_id(adBean.getId());
                    fTable.setUserid(adBean.getUserid());
                    mDaoSession.update(fTable);
                } else {
                    LogCG.i("could not find id %s, type %s", adBean.getRelated_id(), adBean.getType());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The runnable captures the session parameter, not the static field, and deletes the matching
     * row only if one exists.
     */
    public static void delLocalData(DaoSession mDaoSession, final int selfid, final String type) {
        TaskExecutors.submit(new Runnable() {
            @Override
            public void run() {
                FavoriteTable existing = mDaoSession.getFavoriteTableDao().queryBuilder().where
                        (FavoriteTableDao.Properties.Selfid.eq(selfid),
                                FavoriteTableDao.Properties.Type.eq(type))
                        .unique();

                if (null != existing)
                    mDaoSession.getFavoriteTableDao().delete(existing);

            }
        });
    }

    /**
     * A null or empty list returns before anything is queued; otherwise the listed entities are
     * deleted in one transaction on the executor.
     */
    public static void delLocalData(DaoSession mDaoSession, final List<FavoriteTable> favoriteTableList, final String type) {
        if (ObjectUtils.isEmpty(favoriteTableList))
            return;
        TaskExecutors.submit(new Runnable() {
            @Override
            public void run() {
                mDaoSession.getFavoriteTableDao().deleteInTx(favoriteTableList);
            }
        });
    }


    /**
     * Deletion is asynchronous, so reads right after this call may still see the rows.
     */
    public static void delLocalAllData(DaoSession mDaoSession) {
        TaskExecutors.submit(new Runnable() {
            @Override
            public void run() {
                mDaoSession.getFavoriteTableDao().deleteAll();

            }
        });
    }


}
