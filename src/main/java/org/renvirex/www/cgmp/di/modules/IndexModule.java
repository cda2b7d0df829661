/*
 * Supplies the index fragment's model and presenter, both scoped @PerFragment. The model is built
 * from the shared DaoSession and EventBus and exposed as IBaseModel, and the presenter takes that
 * model, so the graph resolves the model first.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.IBaseModel;
import org.renvirex.www.cgmp.module.index.IndexFragment;
import org.renvirex.www.cgmp.module.index.IndexModel;
import org.renvirex.www.cgmp.module.index.IndexPresenter;
import org.greenrobot.eventbus.EventBus;

@Module
public class IndexModule {

    private final IndexFragment mView;

    public IndexModule(IndexFragment view) {
        this.mView = view;
    }

    @PerFragment @Provides
    public IndexPresenter providePresenter(IBaseModel model, DaoSession daoSession, EventBus eventBus) {
        // The presenter gets the view and the model only.
        return new IndexPresenter(mView, model);
    }

    @PerFragment @Provides
    public IBaseModel provideModel(DaoSession daoSession, EventBus eventBus) {
        // IndexModel is exposed through the IBaseModel interface, so the presenter depends only on
        // that interface.
        return new IndexModel(daoSession, eventBus);
    }
}
