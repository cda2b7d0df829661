/*
 * Keeps one local member row under the fixed key AppConfig.MEMBERID, built from login member info,
 * and can read or delete it. updateLocalData stores the session in a static field before
 * initMemberInfoTable uses it.
 */
package org.renvirex.www.cgmp.db.dao;

import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.greendao.gen.UserIDTableDao;

/**
 * UserIDDaoHelper
 */

public class UserIDDaoHelper {
    private static DaoSession mDaoSession;

    public UserIDDaoHelper() {
    }

    public static void updateLocalData(DaoSession mDaoSession, MemberInfoBean.DataBean dataBean, int loginType) {
        UserIDDaoHelper.mDaoSession = mDaoSession;

        initMemberInfoTable(dataBean, loginType);
    }

    /**
     * Returns null when no member row has been saved.
     */
    public static UserIDTable getMember(DaoSession mDaoSession) {
        return mDaoSession.getUserIDTableDao().load(AppConfig.MEMBERID);
    }

    public static void clearTable(DaoSession mDaoSession) {
        mDaoSession.getUserIDTableDao().deleteAll();
    }

    private static void initMemberInfoTable(MemberInfoBean.DataBean dataBean, int loginType) {
        UserIDTable mUserTbl;
        // The row under the fixed key is updated when it exists: its token, country code, mobile,
        // member id, username and login type are overwritten. Otherwise a new row is inserted
        // under the same key.
        if (0L != mDaoSession.getUserIDTableDao().count() && mDaoSession.getUserIDTableDao().load(AppConfig.MEMBERID) != null) {
            mUserTbl = mDaoSession.getUserIDTableDao().queryBuilder().where(UserIDTableDao.Properties.Id.eq(AppConfig.MEMBERID)).unique();
            if (mUserTbl != null) {
                mUserTbl.setToken(dataBean.getToken());
                mUserTbl.setCountry_code(dataBean.getCountry_code());
                mUserTbl.setMobile(dataBean.getMobile());
                mUserTbl.setMember_id(dataBean.getMember_id());
                mUserTbl.setUsername(dataBean.getUsername());
                mUserTbl.setLoginType(loginType);
                mDaoSession.getUserIDTableDao().update(mUserTbl);
            }
        } else {
            mUserTbl = new UserIDTable(AppConfig.MEMBERID, Long.valueOf(dataBean.getMember_id()), dataBean.getUsername(),
                    dataBean.getCountry_code(), dataBean.getMobile(), dataBean.getToken(), Integer.valueOf(loginType));
            mDaoSession.getUserIDTableDao().insert(mUserTbl);
        }

    }


}
