/*
 * Pairs a presenter type with a view that builds the subject screen's toolbar and list.
 */
package org.renvirex.www.cgmp.module.subject;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

/**
 * 专题页面mvp
 */
public interface  ISubjectContract {
    interface IPresenter extends IBasePresenter {

    }

    interface IView {
        void initToobar();
        void initRecyclerView();
    }
}
