/*
 * Plays the episodes of one video category in an embedded player. The player sits above a
 * horizontal strip of episode ranges and a six-column grid of episodes. The category and item ids
 * come from a link's query string or from intent extras and are handed to the presenter in
 * onCreate. The presenter answers through updateRangeList, updateEpisodesList, playEpisode and
 * startToPlay. Its current item is the shared state: episode taps, completion, errors, pausing and
 * network loss all store the player position into it through updateItemPlaying. Play mode,
 * fullscreen state and the pause/resume position live in fields here.
 */
package org.renvirex.www.cgmp.module.video.play;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tianma.netdetector.lib.NetworkType;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.VideoEpisodeAdapter;
import org.renvirex.www.cgmp.adapter.VideoEpisodeRangeAdapter;
import org.renvirex.www.cgmp.adapter.item.VideoEpisodeRangeItem;
import org.renvirex.www.cgmp.adapter.item.VideoItem;
import org.renvirex.www.cgmp.api.bean.VideoEpisodeListBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.app.helper.RecyclerViewHelper;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.entity.FavoriteEntity;
import org.renvirex.www.cgmp.entity.ShareEntity;
import org.renvirex.www.cgmp.entity.VideoCategoryInfoEntity;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.video.download.VideoDownloadActivity;

/**
 * Acts as the presenter's view, with range items and episode items as its list types, and as the
 * video view's callback for fullscreen changes; BindView fields are filled by ButterKnife and
 * Inject fields supply both adapters and Gson.
 */
