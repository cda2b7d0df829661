/*
 * Injects a VideoActivity with a presenter and a pager adapter from VideoModule, plus the EventBus
 * and DaoSession of a parent ApplicationComponent. The Builder gathers the module and the parent,
 * and build's constructor runs initialize to link a DaoSession pass-through provider into a cached
 * presenter provider and to cache the pager adapter. On inject, the presenter and adapter come
 * from those providers and the EventBus and DaoSession come directly from the parent.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.di.modules.VideoModule;
import org.renvirex.www.cgmp.di.modules.VideoModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.di.modules.VideoModule_ProvideViewPagerAdapterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.video.main.IVideoContract;
import org.renvirex.www.cgmp.module.video.main.VideoActivity;
import org.renvirex.www.cgmp.module.video.main.VideoActivity_MembersInjector;

public final class DaggerVideoComponent implements VideoComponent {
  /**
   * Only a DaoSession provider is bridged from the parent, because the presenter factory takes
   * DaoSession alone; EventBus is read from the parent just at inject time.
   */
  private final ApplicationComponent applicationComponent;  private Provider<DaoSession> getDaoSessionProvider;
  private Provider<ViewPagerAdapter> provideViewPagerAdapterProvider;
  private Provider<IVideoContract.IPresenter> providePresenterProvider;
  private DaggerVideoComponent(VideoModule videoModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(videoModuleParam, applicationComponentParam);
  }
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final VideoModule videoModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Assigned before the presenter factory is created, since create captures this reference; a
    // null here would only fail later, when the presenter is first requested.
    this.getDaoSessionProvider = new org_renvirex_www_cgmp_di_components_ApplicationComponent_getDaoSession(applicationComponentParam);
    // DoubleCheck holds the first presenter built, which reads a DaoSession from the parent
    // through the provider above; later gets return that presenter without asking the parent
    // again.
    this.providePresenterProvider = DoubleCheck.provider(VideoModule_ProvidePresenterFactory.create(videoModuleParam, getDaoSessionProvider));
    // The pager adapter needs only the module and is likewise made once per component.
    this.provideViewPagerAdapterProvider = DoubleCheck.provider(VideoModule_ProvideViewPagerAdapterFactory.create(videoModuleParam));
  }

  @Override
  public void inject(VideoActivity videoActivity) {
    injectVideoActivity(videoActivity);
  }

  private VideoActivity injectVideoActivity(VideoActivity instance) {
    // The base activity fields go first, then the activity's own pager adapter; on the first
    // inject both get calls build their objects.
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    // The parent is queried directly here on every inject, and a null answer throws
    // NullPointerException with this message.
    BaseActivity_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    VideoActivity_MembersInjector.injectMPagerAdapter(instance, provideViewPagerAdapterProvider.get());
    return instance;
  }

  /**
   * Bridges the parent's getDaoSession to Provider without caching, checking for null on each get.
   */
  private static class org_renvirex_www_cgmp_di_components_ApplicationComponent_getDaoSession implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    org_renvirex_www_cgmp_di_components_ApplicationComponent_getDaoSession(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DaoSession get() {
      return Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private VideoModule videoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder videoModule(VideoModule videoModule) {
      // Null is rejected at once with NullPointerException.
      this.videoModule = Preconditions.checkNotNull(videoModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public VideoComponent build() {
      // Build throws IllegalStateException if the module or the parent component was not set.
      Preconditions.checkBuilderRequirement(videoModule, VideoModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerVideoComponent(videoModule, applicationComponent);
    }
  }
}
