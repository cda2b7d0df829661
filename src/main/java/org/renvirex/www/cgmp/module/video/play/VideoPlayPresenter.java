/*
 * Loads a category's episode list from the network, splits it into fixed-size pages, and drives
 * playback and episode navigation for the video play screen. getData must finish first: its stream
 * fills the page sizes, counts, page map and current item that every other method reads. That
 * stream runs its database and file checks on an IO thread and updates the view on the main
 * thread. The loadRangeList, loadEpisodeList and getEpisode methods and the play-mode handlers
 * then move through the page map. updateItemPlaying writes the current position back to the
 * database.
 */
package org.renvirex.www.cgmp.module.video.play;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.renvirex.www.cgmp.adapter.item.VideoEpisodeRangeItem;
import org.renvirex.www.cgmp.adapter.item.VideoItem;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.VideoEpisodeListBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.RxDownloadHelper;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.VideoPlayDaoHelper;
import org.renvirex.www.cgmp.db.dao.VideoPlayDetailInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.VideoPlayDetailInfoTable;
import org.renvirex.www.cgmp.db.table.VideoPlayTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.greendao.gen.VideoPlayTableDao;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

public final class VideoPlayPresenter implements IVideoPlayContract.IVideoPlayPresenter {

    private static final int DEF_VIDEO_PLAYLIST_COUNT = 100; // 默认每页100集

    /**
     * Replaced by the category id that the server returns in getData, so later history writes use
     * the server's value.
     */
    private int mCatId;
    /**
     * One-based page number; the page map is keyed from zero, so lookups use mCurrPage - 1.
     */
    private int mCurrPage = -1; // 当前所在页
    private int mPages = -1; // 总共页数
    private int mPageSize = -1; // 每页多少个item
    private int mTotalCount;
    private String mCatNum;
    private String mCatTitle;
    /**
     * Chosen in getData and replaced by getEpisode and the play-mode handlers; playback, history
     * writes and the playing flags all act on this item.
     */
    private VideoItem mVideoItemPlay = null;  // 当前播放 VideoItem

    private VideoPlayTableDao mPlayTableDao;

    /**
     * Keys run from 0 to mPages - 1, each holding that page's items in episode order.
     */
    private Map<Integer, List<VideoItem>> mVideoPageItemListMap = new HashMap<>(); // 每一页列表

    private VideoGsyPlayActivity mView;
    private DaoSession mDaoSession;
    private Disposable mDisposable = null;
    /**
     * Zero-based position of mVideoItemPlay within its page list.
     */
    private int mPageItemIndex;
    /**
     * Set inside getData's filter and used by the later stages to pick the initial page and item.
     */
    private int mInitItemEpisode = -1; // 传递进来的剧集第几集
    private int mInitItemId = -1; // 传递进来的视频Id


    /**
     * Caches the play-table DAO so the history lookups can query by item id without going through
     * the session.
     */
    public VideoPlayPresenter(VideoGsyPlayActivity view, int catId, DaoSession mDaoSession) {
        mView = view;
        this.mDaoSession = mDaoSession;
        mPlayTableDao = mDaoSession.getVideoPlayTableDao();
        this.mCatId = catId;
    }

    @Override
    public void loadRangeList(int currentPage) {
        mCurrPage = currentPage;
        List<VideoEpisodeRangeItem> rangeList = new ArrayList<>(mPages);
        for (int i = 0; i < mPages; i++) {
            // 第 i 页从 mPageSize * i + 1 集开始，最后一页到总集数为止
            if (i == mPages - 1) {
                rangeList.add(new VideoEpisodeRangeItem(mPageSize * i + 1, mTotalCount,
                        i + 1 == mCurrPage));
            } else {
                rangeList.add(new VideoEpisodeRangeItem(mPageSize * i + 1,
                        (i + 1) * mPageSize, i + 1 == mCurrPage));
            }
        }
        if (mView != null) {
            // The view gets a zero-based index for the selected range.
            mView.updateRangeList(rangeList, mCurrPage - 1);
        }
    }

