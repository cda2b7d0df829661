/*
 * Turns RadioLocalCatagoryModule's presenter binding into a Dagger Factory. It keeps the module
 * together with Gson and EventBus providers. get() resolves the Gson provider, then the EventBus
 * provider, and gives both to the static providePresenter, which forwards them to the module and
 * refuses a null result with a NullPointerException.
 */
package org.renvirex.www.cgmp.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.module.radio.local_catagory.IRadioLocalCatagoryContract;
import org.greenrobot.eventbus.EventBus;

public final class RadioLocalCatagoryModule_ProvidePresenterFactory implements Factory<IRadioLocalCatagoryContract.IPresenter> {
  private final RadioLocalCatagoryModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<EventBus> eventBusProvider;

  public RadioLocalCatagoryModule_ProvidePresenterFactory(RadioLocalCatagoryModule module,
      Provider<Gson> gsonProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IRadioLocalCatagoryContract.IPresenter get() {
    // Both providers are resolved on every call, so any work a provider does in get() happens once
    // per presenter request.
    return providePresenter(module, gsonProvider.get(), eventBusProvider.get());
  }

  public static RadioLocalCatagoryModule_ProvidePresenterFactory create(
      RadioLocalCatagoryModule module, Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider) {
    return new RadioLocalCatagoryModule_ProvidePresenterFactory(module, gsonProvider, eventBusProvider);
  }

  /**
   * Static form for callers that already hold a Gson and an EventBus.
   */
  public static IRadioLocalCatagoryContract.IPresenter providePresenter(
      RadioLocalCatagoryModule instance, Gson gson, EventBus eventBus) {
    return Preconditions.checkNotNull(instance.providePresenter(gson, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
