/*
 * Fills a local radio items activity with its presenter, event bus, DAO session and download items
 * adapter. The builder needs a RadioLocalItemsModule and an ApplicationComponent before build
 * succeeds. initialize turns the module's two factories into cached providers; neither factory
 * takes anything from the application component, which is read only during injection, for the
 * event bus and DAO session. Repeated inject calls on one component share a single presenter and a
 * single adapter.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.RadioDownloadItemsAdapter;
import org.renvirex.www.cgmp.di.modules.RadioLocalItemsModule;
import org.renvirex.www.cgmp.di.modules.RadioLocalItemsModule_ProvideDownloadCatagoryAdapterFactory;
import org.renvirex.www.cgmp.di.modules.RadioLocalItemsModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.radio.local_items.IRadioLocalItemsContract;
import org.renvirex.www.cgmp.module.radio.local_items.RadioLocalItemsActivity;
import org.renvirex.www.cgmp.module.radio.local_items.RadioLocalItemsActivity_MembersInjector;

public final class DaggerRadioLocalItemsComponent implements RadioLocalItemsComponent {
  private final ApplicationComponent applicationComponent;

  private Provider<IRadioLocalItemsContract.IPresenter> providePresenterProvider;

  private Provider<RadioDownloadItemsAdapter> provideDownloadCatagoryAdapterProvider;

  private DaggerRadioLocalItemsComponent(RadioLocalItemsModule radioLocalItemsModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(radioLocalItemsModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final RadioLocalItemsModule radioLocalItemsModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Both factories take only the module, so the applicationComponentParam argument goes unread
    // in this method. DoubleCheck keeps the first presenter and adapter it creates for the life of
    // this component.
    this.providePresenterProvider = DoubleCheck.provider(RadioLocalItemsModule_ProvidePresenterFactory.create(radioLocalItemsModuleParam));
    this.provideDownloadCatagoryAdapterProvider = DoubleCheck.provider(RadioLocalItemsModule_ProvideDownloadCatagoryAdapterFactory.create(radioLocalItemsModuleParam));
  }

  @Override
  public void inject(RadioLocalItemsActivity activity) {
    injectRadioLocalItemsActivity(activity);
  }

  private RadioLocalItemsActivity injectRadioLocalItemsActivity(RadioLocalItemsActivity instance) {
    // The presenter is set before the event bus and DAO session are checked. A null from either
    // getter throws NullPointerException and leaves the activity partly injected.
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    // The first injection triggers the adapter factory; later injections through this component
    // get that same adapter object.
    RadioLocalItemsActivity_MembersInjector.injectMRadioDownloadItemsAdapter(instance, provideDownloadCatagoryAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RadioLocalItemsModule radioLocalItemsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null module throws NullPointerException at once. A second call overwrites the first
     * module.
     */
    public Builder radioLocalItemsModule(RadioLocalItemsModule radioLocalItemsModule) {
      this.radioLocalItemsModule = Preconditions.checkNotNull(radioLocalItemsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public RadioLocalItemsComponent build() {
      // build throws IllegalStateException if a setter was skipped. Otherwise it returns a fresh
      // component with its own cached objects.
      Preconditions.checkBuilderRequirement(radioLocalItemsModule, RadioLocalItemsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRadioLocalItemsComponent(radioLocalItemsModule, applicationComponent);
    }
  }
}
