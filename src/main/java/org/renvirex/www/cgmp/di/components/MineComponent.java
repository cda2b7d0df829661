/*
 * Declares the injector for MineFragment, drawing on MineModule and ApplicationComponent;
 * PerFragment-scoped bindings live as long as one component instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.di.modules.MineModule;
import org.renvirex.www.cgmp.module.mine.MineFragment;

@PerFragment
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                MineModule.class
        }
)
public interface MineComponent {

    void inject(MineFragment mineFragment);
}
