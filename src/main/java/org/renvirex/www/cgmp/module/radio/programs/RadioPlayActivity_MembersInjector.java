/*
 * Dagger members injector for RadioPlayActivity. It keeps one provider per dependency, and
 * injectMembers pulls a value from each provider and writes it into the activity's fields. The
 * three fields from the base activity are set through BaseActivity_MembersInjector, and the
 * activity's own two fields are set through the static setters here.
 */
package org.renvirex.www.cgmp.module.radio.programs;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.RadioPlayListAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class RadioPlayActivity_MembersInjector implements MembersInjector<RadioPlayActivity> {
  private final Provider<IRadioProgramsContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<RadioPlayListAdapter> radioPlayListAdapterProvider;

  private final Provider<Gson> mGsonProvider;

  /**
   * The providers are only stored here. Values are fetched at injection time, so each
   * injectMembers call gets whatever its provider returns at that moment.
   */
  public RadioPlayActivity_MembersInjector(
      Provider<IRadioProgramsContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<RadioPlayListAdapter> radioPlayListAdapterProvider,
      Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.radioPlayListAdapterProvider = radioPlayListAdapterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  /**
   * Static factory that generated component code calls; it does the same as the constructor.
   */
  public static MembersInjector<RadioPlayActivity> create(
      Provider<IRadioProgramsContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<RadioPlayListAdapter> radioPlayListAdapterProvider,
      Provider<Gson> mGsonProvider) {
    return new RadioPlayActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider, radioPlayListAdapterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(RadioPlayActivity instance) {
    // Base activity fields are filled first, then the fields this activity declares itself.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectRadioPlayListAdapter(instance, radioPlayListAdapterProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * Assigns the field directly, so the field cannot be private. The annotation records which field
   * this setter fills.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity.radioPlayListAdapter")
  public static void injectRadioPlayListAdapter(RadioPlayActivity instance,
      RadioPlayListAdapter radioPlayListAdapter) {
    instance.radioPlayListAdapter = radioPlayListAdapter;
  }

  /**
   * Same pattern as injectRadioPlayListAdapter, for the Gson field.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity.mGson")
  public static void injectMGson(RadioPlayActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
