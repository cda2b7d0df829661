/*
 * Fills EssenceActivity's injected fields from six providers. The three inherited fields go
 * through BaseActivity_MembersInjector, and the three fields the activity declares go through its
 * own static setters. create and the constructor only store the providers, and nothing is resolved
 * until injectMembers runs. Each injectMembers call takes one get() from every provider, so
 * whether instances are shared depends on how those providers are scoped.
 */
package org.renvirex.www.cgmp.module.essence;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.DropMenuAdapter;
import org.renvirex.www.cgmp.adapter.EssenceItemAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class EssenceActivity_MembersInjector implements MembersInjector<EssenceActivity> {
  /**
   * Supplies the object stored in the base class's mPresenter, which updateViews later casts to
   * EssencePresenter.
   */
  private final Provider<IEssenceContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<DropMenuAdapter> dropMenuAdapterProvider;

  private final Provider<EssenceItemAdapter> mEssenceAdapterProvider;

  private final Provider<Gson> mGsonProvider;

  public EssenceActivity_MembersInjector(
      Provider<IEssenceContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<DropMenuAdapter> dropMenuAdapterProvider,
      Provider<EssenceItemAdapter> mEssenceAdapterProvider,
      Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.dropMenuAdapterProvider = dropMenuAdapterProvider;
    this.mEssenceAdapterProvider = mEssenceAdapterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<EssenceActivity> create(
      Provider<IEssenceContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<DropMenuAdapter> dropMenuAdapterProvider,
      Provider<EssenceItemAdapter> mEssenceAdapterProvider,
      Provider<Gson> mGsonProvider) {
    return new EssenceActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider, dropMenuAdapterProvider, mEssenceAdapterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(EssenceActivity instance) {
  // Inherited fields (presenter, event bus, DaoSession) are set first through the base injector,
  // then the three fields EssenceActivity declares.
  BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
  BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
  injectDropMenuAdapter(instance, dropMenuAdapterProvider.get());
  injectMEssenceAdapter(instance, mEssenceAdapterProvider.get());
  injectMGson(instance, mGsonProvider.get());
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.essence.EssenceActivity.dropMenuAdapter")
  public static void injectDropMenuAdapter(EssenceActivity instance,
      DropMenuAdapter dropMenuAdapter) {
    // Writes the field directly from this class in the same package, which is why the @Inject
    // fields in EssenceActivity cannot be private.
    instance.dropMenuAdapter = dropMenuAdapter;
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.essence.EssenceActivity.mEssenceAdapter")
  public static void injectMEssenceAdapter(EssenceActivity instance,
      EssenceItemAdapter mEssenceAdapter) {
    instance.mEssenceAdapter = mEssenceAdapter;
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.essence.EssenceActivity.mGson")
  public static void injectMGson(EssenceActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
