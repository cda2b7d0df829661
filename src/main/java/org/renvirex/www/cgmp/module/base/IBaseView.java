package org.renvirex.www.cgmp.module.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * What every screen offers its presenter: the loading and network-error states and a lifecycle
 * binding for streams.
 */
public interface IBaseView {

    void showLoading();

    void hideLoading();

    void showNetError();

    <T> LifecycleTransformer<T> bindToLife();
}
