/*
 * Supplies, within a fragment scope, the presenter for the MineFragment handed in at construction,
 * together with a DaoSession from the injector.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.IMineView;
import org.renvirex.www.cgmp.module.mine.MineFragment;
import org.renvirex.www.cgmp.module.mine.MinePresenter;

@dagger.Module
public class MineModule {
    private MineFragment mView;

    public MineModule(MineFragment mineFragment) {
        this.mView = mineFragment;
    }

    @PerFragment
    @Provides
    public IMineView.IPresenter providePresenter(DaoSession daoSession) {
        // The presenter is exposed only as IMineView.IPresenter. Unlike the activity modules, it
        // receives no EventBus.
        return new MinePresenter(mView, daoSession);
    }
}
