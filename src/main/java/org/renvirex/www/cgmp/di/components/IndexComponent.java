/*
 * Declares the injector for IndexFragment, combining IndexModule with ApplicationComponent's
 * exported bindings, with PerFragment scope tying cached values to the component instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.di.modules.IndexModule;
import org.renvirex.www.cgmp.module.index.IndexFragment;

@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                IndexModule.class
        }
)
@PerFragment
public interface IndexComponent {

    void inject(IndexFragment indexFragment);
}
