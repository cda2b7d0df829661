/*
 * Supplies VideoPlayActivity's injected fields from six Dagger providers. On each injectMembers
 * call every provider is asked for a value once. The presenter, event bus and DAO session are set
 * through the base activity's injector, since those fields live in the base class. The episode
 * adapter, the range adapter and Gson are assigned directly into fields declared on this activity.
 */
package org.renvirex.www.cgmp.module.video.play;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.VideoEpisodeAdapter;
import org.renvirex.www.cgmp.adapter.VideoEpisodeRangeAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

/**
 * Carries only its providers, so a single instance from create can inject any number of
 * activities.
 */
public final class VideoPlayActivity_MembersInjector implements MembersInjector<VideoPlayActivity> {
  private final Provider<VideoPlayPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<VideoEpisodeAdapter> mItemListAdapterProvider;

  private final Provider<VideoEpisodeRangeAdapter> mRangeAdapterProvider;

  private final Provider<Gson> mGsonProvider;

  /**
   * Providers are kept unresolved until injectMembers asks them for values.
   */
  public VideoPlayActivity_MembersInjector(Provider<VideoPlayPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider,
      Provider<VideoEpisodeAdapter> mItemListAdapterProvider,
      Provider<VideoEpisodeRangeAdapter> mRangeAdapterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mItemListAdapterProvider = mItemListAdapterProvider;
    this.mRangeAdapterProvider = mRangeAdapterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<VideoPlayActivity> create(
      Provider<VideoPlayPresenter> mPresenterProvider, Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<VideoEpisodeAdapter> mItemListAdapterProvider,
      Provider<VideoEpisodeRangeAdapter> mRangeAdapterProvider, Provider<Gson> mGsonProvider) {
    return new VideoPlayActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mItemListAdapterProvider, mRangeAdapterProvider, mGsonProvider);
  }

  /**
   * Base-class fields are written before subclass fields. Because providers are consulted anew on
   * every call, whether two activities receive the same adapter or Gson depends on each provider's
   * own binding.
   */
  @Override
  public void injectMembers(VideoPlayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMItemListAdapter(instance, mItemListAdapterProvider.get());
    injectMRangeAdapter(instance, mRangeAdapterProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * Writes the field straight onto the activity, which only works while the field stays visible to
   * this package. The annotation names the exact field being set.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.video.play.VideoPlayActivity.mItemListAdapter")
  public static void injectMItemListAdapter(VideoPlayActivity instance,
      VideoEpisodeAdapter mItemListAdapter) {
    instance.mItemListAdapter = mItemListAdapter;
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.video.play.VideoPlayActivity.mRangeAdapter")
  public static void injectMRangeAdapter(VideoPlayActivity instance,
      VideoEpisodeRangeAdapter mRangeAdapter) {
    instance.mRangeAdapter = mRangeAdapter;
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.video.play.VideoPlayActivity.mGson")
  public static void injectMGson(VideoPlayActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
