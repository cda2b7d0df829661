/*
 * Fills the injectable fields of a VideoCategoryFragment from four providers. The constructor and
 * create only store the providers. Each injectMembers call pulls one value from each provider and
 * assigns the presenter, event bus and DAO session through the base fragment's injector helpers,
 * then the adapter through injectMAdapter.
 */
package org.renvirex.www.cgmp.module.video.catagory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.VideoMultiListAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.renvirex.www.cgmp.module.base.IBasePresenter;
import org.greenrobot.eventbus.EventBus;

public final class VideoCategoryFragment_MembersInjector implements MembersInjector<VideoCategoryFragment> {
  private final Provider<IBasePresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<VideoMultiListAdapter> mAdapterProvider;

  public VideoCategoryFragment_MembersInjector(Provider<IBasePresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider,
      Provider<VideoMultiListAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<VideoCategoryFragment> create(
      Provider<IBasePresenter> mPresenterProvider, Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider, Provider<VideoMultiListAdapter> mAdapterProvider) {
    return new VideoCategoryFragment_MembersInjector(mPresenterProvider, mEventBusProvider,
        mDaoSessionProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(VideoCategoryFragment instance) {
    // Base-class fields are set before the fragment's own adapter field; each get() may return a
    // new or a shared instance, depending on how the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseFragment_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * The annotation records which field this helper writes; being static, other injectors can call
   * it directly, and it requires mAdapter to be non-private.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.video.catagory.VideoCategoryFragment.mAdapter")
  public static void injectMAdapter(VideoCategoryFragment instance, VideoMultiListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
