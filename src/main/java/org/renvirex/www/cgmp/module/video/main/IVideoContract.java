/*
 * Pairs the video screen's view and presenter: the presenter loads tab rows and hands them to the
 * view as shown and hidden lists, and exposes its tab DAO.
 */
package org.renvirex.www.cgmp.module.video.main;

import java.util.List;

import org.renvirex.www.cgmp.db.table.VideoTopTabTable;
import org.renvirex.www.cgmp.greendao.gen.VideoTopTabTableDao;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IVideoContract {

    interface IView {
        void loadData(List<VideoTopTabTable> selectedTabs, List<VideoTopTabTable> unSelectedTabs);
    }


    interface IPresenter extends IBasePresenter {
        /**
         * 获取数据库操作对象
         */
        VideoTopTabTableDao getmDbDao();
    }
}