public class VideoPlayActivity extends BaseActivity<VideoPlayPresenter> implements
        IVideoPlayContract.IVideoPlayView<VideoEpisodeRangeItem, VideoItem>, UniversalVideoView.VideoViewCallback {

    @BindView(R.id.activity_video_play)
    RelativeLayout activityVideoPlay;
    @BindView(R.id.video_layout)
    View mVideoLayout;
    @BindView(R.id.rv_video_episode_range)
    RecyclerView rvVideoEpisodeRange;
    @Inject
    VideoEpisodeRangeAdapter mRangeAdapter;
    @BindView(R.id.rv_video_episode)
    RecyclerView rvVideoEpisode;
    @Inject
    VideoEpisodeAdapter mItemListAdapter;
    @BindView(R.id.videoView)
    UniversalVideoView mVideoView;
    @BindView(R.id.media_controller)
    UniversalMediaController mMediaController;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_subtitle)
    TextView videoSubtitle;
    @BindView(R.id.play_times)
    TextView playTimes;
    @BindView(R.id.iv_play_times)
    ImageView iconPlayTimes;
    @BindView(R.id.video_play_catagary)
    TextView videoPlayCategory;
    @BindView(R.id.video_episode_container)
    LinearLayout videoEpisodeContainer;
    @BindView(R.id.video_info_container)
    LinearLayout videoInfoContainer;
    @BindView(R.id.btn_video_download)
    ImageView btnVideoDownload;
    @BindView(R.id.iv_video_collection)
    ImageView ivVideoCollection;
    @BindView(R.id.btn_video_share)
    ImageView btnVideoShare;
    @BindView(R.id.btn_play_mode)
    ImageView mBtnPlayMode;

    /**
     * Set to true in onPrepared whenever clickDownload is false.
     */
    private boolean isPlay = false;
    private boolean isPause = true;
    /**
     * When true, onPrepared pauses the freshly prepared source instead of letting it keep playing.
     */
    private boolean clickDownload = false;
    /**
     * Player position in milliseconds captured by onPause while a video was playing, sought back
     * to in onResume.
     */
    private long mSeekPosition = 0;
    /**
     * True only between an onPause that paused a playing video and the next onResume, so onResume
     * restarts only playback that onPause itself stopped.
     */
    private boolean mPausedOnLeave = false;
    /**
     * Embedded player height derived from its width at a 720:405 ratio; onScaleChange restores it
     * when leaving fullscreen.
     */
    private int mCachedHeight;


    /**
     * Mirrors the last value passed to onScaleChange; onBackPressed reads it to leave fullscreen
     * instead of closing the activity.
     */
    private boolean isFullscreen = false;

    @Inject
    Gson mGson;

    /**
     * 0 means no category was given; a nonzero value enables the history lookup in processIntent.
     */
    private int mCatId;
    /**
     * -1 means no item was given, in which case processIntent may replace it with the presenter's
     * stored item id.
     */
    private int mItemId;
    /**
     * Cycled by playModeToggle and exposed through getPlayMode; starts as play-all-once.
     */
    private int mPlayMode = AppConfig.PLAY_MODE_ALL_ONCE;

    /**
     * Toast labels keyed by play mode, filled by initPlayModeMap in onCreate.
     */
    private final Map<Integer, String> mPlayModeMap = new HashMap<>();

    /**
     * Starts with a category only; item_id is absent, so processIntent reads -1 and then asks the
     * presenter for a stored item.
     */
    public static void activityStart(Context context, int catId) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("catid_int", catId);
        context.startActivity(intent);
    }

    public static void activityStart(Context context, int catId, int item_id) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("catid_int", catId);
        intent.putExtra("item_id", item_id);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initInjector() {
    }

    /**
     * Asks the base activity to watch connectivity, which this class handles in onNetConnected and
     * onNetDisconnected.
     */
    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // processIntent fills mCatId and mItemId, so it must run before getData receives them.
        processIntent();
        mPresenter.getData(mCatId, mItemId);
        initPlayModeMap();
    }

    /**
     * Link data wins over extras: a link carrying catid=12 and no itemid gives mCatId 12 and
     * mItemId -1, which the history lookup below then replaces.
     */
    private void processIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        Uri uri = intent.getData();
        if (uri != null) {
            String catIdParam = uri.getQueryParameter("catid");
            String itemIdParam = uri.getQueryParameter("itemid");
            // A missing query parameter falls back to the same defaults as the extras, 0 for the
            // category and -1 for the item.
            mCatId = catIdParam != null ? Integer.parseInt(catIdParam) : 0;
            mItemId = itemIdParam != null ? Integer.parseInt(itemIdParam) : -1;
        } else {
            mCatId = intent.getIntExtra("catid_int", 0);
            mItemId = intent.getIntExtra("item_id", -1);
        }

        //参数检查
        if (mCatId != 0) {
            // The history lookup runs only for a real category without an item; its long result is
            // narrowed to int.
            if (mItemId == -1) {
                //取上次播放的条目
                mItemId = (int) mPresenter.getHistoryItemId(mCatId);
            }
        }
    }

    @Override
    protected void initViews() {
        initStatusBar(R.color.live_status_bar_bg);

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The range strip is a horizontal list driven by the injected range adapter.
        RecyclerViewHelper.initRecyclerViewH(mContext, rvVideoEpisodeRange, false, mRangeAdapter);

        mRangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter positions are zero-based but the presenter takes one-based values;
                // tapping the third range passes 3 to both the range reload and the episode
                // reload.
                mPresenter.loadRangeList(position + 1);
                mPresenter.loadEpisodeList(position + 1);
            }
        });
        // Episodes are laid out in a grid of six columns.
        RecyclerViewHelper.initRecyclerViewG(mContext, rvVideoEpisode, false, mItemListAdapter, 6);

        // The footer is inflated against the list's parent to get its layout params, without being
        // attached there.
        mItemListAdapter.setFooterView(getLayoutInflater().inflate(R.layout.footer_padding, (ViewGroup) rvVideoEpisode.getParent(), false));

        mItemListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoEpisodeAdapter adapterTemp = (VideoEpisodeAdapter) adapter;
                VideoItem item = adapterTemp.getItem(position);
                if (item == null) {
                    return;
                }

                // Tapping the episode already marked as playing only shows a toast; nothing is
                // saved or restarted.
                if (item.isPlaying()) {
                    //当前正在播放，则不去指播放
                    ToastUtils.showShort("正在播放您点击的对象");

                    return;
                }

                //播放相关处理
                //保存当前播放信息
                LogCG.i("videoPlayer playPosition %d", mVideoView.getCurrentPosition());
                // The outgoing episode's position and duration are saved before switching, so it
                // can resume from there later.
                mPresenter.updateItemPlaying(mVideoView.getCurrentPosition(), mVideoView.getDuration());

                mPresenter.getmVideoItemPlay().setPlayPosition(mVideoView.getCurrentPosition());
                // Flags move from the old item to the tapped one, so the grid highlights only the
                // new episode after the refresh below.
                mPresenter.getmVideoItemPlay().setPlaying(false);

                item.setPlaying(true);

                mItemListAdapter.notifyDataSetChanged();

                // The presenter picks the new episode from its current page and the tapped grid
                // position.
                mPresenter.getEpisode(mPresenter.getmCurrPage(), position);


            }
        });

        //init video player
        initVideoPlayer();
    }

    /**
     * Fills the title, the subtitle (total count, date and address), the category name and the
     * playTimes field, then stores the given position and duration through the presenter.
     */
    private void updatePlayInfo(VideoItem item, long playPosition, long videoDuration) {
        VideoEpisodeListBean.DataBean.RowsBean detail = item.getDetailInfo();
        item.setPlaying(true);
        videoTitle.setText(detail.getTitle());
        videoSubtitle.setText("更新至第 " + mPresenter.getmTotalCount() + " 集 ・ " + detail.getDate() + " ・ " + detail.getAddress());
        videoPlayCategory.setText(mPresenter.getmCatTitle());

        // playTimes shows the detail id as text.
        playTimes.setText(String.valueOf(detail.getId()));
        //保存至数据库
        //最后播放位置
        mPresenter.updateItemPlaying(playPosition, videoDuration);
    }

    /**
     * The favorite icon is looked up by the id of the presenter's current item, not from the url
     * argument; the path is set, an optional seek is applied, playback starts and the controller
     * gets the title.
     */
    private void playVideo(String url, long seekPosition, boolean isRemote, String title) {
        //如果已经收藏，则显示为红色
        if (FavoriteHelper.isFavorite(mDaoSession, mPresenter.getmVideoItemPlay().getDetailInfo().getId(),
                "video")) {
            ivVideoCollection.setImageResource(R.drawable.icon_love_red);
        } else {
            ivVideoCollection.setImageResource(R.drawable.icon_love_gray);
        }

            //设置播放地址
            mVideoView.setVideoPath(url);
        // Only a positive saved position seeks; 0 starts from the beginning.
        if (seekPosition > 0) {
            mVideoView.seekTo((int) seekPosition);
        }
        mVideoView.start();
        mMediaController.setTitle(title);
    }

    /**
     * Chooses the source in a fixed order: local file, then m3u8, then mp4, then vod. For example,
     * an item with no local file and both m3u8 and mp4 urls plays the m3u8 stream. The vod url is
     * used as the last branch without its own emptiness check.
     */
    public void playEpisode(VideoItem item, long playPosition) {

        if (item == null) {
            return;
        }

        LogCG.i("localUrl %s\n mp4_url %s\n vod_url %s\n m3u8_url %s\nid %d catid %d",
                item.getLocalUrl(), item.getDetailInfo().getMp4_url(),
                item.getDetailInfo().getVod_url(), item.getDetailInfo().getM3u8_url(),
                item.getDetailInfo().getId(), mCatId);

        if (ObjectUtils.isNotEmpty(item.getLocalUrl())) {
            //优先播放本地存储的
            playVideo(item.getLocalUrl(), playPosition, false, item.getDetailInfo().getTitle());
        } else {
            if (ObjectUtils.isNotEmpty(item.getDetailInfo().getM3u8_url())) {
                playVideo(item.getDetailInfo().getM3u8_url(), playPosition, true, item.getDetailInfo().getTitle());
            } else if (ObjectUtils.isNotEmpty(item.getDetailInfo().getMp4_url())) {
                playVideo(item.getDetailInfo().getMp4_url(), playPosition, true, item.getDetailInfo().getTitle());
            } else {
                playVideo(item.getDetailInfo().getVod_url(), playPosition, true, item.getDetailInfo().getTitle());
            }
        }
        // Play info is updated after playback starts, using the duration stored on the item.
        updatePlayInfo(item, playPosition, item.getDuration());
    }


    /**
     * Posted so the layout's width is measured before use; a width of 1080 gives 1080 × 405 / 720
     * = 607.5, cast to 607.
     */
    private void setVideoAreaSize() {
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mVideoLayout.getWidth();
                mCachedHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = mCachedHeight;
                mVideoLayout.setLayoutParams(layoutParams);
            }
        });

    }


    /**
     * Attaches the controller, sizes the area and registers this activity for fullscreen callbacks
     * before the playback listeners are added.
     */
    public void initVideoPlayer() {
        mVideoView.setMediaController(mMediaController);
        setVideoAreaSize();
        mVideoView.setVideoViewCallback(this);
        //play complete, auto play next one
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                LogCG.d("onCompletion ");

                if (mPresenter != null) {
                    // A finished episode is saved at position 0 so it starts over next time, and
                    // then the presenter moves on.
                    mPresenter.updateItemPlaying(0, mPresenter.getmVideoItemPlay().getDuration());
                    mPresenter.getmVideoItemPlay().setPlayPosition(0);

                    //play next one
                    mPresenter.playNext();
                }

            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                LogCG.e("onError what " + what + " extra " + extra);

                // The position is saved even on error, so a later attempt can resume near where
                // playback failed.
                if (mPresenter != null) {
                    //保存播放播放进度,如果在播放中
                    mPresenter.updateItemPlaying(mVideoView.getCurrentPosition(), mPresenter.getmVideoItemPlay().getDuration());
                }
                // Returning false reports the error to MediaPlayer as not handled here.
                return false;
            }
        });

        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                LogCG.i("onInfo what " + what + " extra " + extra);
                // Info events are only logged and reported as not handled.
                return false;
            }
        });

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogCG.d("onPrepared");
                // Duration is read once the source is prepared, because MediaPlayer reports a
                // valid duration only after preparation.
                mPresenter.getmVideoItemPlay().setDuration(mVideoView.getDuration());
                //下载的时候,视频资源发生切换,初始状态应该是停止
                if(clickDownload) {
                    mVideoView.pause();
                }else{
                    isPlay = true;
                }
            }
        });
    }

    /**
     * Playback, pause and buffering callbacks from the video view need no handling here.
     */
    @Override
    public void onStart(final MediaPlayer mp) {

    }

    @Override
    public void onPause(MediaPlayer mp) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mp) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mp) {

    }

    @Override
    public void updateRangeList(List<VideoEpisodeRangeItem> rangeItemList) {
        mRangeAdapter.setNewData(rangeItemList);
    }

    /**
     * Replaces the range data and then scrolls so the given range is visible.
     */
    @Override
    public void updateRangeList(List<VideoEpisodeRangeItem> rangeItemList, int rangePosition) {
        mRangeAdapter.setNewData(rangeItemList);
        rvVideoEpisodeRange.scrollToPosition(rangePosition);
    }

    @Override
    public void updateEpisodesList(List<VideoItem> itemList) {
        mItemListAdapter.setNewData(itemList);
    }

    /**
     * Replaces the episode data and then scrolls so the given episode is visible.
     */
    @Override
    public void updateEpisodesList(List<VideoItem> itemList, int itemPosition) {
        mItemListAdapter.setNewData(itemList);
        rvVideoEpisode.scrollToPosition(itemPosition);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {
        // The player is closed before the base class tears down the activity.
        releasePlayer();
        super.onDestroy();
    }

    private void releasePlayer() {
        if (mVideoView != null) {
            mVideoView.closePlayer();
        }
    }

    @Override
    public void onBackPressed() {
        // While fullscreen, Back only returns to the embedded size.
        if (this.isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Saves progress for the current item, then pauses only if the video is playing and remembers
     * the position for onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;

        //保存播放播放进度,如果在播放中
        if (mPresenter.getmVideoItemPlay() != null) {
            mPresenter.updateItemPlaying(mVideoView.getCurrentPosition(), mPresenter.getmVideoItemPlay().getDuration());
        }

        LogCG.d("onPause ");

        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            LogCG.d("onPause mSeekPosition=" + mSeekPosition);
            mPausedOnLeave = true;
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts only when onPause did the pausing and the view is still paused; it resumes,
        // seeks back to the saved position and starts.
        if (mVideoView != null && mPausedOnLeave && mVideoView.isPaused()) {
            mVideoView.resume();
            mVideoView.seekTo((int) mSeekPosition);
            mVideoView.start();
        }
        // Cleared on every resume, so a later onResume without a new pause does nothing.
        mPausedOnLeave = false;
    }

    /**
     * All four buttons act on the presenter's current item, so they do nothing and log when none
     * is loaded yet.
     */
    @OnClick({R.id.btn_play_mode, R.id.btn_video_download, R.id.btn_video_share, R.id.iv_video_collection})
    public void onViewClicked(View view) {
        VideoItem item = mPresenter.getmVideoItemPlay();
        if (item == null) {
            LogCG.i("videoItem is null");
            return;
        }

        switch (view.getId()) {
            case R.id.btn_play_mode:
                playModeToggle();
                playModelIconToggle();

                break;
            case R.id.btn_video_download:
                // From Android M onward, write-storage permission is requested with code 500 if
                // missing; a tap after it is granted takes the download branch.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestWriteExternalStoragePermission(500);
                } else {
                    //下载接口
                    VideoCategoryInfoEntity categoryInfo = new VideoCategoryInfoEntity(
                            mPresenter.getmCatNum(),
                            mPresenter.getmCatTitle(),
                            mCatId,
                            mPresenter.getmTotalCount(),
                            mPresenter.getmCurrPage(),
                            mPresenter.getmPages(),
                            mPresenter.getmPageSize());
                    // Both JSON strings are built on the main thread; the file writes then run on
                    // a new single-thread executor.
                    final String episodeListJson = mGson.toJson(mPresenter.getmVideoPageItemListMap());
                    final String categoryInfoJson = mGson.toJson(categoryInfo);
                    ExecutorService threadPool = Executors.newSingleThreadExecutor();
                    threadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Files are named per category; with mCatId 7 they are JSON_PATH +
                            // "7-video-list.json" and JSON_PATH + "7-video-category-info.json".
                            boolean listSaved = FileIOUtils.writeFileFromString(AppConfig.JSON_PATH + mCatId + "-video-list.json", episodeListJson);
                            boolean categoryInfoSaved = FileIOUtils.writeFileFromString(AppConfig.JSON_PATH + mCatId + "-video-category-info.json", categoryInfoJson);

                            LogCG.i("ret: " + listSaved + ", ret1: " + categoryInfoSaved);
                            // The download screen opens only if both files were written, and it
                            // receives their paths plus the presenter's page item index.
                            if (listSaved && categoryInfoSaved) {
                                //ready to download

                                VideoDownloadActivity.activityStart(mContext, AppConfig.JSON_PATH + mCatId + "-video-list.json",
                                        AppConfig.JSON_PATH + mCatId + "-video-category-info.json",
                                        mPresenter.getmPageItemIndex());
                            }
                        }
                    });

                }

                break;
            case R.id.btn_video_share:
                // The share sheet is filled from the share fields of the current episode's detail.
                ShareEntity shareEntity = new ShareEntity();
                LogCG.i("video share url %s", item.getDetailInfo().getShare_url());
                shareEntity.setTitle(item.getDetailInfo().getShare_title());
                shareEntity.setDesc(item.getDetailInfo().getShare_desc());
                shareEntity.setShareUrl(item.getDetailInfo().getShare_url());
                shareEntity.setShareBitmapUrl(item.getDetailInfo().getShare_image());
                initBottomTextSheet(this, shareEntity);

                break;
            case R.id.iv_video_collection:
                //加入收藏/取消收藏
                if (!FavoriteHelper.isFavorite(mDaoSession, item.getDetailInfo().getId(), "video")) {
                    FavoriteEntity favoriteEntity = new FavoriteEntity();
                    favoriteEntity.setSelfid(item.getDetailInfo().getId());
                    favoriteEntity.setTitle(item.getDetailInfo().getTitle());
                    favoriteEntity.setType("video");
                    favoriteEntity.setUrl(item.getDetailInfo().getMp4_url());
                    favoriteEntity.setExtra1(item.getDetailInfo().getPre_picture());
                    favoriteEntity.setExtra2(String.valueOf(mCatId));
                    favoriteEntity.setExtra3(mGson.toJson(item));
                    FavoriteHelper.addFavorite(this, mDaoSession, favoriteEntity);
                    item.setFavorite(true);
                    ivVideoCollection.setImageResource(R.drawable.icon_love_red);
                } else {
                    FavoriteHelper.delFavorite(mDaoSession, item.getDetailInfo().getId(), "video");
                    item.setFavorite(false);
                    ivVideoCollection.setImageResource(R.drawable.icon_love_gray);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the icon for the current mode; any value outside the three known modes shows the
     * play-in-order icon.
     */
    private void playModelIconToggle() {
        switch (mPlayMode) {
            case AppConfig.PLAY_MODE_ALL_ONCE:
                mBtnPlayMode.setImageResource(R.drawable.vector_icon_playorder);
                break;
            case AppConfig.PLAY_MODE_SINGLE_ROUND:
                mBtnPlayMode.setImageResource(R.drawable.vector_icon_playone);
                break;
            case AppConfig.PLAY_MODE_ALL_ROUND:
                mBtnPlayMode.setImageResource(R.drawable.vector_icon_playall);
                break;
            default:
                mBtnPlayMode.setImageResource(R.drawable.vector_icon_playorder);
                break;
        }
    }

    /**
     * Exposes the current play mode to callers outside this class.
     */
    public int getPlayMode() {
        return mPlayMode;
    }

    /**
     * Cycles ALL_ONCE to SINGLE_ROUND to ALL_ROUND and back to ALL_ONCE; any unknown value resets
     * to ALL_ONCE.
     */
    private void playModeToggle() {
        switch (mPlayMode) {
            case AppConfig.PLAY_MODE_ALL_ONCE:
                mPlayMode = AppConfig.PLAY_MODE_SINGLE_ROUND;
                break;
            case AppConfig.PLAY_MODE_SINGLE_ROUND:
                mPlayMode = AppConfig.PLAY_MODE_ALL_ROUND;
                break;
            case AppConfig.PLAY_MODE_ALL_ROUND:
                mPlayMode = AppConfig.PLAY_MODE_ALL_ONCE;
                break;
            default:
                mPlayMode = AppConfig.PLAY_MODE_ALL_ONCE;
                break;

        }

        // The label comes from mPlayModeMap, which onCreate has filled by the time a button can be
        // tapped.
        ToastUtils.showShort(mPlayModeMap.get(mPlayMode));
    }

    /**
     * Clearing first leaves the map holding exactly these three entries however often it runs.
     */
    private void initPlayModeMap() {
        mPlayModeMap.clear();
        mPlayModeMap.put(AppConfig.PLAY_MODE_ALL_ONCE, "順序播放");
        mPlayModeMap.put(AppConfig.PLAY_MODE_SINGLE_ROUND, "單曲循環");
        mPlayModeMap.put(AppConfig.PLAY_MODE_ALL_ROUND, "列表循環");
    }

    @Override
    public void onNetConnected(NetworkType type) {
        super.onNetConnected(type);

        // Only the activity on top reacts, so a network change while another screen is in front is
        // ignored here.
        if (!ActivityUtils.getTopActivity().equals(this)) {
            return;
        }

        LogCG.d("net connected type %s", type.toString());
        //只有MOBILE移动网络,但蜂窝流量开关没有开,才弹出对话框
        if (!NetworkUtils.isWifiConnected() &&
                NetworkUtils.getMobileDataEnabled() &&
                !SPUtils.getInstance().getBoolean("play_with_cellular")) {
            // Off Wi-Fi with mobile data on and no stored cellular permission, playback pauses and
            // the data-usage prompt is shown.
            mVideoView.pause();
            showConnectDialogMedia(mContext);
        }
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();

        if (!ActivityUtils.getTopActivity().equals(this)) {
            return;
        }

        // The disconnect dialog appears only when both Wi-Fi and mobile data are off.
        if (!NetworkUtils.getWifiEnabled() && !NetworkUtils.getMobileDataEnabled()) {
            showDisconnectDialog(mContext, getString(R.string.network_break), getString(R.string.network_check));
        }

        // The position is saved whenever an item is loaded, whether or not the dialog was shown.
        if (mPresenter != null && mPresenter.getmVideoItemPlay() != null) {
            //保存播放记录
            mPresenter.updateItemPlaying(mVideoView.getCurrentPosition(), mPresenter.getmVideoItemPlay().getDuration());
        }

    }

    /**
     * A per-activity cellular allowance: set by allowUseCellularPlay, cleared by
     * doNotAllowUseCellularPlay, read by startToPlay, and never written to the
     * "play_with_cellular" preference.
     */
    private boolean isAllowedThisTime = false;
    @Override
    protected void doNotAllowUseCellularPlay() {
        // Refusing cellular playback saves the current position and suspends the player.
        super.doNotAllowUseCellularPlay();
        isAllowedThisTime =false;
        mPresenter.updateItemPlaying(mVideoView.getCurrentPosition(), mPresenter.getmVideoItemPlay().getDuration());
        mVideoView.suspend();
    }

    @Override
    protected void allowUseCellularPlay() {
        super.allowUseCellularPlay();
        //本次允许使用流量播放
        isAllowedThisTime = true;
    }

    /**
     * WIFI条件下,自动播放;
     * 移动网络条件下,需判断是否允许流量条件下自动播放
     * isAllowedThisTime本次允许使用流量的标识
     */
    public void startToPlay() {
        LogCG.i("startToPlay");
        // Playback starts at once on Wi-Fi, and also off Wi-Fi when mobile data is not enabled.
        // Only mobile data without permission leads to the prompt.
        if (!NetworkUtils.isWifiConnected()) {
            if (NetworkUtils.getMobileDataEnabled()) {
                // Either the stored preference or this activity's one-time allowance is enough to
                // start without the prompt.
                if (SPUtils.getInstance().getBoolean("play_with_cellular") || isAllowedThisTime) {
                    LogCG.i("startPlayLogic");
                    mVideoView.start();
                } else {
                    //还是要弹框提示
                    showConnectDialogMedia(this);
                }
            } else {
                //无网络链接
                LogCG.i("startPlayLogic");
                mVideoView.start();
            }
        } else {
            LogCG.i("startPlayLogic");
            mVideoView.start();
        }
    }

    /**
     * Fullscreen fills the parent; returning restores mCachedHeight, which setVideoAreaSize
     * computed earlier.
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {
        //获取全屏状态
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = mCachedHeight;
            mVideoLayout.setLayoutParams(layoutParams);
        }
    }
}
