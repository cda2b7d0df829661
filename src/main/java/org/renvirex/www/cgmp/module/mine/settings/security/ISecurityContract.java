/*
 * Contract for the account security screen; the view side declares nothing, and the presenter adds
 * showData to the base presenter methods.
 */
package org.renvirex.www.cgmp.module.mine.settings.security;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

/**
 * Settings / Security Contract
 *
 */

public interface ISecurityContract {

    interface IView {
    }

    interface IPresenter extends IBasePresenter {

        void showData();

    }
}
