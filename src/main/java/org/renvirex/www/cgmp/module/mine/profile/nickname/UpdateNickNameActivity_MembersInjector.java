/*
 * Supplies an UpdateNickNameActivity with its presenter, an EventBus and a DaoSession. One
 * injector can serve many activities, because it keeps only providers and asks them for values
 * afresh on each injectMembers call. The values go to BaseActivity_MembersInjector helpers, one
 * helper per member.
 */
package org.renvirex.www.cgmp.module.mine.profile.nickname;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class UpdateNickNameActivity_MembersInjector implements MembersInjector<UpdateNickNameActivity> {
  /**
   * Typed to the nickname contract's presenter; this is the one provider whose type is specific to
   * UpdateNickNameActivity.
   */
  private final Provider<IUpdateNickNameContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public UpdateNickNameActivity_MembersInjector(
      Provider<IUpdateNickNameContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<UpdateNickNameActivity> create(
      Provider<IUpdateNickNameContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new UpdateNickNameActivity_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(UpdateNickNameActivity instance) {
    // Rejects a null activity with a NullPointerException before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The values are fetched one at a time in this order, so a failing get leaves the members set
    // before it already assigned.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
  }
}
