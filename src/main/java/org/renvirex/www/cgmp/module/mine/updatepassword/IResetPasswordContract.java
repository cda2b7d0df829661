/*
 * Declares the reset-password presenter, with one call per channel (mobile or email), each taking
 * the same UpdatePasswordParametersBean type.
 */
package org.renvirex.www.cgmp.module.mine.updatepassword;

import org.renvirex.www.cgmp.api.bean.post_params.UpdatePasswordParametersBean;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IResetPasswordContract {

    interface IView {

    }

    interface IPresenter extends IBasePresenter {

        void findPasswordByMobile(UpdatePasswordParametersBean bean);

        void findPasswordByEmail(UpdatePasswordParametersBean bean);
    }
}
