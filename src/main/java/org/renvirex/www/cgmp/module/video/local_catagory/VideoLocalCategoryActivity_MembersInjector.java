/*
 * Dagger member injector for VideoLocalCategoryActivity: injectMembers takes one value from each
 * of four providers per call, sets the presenter, EventBus and DaoSession fields through
 * BaseActivity's injector, then sets the activity's own category adapter.
 */
package org.renvirex.www.cgmp.module.video.local_catagory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.VideoDownloadCategoryAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class VideoLocalCategoryActivity_MembersInjector implements MembersInjector<VideoLocalCategoryActivity> {
  /**
   * Typed by the contract interface, so the activity receives whatever presenter the component
   * binds to it.
   */
  private final Provider<IVideoLocalCategoryContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<VideoDownloadCategoryAdapter> mVideoDownloadCategoryAdapterProvider;

  /**
   * Stores the providers without calling them; each get happens in injectMembers.
   */
  public VideoLocalCategoryActivity_MembersInjector(
      Provider<IVideoLocalCategoryContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<VideoDownloadCategoryAdapter> mVideoDownloadCategoryAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mVideoDownloadCategoryAdapterProvider = mVideoDownloadCategoryAdapterProvider;
  }

  public static MembersInjector<VideoLocalCategoryActivity> create(
      Provider<IVideoLocalCategoryContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<VideoDownloadCategoryAdapter> mVideoDownloadCategoryAdapterProvider) {
    // Static factory matching the constructor.
    return new VideoLocalCategoryActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mVideoDownloadCategoryAdapterProvider);
  }

  @Override
  public void injectMembers(VideoLocalCategoryActivity instance) {
    // Inherited fields go first, in the order presenter, EventBus, DaoSession, then the activity's
    // adapter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMVideoDownloadCategoryAdapter(instance, mVideoDownloadCategoryAdapterProvider.get());
  }

  /**
   * Sets the field directly; it is package-private and this class is in the same package. The
   * annotation records which field it writes.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.video.local_catagory.VideoLocalCategoryActivity.mVideoDownloadCategoryAdapter")
  public static void injectMVideoDownloadCategoryAdapter(VideoLocalCategoryActivity instance,
      VideoDownloadCategoryAdapter mVideoDownloadCategoryAdapter) {
    instance.mVideoDownloadCategoryAdapter = mVideoDownloadCategoryAdapter;
  }
}
