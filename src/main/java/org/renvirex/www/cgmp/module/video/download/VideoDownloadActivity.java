/*
 * Lets the user pick episodes of a video category to download, page by page. onCreate reads the
 * episode map and category info from files named in the launch intent, and then the views and
 * adapters are set up. The presenter loads the range and episode lists and calls back into
 * updateRangeList, updateItemList and updateDownloadInfo. A tapped episode waits in
 * mItemToDownload and mItemDownloadIndex while network checks run; a cellular prompt may also be
 * answered through allowUseCellularDownload or doNotAllowUseCellularDownload, and together these
 * decide whether onClickDownload runs. While the screen is resumed, a handler refreshes the list
 * and footer every ten seconds, and network callbacks pause or restart all downloads.
 */
package org.renvirex.www.cgmp.module.video.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.tianma.netdetector.lib.NetworkType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.VideoEpisodeDownloadAdapter;
import org.renvirex.www.cgmp.adapter.VideoEpisodeRangeAdapter;
import org.renvirex.www.cgmp.adapter.item.VideoDownloadItem;
import org.renvirex.www.cgmp.adapter.item.VideoEpisodeRangeItem;
import org.renvirex.www.cgmp.adapter.item.VideoItem;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.RecyclerViewHelper;
import org.renvirex.www.cgmp.app.my.MyWeakReferenceHandler;
import org.renvirex.www.cgmp.app.utils.BitmapUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.di.components.DaggerVideoDownloadComponent;
import org.renvirex.www.cgmp.di.modules.VideoDownloadModule;
import org.renvirex.www.cgmp.entity.VideoCategoryInfoEntity;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.video.local_catagory.VideoLocalCategoryActivity;

import zlc.season.rxdownload2.entity.DownloadRecord;

