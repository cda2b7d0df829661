/*
 * Fills the injected fields of VideoLocalItemsActivity from four providers held since
 * construction. The presenter, event bus and DAO session are set through the base activity's
 * static helpers, and the adapter is set through injectMVideoDownloadItemsAdapter. create is a
 * factory that does the same as calling the constructor.
 */
package org.renvirex.www.cgmp.module.video.local_items;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.VideoDownloadItemsAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class VideoLocalItemsActivity_MembersInjector implements MembersInjector<VideoLocalItemsActivity> {
  private final Provider<IVideoLocalItemsContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<VideoDownloadItemsAdapter> mVideoDownloadItemsAdapterProvider;

  public VideoLocalItemsActivity_MembersInjector(
      Provider<IVideoLocalItemsContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<VideoDownloadItemsAdapter> mVideoDownloadItemsAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mVideoDownloadItemsAdapterProvider = mVideoDownloadItemsAdapterProvider;
  }

  public static MembersInjector<VideoLocalItemsActivity> create(
      Provider<IVideoLocalItemsContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<VideoDownloadItemsAdapter> mVideoDownloadItemsAdapterProvider) {
    return new VideoLocalItemsActivity_MembersInjector(
        mPresenterProvider,
        mEventBusProvider,
        mDaoSessionProvider,
        mVideoDownloadItemsAdapterProvider);
  }

  @Override
  public void injectMembers(VideoLocalItemsActivity instance) {
    // Each call asks every provider once, in this order, so the base-class fields are set before
    // the adapter; whether a provider returns a new or a shared object depends on how it was
    // bound.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMVideoDownloadItemsAdapter(instance, mVideoDownloadItemsAdapterProvider.get());
  }

  /**
   * The annotation names the field this method fills; a direct assignment works because that field
   * has no access modifier and this class shares its package.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.video.local_items.VideoLocalItemsActivity.mVideoDownloadItemsAdapter")
  public static void injectMVideoDownloadItemsAdapter(VideoLocalItemsActivity instance,
      VideoDownloadItemsAdapter mVideoDownloadItemsAdapter) {
    instance.mVideoDownloadItemsAdapter = mVideoDownloadItemsAdapter;
  }
}
