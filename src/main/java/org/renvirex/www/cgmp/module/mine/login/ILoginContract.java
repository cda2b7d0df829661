/*
 * Pairs the login screen, which needs no callbacks, with a presenter that submits encrypted
 * credentials, stores the returned member data with a login type and fetches user information.
 */
package org.renvirex.www.cgmp.module.mine.login;

import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.api.bean.post_params.EncryptPostParametersBean;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface ILoginContract {

    interface IView {

    }

    interface IPresenter extends IBasePresenter {

        void Login(EncryptPostParametersBean loginParams);

        void updateLocalData(MemberInfoBean.DataBean dataBean, int loginType);

        void getUserInfoData();
    }

}
