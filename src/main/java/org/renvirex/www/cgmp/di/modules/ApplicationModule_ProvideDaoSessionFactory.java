/*
 * Lets the dependency graph fetch the DaoSession from ApplicationModule on demand. create or the
 * constructor binds one module, and each get call goes through the static provideDaoSession, which
 * calls the module method and checks the result.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;

public final class ApplicationModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDaoSessionFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DaoSession get() {
    return provideDaoSession(module);
  }

  public static ApplicationModule_ProvideDaoSessionFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDaoSessionFactory(module);
  }

  public static DaoSession provideDaoSession(ApplicationModule instance) {
    // If the module was built with a null DaoSession, this throws with the given message, so null
    // never reaches an injected class.
    return Preconditions.checkNotNull(instance.provideDaoSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
