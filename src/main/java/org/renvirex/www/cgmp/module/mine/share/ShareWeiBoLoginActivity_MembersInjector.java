/*
 * Completes a ShareWeiBoLoginActivity by giving it a presenter of its login contract, an EventBus
 * and a DaoSession. The injector stores three providers at construction and reads them only inside
 * injectMembers. That method refuses a null activity, then obtains each dependency and delegates
 * its assignment to the static helpers in BaseActivity_MembersInjector, in a fixed order.
 */
package org.renvirex.www.cgmp.module.mine.share;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class ShareWeiBoLoginActivity_MembersInjector implements MembersInjector<ShareWeiBoLoginActivity> {
  private final Provider<IShareWeiBoLoginContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public ShareWeiBoLoginActivity_MembersInjector(
      Provider<IShareWeiBoLoginContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Creates an injector holding exactly the three providers passed in, with no validation of them.
   */
  public static MembersInjector<ShareWeiBoLoginActivity> create(
      Provider<IShareWeiBoLoginContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new ShareWeiBoLoginActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(ShareWeiBoLoginActivity instance) {
    // Failing early here means a null activity never causes any provider to create or return a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is presenter, event bus, then DAO session. An exception from a later provider
    // leaves the earlier values already assigned.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
  }
}
