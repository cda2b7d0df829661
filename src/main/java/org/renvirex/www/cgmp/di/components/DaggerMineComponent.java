/*
 * Builds the object graph that injects a MineFragment, using a MineModule and an
 * ApplicationComponent that must both be passed to the Builder before build. At build time,
 * initialize wires a provider that reads the DaoSession from the application component into the
 * MineModule presenter factory. That factory is wrapped so the presenter is created once per
 * component. Each inject call then sets the fragment's presenter, event bus and DaoSession through
 * BaseFragment_MembersInjector.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.MineModule;
import org.renvirex.www.cgmp.di.modules.MineModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.renvirex.www.cgmp.module.mine.MineFragment;
import org.renvirex.www.cgmp.module.mine.IMineView;

public final class DaggerMineComponent implements MineComponent {
  /**
   * Kept so that injectMineFragment can ask it for the EventBus and DaoSession on every inject
   * call.
   */
  private final ApplicationComponent applicationComponent;

  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<IMineView.IPresenter> providePresenterProvider;

  /**
   * Only Builder.build calls this, and only after both arguments have passed its null checks.
   */
  private DaggerMineComponent(MineModule mineModule, ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    initialize(mineModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MineModule mineModule,
      final ApplicationComponent applicationComponent) {
    // This provider must be assigned before the presenter factory is created below, because the
    // factory takes it as an argument.
    this.getDaoSessionProvider = new DaoSessionProvider(applicationComponent);
    // DoubleCheck memoizes the first presenter it gets, so every fragment injected by this
    // component receives the same presenter instance.
    this.providePresenterProvider =
        DoubleCheck.provider(
            MineModule_ProvidePresenterFactory.create(
                mineModule, getDaoSessionProvider));
  }

  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  /**
   * The presenter is set first, which on the first call may query the DaoSession through
   * getDaoSessionProvider. A null EventBus or DaoSession from the application component throws
   * NullPointerException with the given message.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    BaseFragment_MembersInjector.injectMEventBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getEventBus(),
            "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectMDaoSession(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDaoSession(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Setters reject null at once. Build refuses to proceed unless both the module and the
   * application component were set.
   */
  public static final class Builder {
    private MineModule mineModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder mineModule(MineModule mineModule) {
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MineComponent build() {
      Preconditions.checkBuilderRequirement(mineModule, MineModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMineComponent(mineModule, applicationComponent);
    }
  }

  /**
   * Reads the DaoSession from the application component on every get and caches nothing itself;
   * reuse of the presenter comes only from the DoubleCheck wrapper.
   */
  private static class DaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    DaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DaoSession get() {
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
