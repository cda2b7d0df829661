/*
 * Provides the Weibo share-login presenter. It pairs the ShareWeiBoLoginActivity passed to the
 * constructor with an injected DaoSession, EventBus and Gson.
 */
package org.renvirex.www.cgmp.di.modules;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.share.IShareWeiBoLoginContract;
import org.renvirex.www.cgmp.module.mine.share.ShareWeiBoLoginActivity;
import org.renvirex.www.cgmp.module.mine.share.ShareWeiBoLoginPresenter;
import org.greenrobot.eventbus.EventBus;

@Module
public class ShareWeiBoModule {
    /**
     * Passed to the presenter as its view; it is set once in the constructor.
     */
    private ShareWeiBoLoginActivity mShareWeiBoLoginView;

    public ShareWeiBoModule(ShareWeiBoLoginActivity activity){
        this.mShareWeiBoLoginView = activity;
    }

    @Provides
    @PerActivity
    public IShareWeiBoLoginContract.IPresenter providePresenter(DaoSession daoSession, EventBus eventBus, Gson gson){
        // Each call builds a new ShareWeiBoLoginPresenter. Besides the session and bus it takes a
        // Gson instance, and @PerActivity scopes the binding to the activity.
        return new ShareWeiBoLoginPresenter(mShareWeiBoLoginView, daoSession, eventBus, gson);
    }
}
