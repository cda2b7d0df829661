/*
 * Injects a VideoCategoryFragment with a presenter and a list adapter from VideoCatagoryModule,
 * and with the EventBus and DaoSession of a parent ApplicationComponent. The Builder requires both
 * inputs, and build runs initialize, which caches the two module products per component instance.
 * Neither module product reads from the parent, so the parent is consulted only during inject, for
 * the two shared objects.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.VideoMultiListAdapter;
import org.renvirex.www.cgmp.di.modules.VideoCatagoryModule;
import org.renvirex.www.cgmp.di.modules.VideoCatagoryModule_ProvideAdapterFactory;
import org.renvirex.www.cgmp.di.modules.VideoCatagoryModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.renvirex.www.cgmp.module.base.IBasePresenter;
import org.renvirex.www.cgmp.module.video.catagory.VideoCategoryFragment;
import org.renvirex.www.cgmp.module.video.catagory.VideoCategoryFragment_MembersInjector;

public final class DaggerVideoCatagoryComponent implements VideoCatagoryComponent {
  /**
   * The parent reference is used only by inject; the adapter and presenter providers below need
   * nothing from it.
   */
  private final ApplicationComponent applicationComponent;  private Provider<VideoMultiListAdapter> provideAdapterProvider;
  private Provider<IBasePresenter> providePresenterProvider;
  private DaggerVideoCatagoryComponent(VideoCatagoryModule videoCatagoryModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(videoCatagoryModuleParam, applicationComponentParam);
  }
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final VideoCatagoryModule videoCatagoryModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Each factory takes only the module, and DoubleCheck ensures its provide method runs once, on
    // the first get, with the result reused afterwards.
    this.providePresenterProvider = DoubleCheck.provider(VideoCatagoryModule_ProvidePresenterFactory.create(videoCatagoryModuleParam));
    this.provideAdapterProvider = DoubleCheck.provider(VideoCatagoryModule_ProvideAdapterFactory.create(videoCatagoryModuleParam));
  }

  @Override
  public void inject(VideoCategoryFragment videoCategoryFragment) {
    injectVideoCategoryFragment(videoCategoryFragment);
  }

  private VideoCategoryFragment injectVideoCategoryFragment(VideoCategoryFragment instance) {
    // The base fragment fields are set first: presenter, then EventBus and DaoSession, each
    // non-null value checked, then the fragment's own adapter field.
    BaseFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    // A null from the parent throws NullPointerException with this message rather than injecting
    // null.
    BaseFragment_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    // The fragment-specific adapter comes from the cached provider, so repeated injects through
    // one component reuse the same adapter.
    VideoCategoryFragment_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private VideoCatagoryModule videoCatagoryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder videoCatagoryModule(VideoCatagoryModule videoCatagoryModule) {
      // Null is refused here with NullPointerException.
      this.videoCatagoryModule = Preconditions.checkNotNull(videoCatagoryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public VideoCatagoryComponent build() {
      // Missing either input makes build throw IllegalStateException before the component is
      // constructed.
      Preconditions.checkBuilderRequirement(videoCatagoryModule, VideoCatagoryModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerVideoCatagoryComponent(videoCatagoryModule, applicationComponent);
    }
  }
}
