/*
 * Serves two activities, the radio play screen and the programs list, from one component built
 * from a RadioProgramsModule and an ApplicationComponent. initialize creates an uncached DAO
 * session provider for the presenter factory, then cached providers for the presenter, the play
 * list adapter and the programs adapter. Each inject overload sets the shared base activity fields
 * first and then the fields of its own activity type, including a Gson from the application
 * component. Both overloads read the same presenter provider, so two activities injected by one
 * component instance receive the same presenter object.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.RadioPlayListAdapter;
import org.renvirex.www.cgmp.adapter.RadioProgramsAdapter;
import org.renvirex.www.cgmp.di.modules.RadioProgramsModule;
import org.renvirex.www.cgmp.di.modules.RadioProgramsModule_ProvideAdapterFactory;
import org.renvirex.www.cgmp.di.modules.RadioProgramsModule_ProvideListAdapterFactory;
import org.renvirex.www.cgmp.di.modules.RadioProgramsModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.radio.programs.IRadioProgramsContract;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity_MembersInjector;
import org.renvirex.www.cgmp.module.radio.programs.RadioProgramsActivity;
import org.renvirex.www.cgmp.module.radio.programs.RadioProgramsActivity_MembersInjector;

public final class DaggerRadioProgramsComponent implements RadioProgramsComponent {
  private final ApplicationComponent applicationComponent;

  /**
   * In this file only the presenter factory reads this provider. Injected DAO session fields go to
   * the application component directly.
   */
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<IRadioProgramsContract.IPresenter> providePresenterProvider;

  /**
   * Used only when injecting RadioPlayActivity, whereas provideAdapterProvider below serves only
   * RadioProgramsActivity.
   */
  private Provider<RadioPlayListAdapter> provideListAdapterProvider;

  private Provider<RadioProgramsAdapter> provideAdapterProvider;

  private DaggerRadioProgramsComponent(RadioProgramsModule radioProgramsModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(radioProgramsModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final RadioProgramsModule radioProgramsModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // The session provider must exist before the presenter factory is created, since the factory
    // takes it. It re-queries the application component on every get.
    this.getDaoSessionProvider = new DaoSessionProvider(applicationComponentParam);
    // DoubleCheck caches the first presenter. For example, injecting a RadioPlayActivity and then
    // a RadioProgramsActivity with the same component hands both that one instance.
    this.providePresenterProvider = DoubleCheck.provider(RadioProgramsModule_ProvidePresenterFactory.create(radioProgramsModuleParam, getDaoSessionProvider));
    this.provideListAdapterProvider = DoubleCheck.provider(RadioProgramsModule_ProvideListAdapterFactory.create(radioProgramsModuleParam));
    this.provideAdapterProvider = DoubleCheck.provider(RadioProgramsModule_ProvideAdapterFactory.create(radioProgramsModuleParam));
  }

  /**
   * Java picks the overload from the argument's static type, so a RadioPlayActivity reference
   * lands here and a RadioProgramsActivity reference lands in the next method.
   */
  @Override
  public void inject(RadioPlayActivity activity) {
    injectRadioPlayActivity(activity);
  }

  @Override
  public void inject(RadioProgramsActivity activity) {
    injectRadioProgramsActivity(activity);
  }

  private RadioPlayActivity injectRadioPlayActivity(RadioPlayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    // Only the play activity receives the list adapter. The Gson check runs last, so a null Gson
    // throws after every other field has been set.
    RadioPlayActivity_MembersInjector.injectRadioPlayListAdapter(instance, provideListAdapterProvider.get());
    RadioPlayActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(applicationComponent.getGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RadioProgramsActivity injectRadioProgramsActivity(RadioProgramsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    // The programs activity gets its own cached adapter here, then Gson under the same null rule
    // as the play activity.
    RadioProgramsActivity_MembersInjector.injectMRadioProgramsAdapter(instance, provideAdapterProvider.get());
    RadioProgramsActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(applicationComponent.getGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private RadioProgramsModule radioProgramsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder radioProgramsModule(RadioProgramsModule radioProgramsModule) {
      this.radioProgramsModule = Preconditions.checkNotNull(radioProgramsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both module and application component must have been set, or build throws
     * IllegalStateException naming the missing one.
     */
    public RadioProgramsComponent build() {
      Preconditions.checkBuilderRequirement(radioProgramsModule, RadioProgramsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRadioProgramsComponent(radioProgramsModule, applicationComponent);
    }
  }

  /**
   * Lets the presenter factory pull the DAO session from the application component through the
   * Provider interface.
   */
  private static class DaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    DaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DaoSession get() {
      // Each get repeats the lookup and throws NullPointerException with this message if the
      // application component returns null.
      return Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
