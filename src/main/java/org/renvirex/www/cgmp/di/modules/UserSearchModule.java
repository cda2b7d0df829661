/*
 * Dagger module for the user search screen, supplying a pager adapter built on the activity's
 * support fragment manager and a hot-keywords adapter bound to one item layout.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.HotKeywordsAdapter;
import org.renvirex.www.cgmp.adapter.UserSearchVPAdapter;
import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.module.search.UserSearchActivity;

@dagger.Module
public class UserSearchModule {
    private final UserSearchActivity mView;

    public UserSearchModule(UserSearchActivity mView) {
        this.mView = mView;
    }

    @PerActivity
    @Provides
    public UserSearchVPAdapter provideViewPagerAdapter() {
        // The diamond leaves the adapter's type argument to inference, while the declared return
        // type is the raw UserSearchVPAdapter.
        return new UserSearchVPAdapter<>(mView.getSupportFragmentManager());
    }

    @PerActivity
    @Provides
    public HotKeywordsAdapter provideHotKeywordsAdapter() {
        return new HotKeywordsAdapter(R.layout.item_hot_keywords);
    }

}
