/*
 * Keeps the activity it is built with; its data and detach callbacks are all empty, so the article
 * screen does its work in the activity itself.
 */
package org.renvirex.www.cgmp.module.article;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

public class ArticlePresenter implements IBasePresenter {

    private ArticleActivity mView;

    public ArticlePresenter(ArticleActivity view) {
        mView = view;
    }
    @Override
    public void getData(boolean isPark) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void onDetach() {

    }
}
