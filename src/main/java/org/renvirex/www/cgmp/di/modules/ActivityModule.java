package org.renvirex.www.cgmp.di.modules;

import dagger.Module;

/**
 * Binds nothing; only the unused ActivityComponent names it.
 */
@Module
public class ActivityModule {
}
