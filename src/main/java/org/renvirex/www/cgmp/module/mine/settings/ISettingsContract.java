/*
 * Declares empty view and presenter contracts for the settings screen; the presenter inherits
 * IBasePresenter.
 */
package org.renvirex.www.cgmp.module.mine.settings;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface ISettingsContract {
    interface IView {
    }

    interface IPresenter extends IBasePresenter {
    }
}
