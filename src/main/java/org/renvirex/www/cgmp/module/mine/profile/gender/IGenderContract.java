/*
 * Presenter operations of the gender screen: read the saved gender and send a new sex code.
 */
package org.renvirex.www.cgmp.module.mine.profile.gender;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IGenderContract {

    interface IPresenter extends IBasePresenter {
        void showGender();
        void updateGender(int sex);
    }

    interface IView {

    }
}
