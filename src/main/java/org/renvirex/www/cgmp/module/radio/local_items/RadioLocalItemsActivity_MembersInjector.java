/*
 * Dagger members injector for the local-items activity. It holds one provider for each injected
 * dependency. injectMembers takes an instance from each provider and assigns it. The presenter,
 * EventBus and DaoSession go through the base activity's injector, which sets the inherited
 * fields. The adapter is set directly on this class's field.
 */
package org.renvirex.www.cgmp.module.radio.local_items;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.RadioDownloadItemsAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class RadioLocalItemsActivity_MembersInjector implements MembersInjector<RadioLocalItemsActivity> {
  private final Provider<IRadioLocalItemsContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<RadioDownloadItemsAdapter> mRadioDownloadItemsAdapterProvider;

  public RadioLocalItemsActivity_MembersInjector(
      Provider<IRadioLocalItemsContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<RadioDownloadItemsAdapter> mRadioDownloadItemsAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mRadioDownloadItemsAdapterProvider = mRadioDownloadItemsAdapterProvider;
  }

  public static MembersInjector<RadioLocalItemsActivity> create(
      Provider<IRadioLocalItemsContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<RadioDownloadItemsAdapter> mRadioDownloadItemsAdapterProvider) {
    return new RadioLocalItemsActivity_MembersInjector(
        mPresenterProvider,
        mEventBusProvider,
        mDaoSessionProvider,
        mRadioDownloadItemsAdapterProvider);
  }

  /**
   * Order follows the providers: base-class fields first, then this activity's adapter. All four
   * are set before the activity uses them.
   */
  @Override
  public void injectMembers(RadioLocalItemsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMRadioDownloadItemsAdapter(instance, mRadioDownloadItemsAdapterProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why the field cannot be private.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.radio.local_items.RadioLocalItemsActivity.mRadioDownloadItemsAdapter")
  public static void injectMRadioDownloadItemsAdapter(RadioLocalItemsActivity instance,
      RadioDownloadItemsAdapter mRadioDownloadItemsAdapter) {
    instance.mRadioDownloadItemsAdapter = mRadioDownloadItemsAdapter;
  }
}
