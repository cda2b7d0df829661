/*
 * Supplies VideoGsyPlayActivity with a presenter, an episode adapter and an episode range adapter
 * from VideoPlayModule, plus the event bus, DAO session and Gson exposed by an
 * ApplicationComponent. The presenter factory also needs a DAO session, which it receives through
 * a small Provider that reads from the application component on demand. The Builder requires both
 * the module and the application component. Construction builds the providers in dependency order,
 * and each inject call fills the base-activity fields and then the activity's own ones.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.VideoEpisodeAdapter;
import org.renvirex.www.cgmp.adapter.VideoEpisodeRangeAdapter;
import org.renvirex.www.cgmp.di.modules.VideoPlayModule;
import org.renvirex.www.cgmp.di.modules.VideoPlayModule_ProvideEpisodeAdapterFactory;
import org.renvirex.www.cgmp.di.modules.VideoPlayModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.di.modules.VideoPlayModule_ProvideRangeAdapterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity_MembersInjector;
import org.renvirex.www.cgmp.module.video.play.VideoPlayPresenter;

public final class DaggerVideoPlayComponent implements VideoPlayComponent {
  /**
   * Cached per component instance. Its factory also receives getDaoSessionProvider, so the
   * presenter is built with access to the DAO session.
   */
  private Provider<VideoPlayPresenter> providePresenterProvider;

  private Provider<VideoEpisodeAdapter> provideEpisodeAdapterProvider;

  private Provider<VideoEpisodeRangeAdapter> provideRangeAdapterProvider;

  /**
   * A plain, uncached provider: every get() asks the application component again.
   */
  private Provider<DaoSession> getDaoSessionProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerVideoPlayComponent(VideoPlayModule videoPlayModuleParam, ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
    initialize(videoPlayModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final VideoPlayModule videoPlayModuleParam, final ApplicationComponent applicationComponentParam) {
    // This must be assigned before the presenter provider. The presenter factory is handed this
    // field's current value, and creating it first would pass null.
    this.getDaoSessionProvider = new DaoSessionProvider(applicationComponentParam);
    this.providePresenterProvider = DoubleCheck.provider(VideoPlayModule_ProvidePresenterFactory.create(videoPlayModuleParam, getDaoSessionProvider));
    this.provideEpisodeAdapterProvider = DoubleCheck.provider(VideoPlayModule_ProvideEpisodeAdapterFactory.create(videoPlayModuleParam));
    // The episode and range adapters are each cached separately, so the activity's two adapter
    // fields hold two distinct objects that stay the same across repeated injections.
    this.provideRangeAdapterProvider = DoubleCheck.provider(VideoPlayModule_ProvideRangeAdapterFactory.create(videoPlayModuleParam));
  }

  @Override
  public void inject(VideoGsyPlayActivity videoGsyPlayActivity) {
    injectVideoGsyPlayActivity(videoGsyPlayActivity);
  }

  private VideoGsyPlayActivity injectVideoGsyPlayActivity(VideoGsyPlayActivity instance) {
    BaseActivity_MembersInjector.<VideoPlayPresenter>injectMPresenter(instance, providePresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    // The DAO session for the base field is read straight from the application component rather
    // than through getDaoSessionProvider; both paths call the same getDaoSession method.
    BaseActivity_MembersInjector.injectMDaoSession(instance, Preconditions.<DaoSession>checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    VideoGsyPlayActivity_MembersInjector.injectMItemListAdapter(instance, provideEpisodeAdapterProvider.get());
    VideoGsyPlayActivity_MembersInjector.injectMRangeAdapter(instance, provideRangeAdapterProvider.get());
    // Gson is injected only into this activity's own field and is null-checked like the other
    // values taken from the application component.
    VideoGsyPlayActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(applicationComponent.getGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private VideoPlayModule videoPlayModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder videoPlayModule(VideoPlayModule videoPlayModule) {
      this.videoPlayModule = Preconditions.checkNotNull(videoPlayModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public VideoPlayComponent build() {
      Preconditions.checkBuilderRequirement(videoPlayModule, VideoPlayModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerVideoPlayComponent(videoPlayModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's getDaoSession into a Provider so that it can be passed to
   * the presenter factory. It does not cache, and get() throws NullPointerException if the session
   * is null.
   */
  private static class DaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    DaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DaoSession get() {
      return Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
