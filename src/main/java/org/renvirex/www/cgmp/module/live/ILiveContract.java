/*
 * Declares the live broadcast screen's contract: an empty view interface and presenter operations
 * for switching channels, playing live, seeking within a programme and stepping to the next one.
 */
package org.renvirex.www.cgmp.module.live;

import org.renvirex.www.cgmp.api.bean.LiveScheduleBean;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

/**
 * 廣播頁面的 Contract
 */
public interface ILiveContract {
    interface IView{

    }

    interface IPresenter extends IBasePresenter{
        void refreshChannel();

        void toggleChannel(int index);

        void playLive();

        void playCutProgram(long startTime);

        void playBack(LiveScheduleBean.DataBean programme, int currentTime);

        void nextProgram();
    }
}
