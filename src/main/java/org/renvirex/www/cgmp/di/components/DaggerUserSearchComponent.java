/*
 * Supplies a UserSearchActivity with a DaoSession from a parent ApplicationComponent and two
 * adapters made by UserSearchModule. The Builder requires the module and the parent; build creates
 * the component, and initialize wraps both adapter factories so each adapter is made once per
 * component. On inject the DaoSession is fetched from the parent, while the adapters come from
 * those cached providers.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.HotKeywordsAdapter;
import org.renvirex.www.cgmp.adapter.UserSearchVPAdapter;
import org.renvirex.www.cgmp.di.modules.UserSearchModule;
import org.renvirex.www.cgmp.di.modules.UserSearchModule_ProvideHotKeywordsAdapterFactory;
import org.renvirex.www.cgmp.di.modules.UserSearchModule_ProvideViewPagerAdapterFactory;
import org.renvirex.www.cgmp.module.base.BaseActivity2_MembersInjector;
import org.renvirex.www.cgmp.module.search.UserSearchActivity;
import org.renvirex.www.cgmp.module.search.UserSearchActivity_MembersInjector;

public final class DaggerUserSearchComponent implements UserSearchComponent {
  /**
   * Only DaoSession is taken from the parent here; the two adapter providers depend solely on the
   * module.
   */
  private final ApplicationComponent applicationComponent;  private Provider<UserSearchVPAdapter> provideViewPagerAdapterProvider;
  private Provider<HotKeywordsAdapter> provideHotKeywordsAdapterProvider;
  private DaggerUserSearchComponent(UserSearchModule userSearchModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(userSearchModuleParam, applicationComponentParam);
  }
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final UserSearchModule userSearchModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // DoubleCheck makes the first get run the module's provide method and every later get return
    // that adapter, so two activities injected through one component would share both adapters.
    this.provideViewPagerAdapterProvider = DoubleCheck.provider(UserSearchModule_ProvideViewPagerAdapterFactory.create(userSearchModuleParam));
    this.provideHotKeywordsAdapterProvider = DoubleCheck.provider(UserSearchModule_ProvideHotKeywordsAdapterFactory.create(userSearchModuleParam));
  }

  @Override
  public void inject(UserSearchActivity userSearchActivity) {
    injectUserSearchActivity(userSearchActivity);
  }

  private UserSearchActivity injectUserSearchActivity(UserSearchActivity instance) {
    // The DaoSession field is set through BaseActivity2's injector rather than the plain activity
    // base; a null from the parent throws NullPointerException with this message.
    BaseActivity2_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    UserSearchActivity_MembersInjector.injectMUserSearchVPAdapter(instance, provideViewPagerAdapterProvider.get());
    UserSearchActivity_MembersInjector.injectMHotKeywordsAdapter(instance, provideHotKeywordsAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private UserSearchModule userSearchModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder userSearchModule(UserSearchModule userSearchModule) {
      // Rejects null immediately with NullPointerException.
      this.userSearchModule = Preconditions.checkNotNull(userSearchModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public UserSearchComponent build() {
      // Throws IllegalStateException if either the module or the parent was never supplied.
      Preconditions.checkBuilderRequirement(userSearchModule, UserSearchModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerUserSearchComponent(userSearchModule, applicationComponent);
    }
  }
}
