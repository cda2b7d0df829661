/*
 * Saves a token bean's fields as a row keyed by the bean's id, inserting or overwriting it, and
 * can clear the table. initLocalData stores the session in a static field that initTable reads, so
 * initLocalData has to run before any direct initTable call.
 */
package org.renvirex.www.cgmp.db.dao;

import com.blankj.utilcode.util.ObjectUtils;

import org.renvirex.www.cgmp.api.bean.ShareTokenBean;
import org.renvirex.www.cgmp.db.table.ShareTokenTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;

public class ShareTokenDaoHelper {
    private static DaoSession mDaoSession;

    public ShareTokenDaoHelper() {
    }


    public static void initLocalData(DaoSession mDaoSession, ShareTokenBean shareTokenBean) {
        ShareTokenDaoHelper.mDaoSession = mDaoSession;

        initTable(shareTokenBean);
    }



    public static void initTable(ShareTokenBean shareTokenBean) {
        // An absent row is inserted. Otherwise a fresh entity with the same id is updated by key,
        // so every column, lastdate included, is rewritten from the bean.
        ShareTokenTable shareTokenTable = mDaoSession.getShareTokenTableDao().load(shareTokenBean.getId());
        if (ObjectUtils.isEmpty(shareTokenTable)) {
            ShareTokenTable newRow = new ShareTokenTable();
            newRow.setId(shareTokenBean.getId());
            newRow.setAccess_token(shareTokenBean.getAccess_token());
            newRow.setExpires_in(shareTokenBean.getExpires_in());
            newRow.setRefresh_token(shareTokenBean.getRefresh_token());
            newRow.setOpenid(shareTokenBean.getOpenid());
            newRow.setLastdate("");
            mDaoSession.getShareTokenTableDao().insert(newRow);
            return;
        }

        shareTokenTable = new ShareTokenTable();
        shareTokenTable.setId(shareTokenBean.getId());
        shareTokenTable.setAccess_token(shareTokenBean.getAccess_token());
        shareTokenTable.setExpires_in(shareTokenBean.getExpires_in());
        shareTokenTable.setRefresh_token(shareTokenBean.getRefresh_token());
        shareTokenTable.setOpenid(shareTokenBean.getOpenid());
        shareTokenTable.setLastdate("");

        mDaoSession.getShareTokenTableDao().update(shareTokenTable);

    }





    /**
     * Deletes all rows on the caller's thread, using the passed session rather than the stored
     * one.
     */
    public static void clearTable(DaoSession mDaoSession){
            mDaoSession.getShareTokenTableDao().deleteAll();
    }
}