    /**
     * 加载某一页剧集列表
     *
     * @param currentPage 要加载哪一页
     */
    @Override
    public void loadEpisodeList(int currentPage) {
        LogCG.i("currentPage %d, mCurrPage %d", currentPage, mCurrPage);
        mCurrPage = currentPage;
        if (mView != null) {
            // Yields null if the page has not been built yet, for instance before getData
            // completes.
            mView.updateEpisodesList(mVideoPageItemListMap.get(mCurrPage - 1));
        }
    }

    /**
     * 加载某一页剧集列表同时定位当前播放剧集位置
     *
     * @param currentPage 要加载哪一页
     * @param itemIndex   定位到这一页中的哪一集
     */
    private void loadEpisodeList(int currentPage, int itemIndex) {
        LogCG.i("currentPage %d, mCurrPage %d", currentPage, mCurrPage);
        mCurrPage = currentPage;
        if (mView != null) {
            mView.updateEpisodesList(mVideoPageItemListMap.get(mCurrPage - 1), itemIndex);
        }
    }

    @Override
    public void onDetach() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        Nulls.allNull(mView);
    }

    @Override
    public void getData(boolean clear) {

    }

    @Override
    public void getData(final int catId, final int itemId) {
        RetrofitService.getVideoPlayList(catId)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Predicate<VideoEpisodeListBean.DataBean>() {
                    @Override
                    public boolean test(@NonNull VideoEpisodeListBean.DataBean dataBean) throws Exception {
                        // When several rows share itemId, the last match wins, because the loop
                        // does not break.
                        if (itemId > 0) {
                            for (int i = 0; i < dataBean.getRows().size(); i++) {
                                VideoEpisodeListBean.DataBean.RowsBean temp = dataBean.getRows().get(i);
                                if (temp.getId() == itemId) {
                                    mInitItemEpisode = temp.getEpisode();
                                    mInitItemId = itemId;
                                }
                            }
                        }
                        // This also covers itemId values that are not in the rows, so any
                        // non-empty result still yields a starting episode.
                        if ((mInitItemEpisode <= 0 || mInitItemId <= 0) && dataBean.getRows().size() > 0) {
                            mInitItemEpisode = dataBean.getRows().get(0).getEpisode();
                            mInitItemId = dataBean.getRows().get(0).getId();
                        }
                        // Only a non-empty list passes, which is why later stages may index row 0
                        // and videoItems.get(0) without checks.
                        return dataBean != null && dataBean.getRows().size() > 0;
                    }
                })
                .flatMap(new Function<VideoEpisodeListBean.DataBean, ObservableSource<VideoEpisodeListBean.DataBean.RowsBean>>() {
                    @Override
                    public ObservableSource<VideoEpisodeListBean.DataBean.RowsBean> apply(@NonNull VideoEpisodeListBean
                                                                                                  .DataBean dataBean) throws Exception {
                        mCatNum = dataBean.getCat_num();
                        mCatId = dataBean.getCat_id();
                        mPages = dataBean.getPages();
                        mTotalCount = dataBean.getTotal_count();
                        mCatTitle = dataBean.getCat_title();
                        mPageSize = dataBean.getPagesize();
                        // Ceiling division from the episode number: with a page size of 100,
                        // episode 250 gives 2 + 1 = page 3, and episode 200 gives 2 + 0 = page 2.
                        if (itemId <= 0) {
                            mCurrPage = 1;
                        } else {
                            mCurrPage = mInitItemEpisode / mPageSize + (mInitItemEpisode % mPageSize > 0 ? 1 : 0);
                        }
                        return Observable.fromIterable(dataBean.getRows());
                    }
                })
                .map(new Function<VideoEpisodeListBean.DataBean.RowsBean, VideoItem>() {
                    @Override
                    public VideoItem apply(@NonNull VideoEpisodeListBean.DataBean.RowsBean rowsBean) throws Exception {
                        // The flag is true only for rows whose episode equals the chosen initial
                        // episode.
                        return new VideoItem(mInitItemEpisode == rowsBean.getEpisode(), rowsBean);
                    }
                })
                .toList()
                .toObservable()
                .observeOn(Schedulers.io())
                .compose(mView.bindToLife())
                .doOnNext(new Consumer<List<VideoItem>>() {
                    @Override
                    public void accept(@NonNull List<VideoItem> videoItems) throws Exception {
                        // Restores the saved play position for each episode whose num matches a
                        // stored detail-info row. This is a nested scan over all stored rows and
                        // all items.
                        List<VideoPlayDetailInfoTable> dbVideoItemList = mDaoSession
                                .getVideoPlayDetailInfoTableDao().queryBuilder().list();
                        if (ObjectUtils.isNotEmpty(dbVideoItemList)) {
                            for (int i = 0; i < dbVideoItemList.size(); i++) {
                                VideoPlayDetailInfoTable item = dbVideoItemList.get(i);
                                for (int j = 0; j < videoItems.size(); j++) {
                                    VideoItem vi = videoItems.get(j);
                                    if (vi.getDetailInfo().getNum().equals(item.getNum())) {
                                        vi.setPlayPosition(item.getPlayPosition());
                                    }
                                }
                            }
                        }

                        // Fills the pages by walking the items in order, which relies on the rows
                        // arriving sorted by ascending episode. With 100 per page, page 0 takes
                        // episodes up to 100 and page 1 takes those up to 200. The index only
                        // advances when an item is added, so once the test fails it fails for the
                        // rest of that page, and j equals the item's position in pageItemList.
                        int videoItemsIndex = 0;
                        for (int i = 0; i < mPages; i++) {
                            List<VideoItem> pageItemList = new ArrayList<>(mPageSize);
                            for (int j = 0; j < mPageSize; j++) {
                                if (videoItemsIndex < videoItems.size() && videoItems.get(videoItemsIndex).getEpisode() <=
                                        (i + 1) * mPageSize) {
                                    pageItemList.add(videoItems.get(videoItemsIndex));
                                    if (videoItems.get(videoItemsIndex).getEpisode() == mInitItemEpisode) {
                                        mVideoItemPlay = videoItems.get(videoItemsIndex);
                                        mPageItemIndex = j;
                                    }
                                    videoItemsIndex++;
                                }
                            }
                            mVideoPageItemListMap.put(i, pageItemList);
                        }
                        // This branch is reached when no item carries the initial episode number;
                        // the first item is then played.
                        if (mVideoItemPlay == null) {
                            mVideoItemPlay = videoItems.get(0);
                            mPageItemIndex = 0;
                        }

                        // 检测是否已经下载过并且下载完成
                        DownloadRecord recordByUrl = MyApplication.getRxDownloadInstance().getRecordByUrl(mVideoItemPlay
                                .getDetailInfo().getMp4_url());
                        // The first check uses the path of a completed download record, but only
                        // if that file is still on disk.
                        if (recordByUrl != null && recordByUrl.getFlag() == DownloadFlag.COMPLETED) {
                            String localPath = RxDownloadHelper.getLocalPath(recordByUrl.getSavePath(), recordByUrl
                                    .getSaveName());
                            if (FileUtils.isFileExists(localPath)) {
                                mVideoItemPlay.setLocalUrl(localPath);
                            }
                        }
                        // The second check hashes savePath/saveName for any record that has a URL
                        // and compares the result, ignoring case, with the server's MD5. A match
                        // sets that path as the local URL, which can replace the one set above. A
                        // hashing failure leaves md5 null, so the URL set above stays.
                        if (recordByUrl != null && recordByUrl.getUrl() != null) {
                            String savePath = recordByUrl.getSavePath() + File.separator + recordByUrl.getSaveName();
                            String md5 = null;
                            try {
                                md5 = FileUtils.getFileMD5ToString(savePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String remoteMd5 = mVideoItemPlay.getDetailInfo().getMd5();
                            if (md5 != null && md5.equalsIgnoreCase(remoteMd5)) {
                                mVideoItemPlay.setLocalUrl(savePath);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<List<VideoItem>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (mView != null) {
                            mView.showLoading();
                        }
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull List<VideoItem> videoItems) {
                        // The range list, the episode list positioned at mPageItemIndex, and then
                        // playback are updated in this order, all from the state built on the IO
                        // thread. Playback resumes from the restored position.
                        loadRangeList(mCurrPage);
                        LogCG.i("mPageItemIndex %d", mPageItemIndex);
                        mView.updateEpisodesList(mVideoPageItemListMap.get(mCurrPage - 1), mPageItemIndex);
                        mView.playEpisode(mVideoItemPlay, mVideoItemPlay.getPlayPosition());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogCG.e("error : %s", e.getMessage());
                        if (mView != null) {
                            // Any failure, including a non-empty list whose pages cannot be built,
                            // ends here with the network error view.
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });

    }

    @Override
    public void getMoreData() {

    }

    VideoItem getmVideoItemPlay() {
        return mVideoItemPlay;
    }

    /**
     * Selects the item at a one-based page and a zero-based index, then plays it from its saved
     * position. The page lookup throws if the page is missing, which the play-mode handlers catch.
     * Only the completed-download check is repeated here; the MD5 comparison runs in getData
     * alone.
     */
    public void getEpisode(int currentPage, int pageItemIndex) {
        LogCG.i("pageItemIndex : %d mCurrPage : %d", pageItemIndex, currentPage);
        mVideoItemPlay = mVideoPageItemListMap.get(currentPage - 1).get(pageItemIndex);
        mPageItemIndex = pageItemIndex;
        mCurrPage = currentPage;
        // 检测是否已经下载过并且下载完成
        DownloadRecord recordByUrl = MyApplication.getRxDownloadInstance().getRecordByUrl(mVideoItemPlay
                .getDetailInfo().getMp4_url());
        if (recordByUrl != null && recordByUrl.getFlag() == DownloadFlag.COMPLETED) {
            String localPath = RxDownloadHelper.getLocalPath(recordByUrl.getSavePath(), recordByUrl.getSaveName());
            if (FileUtils.isFileExists(localPath)) {
                mVideoItemPlay.setLocalUrl(localPath);
            }
        }
        mView.playEpisode(mVideoItemPlay, mVideoItemPlay.getPlayPosition());
    }

    void playNext() {
        // Play modes that match none of the three cases leave playback where it stopped.
        switch (mView.getPlayMode()) {
            case AppConfig.PLAY_MODE_ALL_ONCE:
                playAllOnce();
                break;
            case AppConfig.PLAY_MODE_SINGLE_ROUND:
                playSingleRound();
                break;
            case AppConfig.PLAY_MODE_ALL_ROUND:
                playAllRound();
                break;
            default:
                break;
        }
    }

    private void playSingleRound() {
        // Restarts the same item from position 0 rather than from its saved position.
        mView.playEpisode(mVideoItemPlay, 0L);
    }

    /**
     * Advances to the next item. At the end of a page it moves to the first item of the next page,
     * and from the last page it wraps to page 1, item 0. The range list is refreshed only when the
     * page changes. The playing flag is cleared on the old item before the new one is selected.
     * Exceptions from map or list lookups are printed and swallowed, so playback stops.
     */
    private void playAllRound() {
        try {
            if (mPageItemIndex + 1 == mVideoPageItemListMap.get(mCurrPage - 1).size()) {
                // The map size equals the page count, so this test detects the last page.
                if (mCurrPage == mVideoPageItemListMap.size()) {
                    mPageItemIndex = 0;
                    mVideoItemPlay.setPlaying(false);
                    mVideoItemPlay = mVideoPageItemListMap.get(0).get(mPageItemIndex);
                    mCurrPage = 1;
                    mVideoItemPlay.setPlaying(true);
                    getEpisode(mCurrPage, mPageItemIndex);
                    loadRangeList(mCurrPage);
                    loadEpisodeList(mCurrPage, mPageItemIndex);
                } else {
                    mCurrPage += 1;
                    mPageItemIndex = 0;
                    mVideoItemPlay.setPlaying(false);
                    mVideoItemPlay = mVideoPageItemListMap.get(mCurrPage - 1).get(0);
                    mVideoItemPlay.setPlaying(true);
                    getEpisode(mCurrPage, mPageItemIndex);
                    loadRangeList(mCurrPage);
                    loadEpisodeList(mCurrPage, 0);
                }
            } else {
                mPageItemIndex++;
                mVideoItemPlay.setPlaying(false);
                mVideoItemPlay = mVideoPageItemListMap.get(mCurrPage - 1).get(mPageItemIndex);
                mVideoItemPlay.setPlaying(true);
                getEpisode(mCurrPage, mPageItemIndex);
                loadEpisodeList(mCurrPage, mPageItemIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same movement as playAllRound, except that at the last item of the last page nothing happens
     * and playback ends there.
     */
    private void playAllOnce() {
        try {
            if (mPageItemIndex + 1 == mVideoPageItemListMap.get(mCurrPage - 1).size()) {
                if (mCurrPage != mVideoPageItemListMap.size()) {
                    mCurrPage += 1;
                    mPageItemIndex = 0;
                    mVideoItemPlay.setPlaying(false);
                    mVideoItemPlay = mVideoPageItemListMap.get(mCurrPage - 1).get(0);
                    mVideoItemPlay.setPlaying(true);
                    getEpisode(mCurrPage, 0);
                    loadRangeList(mCurrPage);
                    loadEpisodeList(mCurrPage, 0);
                }
            } else {
                mPageItemIndex++;
                mVideoItemPlay.setPlaying(false);
                mVideoItemPlay = mVideoPageItemListMap.get(mCurrPage - 1).get(mPageItemIndex);
                mVideoItemPlay.setPlaying(true);
                getEpisode(mCurrPage, mPageItemIndex);
                loadEpisodeList(mCurrPage, mPageItemIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getHistoryEpisodeIndex(long itemId) {
        if (mPlayTableDao == null) {
            return -1;
        }
        VideoPlayTable table = mPlayTableDao.load(itemId);
        if (table == null) {
            return -1;
        }
        return table.getEpisode_playing();
    }

    @Override
    public long getHistoryItemId(long itemId) {
        if (mPlayTableDao == null) {
            return -1;
        }
        VideoPlayTable table = mPlayTableDao.load(itemId);
        if (table == null) {
            return -1;
        }
        return table.getId();
    }

    @Override
    public void updateItemPlaying(long playPosition, long duration) {
        LogCG.i("playPosition %d, duration %d", playPosition, duration);
        if (duration <= 0 || playPosition < 0 || mVideoItemPlay == null || mVideoItemPlay.getDetailInfo() == null) {
            return;
        }
        mVideoItemPlay.setPlayPosition(playPosition);
        VideoEpisodeListBean.DataBean.RowsBean detailInfo = mVideoItemPlay.getDetailInfo();
        VideoPlayDaoHelper.setEpisodePlayingSync(mDaoSession, detailInfo.getId(), mCatId, mTotalCount, mPages,
                mCurrPage, detailInfo.getEpisode(), playPosition, duration, detailInfo.getPre_picture());
        VideoPlayDetailInfoDaoHelper.addOrUpdateVideoPlayHistory(mVideoItemPlay, playPosition, duration, mCatId);
    }

    String getmCatNum() {
        return mCatNum;
    }

    String getmCatTitle() {
        return mCatTitle;
    }

    int getmTotalCount() {
        return mTotalCount;
    }

    int getmPages() {
        return mPages;
    }

    int getmPageSize() {
        return mPageSize;
    }

    int getmCurrPage() {
        return mCurrPage;
    }

    /**
     * Returns the field itself, so changes made by the caller change the pages this presenter
     * plays from.
     */
    Map<Integer, List<VideoItem>> getmVideoPageItemListMap() {
        return mVideoPageItemListMap;
    }

    int getmPageItemIndex() {
        return mPageItemIndex;
    }
}
