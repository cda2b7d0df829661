/*
 * Injects an UpdatePasswordActivity with its contract presenter, an EventBus and a DaoSession,
 * each taken from a provider kept in a final field. The constructor or create only records the
 * three providers. The work happens in injectMembers, which checks the target and then routes each
 * provided value through the matching static method of BaseActivity_MembersInjector.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.update_password;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class UpdatePasswordActivity_MembersInjector implements MembersInjector<UpdatePasswordActivity> {
  private final Provider<IUpdatePasswordContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public UpdatePasswordActivity_MembersInjector(
      Provider<IUpdatePasswordContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Returns a new injector each time; nothing is cached or shared between the injectors it
   * returns.
   */
  public static MembersInjector<UpdatePasswordActivity> create(
      Provider<IUpdatePasswordContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new UpdatePasswordActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(UpdatePasswordActivity instance) {
    // A null activity stops injection with a NullPointerException before any of the three
    // providers is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get runs once per injectMembers call, in the order presenter, event bus, DAO
    // session.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
  }
}
