/*
 * Keeps a LiveActivity and a channel id given at construction, and builds an activity-scoped
 * LivePresenter from them plus an injected Gson.
 */
package org.renvirex.www.cgmp.di.modules;

import com.google.gson.Gson;

import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.module.live.LiveActivity;
import org.renvirex.www.cgmp.module.live.LivePresenter;

@dagger.Module
public class LiveModule {

    private final LiveActivity mView;
    private final int mChannelId;

    public LiveModule(LiveActivity view, int channelId) {
        this.mView = view;
        this.mChannelId = channelId;
    }

    @PerActivity
    @Provides
    public LivePresenter providePresenter(Gson gson) {
        // Every presenter this module makes gets the channel id fixed in the constructor. A
        // different id needs a new module.
        return new LivePresenter(mView, gson, mChannelId);
    }
}
