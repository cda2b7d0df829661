/*
 * Injects a VideoDownloadActivity with a presenter and two adapters made by VideoDownloadModule,
 * and with the EventBus and DaoSession of a parent ApplicationComponent. Building requires both
 * the module and the parent; initialize then wraps all three module factories so each object is
 * made once per component instance. The parent is not consulted while building the module's
 * objects; inject asks it for EventBus and DaoSession on every call.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.VideoEpisodeDownloadAdapter;
import org.renvirex.www.cgmp.adapter.VideoEpisodeRangeAdapter;
import org.renvirex.www.cgmp.di.modules.VideoDownloadModule;
import org.renvirex.www.cgmp.di.modules.VideoDownloadModule_ProvideEpisodeDownloadAdapterFactory;
import org.renvirex.www.cgmp.di.modules.VideoDownloadModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.di.modules.VideoDownloadModule_ProvideRangeAdapterFactory;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.video.download.VideoDownloadActivity;
import org.renvirex.www.cgmp.module.video.download.VideoDownloadActivity_MembersInjector;
import org.renvirex.www.cgmp.module.video.download.VideoDownloadPresenter;

public final class DaggerVideoDownloadComponent implements VideoDownloadComponent {
  /**
   * The presenter provider is typed to the concrete VideoDownloadPresenter, and all three
   * providers here depend only on the module.
   */
  private final ApplicationComponent applicationComponent;  private Provider<VideoDownloadPresenter> providePresenterProvider;
  private Provider<VideoEpisodeDownloadAdapter> provideEpisodeDownloadAdapterProvider;
  private Provider<VideoEpisodeRangeAdapter> provideRangeAdapterProvider;
  private DaggerVideoDownloadComponent(VideoDownloadModule videoDownloadModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(videoDownloadModuleParam, applicationComponentParam);
  }
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final VideoDownloadModule videoDownloadModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Each DoubleCheck wrapper runs its module provide method on the first get and returns the
    // stored result afterwards, so two activities injected through one component would share the
    // presenter and both adapters.
    this.providePresenterProvider = DoubleCheck.provider(VideoDownloadModule_ProvidePresenterFactory.create(videoDownloadModuleParam));
    this.provideEpisodeDownloadAdapterProvider = DoubleCheck.provider(VideoDownloadModule_ProvideEpisodeDownloadAdapterFactory.create(videoDownloadModuleParam));
    this.provideRangeAdapterProvider = DoubleCheck.provider(VideoDownloadModule_ProvideRangeAdapterFactory.create(videoDownloadModuleParam));
  }

  @Override
  public void inject(VideoDownloadActivity videoDownloadActivity) {
    injectVideoDownloadActivity(videoDownloadActivity);
  }

  private VideoDownloadActivity injectVideoDownloadActivity(VideoDownloadActivity instance) {
    // Base activity fields are filled first, then the two download-screen adapters; the first
    // inject is where the module's objects are actually created.
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    // A null EventBus or DaoSession from the parent stops injection with NullPointerException and
    // this message.
    BaseActivity_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    VideoDownloadActivity_MembersInjector.injectMEpisodeDownloadAdapter(instance, provideEpisodeDownloadAdapterProvider.get());
    // The range adapter is a separate cached object from the episode adapter above, each with its
    // own provider.
    VideoDownloadActivity_MembersInjector.injectMRangeAdapter(instance, provideRangeAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private VideoDownloadModule videoDownloadModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder videoDownloadModule(VideoDownloadModule videoDownloadModule) {
      // Refuses null with NullPointerException, so build sees null only for a setter never called.
      this.videoDownloadModule = Preconditions.checkNotNull(videoDownloadModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public VideoDownloadComponent build() {
      // Build throws IllegalStateException for a missing module or parent before constructing the
      // component.
      Preconditions.checkBuilderRequirement(videoDownloadModule, VideoDownloadModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerVideoDownloadComponent(videoDownloadModule, applicationComponent);
    }
  }
}
