/*
 * Dagger member injector for PictureActivity. It holds one provider per injected field, and when
 * injectMembers runs it takes a value from each provider and assigns it. The presenter, EventBus
 * and DaoSession go into fields declared on BaseActivity through that class's injector, and the
 * pager adapter goes into PictureActivity's own field. Whether each get call returns a new or a
 * shared instance depends on how the component binds that provider.
 */
package org.renvirex.www.cgmp.module.picture;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public final class PictureActivity_MembersInjector implements MembersInjector<PictureActivity> {
  private final Provider<IPictureContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<ViewPagerAdapter> mPagerAdapterProvider;

  public PictureActivity_MembersInjector(
      Provider<IPictureContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<ViewPagerAdapter> mPagerAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPagerAdapterProvider = mPagerAdapterProvider;
  }

  public static MembersInjector<PictureActivity> create(
      Provider<IPictureContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<ViewPagerAdapter> mPagerAdapterProvider) {
    return new PictureActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mPagerAdapterProvider);
  }

  @Override
  public void injectMembers(PictureActivity instance) {
    // The three base-class fields are set first, through BaseActivity's injector, then the
    // activity's own adapter field.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPagerAdapter(instance, mPagerAdapterProvider.get());
  }

  /**
   * The annotation records which field this method fills; being public and static, it lets other
   * generated code set the field without an instance of this injector.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.picture.PictureActivity.mPagerAdapter")
  public static void injectMPagerAdapter(PictureActivity instance, ViewPagerAdapter mPagerAdapter) {
    instance.mPagerAdapter = mPagerAdapter;
  }
}
