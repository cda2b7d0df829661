/*
 * Supplies VideoLocalCategoryActivity with a presenter and a download category adapter built from
 * VideoLocalCatagoryModule, plus an event bus and DAO session taken from an ApplicationComponent.
 * The Builder collects both inputs, and build() refuses to proceed if either is missing. The
 * constructor keeps the application component and wraps the module's factories in caching
 * providers. Each inject call then reads from those providers and from the application component
 * and writes the results into the activity's fields.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.VideoDownloadCategoryAdapter;
import org.renvirex.www.cgmp.di.modules.VideoLocalCatagoryModule;
import org.renvirex.www.cgmp.di.modules.VideoLocalCatagoryModule_ProvideDownloadCatagoryAdapterFactory;
import org.renvirex.www.cgmp.di.modules.VideoLocalCatagoryModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.video.local_catagory.IVideoLocalCategoryContract;
import org.renvirex.www.cgmp.module.video.local_catagory.VideoLocalCategoryActivity;
import org.renvirex.www.cgmp.module.video.local_catagory.VideoLocalCategoryActivity_MembersInjector;

public final class DaggerVideoLocalCatagoryComponent implements VideoLocalCatagoryComponent {
  /**
   * Because this is wrapped in DoubleCheck, the presenter is created on the first get(), and every
   * later injection through this component instance receives that same object.
   */
  private Provider<IVideoLocalCategoryContract.IPresenter> providePresenterProvider;

  private Provider<VideoDownloadCategoryAdapter> provideDownloadCatagoryAdapterProvider;

  /**
   * Kept so that the event bus and DAO session are fetched from it at each injection rather than
   * once at build time.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerVideoLocalCatagoryComponent(VideoLocalCatagoryModule videoLocalCatagoryModuleParam, ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
    initialize(videoLocalCatagoryModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final VideoLocalCatagoryModule videoLocalCatagoryModuleParam, final ApplicationComponent applicationComponentParam) {
    // DoubleCheck.provider caches the factory's result. Without it, each inject call would invoke
    // the module again, and an activity injected twice would get a different presenter and
    // adapter.
    this.providePresenterProvider = DoubleCheck.provider(VideoLocalCatagoryModule_ProvidePresenterFactory.create(videoLocalCatagoryModuleParam));
    this.provideDownloadCatagoryAdapterProvider = DoubleCheck.provider(VideoLocalCatagoryModule_ProvideDownloadCatagoryAdapterFactory.create(videoLocalCatagoryModuleParam));
  }

  @Override
  public void inject(VideoLocalCategoryActivity videoLocalCategoryActivity) {
    injectVideoLocalCategoryActivity(videoLocalCategoryActivity);
  }

  /**
   * Base-class fields (presenter, event bus, DAO session) are filled before the activity's own
   * adapter field. If the application component returns null for the event bus or DAO session,
   * checkNotNull throws a NullPointerException carrying the given message.
   */
  private VideoLocalCategoryActivity injectVideoLocalCategoryActivity(VideoLocalCategoryActivity instance) {
    BaseActivity_MembersInjector.<IVideoLocalCategoryContract.IPresenter>injectMPresenter(instance, providePresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    VideoLocalCategoryActivity_MembersInjector.injectMVideoDownloadCategoryAdapter(instance, provideDownloadCatagoryAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private VideoLocalCatagoryModule videoLocalCatagoryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder videoLocalCatagoryModule(VideoLocalCatagoryModule videoLocalCatagoryModule) {
      this.videoLocalCatagoryModule = Preconditions.checkNotNull(videoLocalCatagoryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Each setter already throws on a null argument. This method throws IllegalStateException
     * naming the missing class if either setter was never called, so a half-configured component
     * cannot be created.
     */
    public VideoLocalCatagoryComponent build() {
      Preconditions.checkBuilderRequirement(videoLocalCatagoryModule, VideoLocalCatagoryModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerVideoLocalCatagoryComponent(videoLocalCatagoryModule, applicationComponent);
    }
  }
}
