/*
 * Declares the nickname presenter's extra operations: filling the view from cached data and
 * submitting a new nickname.
 */
package org.renvirex.www.cgmp.module.mine.profile.nickname;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IUpdateNickNameContract {
    interface IPresenter extends IBasePresenter {

        void showData();

        void updateNickName(String nickName);
    }

    interface IView {

    }
}
