/*
 * Fills the injected fields of VideoGsyPlayActivity from six Dagger providers. injectMembers calls
 * get() on each provider and passes the result to a static setter. The presenter, event bus and
 * DAO session go through BaseActivity_MembersInjector because those fields belong to the base
 * activity. The two adapters and the Gson instance are written straight into this activity's own
 * fields.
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
 * Holds no state but the providers, so one injector built by create can serve any number of
 * activity instances.
 */
public final class VideoGsyPlayActivity_MembersInjector implements MembersInjector<VideoGsyPlayActivity> {
  private final Provider<VideoPlayPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<VideoEpisodeAdapter> mItemListAdapterProvider;

  private final Provider<VideoEpisodeRangeAdapter> mRangeAdapterProvider;

  private final Provider<Gson> mGsonProvider;

  /**
   * Each provider is stored as given; none is resolved until injectMembers runs.
   */
  public VideoGsyPlayActivity_MembersInjector(Provider<VideoPlayPresenter> mPresenterProvider,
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

  public static MembersInjector<VideoGsyPlayActivity> create(
      Provider<VideoPlayPresenter> mPresenterProvider, Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<VideoEpisodeAdapter> mItemListAdapterProvider,
      Provider<VideoEpisodeRangeAdapter> mRangeAdapterProvider, Provider<Gson> mGsonProvider) {
    return new VideoGsyPlayActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mItemListAdapterProvider, mRangeAdapterProvider, mGsonProvider);
  }

  /**
   * Assigns base-class fields before this class's own, in a fixed order. Every call asks each
   * provider again, so whether two activities share an instance depends on how that provider is
   * bound.
   */
  @Override
  public void injectMembers(VideoGsyPlayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMItemListAdapter(instance, mItemListAdapterProvider.get());
    injectMRangeAdapter(instance, mRangeAdapterProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * These setters write the activity's fields directly, so the fields must stay visible within
   * this package. The annotation records the fully qualified field each setter targets.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity.mItemListAdapter")
  public static void injectMItemListAdapter(VideoGsyPlayActivity instance,
      VideoEpisodeAdapter mItemListAdapter) {
    instance.mItemListAdapter = mItemListAdapter;
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity.mRangeAdapter")
  public static void injectMRangeAdapter(VideoGsyPlayActivity instance,
      VideoEpisodeRangeAdapter mRangeAdapter) {
    instance.mRangeAdapter = mRangeAdapter;
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity.mGson")
  public static void injectMGson(VideoGsyPlayActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
