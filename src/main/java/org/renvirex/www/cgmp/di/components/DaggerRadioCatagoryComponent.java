/*
 * Wires up a radio category fragment's dependencies. The nested builder collects a
 * RadioCategoryModule and an ApplicationComponent, and build checks that both are present before
 * creating the component. inject then fills the fragment's presenter, event bus, DAO session and
 * adapter fields. The presenter and adapter come from the module through DoubleCheck providers, so
 * one component instance gives the same presenter and adapter to every fragment it injects. The
 * event bus and DAO session are fetched from the application component again on each injection.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.RadioCategoryAdapter;
import org.renvirex.www.cgmp.di.modules.RadioCategoryModule;
import org.renvirex.www.cgmp.di.modules.RadioCategoryModule_ProvideAdapterFactory;
import org.renvirex.www.cgmp.di.modules.RadioCategoryModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.renvirex.www.cgmp.module.radio.catagory.RadioCategoryFragment;
import org.renvirex.www.cgmp.module.radio.catagory.RadioCategoryFragment_MembersInjector;
import org.renvirex.www.cgmp.module.radio.catagory.RadioCategoryPresenter;

public final class DaggerRadioCatagoryComponent implements RadioCatagoryComponent {
  private final ApplicationComponent applicationComponent;

  private Provider<RadioCategoryPresenter> providePresenterProvider;

  private Provider<RadioCategoryAdapter> provideAdapterProvider;

  private DaggerRadioCatagoryComponent(RadioCategoryModule radioCategoryModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(radioCategoryModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final RadioCategoryModule radioCategoryModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // DoubleCheck runs the module's provide method at most once for this component, on the first
    // get, and returns that cached object afterwards. Without it, each inject call would receive a
    // fresh presenter and a fresh adapter.
    this.providePresenterProvider = DoubleCheck.provider(RadioCategoryModule_ProvidePresenterFactory.create(radioCategoryModuleParam));
    this.provideAdapterProvider = DoubleCheck.provider(RadioCategoryModule_ProvideAdapterFactory.create(radioCategoryModuleParam));
  }

  @Override
  public void inject(RadioCategoryFragment fragment) {
    injectRadioCategoryFragment(fragment);
  }

  private RadioCategoryFragment injectRadioCategoryFragment(RadioCategoryFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    // A null from the application component throws NullPointerException with this message. By then
    // the presenter field is already set, so the fragment is left partly injected.
    BaseFragment_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    RadioCategoryFragment_MembersInjector.injectMRadioCategoryAdapter(instance, provideAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RadioCategoryModule radioCategoryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder radioCategoryModule(RadioCategoryModule radioCategoryModule) {
      // A null module is rejected here with NullPointerException rather than at build time.
      // Calling the setter again replaces the earlier module.
      this.radioCategoryModule = Preconditions.checkNotNull(radioCategoryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public RadioCatagoryComponent build() {
      // If either setter was never called, build throws IllegalStateException naming the missing
      // class. Each successful build creates a new component with its own cached presenter and
      // adapter.
      Preconditions.checkBuilderRequirement(radioCategoryModule, RadioCategoryModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRadioCatagoryComponent(radioCategoryModule, applicationComponent);
    }
  }
}
