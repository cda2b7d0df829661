/*
 * Dagger module for a radio programs screen. It is built from a view contract, a Context, an album
 * id and an item id. From these it builds the programs presenter, which also gets an injected
 * DaoSession, and two adapters: one for the program list and one for the play list.
 */
package org.renvirex.www.cgmp.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.RadioPlayListAdapter;
import org.renvirex.www.cgmp.adapter.RadioProgramsAdapter;
import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.radio.programs.IRadioProgramsContract;
import org.renvirex.www.cgmp.module.radio.programs.RadioProgramsPresenter;

@Module
public class RadioProgramsModule {

    /**
     * Both ids are passed unchanged to the presenter, album id first; the module does not validate
     * them.
     */
    private final int mAlbumId;
    private final int mItemId;
    private IRadioProgramsContract.IView mView;
    private Context mContext;

    public RadioProgramsModule(IRadioProgramsContract.IView v, Context context, int albumId, int itemid) {
        mView = v;
        mAlbumId = albumId;
        mItemId = itemid;
        mContext = context;
    }

    @Provides
    @PerActivity
    public IRadioProgramsContract.IPresenter providePresenter(DaoSession daoSession) {
        return new RadioProgramsPresenter(mView, mAlbumId, mItemId, daoSession);
    }

    @Provides
    @PerActivity
    public RadioProgramsAdapter provideAdapter() {
        return new RadioProgramsAdapter(mContext, R.layout.item_radio_programs);
    }

    @Provides
    @PerActivity
    public RadioPlayListAdapter provideListAdapter() {
        // Shares the stored Context with the programs adapter but uses the item_radio_play_list
        // row layout.
        return new RadioPlayListAdapter(mContext, R.layout.item_radio_play_list);
    }

}
