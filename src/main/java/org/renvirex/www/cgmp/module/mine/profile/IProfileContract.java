/*
 * Declares the profile screen's contract: an empty view interface and a presenter interface that
 * pushes birthday, address, code and avatar changes, clears user data and reloads shown data.
 */
package org.renvirex.www.cgmp.module.mine.profile;

import org.renvirex.www.cgmp.api.bean.post_params.ImageCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.UpdateMobileAndEmailParameterBean;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IProfileContract {
    /**
     * Declares no methods, so the activity needs nothing beyond its base class to act as the view.
     */
    interface IView {

    }

    interface IPresenter extends IBasePresenter {

        void updateBirthday(String birthday);

        void updateAddress(UpdateMobileAndEmailParameterBean mobileAndEmailBean);

        void SendCode(ImageCodeParametersBean bean);

        void UpdateAvatar(String path);

        void clearUserData();
        void showData();
    }

}
