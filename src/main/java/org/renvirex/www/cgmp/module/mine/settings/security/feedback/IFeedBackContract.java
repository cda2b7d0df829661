/*
 * Contract between the feedback screen and its presenter; only submitFeedback is added to
 * IBasePresenter.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.feedback;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IFeedBackContract {
    interface IView {

    }

    interface IPresenter extends IBasePresenter {
        void submitFeedback(String title, String content, String img, String Contact);
    }
}
