package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.ActivityModule;

/**
 * Activity-scoped component built on ApplicationComponent and ActivityModule; it declares no
 * injection or provision methods.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
}
