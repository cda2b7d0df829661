/*
 * Static helpers that mirror a user's profile between a server-side DataBean and rows of the
 * greenDAO user table. They copy every profile field into a row, read a row back into a DataBean,
 * change single fields, or delete all rows. Rows are fetched by passing the userid to greenDAO's
 * load. Most methods store the session they receive in the shared static mDaoSession before using
 * it. initUserInfoTableNewThread takes no session, so it depends on one stored by an earlier call.
 */
package org.renvirex.www.cgmp.db.dao;

import com.blankj.utilcode.util.ObjectUtils;

import org.renvirex.www.cgmp.api.bean.UserInfoBean.DataBean;
import org.renvirex.www.cgmp.app.my.TaskExecutors;
import org.renvirex.www.cgmp.db.table.UserInfoTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.greendao.gen.UserInfoTableDao;

public class UserInfoDaoHelper {
    /**
     * Fixed id given to the full-profile row that initUserInfoTable inserts. Because the id never
     * changes, the next insert can find that row by this id and delete it first, so at most one
     * such row is kept.
     */
    private static final Long msLocalId = 8888L;
    /**
     * Shared session written by most public methods. It stays null until one of them has run, so
     * initUserInfoTableNewThread called before that throws a NullPointerException.
     */
    private static DaoSession mDaoSession;

    /**
     * 初始化该用户本地数据
     */
    public static void initLocalData(DaoSession session, DataBean data) {
        // The session must be stored first, because initUserInfoTable reads only the static field.
        mDaoSession = session;
        initUserInfoTable(data);
    }

    /**
     * The lookup runs on the caller's thread and only the write runs as a TaskExecutors task. If a
     * row exists, only its avatar is changed. If not, a new row with id 1 is inserted that holds
     * just the userid and the avatar.
     */
    public static void initUserInfoTableNewThread(final DataBean data) {
        // The row is loaded once, before submitting, and captured as final. The task therefore
        // decides between update and insert from the state at call time, not at run time.
        final UserInfoTable userInfoTable = mDaoSession.getUserInfoTableDao().load(data.getUserid());
        TaskExecutors.submit(new Runnable() {
            @Override
            public void run() {
                if (ObjectUtils.isNotEmpty(userInfoTable)) {//如果不为空，则更新
                    userInfoTable.setMember_avatar(data.getMember_avatar());
                    mDaoSession.getUserInfoTableDao().update(userInfoTable);
                }
                else {
                    UserInfoTable newUserInfoTable = new UserInfoTable();
                    // This id is 1, not msLocalId (8888), so the row-clearing lookup in
                    // initUserInfoTable does not find this row.
                    newUserInfoTable.setId(1L);
                    newUserInfoTable.setUserid(data.getUserid());
                    newUserInfoTable.setMember_avatar(data.getMember_avatar());

                    mDaoSession.getUserInfoTableDao().insert(newUserInfoTable);
                }
            }
        });

    }

