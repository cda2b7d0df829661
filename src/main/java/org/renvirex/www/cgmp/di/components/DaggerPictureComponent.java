/*
 * Builds the dependencies for PictureActivity from a PictureModule and an ApplicationComponent and
 * sets the activity's fields through inject. builder() is the only entry point; build() checks
 * that both inputs were supplied, and the private constructor then runs initialize to connect the
 * providers. The presenter, typed as IPictureContract.IPresenter, and the pager adapter are cached
 * per component by DoubleCheck. The event bus and DaoSession are requested from the
 * ApplicationComponent on each injection.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.di.modules.PictureModule;
import org.renvirex.www.cgmp.di.modules.PictureModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.di.modules.PictureModule_ProvideViewPagerAdapterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.picture.IPictureContract;
import org.renvirex.www.cgmp.module.picture.PictureActivity;
import org.renvirex.www.cgmp.module.picture.PictureActivity_MembersInjector;

@SuppressWarnings("all")
public final class DaggerPictureComponent implements PictureComponent {
  /**
   * Kept for injection time, when the event bus and session are read directly from the parent
   * rather than from a stored copy.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Bridges the parent's getDaoSession() to the Provider form the presenter factory expects; the
   * session is not read until the presenter is first requested.
   */
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<IPictureContract.IPresenter> providePresenterProvider;

  private Provider<ViewPagerAdapter> provideViewPagerAdapterProvider;

  private DaggerPictureComponent(PictureModule pictureModule,
      ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    // inject depends on the provider fields, so they are filled here before the instance escapes
    // the builder.
    initialize(pictureModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PictureModule pictureModule,
      final ApplicationComponent applicationComponent) {
    // Has to precede the presenter factory, which is handed this provider object; if the order
    // were reversed, the factory would hold null.
    this.getDaoSessionProvider = new DaoSessionProvider(applicationComponent);
    // Wrapped in DoubleCheck so the first get() builds the presenter and later calls return that
    // instance, e.g. re-injecting the same activity reuses the presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            PictureModule_ProvidePresenterFactory.create(
                pictureModule, getDaoSessionProvider));
    this.provideViewPagerAdapterProvider =
        DoubleCheck.provider(PictureModule_ProvideViewPagerAdapterFactory.create(pictureModule));
  }

  @Override
  public void inject(PictureActivity activity) {
    injectPictureActivity(activity);
  }

  private PictureActivity injectPictureActivity(PictureActivity instance) {
    // Presenter goes in first; the base-class setters for event bus and DaoSession follow, then
    // the picture-specific pager adapter.
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getEventBus(),
            "Cannot return null from a non-@Nullable component method"));
    // A null session from the parent stops injection with NullPointerException, leaving later
    // fields such as the pager adapter unset.
    BaseActivity_MembersInjector.injectMDaoSession(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDaoSession(),
            "Cannot return null from a non-@Nullable component method"));
    PictureActivity_MembersInjector.injectMPagerAdapter(instance, provideViewPagerAdapterProvider.get());
    return instance;
  }

  /**
   * Builder methods reject null arguments immediately, and build() rejects any input that was
   * never set, so no component exists with a missing module or parent.
   */
  public static final class Builder {
    private PictureModule pictureModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder pictureModule(PictureModule pictureModule) {
      this.pictureModule = Preconditions.checkNotNull(pictureModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PictureComponent build() {
      // IllegalStateException here means pictureModule(...) was not called before build().
      Preconditions.checkBuilderRequirement(pictureModule, PictureModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPictureComponent(pictureModule, applicationComponent);
    }
  }

  private static class DaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    DaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Each call consults the parent anew; a null session becomes a NullPointerException rather
     * than a null argument to the presenter factory.
     */
    @Override
    public DaoSession get() {
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
