/*
 * Declares the presenter side of the find-password screen: two requests for a verification code
 * and two that submit it, one of each for email and for mobile.
 */
package org.renvirex.www.cgmp.module.mine.updatepassword;

import org.renvirex.www.cgmp.api.bean.post_params.EmailCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.FindPasswordByEmailParameterBean;
import org.renvirex.www.cgmp.api.bean.post_params.FindPasswordByMobileParameterBean;
import org.renvirex.www.cgmp.api.bean.post_params.ImageCodeParametersBean;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IFindPasswordContract {

    /**
     * Empty; the presenter works with the concrete activity instead.
     */
    interface IView {

    }

    interface IPresenter extends IBasePresenter {

        void sendCode(EmailCodeParametersBean bean);

        void valFindPasswordByEmail(FindPasswordByEmailParameterBean bean);

        void sendMobileCode(ImageCodeParametersBean bean);

        void valFindPasswordByMobile(FindPasswordByMobileParameterBean bean);
    }
}
