/*
 * Fills the presenter, event bus and database session fields of a BaseActivity from three
 * providers kept for the injector's lifetime. injectMembers pulls one value from each provider per
 * call and passes it to the matching static setter, in the order presenter, event bus, session.
 * The static setters assign the fields directly, so those fields cannot be private. Each setter
 * can also be used alone to set a single field.
 */
package org.renvirex.www.cgmp.module.base;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public final class BaseActivity_MembersInjector<T extends IBasePresenter>
    implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public BaseActivity_MembersInjector(
      Provider<T> mPresenterProvider, Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Only forwards to the constructor. The type parameter fixes which presenter type the first
   * provider must supply.
   */
  public static <T extends IBasePresenter> MembersInjector<BaseActivity<T>> create(
      Provider<T> mPresenterProvider, Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new BaseActivity_MembersInjector<T>(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // Whether each get() returns a new or a shared object depends on how the provider is scoped;
    // nothing here caches the result between calls.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.base.BaseActivity.mPresenter")
  public static <T extends IBasePresenter> void injectMPresenter(
      BaseActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.base.BaseActivity.mEventBus")
  public static <T extends IBasePresenter> void injectMEventBus(
      BaseActivity<T> instance, EventBus mEventBus) {
    instance.mEventBus = mEventBus;
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.base.BaseActivity.mDaoSession")
  public static <T extends IBasePresenter> void injectMDaoSession(
      BaseActivity<T> instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