    /**
     * Uses two lookups: the row for this userid, and the row with id msLocalId. When no row exists
     * for the userid, the old local row is deleted and a full copy of data is inserted under
     * msLocalId. Otherwise a new object holding every field of data is passed to update. In both
     * branches, exceptions are only printed.
     */
    private static void initUserInfoTable(DataBean data) {
        UserInfoTable userInfoTable = mDaoSession.getUserInfoTableDao().load(data.getUserid());
        UserInfoTable localUserInfoTable = mDaoSession.getUserInfoTableDao().queryBuilder().where(UserInfoTableDao.Properties.Id.eq(msLocalId)).unique();

        if (ObjectUtils.isEmpty(userInfoTable)) {//如果为空，则新建并插入
            try {
                //先清除本地的数据，在添加新用户的数据
                if (localUserInfoTable != null) {
                    mDaoSession.getUserInfoTableDao().delete(localUserInfoTable);
                }

                userInfoTable = new UserInfoTable();
                // Setting msLocalId here is what lets the query above find and delete this row on
                // the next call for a different user.
                userInfoTable.setId(msLocalId);
                userInfoTable.setUserid(data.getUserid());

                userInfoTable.setUsername(data.getUsername());
                userInfoTable.setNickname(data.getNickname());
                userInfoTable.setRegdate(data.getRegdate());
                userInfoTable.setLastip(data.getLastip());
                userInfoTable.setLastdate(data.getLastdate());
                userInfoTable.setLoginnum(data.getLoginnum());
                userInfoTable.setMobile(data.getMobile());
                userInfoTable.setEmail(data.getEmail());
                userInfoTable.setMember_email_bind(data.getMember_email_bind());
                userInfoTable.setMember_mobile_bind(data.getMember_mobile_bind());
                userInfoTable.setMember_avatar(data.getMember_avatar());
                userInfoTable.setMember_areainfo(data.getMember_areainfo());
                userInfoTable.setBirthday(data.getBirthday());
                userInfoTable.setSex(data.getSex());
                // The bean getter is getCountrycode, while the table setter is setCountry_code.
                userInfoTable.setCountry_code(data.getCountrycode());

                // Only the insert runs in a transaction; the delete above is a separate step. If
                // the insert fails after the delete, no local row remains, and the exception is
                // only printed.
                mDaoSession.getUserInfoTableDao().insertInTx(userInfoTable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The loaded row is replaced by a new object, and no id is set on it. Only the
                // values from data are carried into update.
                userInfoTable = new UserInfoTable();
                userInfoTable.setUserid(data.getUserid());

                userInfoTable.setUsername(data.getUsername());
                userInfoTable.setNickname(data.getNickname());
                userInfoTable.setRegdate(data.getRegdate());
                userInfoTable.setLastip(data.getLastip());
                userInfoTable.setLastdate(data.getLastdate());
                userInfoTable.setLoginnum(data.getLoginnum());
                userInfoTable.setMobile(data.getMobile());
                userInfoTable.setEmail(data.getEmail());
                userInfoTable.setMember_email_bind(data.getMember_email_bind());
                userInfoTable.setMember_mobile_bind(data.getMember_mobile_bind());
                userInfoTable.setMember_avatar(data.getMember_avatar());
                userInfoTable.setMember_areainfo(data.getMember_areainfo());
                userInfoTable.setBirthday(data.getBirthday());
                userInfoTable.setSex(data.getSex());
                userInfoTable.setCountry_code(data.getCountrycode());

                mDaoSession.getUserInfoTableDao().update(userInfoTable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Copies every stored field into a new DataBean. The userid comes from the argument, not from
     * the row. Returns null when load finds no row for that userid.
     */
    public static DataBean getLocalData(DaoSession session, long userid) {
        mDaoSession = session;

        UserInfoTable infoTable = mDaoSession.getUserInfoTableDao().load(userid);
        if (ObjectUtils.isNotEmpty(infoTable)) {
            DataBean dataBean = new DataBean();
            dataBean.setUserid(userid);
            dataBean.setUsername(infoTable.getUsername());
            dataBean.setNickname(infoTable.getNickname());
            dataBean.setRegdate(infoTable.getRegdate());
            dataBean.setLastip(infoTable.getLastip());
            dataBean.setLastdate(infoTable.getLastdate());
            dataBean.setLoginnum(infoTable.getLoginnum());
            dataBean.setMobile(infoTable.getMobile());
            dataBean.setEmail(infoTable.getEmail());
            dataBean.setMember_email_bind(infoTable.getMember_email_bind());
            dataBean.setMember_mobile_bind(infoTable.getMember_mobile_bind());
            dataBean.setMember_avatar(infoTable.getMember_avatar());
            dataBean.setMember_areainfo(infoTable.getMember_areainfo());
            dataBean.setBirthday(infoTable.getBirthday());
            dataBean.setSex(infoTable.getSex());
            dataBean.setCountrycode(infoTable.getCountry_code());

            return dataBean;
        }
        return null;
    }

    /**
     * Like every update method below, this loads the row, changes only the named fields and writes
     * it back. When no row exists, load returns null and the setter throws a NullPointerException.
     */
    public static void updateNickName(DaoSession session, DataBean data) {
        mDaoSession = session;
        UserInfoTable userInfoTable = mDaoSession.getUserInfoTableDao().load(data.getUserid());
        userInfoTable.setNickname(data.getNickname());

        mDaoSession.getUserInfoTableDao().update(userInfoTable);
    }

    public static void updateSex(DaoSession session, DataBean data) {
        mDaoSession = session;
        UserInfoTable userInfoTable = mDaoSession.getUserInfoTableDao().load(data.getUserid());
        userInfoTable.setSex(data.getSex());

        mDaoSession.getUserInfoTableDao().update(userInfoTable);
    }

    public static void updateCountryCode(DaoSession session, DataBean data) {
        mDaoSession = session;
        UserInfoTable userInfoTable = mDaoSession.getUserInfoTableDao().load(data.getUserid());
        userInfoTable.setCountry_code(data.getCountrycode());

        mDaoSession.getUserInfoTableDao().update(userInfoTable);
    }

    public static void updateMobile(DaoSession session, DataBean data) {
        mDaoSession = session;
        UserInfoTable userInfoTable = mDaoSession.getUserInfoTableDao().load(data.getUserid());
        // The mobile number and its bind flag are always written together from the same bean.
        userInfoTable.setMobile(data.getMobile());
        userInfoTable.setMember_mobile_bind(data.getMember_mobile_bind());

        mDaoSession.getUserInfoTableDao().update(userInfoTable);
    }

    public static void updateEmail(DaoSession session, DataBean data) {
        mDaoSession = session;
        UserInfoTable userInfoTable = mDaoSession.getUserInfoTableDao().load(data.getUserid());
        // The email and its bind flag are written together, in the same way as updateMobile.
        userInfoTable.setEmail(data.getEmail());
        userInfoTable.setMember_email_bind(data.getMember_email_bind());

        mDaoSession.getUserInfoTableDao().update(userInfoTable);
    }

    public static void updateAvatar(DaoSession session, DataBean data) {
        mDaoSession = session;

        UserInfoTable userInfoTable = mDaoSession.getUserInfoTableDao().load(data.getUserid());
        userInfoTable.setMember_avatar(data.getMember_avatar());

        mDaoSession.getUserInfoTableDao().update(userInfoTable);
    }

    public static void updateAddress(DaoSession session, DataBean data) {
        mDaoSession = session;

        UserInfoTable userInfoTable = mDaoSession.getUserInfoTableDao().load(data.getUserid());
        userInfoTable.setMember_areainfo(data.getMember_areainfo());

        mDaoSession.getUserInfoTableDao().update(userInfoTable);
    }

    public static void updateBirthday(DaoSession session, DataBean data) {
        mDaoSession = session;

        UserInfoTable userInfoTable = mDaoSession.getUserInfoTableDao().load(data.getUserid());
        userInfoTable.setBirthday(data.getBirthday());

        mDaoSession.getUserInfoTableDao().update(userInfoTable);
    }

    /**
     * Removes every row, including the msLocalId and id-1 rows. It uses the given session directly
     * and leaves mDaoSession unchanged.
     */
    public static void clearTable(DaoSession session) {
        session.getUserInfoTableDao().deleteAll();
    }


}
