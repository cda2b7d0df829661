/*
 * Decides whether a stored login is still valid by reading the saved member id, loading that
 * member's local user info and comparing its last-login time with now. A login counts only while
 * fewer than 30 whole days have passed. An expired or unparseable timestamp wipes both user tables
 * through exitLogin, so later checks also fail.
 */
package org.renvirex.www.cgmp.app.helper;

import com.blankj.utilcode.util.ObjectUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;

public class LoginHelper {

    //判断是否正常登录
    public static boolean isLogin(DaoSession session) {
        boolean isLogin = false;
        UserInfoBean.DataBean userInfo;
        if (ObjectUtils.isEmpty(session)) {
            isLogin = false;
            LogCG.e("error-> no such daosession");
            return isLogin;
        }
        //判断userIDTable是否为空
        UserIDTable member = UserIDDaoHelper.getMember(session);
        if (ObjectUtils.isNotEmpty(member)) {
            //判断本地info信息存储是否正常
            userInfo = UserInfoDaoHelper.getLocalData(session, member.getMember_id());
            if (ObjectUtils.isNotEmpty(userInfo)) {
                //判断本地最后登录时间
                Date lastDate = null;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // A bad timestamp clears the tables but leaves lastDate null, so the age check
                    // below is skipped and false is returned.
                    lastDate = sdf.parse(userInfo.getLastdate());
                } catch (Exception e) {
                    //清空本地存储的用户信息
                    exitLogin(session);
                }
                Date nowDate = new Date();
                if (ObjectUtils.isNotEmpty(lastDate)) {
                    double differ = (double) (nowDate.getTime() - lastDate.getTime()) / 1000 / 60 / 60 / 24;// 得到天数->毫秒数->秒->分->小时->天
                    //不足一个月
                    if ((int) differ < 30) {
                        isLogin = true;
                    } else {
                        exitLogin(session);
                    }
                }
            }
        }
        return isLogin;
    }

    //退出登录
    private static void exitLogin(DaoSession session) {
        UserIDDaoHelper.clearTable(session);
        UserInfoDaoHelper.clearTable(session);
    }
}
