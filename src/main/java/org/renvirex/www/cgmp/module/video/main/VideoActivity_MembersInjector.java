/*
 * Fills a VideoActivity's injected fields from four providers. The presenter, event bus and DAO
 * session go into fields declared on BaseActivity through that class's own injector helpers. The
 * pager adapter goes straight into the package-visible mPagerAdapter field. Each injectMembers
 * call asks every provider for a value, so whether instances are shared depends on how the
 * providers are scoped.
 */
package org.renvirex.www.cgmp.module.video.main;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  private final Provider<IVideoContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<ViewPagerAdapter> mPagerAdapterProvider;

  public VideoActivity_MembersInjector(
      Provider<IVideoContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<ViewPagerAdapter> mPagerAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPagerAdapterProvider = mPagerAdapterProvider;
  }

  public static MembersInjector<VideoActivity> create(
      Provider<IVideoContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<ViewPagerAdapter> mPagerAdapterProvider) {
    return new VideoActivity_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mPagerAdapterProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPagerAdapter(instance, mPagerAdapterProvider.get());
  }

  /**
   * The annotation names, fully qualified, the field that this method writes.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.video.main.VideoActivity.mPagerAdapter")
  public static void injectMPagerAdapter(VideoActivity instance, ViewPagerAdapter mPagerAdapter) {
    // Direct assignment works because mPagerAdapter is package-private and this class is in the
    // same package.
    instance.mPagerAdapter = mPagerAdapter;
  }
}
