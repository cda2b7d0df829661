/*
 * Supplies VideoLocalItemsActivity with a presenter and a download items adapter from
 * VideoLocalItemsModule, along with the event bus and DAO session exposed by an
 * ApplicationComponent. Callers must set both the module and the application component on the
 * Builder before build(). The constructor then turns the module's factories into memoizing
 * providers. Each inject call draws from those providers, pulls the shared objects from the
 * application component, and assigns everything to the activity's fields.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.VideoDownloadItemsAdapter;
import org.renvirex.www.cgmp.di.modules.VideoLocalItemsModule;
import org.renvirex.www.cgmp.di.modules.VideoLocalItemsModule_ProvideDownloadCatagoryAdapterFactory;
import org.renvirex.www.cgmp.di.modules.VideoLocalItemsModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.video.local_items.IVideoLocalItemsContract;
import org.renvirex.www.cgmp.module.video.local_items.VideoLocalItemsActivity;
import org.renvirex.www.cgmp.module.video.local_items.VideoLocalItemsActivity_MembersInjector;

public final class DaggerVideoLocalItemsComponent implements VideoLocalItemsComponent {
  /**
   * DoubleCheck makes this return one presenter per component instance, created lazily on the
   * first inject.
   */
  private Provider<IVideoLocalItemsContract.IPresenter> providePresenterProvider;

  /**
   * Despite its name, this field yields a VideoDownloadItemsAdapter, produced by the module's
   * adapter factory and cached like the presenter.
   */
  private Provider<VideoDownloadItemsAdapter> provideDownloadCatagoryAdapterProvider;

  /**
   * Queried on every injection for the event bus and DAO session.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerVideoLocalItemsComponent(VideoLocalItemsModule videoLocalItemsModuleParam, ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
    initialize(videoLocalItemsModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final VideoLocalItemsModule videoLocalItemsModuleParam, final ApplicationComponent applicationComponentParam) {
    // Both factories receive the same module object, so module state is shared between presenter
    // and adapter creation. The caching wrapper keeps repeated injections from producing new
    // instances.
    this.providePresenterProvider = DoubleCheck.provider(VideoLocalItemsModule_ProvidePresenterFactory.create(videoLocalItemsModuleParam));
    this.provideDownloadCatagoryAdapterProvider = DoubleCheck.provider(VideoLocalItemsModule_ProvideDownloadCatagoryAdapterFactory.create(videoLocalItemsModuleParam));
  }

  @Override
  public void inject(VideoLocalItemsActivity videoLocalItemsActivity) {
    injectVideoLocalItemsActivity(videoLocalItemsActivity);
  }

  /**
   * Fields declared on the base activity are set first, then the activity's adapter field. A null
   * event bus or DAO session from the application component raises a NullPointerException here
   * instead of leaving the field null.
   */
  private VideoLocalItemsActivity injectVideoLocalItemsActivity(VideoLocalItemsActivity instance) {
    BaseActivity_MembersInjector.<IVideoLocalItemsContract.IPresenter>injectMPresenter(instance, providePresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    VideoLocalItemsActivity_MembersInjector.injectMVideoDownloadItemsAdapter(instance, provideDownloadCatagoryAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private VideoLocalItemsModule videoLocalItemsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder videoLocalItemsModule(VideoLocalItemsModule videoLocalItemsModule) {
      this.videoLocalItemsModule = Preconditions.checkNotNull(videoLocalItemsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException naming whichever required input was not supplied. Null
     * arguments were already rejected by the setters.
     */
    public VideoLocalItemsComponent build() {
      Preconditions.checkBuilderRequirement(videoLocalItemsModule, VideoLocalItemsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerVideoLocalItemsComponent(videoLocalItemsModule, applicationComponent);
    }
  }
}
