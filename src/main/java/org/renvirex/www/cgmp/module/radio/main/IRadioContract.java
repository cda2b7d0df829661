/*
 * Contract for the radio main screen: the view receives two lists of tab rows, shown channels and
 * the others, and the presenter loads them through getData.
 */
package org.renvirex.www.cgmp.module.radio.main;

import java.util.List;

import org.renvirex.www.cgmp.db.table.RadioTopTabTable;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IRadioContract {

    interface IView  {

        /**
         * 为ViewPager适配器设置数据
         * @param dataS 频道
         * @param dataU 非频道
         */
        void loadData(List<RadioTopTabTable> dataS, List<RadioTopTabTable> dataU);

    }

    interface IPresenter extends IBasePresenter {

        @Override
        void getData(boolean init);

    }
}
