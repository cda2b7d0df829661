/*
 * Declares an empty view contract and a presenter contract that only extends the base presenter.
 */
package org.renvirex.www.cgmp.module.news;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface INewsContract {

    interface IView {

    }

    interface IPresenter extends IBasePresenter {

    }
}
