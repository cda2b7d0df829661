/*
 * Injects a RegisterTwoActivity with a presenter for its own contract, an EventBus and a
 * DaoSession. It holds three providers from construction and, on each injectMembers call, resolves
 * them in turn and passes each result to a static BaseActivity_MembersInjector helper.
 */
package org.renvirex.www.cgmp.module.mine.register;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class RegisterTwoActivity_MembersInjector implements MembersInjector<RegisterTwoActivity> {
  /**
   * The presenter provider is typed to the second register contract, so it is not interchangeable
   * with RegisterActivity's provider.
   */
  private final Provider<IRegisterTwoContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  /**
   * Keeps the providers exactly as passed; nothing is resolved until injectMembers runs.
   */
  public RegisterTwoActivity_MembersInjector(
      Provider<IRegisterTwoContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<RegisterTwoActivity> create(
      Provider<IRegisterTwoContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new RegisterTwoActivity_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(RegisterTwoActivity instance) {
    // This guard comes first, so the providers are never asked for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call resolves its provider anew, so two injections can receive different objects if the
    // binding is not shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
  }
}
