/*
 * Pairs an empty view interface with a presenter interface that only inherits IBasePresenter.
 */
package org.renvirex.www.cgmp.module.home;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IMainContract {
    interface IView {

    }

    interface IPresenter extends IBasePresenter {

    }
}
