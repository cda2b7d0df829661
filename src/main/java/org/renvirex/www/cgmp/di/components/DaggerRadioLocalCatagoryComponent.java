/*
 * Builds the objects needed by the local radio category activity. The builder takes a
 * RadioLocalCatagoryModule and an ApplicationComponent. initialize wraps the application
 * component's Gson and EventBus getters in two small providers, passes them to the presenter
 * factory, and then sets up a cached adapter provider. inject assigns the presenter, event bus,
 * DAO session and download category adapter to the activity, in that order. The presenter and
 * adapter are created once per component instance, while the application component is asked for
 * its values each time they are needed.
 */
package org.renvirex.www.cgmp.di.components;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.RadioDownloadCategoryAdapter;
import org.renvirex.www.cgmp.di.modules.RadioLocalCatagoryModule;
import org.renvirex.www.cgmp.di.modules.RadioLocalCatagoryModule_ProvideDownloadCatagoryAdapterFactory;
import org.renvirex.www.cgmp.di.modules.RadioLocalCatagoryModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.radio.local_catagory.IRadioLocalCatagoryContract;
import org.renvirex.www.cgmp.module.radio.local_catagory.RadioLocalCategoryActivity;
import org.renvirex.www.cgmp.module.radio.local_catagory.RadioLocalCategoryActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class DaggerRadioLocalCatagoryComponent implements RadioLocalCatagoryComponent {
  private final ApplicationComponent applicationComponent;

  /**
   * Only the presenter factory reads this provider and the event bus provider below. The
   * activity's own fields are filled without them.
   */
  private Provider<Gson> getGsonProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<IRadioLocalCatagoryContract.IPresenter> providePresenterProvider;

  private Provider<RadioDownloadCategoryAdapter> provideDownloadCatagoryAdapterProvider;

  private DaggerRadioLocalCatagoryComponent(
      RadioLocalCatagoryModule radioLocalCatagoryModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(radioLocalCatagoryModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final RadioLocalCatagoryModule radioLocalCatagoryModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // These two providers are created before the presenter factory because the factory takes them
    // as arguments. Neither caches, so each get calls into the application component.
    this.getGsonProvider = new GsonProvider(applicationComponentParam);
    this.getEventBusProvider = new EventBusProvider(applicationComponentParam);
    // DoubleCheck delays the presenter factory until the first get and then returns that same
    // presenter for every later injection through this component.
    this.providePresenterProvider = DoubleCheck.provider(RadioLocalCatagoryModule_ProvidePresenterFactory.create(radioLocalCatagoryModuleParam, getGsonProvider, getEventBusProvider));
    this.provideDownloadCatagoryAdapterProvider = DoubleCheck.provider(RadioLocalCatagoryModule_ProvideDownloadCatagoryAdapterFactory.create(radioLocalCatagoryModuleParam));
  }

  @Override
  public void inject(RadioLocalCategoryActivity activity) {
    injectRadioLocalCategoryActivity(activity);
  }

  private RadioLocalCategoryActivity injectRadioLocalCategoryActivity(
      RadioLocalCategoryActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    // The event bus field is filled straight from the application component, not through
    // getEventBusProvider. Both paths apply the same null check.
    BaseActivity_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    // The adapter is injected last. A null event bus or DAO session would already have thrown,
    // leaving the presenter set but this field empty.
    RadioLocalCategoryActivity_MembersInjector.injectMRadioDownloadCategoryAdapter(instance, provideDownloadCatagoryAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RadioLocalCatagoryModule radioLocalCatagoryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder radioLocalCatagoryModule(RadioLocalCatagoryModule radioLocalCatagoryModule) {
      this.radioLocalCatagoryModule = Preconditions.checkNotNull(radioLocalCatagoryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public RadioLocalCatagoryComponent build() {
      // Either missing dependency makes build throw IllegalStateException naming its class. Each
      // build returns a new component, so presenters and adapters are not shared between
      // components.
      Preconditions.checkBuilderRequirement(radioLocalCatagoryModule, RadioLocalCatagoryModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRadioLocalCatagoryComponent(radioLocalCatagoryModule, applicationComponent);
    }
  }

  /**
   * Forwards each get to the application component's getGson. A null result becomes
   * NullPointerException with the fixed message instead of reaching the presenter factory.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    GsonProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(applicationComponent.getGson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Does the same forwarding for getEventBus, with the same null check on every get.
   */
  private static class EventBusProvider implements Provider<EventBus> {
    private final ApplicationComponent applicationComponent;

    EventBusProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventBus get() {
      return Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
