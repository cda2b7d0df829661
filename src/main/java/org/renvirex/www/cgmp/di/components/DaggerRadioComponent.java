/*
 * Supplies a radio activity with its presenter, event bus, DAO session and view pager adapter. The
 * builder requires a RadioModule and an ApplicationComponent. initialize turns the module's
 * factories into cached providers and gives the presenter factory a provider that reads the DAO
 * session from the application component. inject sets the base activity fields first and the pager
 * adapter last. Because the presenter and adapter are wrapped in DoubleCheck, they are created on
 * the first injection and reused by later injections through the same component instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.di.modules.RadioModule;
import org.renvirex.www.cgmp.di.modules.RadioModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.di.modules.RadioModule_ProvideViewPagerAdapterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.radio.main.RadioActivity;
import org.renvirex.www.cgmp.module.radio.main.RadioActivity_MembersInjector;
import org.renvirex.www.cgmp.module.radio.main.RadioPresenter;

public final class DaggerRadioComponent implements RadioComponent {
  private final ApplicationComponent applicationComponent;

  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<RadioPresenter> providePresenterProvider;

  private Provider<ViewPagerAdapter> provideViewPagerAdapterProvider;

  private DaggerRadioComponent(RadioModule radioModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(radioModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final RadioModule radioModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // This provider keeps no cache, so every get asks the application component again. It has to
    // exist before the next line, because the presenter factory receives it as an argument.
    this.getDaoSessionProvider = new DaoSessionProvider(applicationComponentParam);
    // The presenter is created lazily: the module's presenter factory does not run until the first
    // inject call asks for it.
    this.providePresenterProvider = DoubleCheck.provider(RadioModule_ProvidePresenterFactory.create(radioModuleParam, getDaoSessionProvider));
    this.provideViewPagerAdapterProvider = DoubleCheck.provider(RadioModule_ProvideViewPagerAdapterFactory.create(radioModuleParam));
  }

  @Override
  public void inject(RadioActivity activity) {
    injectRadioActivity(activity);
  }

  private RadioActivity injectRadioActivity(RadioActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    // The activity's session field is read straight from the application component, not through
    // getDaoSessionProvider. Both routes apply the same null check.
    BaseActivity_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    RadioActivity_MembersInjector.injectMPagerAdapter(instance, provideViewPagerAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RadioModule radioModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder radioModule(RadioModule radioModule) {
      this.radioModule = Preconditions.checkNotNull(radioModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A missing module or application component makes build throw IllegalStateException. Setting
     * either one to null has already failed earlier, in its setter.
     */
    public RadioComponent build() {
      Preconditions.checkBuilderRequirement(radioModule, RadioModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRadioComponent(radioModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's getDaoSession method to the Provider interface, so it can
   * be handed to the presenter factory.
   */
  private static class DaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    DaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DaoSession get() {
      // A null session throws NullPointerException with this message on that get call, rather than
      // being passed on to the presenter factory.
      return Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
