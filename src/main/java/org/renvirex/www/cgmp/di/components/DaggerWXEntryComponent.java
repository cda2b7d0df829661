/*
 * Supplies WXEntryActivity with an event bus, DAO session and Gson, all taken from an
 * ApplicationComponent; no module contributes any binding. The Builder needs only the application
 * component, and each inject call copies the three values, null-checked, into the activity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.di.modules.WXEntryModule;
import org.renvirex.www.cgmp.wxapi.WXEntryActivity;
import org.renvirex.www.cgmp.wxapi.WXEntryActivity_MembersInjector;

public final class DaggerWXEntryComponent implements WXEntryComponent {
  /**
   * This is the only source for all three injected values, and it is read anew on every inject
   * call.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerWXEntryComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WXEntryActivity wXEntryActivity) {
    injectWXEntryActivity(wXEntryActivity);
  }

  private WXEntryActivity injectWXEntryActivity(WXEntryActivity instance) {
    WXEntryActivity_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    WXEntryActivity_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    WXEntryActivity_MembersInjector.injectMGson(instance, Preconditions.<com.google.gson.Gson>checkNotNull(applicationComponent.getGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Accepts the module only to reject null; the module is neither stored nor used, since nothing
     * in it is needed here.
     */
    @Deprecated
    public Builder wXEntryModule(WXEntryModule wXEntryModule) {
      Preconditions.checkNotNull(wXEntryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when no application component was set. The module setter has no
     * effect on whether the build succeeds.
     */
    public WXEntryComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerWXEntryComponent(applicationComponent);
    }
  }
}
