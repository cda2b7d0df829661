/*
 * Fills a RadioLocalCategoryActivity's injected fields from four Dagger providers. The presenter,
 * event bus and DAO session are set through BaseActivity_MembersInjector's static helpers, and
 * then the activity's own adapter field is set directly. Each injectMembers call asks every
 * provider for an instance once, in that fixed order, so provider scoping decides whether
 * instances are shared between injections.
 */
package org.renvirex.www.cgmp.module.radio.local_catagory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.RadioDownloadCategoryAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class RadioLocalCategoryActivity_MembersInjector implements MembersInjector<RadioLocalCategoryActivity> {
  private final Provider<IRadioLocalCatagoryContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<RadioDownloadCategoryAdapter> mRadioDownloadCategoryAdapterProvider;

  public RadioLocalCategoryActivity_MembersInjector(
      Provider<IRadioLocalCatagoryContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider,
      Provider<RadioDownloadCategoryAdapter> mRadioDownloadCategoryAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mRadioDownloadCategoryAdapterProvider = mRadioDownloadCategoryAdapterProvider;
  }

  public static MembersInjector<RadioLocalCategoryActivity> create(
      Provider<IRadioLocalCatagoryContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider,
      Provider<RadioDownloadCategoryAdapter> mRadioDownloadCategoryAdapterProvider) {
    // Static factory with the same effect as calling the constructor with these four providers.
    return new RadioLocalCategoryActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mRadioDownloadCategoryAdapterProvider);
  }

  @Override
  public void injectMembers(RadioLocalCategoryActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    // Set last, after the three helper-injected fields, through the static method below.
    injectMRadioDownloadCategoryAdapter(instance, mRadioDownloadCategoryAdapterProvider.get());
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.radio.local_catagory.RadioLocalCategoryActivity.mRadioDownloadCategoryAdapter")
  public static void injectMRadioDownloadCategoryAdapter(RadioLocalCategoryActivity instance,
      RadioDownloadCategoryAdapter mRadioDownloadCategoryAdapter) {
    // Direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.mRadioDownloadCategoryAdapter = mRadioDownloadCategoryAdapter;
  }
}
