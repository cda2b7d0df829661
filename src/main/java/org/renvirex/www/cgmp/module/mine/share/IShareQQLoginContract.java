/*
 * Contract for the QQ login screen. The presenter sets up the QQ SDK with an app id, starts login
 * with a scope, receives the activity result, and saves the returned member locally under a type
 * code.
 */
package org.renvirex.www.cgmp.module.mine.share;

import android.content.Intent;

import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IShareQQLoginContract {
    interface IView {

    }

    interface IPresenter extends IBasePresenter {
        void destroy();
        void initQQ(String qqAppId);
        void resultActivity(int requestCode, int resultCode, Intent data);
        void qqLogin(String scopeAll);
        void updateLocalData(MemberInfoBean.DataBean dataBean, int type);
    }
}
