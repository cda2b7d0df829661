/*
 * Binds the find-password screen's presenter, built only from the FindPasswordActivity given to
 * the constructor, with no database or event bus dependency; @PerActivity scopes it to that
 * screen's component.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.module.mine.updatepassword.FindPasswordActivity;
import org.renvirex.www.cgmp.module.mine.updatepassword.FindPasswordPresenter;
import org.renvirex.www.cgmp.module.mine.updatepassword.IFindPasswordContract;

@Module
public class FindPasswordModule {

    private final FindPasswordActivity mView;

    public FindPasswordModule(FindPasswordActivity view) {
        this.mView = view;
    }

    @PerActivity @Provides
    public IFindPasswordContract.IPresenter providePresenter() {
        return new FindPasswordPresenter(mView);
    }
}
