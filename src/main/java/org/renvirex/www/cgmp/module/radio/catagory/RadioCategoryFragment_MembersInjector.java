/*
 * Sets a RadioCategoryFragment's injected fields from four providers: the presenter, event bus and
 * DAO session declared on BaseFragment, then the fragment's own adapter. create and the
 * constructor only store the providers; values are taken from them when injectMembers runs, one
 * get() per field per call, so whether instances are shared depends on how each provider is
 * scoped.
 */
package org.renvirex.www.cgmp.module.radio.catagory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.RadioCategoryAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class RadioCategoryFragment_MembersInjector implements MembersInjector<RadioCategoryFragment> {
  /**
   * Providers are held rather than values, so each injection asks them afresh.
   */
  private final Provider<RadioCategoryPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<RadioCategoryAdapter> mRadioCategoryAdapterProvider;

  public RadioCategoryFragment_MembersInjector(
      Provider<RadioCategoryPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<RadioCategoryAdapter> mRadioCategoryAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mRadioCategoryAdapterProvider = mRadioCategoryAdapterProvider;
  }

  public static MembersInjector<RadioCategoryFragment> create(
      Provider<RadioCategoryPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<RadioCategoryAdapter> mRadioCategoryAdapterProvider) {
    return new RadioCategoryFragment_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mRadioCategoryAdapterProvider);
  }

  @Override
  public void injectMembers(RadioCategoryFragment instance) {
    // Base-class fields are set first through the base injector's static setters, then the field
    // this class declares.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseFragment_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMRadioCategoryAdapter(instance, mRadioCategoryAdapterProvider.get());
  }

  /**
   * Writes the field directly, so mRadioCategoryAdapter has to stay non-private; the annotation
   * records which field this setter fills.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.radio.catagory.RadioCategoryFragment.mRadioCategoryAdapter")
  public static void injectMRadioCategoryAdapter(RadioCategoryFragment instance,
      RadioCategoryAdapter mRadioCategoryAdapter) {
    instance.mRadioCategoryAdapter = mRadioCategoryAdapter;
  }
}
