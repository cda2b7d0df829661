/*
 * Supplies a ResetPasswordActivity with its presenter, event bus and database session.
 * Construction goes through Builder: both a ResetPasswordModule and an ApplicationComponent are
 * required, and build hands the filled builder to the constructor, which runs initialize. There,
 * two providers that fetch DaoSession and EventBus from the application component are passed to
 * the module's presenter factory, and the result is wrapped so the presenter is created once.
 * inject fills the activity's fields in a fixed order: presenter, then bus, then session.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.ResetPasswordModule;
import org.renvirex.www.cgmp.di.modules.ResetPasswordModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.updatepassword.IResetPasswordContract;
import org.renvirex.www.cgmp.module.mine.updatepassword.ResetPasswordActivity;
import org.greenrobot.eventbus.EventBus;

public final class DaggerResetPasswordComponent implements ResetPasswordComponent {
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<EventBus> getEventBusProvider;

  /**
   * Lazily created and then shared: the first get runs the module's factory, and later gets return
   * that same object.
   */
  private Provider<IResetPasswordContract.IPresenter> providePresenterProvider;

  private ApplicationComponent applicationComponent;

  private DaggerResetPasswordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getDaoSessionProvider =
        new Provider<DaoSession>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DaoSession get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDaoSession(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getEventBusProvider =
        new Provider<EventBus>() {
          // Takes its own copy of the builder's reference at creation time and is independent of
          // the builder afterwards. Every get reads the bus afresh and fails with
          // NullPointerException on null.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public EventBus get() {
            return Preconditions.checkNotNull(
                applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providePresenterProvider =
        DoubleCheck.provider(
            ResetPasswordModule_ProvidePresenterFactory.create(
                builder.resetPasswordModule, getDaoSessionProvider, getEventBusProvider));

    // Stored last and read only by injectResetPasswordActivity; the two providers do not use it,
    // since each keeps its own reference.
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(ResetPasswordActivity activity) {
    injectResetPasswordActivity(activity);
  }

  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        providePresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getEventBus(),
            "Cannot return null from a non-@Nullable component method"));
    // Fetched directly rather than through getDaoSessionProvider, but with the same null check and
    // message.
    BaseActivity_MembersInjector.injectMDaoSession(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDaoSession(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ResetPasswordModule resetPasswordModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ResetPasswordComponent build() {
      // Checked before the application component, so a builder with only the application component
      // set throws IllegalStateException naming ResetPasswordModule followed by " must be set".
      if (resetPasswordModule == null) {
        throw new IllegalStateException(
            ResetPasswordModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResetPasswordComponent(this);
    }

    /**
     * Null fails immediately with NullPointerException instead of surfacing later in build.
     */
    public Builder resetPasswordModule(ResetPasswordModule resetPasswordModule) {
      this.resetPasswordModule = Preconditions.checkNotNull(resetPasswordModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
