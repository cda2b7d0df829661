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
    /**
     * One session is shared by all callers. updateLocalData replaces it, and background tasks read
     * it when they run, not when they are submitted.
     */
    private static DaoSession mDaoSession;

    private static FavoriteListBean.DataBeanX.RowsBean.DataBean mDetailInfo;

    /**
     * Returns before the write happens. The upsert runs later on TaskExecutors.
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
                // A row is identified by the pair (selfid, type). unique() gives null when no row
                // matches and throws if more than one does.
                FavoriteTable mCol = mDaoSession.getFavoriteTableDao().queryBuilder().where
                        (FavoriteTableDao.Properties.Selfid.eq(selfid),
                                FavoriteTableDao.Properties.Type.eq(type))
                        .unique();

                if (ObjectUtils.isEmpty(mCol)) {
                    FavoriteTable nCol = new FavoriteTable();
                    nCol.setAdddate(adddate);
                    nCol.setUrl(url);
                    nCol.setSelfid(selfid);
                    nCol.setDate(date);
                    nCol.setTitle(title);
                    nCol.setUserid(userid);
                    nCol.setType(type);
                    nCol.setFavorite_id(favoriteid);
                    nCol.setExtra1(extra1);
                    nCol.setExtra2(extra2);
                    nCol.setExtra3(extra3);

                    // No row exists yet for this pair, so a new one is written with all fields
                    // from the arguments.
                    mDaoSession.getFavoriteTableDao().insertOrReplace(nCol);
                } else {
                    mCol.setSelfid(selfid);
                    mCol.setUserid(userid);
                    mCol.setTitle(title);
                    mCol.setUrl(url);
                    mCol.setType(type);
                    mCol.setDate(date);
                    mCol.setAdddate(adddate);
                    mCol.setFavorite_id(favoriteid);
                    mCol.setExtra1(extra1);
                    mCol.setExtra2(extra2);
                    mCol.setExtra3(extra3);

                    // The existing row keeps its key and has every column overwritten.
                    mDaoSession.getFavoriteTableDao().update(mCol);
                }
            }
        });

    }


    /**
     * Writes synchronously in one transaction. A null session or an empty list is logged and
     * nothing is written.
     */
    public static void insertOrReplaceable(DaoSession mDaoSession, List<FavoriteTable> favoriteTableList) {

        if (null == mDaoSession || ObjectUtils.isEmpty(favoriteTableList)) {
            LogCG.e("param is null");
            return;
        }


        mDaoSession.getFavoriteTableDao().insertOrReplaceInTx(favoriteTableList);

    }


    /**
     * Runs synchronously. Server ids and user ids are copied onto local rows matched by related_id
     * and type, and entries with no local row are only logged.
     */
    public static void updateFavoriteIds(DaoSession mDaoSession, List<FavoriteAddManyBean.DataBean> data) {
        if (null == mDaoSession || ObjectUtils.isEmpty(data)) {
            LogCG.e("param is null");
            return;
        }
        // There is no transaction, so an exception stops the remaining items while earlier updates
        // stay saved.
        try {
            FavoriteAddManyBean.DataBean adBean = null;
            for (int i = 0; i < data.size(); i++) {
                adBean = data.get(i);

                FavoriteTable fTable = mDaoSession.getFavoriteTableDao().queryBuilder().where
                        (FavoriteTableDao.Properties.Selfid.eq(adBean.getRelated_id()),
                                FavoriteTableDao.Properties.Type.eq(adBean.getType()))
                        .unique();

                if (null != fTable) {
                    fTable.setFavorite_id((long) adBean.getId());
                    fTable.setUserid((long) adBean.getUserid());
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
     * Deletes asynchronously. A missing row is a no-op.
     */
    public static void delLocalData(DaoSession mDaoSession, final int selfid, final String type) {
        TaskExecutors.submit(new Runnable() {
            @Override
            public void run() {
                FavoriteTable mCol = mDaoSession.getFavoriteTableDao().queryBuilder().where
                        (FavoriteTableDao.Properties.Selfid.eq(selfid),
                                FavoriteTableDao.Properties.Type.eq(type))
                        .unique();

                if (null != mCol)
                    mDaoSession.getFavoriteTableDao().delete(mCol);

            }
        });
    }

    public static void delLocalData(DaoSession mDaoSession, final List<FavoriteTable> favoriteTableList, final String type) {
        // An empty list returns without submitting a task.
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
     * Removes every favorite row asynchronously.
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
