/*
 * Wires a ShareQQLoginActivity with three dependencies taken from providers: its login presenter,
 * an EventBus and a DaoSession. An instance of this class keeps the providers unchanged after
 * construction. Each injectMembers call first checks the target for null, then pulls one value per
 * provider and hands it to the corresponding static injector method of
 * BaseActivity_MembersInjector.
 */
package org.renvirex.www.cgmp.module.mine.share;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class ShareQQLoginActivity_MembersInjector implements MembersInjector<ShareQQLoginActivity> {
  private final Provider<IShareQQLoginContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public ShareQQLoginActivity_MembersInjector(
      Provider<IShareQQLoginContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Equivalent to calling the constructor; it exists so callers can obtain the injector through a
   * static method.
   */
  public static MembersInjector<ShareQQLoginActivity> create(
      Provider<IShareQQLoginContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new ShareQQLoginActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(ShareQQLoginActivity instance) {
    // Null input is refused with a NullPointerException before any dependency is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each line performs a fresh get, so whether instances are shared depends on the providers
    // passed in.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
  }
}
