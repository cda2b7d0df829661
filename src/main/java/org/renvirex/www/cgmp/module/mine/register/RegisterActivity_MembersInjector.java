/*
 * Wires a RegisterActivity with a register-contract presenter, an EventBus and a DaoSession. The
 * providers given at construction are read whenever injectMembers runs, and each value is handed
 * to a BaseActivity_MembersInjector helper together with the activity.
 */
package org.renvirex.www.cgmp.module.mine.register;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<IRegisterContract.IPresenter> mPresenterProvider;

  /**
   * Only the value from get reaches the activity; the activity never receives this provider.
   */
  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public RegisterActivity_MembersInjector(
      Provider<IRegisterContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Static entry point equal to calling the constructor; it does no validation or caching of its
   * own.
   */
  public static MembersInjector<RegisterActivity> create(
      Provider<IRegisterContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new RegisterActivity_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // A null activity stops here with a NullPointerException, so no provider is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment order is presenter, event bus, DAO session; an exception from a provider leaves
    // the later members unset.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
  }
}
