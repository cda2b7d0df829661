/*
 * Dagger member injector that fills the @Inject fields of UserSearchActivity from three providers.
 * injectMembers sets the DaoSession field through BaseActivity2's injector, then the two adapters
 * through the static methods here, taking one value from each provider per call.
 */
package org.renvirex.www.cgmp.module.search;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.HotKeywordsAdapter;
import org.renvirex.www.cgmp.adapter.UserSearchVPAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity2_MembersInjector;

public final class UserSearchActivity_MembersInjector implements MembersInjector<UserSearchActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<UserSearchVPAdapter> mUserSearchVPAdapterProvider;

  private final Provider<HotKeywordsAdapter> mHotKeywordsAdapterProvider;

  /**
   * Holds the providers only; nothing is fetched until injectMembers runs.
   */
  public UserSearchActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<UserSearchVPAdapter> mUserSearchVPAdapterProvider,
      Provider<HotKeywordsAdapter> mHotKeywordsAdapterProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mUserSearchVPAdapterProvider = mUserSearchVPAdapterProvider;
    this.mHotKeywordsAdapterProvider = mHotKeywordsAdapterProvider;
  }

  /**
   * Static factory matching the constructor.
   */
  public static MembersInjector<UserSearchActivity> create(Provider<DaoSession> mDaoSessionProvider,
      Provider<UserSearchVPAdapter> mUserSearchVPAdapterProvider,
      Provider<HotKeywordsAdapter> mHotKeywordsAdapterProvider) {
    return new UserSearchActivity_MembersInjector(mDaoSessionProvider, mUserSearchVPAdapterProvider, mHotKeywordsAdapterProvider);
  }

  @Override
  public void injectMembers(UserSearchActivity instance) {
    // The inherited field is set before the activity's own fields.
    BaseActivity2_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMUserSearchVPAdapter(instance, mUserSearchVPAdapterProvider.get());
    injectMHotKeywordsAdapter(instance, mHotKeywordsAdapterProvider.get());
  }

  /**
   * Assigns the field directly, which works because it is package-private and this class shares
   * its package; the annotation names the field it writes.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.search.UserSearchActivity.mUserSearchVPAdapter")
  public static void injectMUserSearchVPAdapter(UserSearchActivity instance,
      UserSearchVPAdapter mUserSearchVPAdapter) {
    instance.mUserSearchVPAdapter = mUserSearchVPAdapter;
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.search.UserSearchActivity.mHotKeywordsAdapter")
  public static void injectMHotKeywordsAdapter(UserSearchActivity instance,
      HotKeywordsAdapter mHotKeywordsAdapter) {
    instance.mHotKeywordsAdapter = mHotKeywordsAdapter;
  }
}
