/*
 * Pairs an empty view role with a presenter whose extra call reloads the stored mobile number.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.update_phone;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IUpdateMobilePhoneContract {
    interface IView {

    }

    interface IPresenter extends IBasePresenter {
        void showMobile();
    }
}
