/*
 * Supplies the essence screen's presenter and adapters, all built around the EssenceActivity given
 * to the constructor. The presenter takes the shared DaoSession, and the drop-down menu adapter
 * depends on that presenter, so the graph resolves the presenter first.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.adapter.DropMenuAdapter;
import org.renvirex.www.cgmp.adapter.EssenceItemAdapter;
import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.essence.EssenceActivity;
import org.renvirex.www.cgmp.module.essence.EssencePresenter;
import org.renvirex.www.cgmp.module.essence.IEssenceContract;

@Module
public class EssenceModule {

    private final EssenceActivity mView;

    public EssenceModule(EssenceActivity view) {
        this.mView = view;
    }

    @PerActivity @Provides
    public IEssenceContract.IPresenter providePresenter(DaoSession daoSession) {
        return new EssencePresenter(mView, daoSession);
    }

    @PerActivity @Provides
    public DropMenuAdapter provideDropMenuAdapter(IEssenceContract.IPresenter presenter) {
        // These two entries are the headers given to DropMenuAdapter.
        String[] headers = {"欄目", "標籤"};
        // The cast holds because providePresenter in this module returns an EssencePresenter;
        // binding another IPresenter implementation would make it throw ClassCastException.
        return new DropMenuAdapter(mView, headers, mView, (EssencePresenter) presenter);
    }

    @PerActivity @Provides
    public EssenceItemAdapter provideEssenceItemAdapter() {
        // Passes null as the adapter's only constructor argument.
        return new EssenceItemAdapter(null);
    }
}
