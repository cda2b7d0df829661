/*
 * Provides the settings presenter and binds it to the SettingsActivity handed to the constructor.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.settings.ISettingsContract;
import org.renvirex.www.cgmp.module.mine.settings.SettingsActivity;
import org.renvirex.www.cgmp.module.mine.settings.SettingsPresenter;
import org.greenrobot.eventbus.EventBus;

@Module
public class SettingsModule {
    /**
     * Kept for providePresenter, which passes it to the presenter as its view.
     */
    private SettingsActivity settingsActivity;
    public SettingsModule(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Provides
    @PerActivity
    public ISettingsContract.IPresenter providePresenter(DaoSession daoSession, EventBus eventBus){
        // Creates a fresh SettingsPresenter on each call. @PerActivity places the binding in the
        // activity scope.
        return new SettingsPresenter(settingsActivity, daoSession, eventBus);
    }
}
