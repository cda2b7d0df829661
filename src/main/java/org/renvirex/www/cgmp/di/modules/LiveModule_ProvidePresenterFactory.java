/*
 * Produces LivePresenter values for the injector. On each get it takes a Gson from its provider
 * and hands it, with the stored LiveModule, to the static providePresenter. That method calls the
 * module and throws rather than return null. create just wraps the constructor, and no presenter
 * is cached here.
 */
package org.renvirex.www.cgmp.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.module.live.LivePresenter;

public final class LiveModule_ProvidePresenterFactory implements Factory<LivePresenter> {
  private final LiveModule module;

  private final Provider<Gson> gsonProvider;

  public LiveModule_ProvidePresenterFactory(LiveModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LivePresenter get() {
    return providePresenter(module, gsonProvider.get());
  }

  public static LiveModule_ProvidePresenterFactory create(LiveModule module, Provider<Gson> gsonProvider) {
    return new LiveModule_ProvidePresenterFactory(module, gsonProvider);
  }

  /** Proxies {@link LiveModule#providePresenter}. */
  public static LivePresenter providePresenter(LiveModule instance, Gson gson) {
    // A null result from LiveModule becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
