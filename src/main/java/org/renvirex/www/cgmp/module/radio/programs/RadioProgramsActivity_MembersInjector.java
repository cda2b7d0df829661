/*
 * Fills the injectable fields of a RadioProgramsActivity from five providers. The presenter, event
 * bus and DAO session are set through BaseActivity_MembersInjector's static setters, while the
 * adapter and Gson instance are set by this class's own static methods. Each call to injectMembers
 * asks every provider for a value once, so whether the activity gets a shared or a fresh object
 * depends on the providers passed to create.
 */
package org.renvirex.www.cgmp.module.radio.programs;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.RadioProgramsAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class RadioProgramsActivity_MembersInjector implements MembersInjector<RadioProgramsActivity> {
  /**
   * Providers are stored rather than their values, so nothing is resolved until injectMembers
   * runs.
   */
  private final Provider<IRadioProgramsContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<RadioProgramsAdapter> mRadioProgramsAdapterProvider;

  private final Provider<Gson> mGsonProvider;

  public RadioProgramsActivity_MembersInjector(
      Provider<IRadioProgramsContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider,
      Provider<RadioProgramsAdapter> mRadioProgramsAdapterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mRadioProgramsAdapterProvider = mRadioProgramsAdapterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  /**
   * Static factory equivalent to the constructor, with the arguments kept in the same order.
   */
  public static MembersInjector<RadioProgramsActivity> create(
      Provider<IRadioProgramsContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider,
      Provider<RadioProgramsAdapter> mRadioProgramsAdapterProvider, Provider<Gson> mGsonProvider) {
    return new RadioProgramsActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mRadioProgramsAdapterProvider, mGsonProvider);
  }

  /**
   * The three base-class fields are set before the activity's own two, each with a fresh get()
   * from its provider.
   */
  @Override
  public void injectMembers(RadioProgramsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMRadioProgramsAdapter(instance, mRadioProgramsAdapterProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's mRadioProgramsAdapter must not be private; the
   * same holds for mGson below.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.radio.programs.RadioProgramsActivity.mRadioProgramsAdapter")
  public static void injectMRadioProgramsAdapter(RadioProgramsActivity instance,
      RadioProgramsAdapter mRadioProgramsAdapter) {
    instance.mRadioProgramsAdapter = mRadioProgramsAdapter;
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.radio.programs.RadioProgramsActivity.mGson")
  public static void injectMGson(RadioProgramsActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
