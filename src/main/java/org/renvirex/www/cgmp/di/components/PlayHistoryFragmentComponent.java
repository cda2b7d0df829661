/*
 * Declares a Dagger component scoped with PerFragment, built on ApplicationComponent and
 * PlayHistoryFragmentModule. It injects both VideoPlayHistoryFragment and RadioPlayHistoryFragment
 * through overloads of inject.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.di.modules.PlayHistoryFragmentModule;
import org.renvirex.www.cgmp.module.mine.play_history.RadioPlayHistoryFragment;
import org.renvirex.www.cgmp.module.mine.play_history.VideoPlayHistoryFragment;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = PlayHistoryFragmentModule.class)
public interface PlayHistoryFragmentComponent {

    void inject(VideoPlayHistoryFragment fragment);

    void inject(RadioPlayHistoryFragment fragment);
}
