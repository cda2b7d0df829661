/*
 * Turns SettingsModule.providePresenter into a Dagger Factory. The constructor keeps the module
 * with DaoSession and EventBus providers. Each get() pulls both values and routes them through the
 * static providePresenter, which calls the module.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.settings.ISettingsContract;
import org.greenrobot.eventbus.EventBus;

public final class SettingsModule_ProvidePresenterFactory implements Factory<ISettingsContract.IPresenter> {
  private final SettingsModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public SettingsModule_ProvidePresenterFactory(SettingsModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ISettingsContract.IPresenter get() {
    // Runs the module method anew on every call, with dependencies requested from the providers at
    // that moment.
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static SettingsModule_ProvidePresenterFactory create(SettingsModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    // Only wraps the arguments; no dependency is resolved yet.
    return new SettingsModule_ProvidePresenterFactory(module, daoSessionProvider, eventBusProvider);
  }

  public static ISettingsContract.IPresenter providePresenter(SettingsModule instance,
      DaoSession daoSession, EventBus eventBus) {
    // Throws a NullPointerException with this message when the module returns null, so a null
    // presenter cannot be handed out.
    return Preconditions.checkNotNull(instance.providePresenter(daoSession, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
