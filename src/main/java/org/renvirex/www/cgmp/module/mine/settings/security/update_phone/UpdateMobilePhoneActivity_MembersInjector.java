/*
 * Supplies an UpdateMobilePhoneActivity with a presenter of its phone-update contract, an EventBus
 * and a DaoSession. The three providers are captured once at construction and are read again on
 * every injectMembers call. Each value goes to the shared BaseActivity_MembersInjector helpers
 * rather than being assigned here, so the fields being set belong to what those helpers handle.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.update_phone;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class UpdateMobilePhoneActivity_MembersInjector implements MembersInjector<UpdateMobilePhoneActivity> {
  private final Provider<IUpdateMobilePhoneContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public UpdateMobilePhoneActivity_MembersInjector(
      Provider<IUpdateMobilePhoneContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Factory wrapper around the constructor. The argument order is presenter, event bus, then DAO
   * session, and it must match the constructor.
   */
  public static MembersInjector<UpdateMobilePhoneActivity> create(
      Provider<IUpdateMobilePhoneContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new UpdateMobilePhoneActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(UpdateMobilePhoneActivity instance) {
    // Guards against a null instance, so injection never reaches the providers for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are queried in the order presenter, event bus, DAO session. If one get throws,
    // the values before it are already set on the instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
  }
}
