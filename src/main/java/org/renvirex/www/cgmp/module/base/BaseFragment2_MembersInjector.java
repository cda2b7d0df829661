/*
 * Fills the presenter, event bus and database session fields of a BaseFragment2 from three
 * providers kept for the injector's lifetime. injectMembers takes one value from each provider per
 * call and passes it to the matching static setter, presenter first and session last. The setters
 * write the fields directly, so those fields must stay non-private, and each setter can also be
 * called alone.
 */
package org.renvirex.www.cgmp.module.base;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public final class BaseFragment2_MembersInjector<T extends IBasePresenter>
    implements MembersInjector<BaseFragment2<T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public BaseFragment2_MembersInjector(
      Provider<T> mPresenterProvider, Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Only wraps the constructor. The type parameter ties the presenter provider to the fragment's
   * presenter type.
   */
  public static <T extends IBasePresenter> MembersInjector<BaseFragment2<T>> create(
      Provider<T> mPresenterProvider, Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new BaseFragment2_MembersInjector<T>(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(BaseFragment2<T> instance) {
    // Each call asks the providers again; whether that yields a new object depends on how each
    // binding is scoped, and nothing is cached here.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.base.BaseFragment2.mPresenter")
  public static <T extends IBasePresenter> void injectMPresenter(
      BaseFragment2<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.base.BaseFragment2.mEventBus")
  public static <T extends IBasePresenter> void injectMEventBus(
      BaseFragment2<T> instance, EventBus mEventBus) {
    instance.mEventBus = mEventBus;
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.base.BaseFragment2.mDaoSession")
  public static <T extends IBasePresenter> void injectMDaoSession(
      BaseFragment2<T> instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
