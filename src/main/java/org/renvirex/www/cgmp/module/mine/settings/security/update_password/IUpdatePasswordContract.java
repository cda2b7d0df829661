/*
 * Pairs an empty view interface with a presenter interface that adds nothing to IBasePresenter.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.update_password;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IUpdatePasswordContract {
    interface IView {
    }

    interface IPresenter extends IBasePresenter {

    }
}
