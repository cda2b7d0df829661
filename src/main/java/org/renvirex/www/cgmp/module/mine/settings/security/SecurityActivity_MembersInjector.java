/*
 * Injects a SecurityActivity with a security-contract presenter, an EventBus and a DaoSession. The
 * three providers are fixed at construction. Each injectMembers call resolves them in order and
 * hands each value to a static BaseActivity_MembersInjector helper together with the activity.
 */
package org.renvirex.www.cgmp.module.mine.settings.security;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class SecurityActivity_MembersInjector implements MembersInjector<SecurityActivity> {
  /**
   * This is the only field whose type is specific to SecurityActivity; the event bus and DAO
   * providers have the same types as in the other activity injectors.
   */
  private final Provider<ISecurityContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public SecurityActivity_MembersInjector(
      Provider<ISecurityContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Same as calling the constructor directly; it is a static way to get a MembersInjector for
   * SecurityActivity.
   */
  public static MembersInjector<SecurityActivity> create(
      Provider<ISecurityContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new SecurityActivity_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(SecurityActivity instance) {
    // The null check runs before any dependency is resolved, so no provider is called for a null
    // activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    // The DAO session is the last member set; if this get throws, the presenter and event bus are
    // already in place.
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
  }
}
