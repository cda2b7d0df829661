/*
 * Declares the Mine screen's contract: an empty view and a presenter with showData.
 */
package org.renvirex.www.cgmp.module.mine;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IMineView {
    interface IView{

    }
    interface IPresenter extends  IBasePresenter{
        void showData();
    }
}
