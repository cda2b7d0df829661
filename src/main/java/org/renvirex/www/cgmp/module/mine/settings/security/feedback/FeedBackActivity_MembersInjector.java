/*
 * Fills the presenter, EventBus and DaoSession of a FeedBackActivity from three providers that are
 * fixed at construction. Callers build the injector with create or the constructor, then call
 * injectMembers on each activity instance. Each call asks every provider for a value and passes it
 * to the matching static helper in BaseActivity_MembersInjector.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<IFeedBackContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public FeedBackActivity_MembersInjector(Provider<IFeedBackContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Static factory that does the same as the constructor. Providers are stored as given, so a null
   * provider fails only when injectMembers calls get on it.
   */
  public static MembersInjector<FeedBackActivity> create(
      Provider<IFeedBackContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new FeedBackActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    // Rejects a null target before any provider is queried, so no get call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set first, then the event bus, then the DAO session. Each value comes from
    // a new get call on every injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
  }
}
