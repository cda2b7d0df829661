/*
 * Provides the QQ share-login presenter. It combines the ShareQQLoginActivity given at
 * construction with an injected DaoSession, EventBus and Gson.
 */
package org.renvirex.www.cgmp.di.modules;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.share.IShareQQLoginContract;
import org.renvirex.www.cgmp.module.mine.share.ShareQQLoginActivity;
import org.renvirex.www.cgmp.module.mine.share.ShareQQLoginPresenter;
import org.greenrobot.eventbus.EventBus;

@Module
public class ShareQQModule {
    /**
     * The view the presenter is built around; providePresenter passes it on unchanged.
     */
    private ShareQQLoginActivity mShareQQLoginView;

    public ShareQQModule(ShareQQLoginActivity activity){
        this.mShareQQLoginView = activity;
    }

    @Provides
    @PerActivity
    public IShareQQLoginContract.IPresenter providePresenter(DaoSession daoSession, EventBus eventBus, Gson gson){
        // A new ShareQQLoginPresenter is built on each call. @PerActivity marks the binding with
        // the activity scope, and Gson is the one dependency beyond the session and bus.
        return new ShareQQLoginPresenter(mShareQQLoginView, daoSession, eventBus, gson);
    }
}