public class VideoDownloadActivity extends BaseActivity<VideoDownloadPresenter>
        implements IVideoDownloadContract.IView<VideoEpisodeRangeItem, VideoDownloadItem> {

    @Inject
    VideoEpisodeDownloadAdapter mEpisodeDownloadAdapter;
    @Inject
    VideoEpisodeRangeAdapter mRangeAdapter;

    /**
     * Message code for the periodic refresh; UPDATE_DOWNLOAD_STATE_PERIOD is its delay in
     * milliseconds, 10 * 1000 = 10 seconds.
     */
    private static final int UPDATE_DOWNLOAD_STATE = 500;
    private static final int UPDATE_DOWNLOAD_STATE_PERIOD = 10 * 1000;
    private Handler timerHandler;

    @BindView(R.id.rv_video_episode_range)
    RecyclerView rvVideoEpisodeRange;
    @BindView(R.id.rv_video_episode)
    RecyclerView rvVideoEpisode;
    @BindView(R.id.video_download_count)
    TextView videoDownloadCount;
    @BindView(R.id.video_download_storage_info)
    TextView videoDownloadStorageInfo;
    @BindView(R.id.video_download_footer)
    LinearLayout videoDownloadFooter;

    /**
     * Episodes keyed by page number, replaced in onCreate by the parsed launch data and passed to
     * VideoDownloadModule.
     */
    private Map<Integer, List<VideoItem>> mVideoPageItemListMap = new HashMap<>();
    /**
     * Shared with the timer handler as the same object, so the page set by a range tap is the page
     * the periodic refresh reloads.
     */
    private VideoCategoryInfoEntity mCategoryInfo;
    /**
     * Index within the current page to scroll to on the first load; defaults to 0.
     */
    private int mPageItemIndex;
    /**
     * The pending download. A null item here and -1 in mItemDownloadIndex mean nothing is pending,
     * and onClickDownload refuses to run in that state.
     */
    private VideoDownloadItem mItemToDownload = null;
    private int mItemDownloadIndex = -1;
    /**
     * Consent to download over cellular for this screen only, set by allowUseCellularDownload and
     * cleared by doNotAllowUseCellularDownload; unlike the download_with_cellular preference, it
     * is not saved.
     */
    private boolean allowCellularDownloadThisTime = false;
    /**
     * True only after onNetConnected paused every download for lack of cellular consent, so
     * allowUseCellularDownload restarts downloads only in that case.
     */
    private boolean mDownloadsPausedForCellular = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras carry file paths, not JSON, and the JSON text is read from those files.
        // Parsing happens before super.onCreate, so mCategoryInfo and mVideoPageItemListMap are
        // already set if the base class runs initInjector during that call.
        Intent intent = getIntent();
        String jsonItemMap = FileIOUtils.readFile2String(intent.getStringExtra("json_item_map"));
        mVideoPageItemListMap = MyApplication.getGson().fromJson(
                jsonItemMap, new TypeToken<Map<Integer, List<VideoItem>>>() {
                }.getType());
        String jsonCategoryInfo = FileIOUtils.readFile2String(intent.getStringExtra("json_catagory_info"));
        mCategoryInfo = MyApplication.getGson().fromJson(jsonCategoryInfo, VideoCategoryInfoEntity.class);
        mPageItemIndex = intent.getIntExtra("page_item_index", 0);
        super.onCreate(savedInstanceState);
        // Built after super.onCreate and captures the presenter and category object held at this
        // point; onResume relies on it being non-null.
        timerHandler = new VideoDownloadTimerHandler(mPresenter, mCategoryInfo);
    }

    @Override
    protected void initInjector() {
        DaggerVideoDownloadComponent.builder()
                .applicationComponent(getAppComponent())
                .videoDownloadModule(
                        new VideoDownloadModule(this, mCategoryInfo, mVideoPageItemListMap)
                ).build().inject(this);
    }

    @Override
    protected void initViews() {
        initBar();
        RecyclerViewHelper.initRecyclerViewH(mContext, rvVideoEpisodeRange, false, mRangeAdapter);
        // Range positions are 0-based and pages are 1-based: tapping the third range (position 2)
        // makes page 3 current, reloads the range list and loads that page's episodes from index
        // 0.
        mRangeAdapter.setOnItemClickListener((adapter, view, position) -> {
            //集数片段adapter的监听
            mCategoryInfo.setmCurrPage(position + 1);
            mPresenter.loadRangeList(position + 1);
            mPresenter.loadEpisodeList(position + 1, 0);
        });
        RecyclerViewHelper.initRecyclerViewG(mContext, rvVideoEpisode, false, mEpisodeDownloadAdapter, 6);
        // The tapped item and its position are stored first, so a later cellular approval can
        // still download it.
        mEpisodeDownloadAdapter.setOnItemClickListener((adapter, view, position) -> {
            //剧集adapter的监听
            mItemToDownload = (VideoDownloadItem) adapter.getItem(position);
            mItemDownloadIndex = position;

            // Without Wi-Fi and with mobile data off, only the disconnect dialog shows. With
            // mobile data on, the download goes ahead only if the saved download_with_cellular
            // preference or this session's consent allows it; otherwise the prompt is shown and
            // the item stays pending.
            if (!NetworkUtils.isWifiConnected()) {
                if (!NetworkUtils.getMobileDataEnabled()) {
                    showDisconnectDialog(mContext, getString(R.string.network_break), getString(R.string.network_check));
                } else {
                    //若未允许使用数据连接下载，则向用户显示提示框
                    if (!SPUtils.getInstance().getBoolean("download_with_cellular") && !allowCellularDownloadThisTime) {
                        showConnectDialogDownload(mContext);
                    } else {
                        onClickDownload(mItemToDownload);
                    }
                }
            } else {
                //wifi
                onClickDownload(mItemToDownload);
            }
        });

        // Adds a padding footer; the parent is passed only for layout parameters, since
        // attachToRoot is false.
        mEpisodeDownloadAdapter.setFooterView(getLayoutInflater()
                .inflate(R.layout.footer_padding, (ViewGroup) rvVideoEpisode.getParent(), false));
    }

    /**
     * An item with an existing DownloadRecord is handed to the presenter by its record; otherwise
     * a new download starts from its detail info and the current page. Either way, the preview
     * picture is saved under the episode number and the pending state is cleared, so a second
     * approval does not repeat the download.
     */
    public void onClickDownload(VideoDownloadItem item) {
        if (item == null || mItemDownloadIndex == -1) {
            LogCG.w("下載對象為空");
            return;
        }
        DownloadRecord downloadRecord = item.getmDownloadRecord();
        if (downloadRecord != null) {
            //mVideoItem已有缓存记录
            mPresenter.downloadItem(downloadRecord, mItemDownloadIndex);
        } else {
            //尚未下载
            mPresenter.downloadItem(item.getmVideoItem()
                    .getDetailInfo(), mCategoryInfo.getmCurrPage(), mItemDownloadIndex);
        }

        BitmapUtils.downloadImg(item.getmVideoItem().getDetailInfo().getPre_picture(),
                item.getmVideoItem().getDetailInfo().getNum());
        mItemToDownload = null;
        mItemDownloadIndex = -1;
    }

    /**
     * Redraws one row after the presenter changes its download state.
     */
    public void updateDownloadItemView(int position) {
        mEpisodeDownloadAdapter.notifyItemChanged(position);
    }

    /**
     * 初始化标题栏
     */
    private void initBar() {
        initToolBar(toolbar, null, getResources().getColor(R.color.video));
        ibBack.setVisibility(View.VISIBLE);

        toolbarTitle.setText("下載");
        toolbarEditor.setText("完成");
        toolbarEditor.setVisibility(View.VISIBLE);

        initStatusBar(R.color.video);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Loads the ranges and the current page's episodes, scrolling to mPageItemIndex.
        // Exceptions are printed and ignored, so on failure the adapters keep whatever they held.
        try {
            mPresenter.loadRangeList(mCategoryInfo.getmCurrPage());
            mPresenter.loadEpisodeList(mCategoryInfo.getmCurrPage(), mPageItemIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateRangeList(List<VideoEpisodeRangeItem> rangeItemList) {
        mRangeAdapter.setNewData(rangeItemList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the download item list, then the immediate message starts the ten-second
        // refresh loop; onPause removes the pending message so no refresh runs while the screen is
        // hidden.
        mPresenter.initDownloadItemList();
        timerHandler.sendEmptyMessage(UPDATE_DOWNLOAD_STATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        timerHandler.removeMessages(UPDATE_DOWNLOAD_STATE);
    }

    @Override
    public void updateItemList(List<VideoDownloadItem> videoItemList, int startIndex) {
        // Replaces the rows and scrolls so the row at startIndex is visible.
        mEpisodeDownloadAdapter.setNewData(videoItemList);
        rvVideoEpisode.scrollToPosition(startIndex);
    }

    @Override
    public void updateItemList(List<VideoDownloadItem> videoItemList) {
        mEpisodeDownloadAdapter.setNewData(videoItemList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateDownloadInfo(int downloadedNum, String downloadedSize, String availableSize) {
        // Shows the downloaded count, then the expected added size and the remaining free space in
        // the storage line.
        videoDownloadCount.setText(String.valueOf(downloadedNum));
        videoDownloadStorageInfo.setText("預計添加" + downloadedSize + ", 剩餘" + availableSize + "可用");
    }

    /**
     * Count-only variant that leaves the storage line unchanged.
     */
    public void updateDownloadInfo(int downloadedNum) {
        videoDownloadCount.setText(String.valueOf(downloadedNum));
    }

    /**
     * 开启Activity
     *
     * @param context
     */
    static public void activityStart(Context context, String jsonItemMap, String jsonCategoryInfo, int pageItemIndex) {
        // jsonItemMap and jsonCategoryInfo must be paths of files holding the JSON, because
        // onCreate reads them with FileIOUtils.readFile2String; pageItemIndex becomes the first
        // scroll position.
        Intent intent = new Intent(context, VideoDownloadActivity.class);
        intent.putExtra("json_item_map", jsonItemMap);
        intent.putExtra("json_catagory_info", jsonCategoryInfo);
        intent.putExtra("page_item_index", pageItemIndex);
        context.startActivity(intent);
    }

    @OnClick({R.id.toolbar_editor, R.id.video_download_footer})
    public void onViewClicked(View view) {
        // The footer opens the local video category screen, and the toolbar's editor button acts
        // as Back. Other ids are not handled.
        switch (view.getId()) {
            case R.id.video_download_footer:
                //打开本地视频分类
                VideoLocalCategoryActivity.activityStart(this);
                break;
            case R.id.toolbar_editor:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // All messages are removed before the references are cleared, so no refresh runs against a
        // destroyed screen.
        timerHandler.removeCallbacksAndMessages(null);
        Nulls.allNull(mContext, timerHandler);
        super.onDestroy();
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        LogCG.d("net connected type %s", networkType.toString());
        // Any connection other than Wi-Fi is treated as cellular here. Without the saved
        // preference, all downloads pause and the prompt appears; with the preference, or on
        // Wi-Fi, all downloads restart.
        if (!NetworkUtils.isWifiConnected()) {
            //若未允许使用数据连接下载，则暂停全部下载并弹出提示框
            if (!SPUtils.getInstance().getBoolean("download_with_cellular")) {
                MyApplication.getRxDownloadInstance().pauseAll().subscribe();
                mDownloadsPausedForCellular = true;
                showConnectDialogDownload(mContext);
            } else {
                MyApplication.getRxDownloadInstance().startAll().subscribe();
            }
        } else {
            MyApplication.getRxDownloadInstance().startAll().subscribe();
        }
    }

    @Override
    public void onNetDisconnected() {
        // The dialog shows only if Wi-Fi and mobile data are both switched off, not merely because
        // the connection dropped.
        if (!NetworkUtils.getWifiEnabled() && !NetworkUtils.getMobileDataEnabled()) {
            showDisconnectDialog(mContext, getString(R.string.network_break), getString(R.string.network_check));
        }
    }

    @Override
    protected void doNotAllowUseCellularPlay() {
        // Refusing cellular playback also pauses every download; allowing it restarts them.
        MyApplication.getRxDownloadInstance().pauseAll().subscribe();
    }

    @Override
    protected void allowUseCellularPlay() {
        MyApplication.getRxDownloadInstance().startAll().subscribe();
    }

    @Override
    protected void allowUseCellularDownload() {
        // The consent lasts for this screen instance. Downloads paused by onNetConnected restart,
        // and then the pending item is downloaded; when none is pending, onClickDownload just logs
        // and returns.
        allowCellularDownloadThisTime = true;
        if (mDownloadsPausedForCellular) {
            mDownloadsPausedForCellular = false;
            MyApplication.getRxDownloadInstance().startAll().subscribe();
        }
        onClickDownload(mItemToDownload);
    }

    @Override
    protected void doNotAllowUseCellularDownload() {
        // Clears the consent and the paused marker and drops the pending item, so the tapped
        // episode is not downloaded.
        allowCellularDownloadThisTime = false;
        mDownloadsPausedForCellular = false;

        mItemToDownload = null;
        mItemDownloadIndex = -1;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_video_download;
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    /**
     * Holds the presenter through a weak reference, so a queued message does not keep it
     * reachable. It skips all work once the presenter is gone or the category is null.
     */
    private static class VideoDownloadTimerHandler extends MyWeakReferenceHandler<VideoDownloadPresenter> {
        VideoCategoryInfoEntity categoryInfoEntity;

        VideoDownloadTimerHandler(VideoDownloadPresenter presenter, VideoCategoryInfoEntity categoryInfoEntity) {
            super(presenter);
            this.categoryInfoEntity = categoryInfoEntity;
        }

        @Override
        public void handleMessage(Message msg) {
            VideoDownloadPresenter presenter = mReference.get();
            if (categoryInfoEntity == null || presenter == null) {
                return;
            }
            switch (msg.what) {
                case UPDATE_DOWNLOAD_STATE:
                    // Removing first keeps a single chain: a refresh triggered while a delayed one
                    // is queued replaces it instead of starting a second loop.
                    removeMessages(UPDATE_DOWNLOAD_STATE);
                    // Reloads the current page without a start index, then updates the footer, and
                    // schedules the next run ten seconds later.
                    presenter.loadEpisodeList(categoryInfoEntity.getmCurrPage());
                    presenter.updateFooter();

                    sendEmptyMessageDelayed(UPDATE_DOWNLOAD_STATE, UPDATE_DOWNLOAD_STATE_PERIOD);
                    break;
                default:
                    break;
            }
        }
    }
}
