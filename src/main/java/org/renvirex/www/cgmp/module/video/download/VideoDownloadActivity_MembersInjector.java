/*
 * Fills a VideoDownloadActivity's injected fields from five providers. Each injectMembers call
 * asks every provider for an instance at that moment. The presenter, event bus and DAO session go
 * to base-class fields through BaseActivity_MembersInjector, and then the two adapters are
 * assigned here. create is a static factory equivalent to the constructor. Whether instances are
 * shared between screens depends on how the providers are scoped, not on this class.
 */
package org.renvirex.www.cgmp.module.video.download;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.VideoEpisodeDownloadAdapter;
import org.renvirex.www.cgmp.adapter.VideoEpisodeRangeAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class VideoDownloadActivity_MembersInjector
        implements MembersInjector<VideoDownloadActivity> {

    /**
     * Providers are kept rather than instances, so get() is called again on every injectMembers
     * call.
     */
    private final Provider<VideoDownloadPresenter> mPresenterProvider;

    private final Provider<EventBus> mEventBusProvider;

    private final Provider<DaoSession> mDaoSessionProvider;
    private final Provider<VideoEpisodeDownloadAdapter> mEpisodeDownloadAdapterProvider;
    private final Provider<VideoEpisodeRangeAdapter> mRangeAdapterProvider;

    public VideoDownloadActivity_MembersInjector(
            Provider<VideoDownloadPresenter> mPresenterProvider,
            Provider<EventBus> mEventBusProvider,
            Provider<DaoSession> mDaoSessionProvider,
            Provider<VideoEpisodeDownloadAdapter> mEpisodeDownloadAdapterProvider,
            Provider<VideoEpisodeRangeAdapter> mRangeAdapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mEventBusProvider = mEventBusProvider;
        this.mDaoSessionProvider = mDaoSessionProvider;
        this.mEpisodeDownloadAdapterProvider = mEpisodeDownloadAdapterProvider;
        this.mRangeAdapterProvider = mRangeAdapterProvider;
    }

    public static MembersInjector<VideoDownloadActivity>
    create(Provider<VideoDownloadPresenter> mPresenterProvider,
            Provider<EventBus> mEventBusProvider,
            Provider<DaoSession> mDaoSessionProvider,
            Provider<VideoEpisodeDownloadAdapter> mEpisodeDownloadAdapterProvider,
            Provider<VideoEpisodeRangeAdapter> mRangeAdapterProvider) {
        return new VideoDownloadActivity_MembersInjector(
                mPresenterProvider,
                mEventBusProvider,
                mDaoSessionProvider,
                mEpisodeDownloadAdapterProvider,
                mRangeAdapterProvider);
    }

    /**
     * No value is checked here: whatever a provider returns, including null, is written to the
     * field as is.
     */
    @Override
    public void injectMembers(VideoDownloadActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(
                instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectMEventBus(
                instance, mEventBusProvider.get());
        BaseActivity_MembersInjector.injectMDaoSession(
                instance, mDaoSessionProvider.get());
        injectMEpisodeDownloadAdapter(
                instance, mEpisodeDownloadAdapterProvider.get());
        injectMRangeAdapter(
                instance, mRangeAdapterProvider.get());
    }

    /**
     * Assigns the field directly, which only works because the field is package-private and this
     * class is in the same package; making the field private would break this. The annotation
     * records which field is written.
     */
    @InjectedFieldSignature("org.renvirex.www.cgmp.module.video.download.VideoDownloadActivity.mEpisodeDownloadAdapter")
    public static void injectMEpisodeDownloadAdapter(VideoDownloadActivity instance,
            VideoEpisodeDownloadAdapter mEpisodeDownloadAdapter) {
        instance.mEpisodeDownloadAdapter = mEpisodeDownloadAdapter;
    }

    /**
     * Same direct assignment for the range adapter, with the same package-private requirement on
     * its field.
     */
    @InjectedFieldSignature("org.renvirex.www.cgmp.module.video.download.VideoDownloadActivity.mRangeAdapter")
    public static void injectMRangeAdapter(VideoDownloadActivity instance,
            VideoEpisodeRangeAdapter mRangeAdapter) {
        instance.mRangeAdapter = mRangeAdapter;
    }
}
