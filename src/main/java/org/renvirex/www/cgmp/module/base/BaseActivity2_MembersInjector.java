/*
 * Sets the database session field of a BaseActivity2 from a provider. injectMembers asks the
 * provider for one value on each call and hands it to the static setter, which can also be called
 * on its own with a session the caller already holds.
 */
package org.renvirex.www.cgmp.module.base;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;

public final class BaseActivity2_MembersInjector implements MembersInjector<BaseActivity2> {
  private final Provider<DaoSession> mDaoSessionProvider;

  public BaseActivity2_MembersInjector(Provider<DaoSession> mDaoSessionProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<BaseActivity2> create(Provider<DaoSession> mDaoSessionProvider) {
    return new BaseActivity2_MembersInjector(mDaoSessionProvider);
  }

  @Override
  public void injectMembers(BaseActivity2 instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.base.BaseActivity2.mDaoSession")
  public static void injectMDaoSession(BaseActivity2 instance, DaoSession mDaoSession) {
    // Assigns the field directly, so mDaoSession must stay non-private in BaseActivity2.
    instance.mDaoSession = mDaoSession;
  }
}
