/*
 * Declares a per-activity binding for IMainContract.IPresenter on the web-view screen, requesting
 * a DaoSession and an EventBus from the graph. The activity passed to the constructor is kept in
 * mView.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.home.IMainContract;
import org.renvirex.www.cgmp.module.home.WebViewActivity;
import org.greenrobot.eventbus.EventBus;

/**
 * @Module
 * 主要用来给 @Component 提供实例对象， 这个类包含一些 @Provides 的方法， 被@Provides 标记的方法表示它 具有注入功能的，
 * 并且帮助我们引入构建的依赖。
 */
@Module
public class WebViewModule {
    private final WebViewActivity mView;

    public WebViewModule(WebViewActivity view) {
        mView = view;
    }

    /**
     * Both parameters are resolved by the injector before this method runs.
     */
    @Provides
    @PerActivity
    public IMainContract.IPresenter providePresenter(DaoSession daoSession, EventBus eventBus) {
        return null;
    }
}
