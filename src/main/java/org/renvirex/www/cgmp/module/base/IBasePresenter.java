/*
 * Presenter contract; BaseActivity.onDestroy calls onDetach.
 */
package org.renvirex.www.cgmp.module.base;

public interface IBasePresenter {

    void getData(boolean isRefresh);

    void getMoreData();

    void onDetach();
}
