/*
 * Dagger members injector for FindPasswordActivity: it keeps one provider per injected field, and
 * injectMembers pulls a value from each and assigns it. The presenter, EventBus and first
 * DaoSession go to BaseActivity's fields through BaseActivity_MembersInjector, and the last
 * DaoSession goes to this class's own mDaoSession.
 */
package org.renvirex.www.cgmp.module.mine.updatepassword;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class FindPasswordActivity_MembersInjector implements MembersInjector<FindPasswordActivity> {
  private final Provider<IFindPasswordContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  /**
   * Separate provider for the subclass field, so the base and subclass DaoSession fields are
   * filled independently.
   */
  private final Provider<DaoSession> mActivityDaoSessionProvider;

  public FindPasswordActivity_MembersInjector(
      Provider<IFindPasswordContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<DaoSession> mActivityDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mActivityDaoSessionProvider = mActivityDaoSessionProvider;
  }

  public static MembersInjector<FindPasswordActivity> create(
      Provider<IFindPasswordContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<DaoSession> mActivityDaoSessionProvider) {
    return new FindPasswordActivity_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mActivityDaoSessionProvider);
  }

  @Override
  public void injectMembers(FindPasswordActivity instance) {
    // Base fields are set before the subclass field, and each provider's get() is called once per
    // injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMDaoSession(instance, mActivityDaoSessionProvider.get());
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.mine.updatepassword.FindPasswordActivity.mDaoSession")
  public static void injectMDaoSession(FindPasswordActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
