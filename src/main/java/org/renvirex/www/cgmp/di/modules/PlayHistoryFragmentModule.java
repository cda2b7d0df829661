/*
 * Builds the play-history objects for one fragment scope from a single IPlayHistoryContract.IView:
 * a video presenter, a radio presenter and an adapter. All three take the view's context. Each
 * presenter gets one specific DAO from the injected DaoSession rather than the whole session.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.PlayHistoryAdapter;
import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.play_history.IPlayHistoryContract;
import org.renvirex.www.cgmp.module.mine.play_history.RadioPlayHistoryPresenter;
import org.renvirex.www.cgmp.module.mine.play_history.VideoPlayHistoryPresenter;

/**
 * 播放历史的Module
 */
@dagger.Module
public class PlayHistoryFragmentModule {
    private final IPlayHistoryContract.IView mView;

    public PlayHistoryFragmentModule(IPlayHistoryContract.IView view) {
        this.mView = view;
    }

    @PerFragment
    @Provides
    public VideoPlayHistoryPresenter provideVideoPresenter(DaoSession daoSession) {
        // The context is read once, when the presenter is created, and the video presenter only
        // sees the video play detail DAO.
        return new VideoPlayHistoryPresenter(mView, mView.getContext(), daoSession.getVideoPlayDetailInfoTableDao());
    }

    @PerFragment
    @Provides
    public RadioPlayHistoryPresenter provideRadioPresenter(DaoSession daoSession) {
        // Same pattern for radio: the presenter only sees the radio play history DAO.
        return new RadioPlayHistoryPresenter(mView, mView.getContext(), daoSession.getRadioPlayHistoryTableDao());
    }

    @PerFragment
    @Provides
    public PlayHistoryAdapter providePlayHistoryAdapter() {
        // Two layouts are passed, item_play_history and item_play_history_head, with null as the
        // last constructor argument.
        return new PlayHistoryAdapter(mView.getContext(), R.layout.item_play_history, R.layout.item_play_history_head, null);
    }
}
