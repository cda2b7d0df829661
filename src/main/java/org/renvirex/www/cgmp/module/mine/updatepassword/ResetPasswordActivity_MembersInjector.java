/*
 * Populates a ResetPasswordActivity with its reset-password presenter, an EventBus and a
 * DaoSession drawn from providers. The constructor and the static create method only record the
 * providers. injectMembers performs the injection on demand: it checks the activity, obtains one
 * value per provider and sends each to BaseActivity_MembersInjector, which performs the actual
 * field assignment.
 */
package org.renvirex.www.cgmp.module.mine.updatepassword;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<IResetPasswordContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public ResetPasswordActivity_MembersInjector(
      Provider<IResetPasswordContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Static entry point that forwards its three providers unchanged to the constructor.
   */
  public static MembersInjector<ResetPasswordActivity> create(
      Provider<IResetPasswordContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new ResetPasswordActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // A null activity is rejected up front with a NullPointerException, and no provider is called
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched through get on each call, in the order presenter, event bus, DAO session.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
  }
}
