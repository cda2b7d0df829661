/*
 * Declares the contract between the update-email screen and its presenter. The view side declares
 * no methods. The presenter loads the stored email, requests a verification code and submits the
 * change.
 */
package org.renvirex.www.cgmp.module.mine.profile.email;

import org.renvirex.www.cgmp.api.bean.post_params.EmailCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.UpdateMobileAndEmailParameterBean;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IUpdateEmailContract {
    interface IView {

    }

    interface IPresenter extends IBasePresenter {
        void sendCode(EmailCodeParametersBean emailCodeParametersBean);
        void showData();
        void updateEmail(UpdateMobileAndEmailParameterBean updateMobileAndEmailParameterBean);
    }
}
