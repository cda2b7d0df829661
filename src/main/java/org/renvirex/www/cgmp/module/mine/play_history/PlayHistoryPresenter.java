/*
 * Meets the base presenter contract with empty bodies, so detaching and both data-loading calls do
 * nothing.
 */
package org.renvirex.www.cgmp.module.mine.play_history;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

public class PlayHistoryPresenter implements IBasePresenter {

    @Override
    public void onDetach() {

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
