/*
 * Presenter operations of the change-mobile screen: show current data, request a verification
 * code, and submit the new number with its code and country.
 */
package org.renvirex.www.cgmp.module.mine.profile.mobile;

import org.renvirex.www.cgmp.api.bean.post_params.ImageCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.UpdateMobileAndEmailParameterBean;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IUpdateMobileContract {

    interface IPresenter extends IBasePresenter {
        void showData();

        void updateMobile(UpdateMobileAndEmailParameterBean parameter);

        void sendCode(ImageCodeParametersBean parameter);
    }

    interface IView {

    }
}
