/*
 * Supplies PlayHistoryActivity with a presenter, event bus, DaoSession and PlayHistoryVPAdapter,
 * built from a PlayHistoryModule and an ApplicationComponent. It is obtained through
 * builder().build(), which demands both inputs; the constructor then creates the two cached
 * providers in initialize. Unlike similar components, the presenter factory here needs only the
 * module, so no DaoSession provider is built. Event bus and session are taken from the
 * ApplicationComponent at each injection.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.PlayHistoryVPAdapter;
import org.renvirex.www.cgmp.di.modules.PlayHistoryModule;
import org.renvirex.www.cgmp.di.modules.PlayHistoryModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.di.modules.PlayHistoryModule_ProvideViewPagerAdapterFactory;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.base.IBasePresenter;
import org.renvirex.www.cgmp.module.mine.play_history.PlayHistoryActivity;
import org.renvirex.www.cgmp.module.mine.play_history.PlayHistoryActivity_MembersInjector;

@SuppressWarnings("all")
public final class DaggerPlayHistoryComponent implements PlayHistoryComponent {
  /**
   * Used only during injection, to read the event bus and DaoSession from the parent.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Typed as the base presenter interface; DoubleCheck makes it a single instance for the life of
   * this component.
   */
  private Provider<IBasePresenter> providePresenterProvider;

  private Provider<PlayHistoryVPAdapter> provideViewPagerAdapterProvider;

  private DaggerPlayHistoryComponent(PlayHistoryModule playHistoryModule,
      ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    // Fills both provider fields, which injectPlayHistoryActivity dereferences; the fields are
    // null before this call.
    initialize(playHistoryModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PlayHistoryModule playHistoryModule,
      final ApplicationComponent applicationComponent) {
    // The factory is built from the module alone, so creating the presenter does not touch the
    // parent component.
    this.providePresenterProvider =
        DoubleCheck.provider(PlayHistoryModule_ProvidePresenterFactory.create(playHistoryModule));
    // Cached like the presenter: the first get() builds the adapter, and every later get() on this
    // component returns it.
    this.provideViewPagerAdapterProvider =
        DoubleCheck.provider(
            PlayHistoryModule_ProvideViewPagerAdapterFactory.create(playHistoryModule));
  }

  @Override
  public void inject(PlayHistoryActivity activity) {
    injectPlayHistoryActivity(activity);
  }

  private PlayHistoryActivity injectPlayHistoryActivity(PlayHistoryActivity instance) {
    // Presenter is set before the shared event bus and DaoSession, and the activity's own pager
    // adapter field is set last.
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getEventBus(),
            "Cannot return null from a non-@Nullable component method"));
    // A null DaoSession from the parent raises NullPointerException here, so the pager adapter
    // below is not injected in that case.
    BaseActivity_MembersInjector.injectMDaoSession(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDaoSession(),
            "Cannot return null from a non-@Nullable component method"));
    PlayHistoryActivity_MembersInjector.injectMPagerAdapter(instance, provideViewPagerAdapterProvider.get());
    return instance;
  }

  /**
   * Both inputs are required; a null passed to a setter fails there, and an omitted setter fails
   * in build().
   */
  public static final class Builder {
    private PlayHistoryModule playHistoryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder playHistoryModule(PlayHistoryModule playHistoryModule) {
      this.playHistoryModule = Preconditions.checkNotNull(playHistoryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PlayHistoryComponent build() {
      // Fails with IllegalStateException when playHistoryModule(...) was skipped.
      Preconditions.checkBuilderRequirement(playHistoryModule, PlayHistoryModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPlayHistoryComponent(playHistoryModule, applicationComponent);
    }
  }
}
