/*
 * Declares the picture screen's MVP contract: an empty view interface and a presenter that exposes
 * the database session and loads one page of a category's list into a fragment.
 */
package org.renvirex.www.cgmp.module.picture;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

/**
 * MVP规范模板
 */
public interface IPictureContract {
        interface IView {
        }

        interface IPresenter extends IBasePresenter{
            DaoSession getDaoSession();

            /**
             * 获取列表
             */
            void loadList(int page, int catId, PictureFragment fragment, boolean isShowDialog);
        }
}
