/*
 * Plays one category's video episodes in an embedded GSY player and keeps the episode lists, info
 * text and favourite icon in step with the presenter's current item. onCreate injects
 * dependencies, resolves the category and item ids from a deep link or intent extras, then asks
 * the presenter for data, which comes back through the overridden updateRangeList and
 * updateEpisodesList methods. Playback runs playEpisode, then playVideo, then startToPlay, which
 * only starts when Wi-Fi, the saved cellular preference or this instance's allowance permits it.
 * The playing position is pushed to the presenter on pause, episode switch, completion, error and
 * network loss, and the clickDownload flag keeps a prepared video paused while the download screen
 * is opened.
 */
package org.renvirex.www.cgmp.module.video.play;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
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
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tianma.netdetector.lib.NetworkType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.renvirex.www.cgmp.di.components.DaggerVideoPlayComponent;
import org.renvirex.www.cgmp.di.modules.VideoPlayModule;
import org.renvirex.www.cgmp.entity.FavoriteEntity;
import org.renvirex.www.cgmp.entity.ShareEntity;
import org.renvirex.www.cgmp.entity.VideoCategoryInfoEntity;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.video.download.VideoDownloadActivity;
import org.renvirex.www.cgmp.player.VideoPlayer;
import org.renvirex.www.cgmp.player.listener.SampleListener;
import org.renvirex.www.cgmp.player.model.SwitchVideoModel;

/**
 * View side of the play contract, typed with range items and video items; the paging state and the
 * current item live in the inherited mPresenter, and this class renders them and forwards user
 * input.
 */
public class VideoGsyPlayActivity extends BaseActivity<VideoPlayPresenter> implements IVideoPlayContract.IVideoPlayView<VideoEpisodeRangeItem, VideoItem> {
    @BindView(R.id.video_player)
    VideoPlayer videoPlayer;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_subtitle)
    TextView videoSubtitle;
    @BindView(R.id.video_play_catagary)
    TextView videoPlayCategory;
    @BindView(R.id.play_times)
    TextView playTimes;
    @BindView(R.id.rv_video_episode_range)
    RecyclerView rvVideoEpisodeRange;
    @BindView(R.id.rv_video_episode)
    RecyclerView rvVideoEpisode;
    @BindView(R.id.video_info_container)
    LinearLayout videoInfoContainer;
    @BindView(R.id.video_episode_container)
    LinearLayout videoEpisodeContainer;
    @BindView(R.id.activity_video_play)
    RelativeLayout activityVideoPlay;
    @BindView(R.id.iv_play_times)
    ImageView iconPlayTimes;
    @BindView(R.id.btn_video_download)
    ImageView btnVideoDownload;
    @BindView(R.id.btn_video_share)
    ImageView btnVideoShare;
    @BindView(R.id.iv_video_collection)
    ImageView ivVideoCollection;
    @BindView(R.id.btn_play_mode)
    ImageView mBtnPlayMode;

    /**
     * Set only in onPrepared when not downloading; together with isPause it gates rotation
     * handling in onConfigurationChanged.
     */
    private boolean isPlay = false;
    /**
     * Starts true, becomes false in onResume and true again in onPause, so rotation is handled
     * only while the activity is in the foreground.
     */
    private boolean isPause = true;
    private int mCatId; // 分类 ID
    private int mItemId; // 条目 ID

    @Inject
    VideoEpisodeAdapter mItemListAdapter;
    @Inject
    VideoEpisodeRangeAdapter mRangeAdapter;
    @Inject
    Gson mGson;

    /**
     * Created disabled in initVideoPlayer; it is enabled once a video is prepared and is toggled
     * off while the player lock is on.
     */
    private OrientationUtils orientationUtils;
    /**
     * Set by the download button and cleared in onResume; while true, playVideo loads the source
     * without starting it and onPrepared pauses it straight away.
     */
    private boolean clickDownload = false;
    // 502：顺序播放，503：单曲循环，504：列表循环
    private int mPlayMode = AppConfig.PLAY_MODE_ALL_ONCE;
    /**
     * Filled by initPlayModeMap in onCreate and read only for the toast in playModeToggle.
     */
    private final Map<Integer, String> mPlayModeMap = new HashMap<>();

    /**
     * No item_id extra is sent, so processIntent falls back to -1 and then to the presenter's
     * history item for this category.
     */
    public static void activityStart(Context context, int catId) {
        Intent intent = new Intent(context, VideoGsyPlayActivity.class);
        intent.putExtra("catid_int", catId);
        context.startActivity(intent);
    }

    public static void activityStart(Context context, int catId, int id) {
        Intent intent = new Intent(context, VideoGsyPlayActivity.class);
        intent.putExtra("catid_int", catId);
        intent.putExtra("item_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // processIntent calls the presenter for the history lookup, so injection has to run before
        // it or mPresenter would still be unset.
        initInjector();
        processIntent();
        super.onCreate(savedInstanceState);
        // Requests the data for the resolved ids after the base onCreate has run; the lists are
        // filled later through the update callbacks.
        mPresenter.getData(mCatId, mItemId);
        initPlayModeMap();
    }

    private void processIntent() {
        Intent intent = getIntent();
        // A missing intent finishes the activity and leaves both ids at their field defaults of 0.
        if (intent == null) {
            finish();
            return;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            // A deep link should carry numeric catid and itemid query parameters; if either is
            // missing or not a number, itemid falls back to -1 and an unparsed catid stays 0.
            try {
                // Integer.parseInt also throws NumberFormatException for a null parameter, e.g.
                // ?catid=12&itemid=abc gives mCatId 12 and mItemId -1, so the check below swaps in
                // the saved history item.
                mCatId = Integer.parseInt(uri.getQueryParameter("catid"));
                mItemId = Integer.parseInt(uri.getQueryParameter("itemid"));
            } catch (NumberFormatException e) {
                mItemId = -1;
            }
        } else {
            mCatId = intent.getIntExtra("catid_int", 0);
            mItemId = intent.getIntExtra("item_id", -1);
        }
        // The history fallback runs only when a category is known and no item was given; the
        // presenter's value is narrowed to int.
        if (mCatId != 0 && mItemId == -1) {
            mItemId = (int) mPresenter.getHistoryItemId(mCatId);
        }
    }

    @Override
    protected void initInjector() {
        // Builds the play component on top of the application component, with a module that
        // receives this view and the current mCatId, then injects the adapters, the Gson instance
        // and the presenter.
        DaggerVideoPlayComponent
                .builder()
                .applicationComponent(getAppComponent())
                .videoPlayModule(new VideoPlayModule(VideoGsyPlayActivity.this, mCatId))
                .build()
                .inject(VideoGsyPlayActivity.this);
    }

    @Override
    protected void initViews() {
        // 初始化系统状态栏部分
        initStatusBar(R.color.live_status_bar_bg);
        // 视频播放时，常亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 初始化视频区间列表部分
        RecyclerViewHelper.initRecyclerViewH(mContext, rvVideoEpisodeRange, false, mRangeAdapter);
        // Adapter positions are 0-based and pages are 1-based, so tapping the third range
        // (position 2) reloads both the range list and the episode list for page 3.
        mRangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int page = position + 1;
                mPresenter.loadRangeList(page);
                mPresenter.loadEpisodeList(page);
            }
        });
        // 初始化视频列表部分（每集的那个）
        RecyclerViewHelper.initRecyclerViewG(mContext, rvVideoEpisode, false, mItemListAdapter, 6);
        // The footer is inflated against the list's parent only for layout params, with
        // attachToRoot false so the adapter alone owns the view.
        mItemListAdapter.setFooterView(getLayoutInflater().inflate(R.layout.footer_padding, (ViewGroup) rvVideoEpisode.getParent(), false));
        mItemListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching episodes has to follow this order: save the outgoing item's position,
                // clear its playing flag, mark the new item, refresh the grid, then ask the
                // presenter for the new episode.
                VideoItem item = ((VideoEpisodeAdapter) adapter).getItem(position);
                if (item == null) {
                    return;
                }
                // A tap on the episode that is already playing only shows a toast, so playback is
                // not restarted.
                if (item.isPlaying()) {
                    ToastUtils.showShort("正在播放您点击的对象");
                    return;
                }
                LogCG.i("videoPlayer playPosition %d", videoPlayer.getCurrentPositionWhenPlaying());
                // The position is read before getEpisode swaps the player's source, so the
                // outgoing episode keeps its resume point, e.g. 95000 ms into the current clip.
                mPresenter.updateItemPlaying(videoPlayer.getCurrentPositionWhenPlaying(), videoPlayer.getDuration());
                mPresenter.getmVideoItemPlay().setPlayPosition(videoPlayer.getCurrentPositionWhenPlaying());
                mPresenter.getmVideoItemPlay().setPlaying(false);
                item.setPlaying(true);
                mItemListAdapter.notifyDataSetChanged();
                mPresenter.getEpisode(mPresenter.getmCurrPage(), position);
            }
        });

        // 初始化 GSY 播放器相关设置
        initVideoPlayer();
    }

    // 更新播放信息
    private void updatePlayInfo(VideoItem item, long startPosition, long totalDuration) {
        // Fills the info panel from the item's detail row and marks the item as playing. For
        // example, with a total count of 120 the subtitle reads "更新至第 120 集 ・ date ・ address".
        // Last, it records the start position and duration with the presenter.
        VideoEpisodeListBean.DataBean.RowsBean rowsBean = item.getDetailInfo();
        item.setPlaying(true); // 标志位 设置是否正在播放
        videoTitle.setText(rowsBean.getTitle()); // 视频标题
        videoSubtitle.setText("更新至第 " + mPresenter.getmTotalCount() + " 集 ・ " + rowsBean.getDate() + " ・ " + rowsBean.getAddress()); // 视频相关信息
        videoPlayCategory.setText(mPresenter.getmCatTitle());
        playTimes.setText(String.valueOf(rowsBean.getId())); // 播放次数处显示的是 id
        mPresenter.updateItemPlaying(startPosition, totalDuration);
    }

    /**
     * The favourite icon is chosen from the presenter's current item, not from the url passed in,
     * so that item must already be the one being played.
     */
    private void playVideo(String url, long seekPosition, boolean isNetWork, String title) {
        // 判断是否为收藏视频
        if (FavoriteHelper.isFavorite(mDaoSession, mPresenter.getmVideoItemPlay().getDetailInfo().getId(), "video")) {
            ivVideoCollection.setImageResource(R.drawable.icon_love_red);
        } else {
            ivVideoCollection.setImageResource(R.drawable.icon_love_gray);
        }
        // A single quality entry labelled 标准 is built; both the switch-quality wrapper and the
        // player returned by getCurrentPlayer get the url, so the source is set on whichever one
        // is shown.
        SwitchVideoModel switchVideoModel = new SwitchVideoModel("标准", url);
        List<SwitchVideoModel> list = new ArrayList<>();
        list.add(switchVideoModel);
        videoPlayer.setUp(list, false, title);
        videoPlayer.getCurrentPlayer().setUp(url, false, title);
        // The seek offset is in milliseconds, as read from getCurrentPositionWhenPlaying, and is
        // applied when playback starts.
        videoPlayer.getCurrentPlayer().setSeekOnStart(seekPosition);
        // 标记位，如果是需要下载只执行缓存，就要控制不能执行播放。
        if (!clickDownload) {
            startToPlay();
        }
    }

    /**
     * Picks the source by priority: a local file first, then the vod url, then the mp4 url. For
     * example, an item with both a local path and a vod url plays the local file. A null item is
     * ignored.
     */
    public void playEpisode(VideoItem item, long startPosition) {
        if (item == null) {
            return;
        }
        LogCG.i("localUrl %s\n mp4_url %s\n vod_url %s\n id %d catid %d", item.getLocalUrl(), item.getDetailInfo().getMp4_url(), item.getDetailInfo().getVod_url(), item.getDetailInfo().getId(), mCatId);
        if (ObjectUtils.isNotEmpty(item.getLocalUrl())) {
            playVideo(item.getLocalUrl(), startPosition, false, item.getDetailInfo().getTitle());
        } else if (ObjectUtils.isNotEmpty(item.getDetailInfo().getVod_url())) {
            playVideo(item.getDetailInfo().getVod_url(), startPosition, true, item.getDetailInfo().getTitle());
        } else {
            playVideo(item.getDetailInfo().getMp4_url(), startPosition, true, item.getDetailInfo().getTitle());
        }
        // Runs after playVideo, so the duration is whatever the player reports at the moment the
        // source has just been set.
        updatePlayInfo(item, startPosition, videoPlayer.getDuration());
    }

    public void initVideoPlayer() {
        // The placeholder cover is hidden in onPrepared and shown again on completion or error;
        // setThumbPlay lets a tap on the cover start playback.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.img_video_play_placeholder);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setThumbPlay(true);
        videoPlayer.setEnlargeImageRes(R.drawable.vector_icon_fullscreen);
        videoPlayer.setShrinkImageRes(R.drawable.vector_icon_shrink_screen);

        resolveNormalVideoUI();
        // 增加旋转，
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Starts disabled so that turning the device does not go fullscreen before any video has
        // been prepared.
        orientationUtils.setEnable(false);
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setSeekRatio(10);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // Rotates to landscape first, then opens the window fullscreen; the two true flags ask GSY
        // to hide the action bar and the status bar.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 直接横屏
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(VideoGsyPlayActivity.this, true, true);
            }
        });
        videoPlayer.setStandardVideoAllCallBack(new SampleListener() {

            @Override
            public void onPrepared(String url, Object... objects) {
                // When the download button caused this load, the video is paused at once so it
                // only buffers; otherwise rotation is enabled and isPlay is recorded.
                super.onPrepared(url, objects);
                LogCG.i("VideoPlay onPrepared %s", url);
                if (clickDownload) {
                    videoPlayer.onVideoPause();
                } else {
                    orientationUtils.setEnable(true);
                    isPlay = true;
                }
                videoPlayer.getThumbImageView().setVisibility(View.GONE);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // The finished episode's saved position is reset to 0 before playNext, so
                // reopening it later starts from the beginning.
                super.onAutoComplete(url, objects);
                LogCG.d("VideoPlay onAutoComplete %s", url);
                // 保存最新的播放项目播放状态
                if (mPresenter != null) {
                    mPresenter.updateItemPlaying(0, videoPlayer.getDuration());
                    mPresenter.getmVideoItemPlay().setPlayPosition(0);
                    mPresenter.playNext();
                }
                // 手动设置视频封面的显示
                videoPlayer.getThumbImageView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // Leaving fullscreen from inside the player also returns the screen to portrait,
                // matching the back-button path.
                super.onQuitFullscreen(url, objects);
                // 退出全屏时恢复竖屏
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // On failure the cover is shown again and the position reached so far is saved, so
                // a later start-button tap can resume from it.
                super.onPlayError(url, objects);
                // 播放失败时手动设置视频封面的显示
                LogCG.e("Play Error: %s", url);
                videoPlayer.getThumbImageView().setVisibility(View.VISIBLE);
                // 保存播放状态
                if (mPresenter != null) {
                    mPresenter.updateItemPlaying(videoPlayer.getCurrentPositionWhenPlaying(), videoPlayer.getDuration());
                }
            }
        });

        // Lock state and rotation stay paired: a locked player disables rotation and unlocking
        // enables it again.
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        // 播放/暂停按钮
        videoPlayer.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2：正在播放
                if (videoPlayer.getCurrentPlayer().getCurrentState() == 2) {
                    videoPlayer.getCurrentPlayer().onVideoPause();
                } else if (videoPlayer.getCurrentPlayer().getCurrentState() == 5) {
                    // 5：暂停中，直接恢复播放
                    videoPlayer.getCurrentPlayer().onVideoResume();
                } else if (mPresenter != null && mPresenter.getmVideoItemPlay() != null) {
                    playEpisode(mPresenter.getmVideoItemPlay(), mPresenter.getmVideoItemPlay().getPlayPosition());
                }
            }
        });

        // Routes the player's back button through onBackPressed, so fullscreen is left before the
        // activity closes.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 加载封面
     */
    private void loadCover(ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
                .load(url)
                .centerCrop()
                .error(R.drawable.img_video_play_placeholder)
                .placeholder(R.drawable.img_video_play_placeholder)
                .into(imageView);
    }

    /**
     * The title view is hidden, while its text is still set to 视频.
     */
    private void resolveNormalVideoUI() {
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getTitleTextView().setText("视频");
    }

    @Override
    public void updateRangeList(List<VideoEpisodeRangeItem> rangeList) {
        // 更新区间列表
        mRangeAdapter.setNewData(rangeList);
    }

    @Override
    public void updateRangeList(List<VideoEpisodeRangeItem> rangeList, int playRangeIndex) {
        // 更新区间列表
        mRangeAdapter.setNewData(rangeList);
        // Scrolls the range strip so the given index, e.g. the range holding the playing episode,
        // is on screen after the new data is set.
        rvVideoEpisodeRange.scrollToPosition(playRangeIndex);
    }

    @Override
    public void updateEpisodesList(List<VideoItem> episodes) {
        // 更新分集列表
        mItemListAdapter.setNewData(episodes);
    }

    @Override
    public void updateEpisodesList(List<VideoItem> episodes, int playRangeIndex) {
        // 更新分集列表
        mItemListAdapter.setNewData(episodes);
        // Same as above for the episode grid, scrolling to the given index after the data is
        // replaced.
        rvVideoEpisode.scrollToPosition(playRangeIndex);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // 空实现
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_gsy_video_play;
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The player and the orientation listener are released before the base class tears down
        // the activity.
        releasePlayer();
        super.onDestroy();
    }

    private void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to portrait first; backFromWindowFull returns true when it closed a fullscreen
        // window, which uses up this back press, and only otherwise does the activity close.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The current position is saved on every pause so that leaving the screen keeps the resume
        // point.
        isPause = true;
        mPresenter.updateItemPlaying(videoPlayer.getCurrentPositionWhenPlaying(), videoPlayer.getDuration());
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Clearing the flag here means that after coming back from the download screen or a
        // permission prompt, later playVideo calls start playback again.
        clickDownload = false;
        // Only a paused player (state 5) is resumed; on mobile data without the preference or this
        // instance's allowance, the prompt is shown instead. When neither Wi-Fi nor mobile data is
        // on, nothing happens.
        if (!NetworkUtils.isWifiConnected()) {
            // WiFi 未连接
            if (NetworkUtils.getMobileDataEnabled()) {
                if (!SPUtils.getInstance().getBoolean("play_with_cellular") && !isAllowedThisTime) {
                    showConnectDialogMedia(this);
                } else {
                    // 当前如果是暂停状态（5）才做恢复播放
                    if (videoPlayer.getCurrentPlayer().getCurrentState() == 5) {
                        videoPlayer.onVideoResume();
                    }
                }
            }
        } else {
            // 如果是暂停状态（5），恢复播放
            if (videoPlayer.getCurrentPlayer().getCurrentState() == 5) {
                videoPlayer.onVideoResume();
            }
        }
    }


    @OnClick({R.id.btn_play_mode, R.id.iv_video_collection, R.id.btn_video_share, R.id.btn_video_download})
    public void onViewClicked(View view) {
        // Every button acts on the presenter's current item, so taps before an item is loaded are
        // ignored.
        VideoItem item = mPresenter.getmVideoItemPlay();
        if (item == null) {
            LogCG.i("videoItem is null");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_play_mode:
                // The mode is advanced first so the icon below reflects the new value.
                playModeToggle();
                playModelIconToggle();
                break;
            case R.id.iv_video_collection:
                // A new favourite stores the preview picture in extra1, the category id as a
                // string in extra2 and the whole item serialised by Gson in extra3.
                if (!FavoriteHelper.isFavorite(mDaoSession, item.getDetailInfo().getId(), "video")) {
                    FavoriteEntity favoriteEntity = new FavoriteEntity();
                    favoriteEntity.setSelfid(item.getDetailInfo().getId());
                    favoriteEntity.setTitle(item.getDetailInfo().getTitle());
                    favoriteEntity.setType("video");
                    favoriteEntity.setUrl(item.getDetailInfo().getMp4_url());
                    favoriteEntity.setExtra1(item.getDetailInfo().getPre_picture());
                    favoriteEntity.setExtra2(String.valueOf(mCatId));
                    favoriteEntity.setExtra3(mGson.toJson(item));
                    // 新增收藏信息
                    FavoriteHelper.addFavorite(this, mDaoSession, favoriteEntity);
                    item.setFavorite(true);
                    // 更新收藏图标显示
                    ivVideoCollection.setImageResource(R.drawable.icon_love_red);
                } else {
                    // 取消收藏
                    FavoriteHelper.delFavorite(mDaoSession, item.getDetailInfo().getId(), "video");
                    item.setFavorite(false);
                    ivVideoCollection.setImageResource(R.drawable.icon_love_gray);
                }
                break;
            case R.id.btn_video_share:
                ShareEntity entity = new ShareEntity();
                LogCG.i("video share url %s", item.getDetailInfo().getShare_url());
                entity.setTitle(item.getDetailInfo().getShare_title());
                entity.setDesc(item.getDetailInfo().getShare_desc());
                entity.setShareUrl(item.getDetailInfo().getShare_url());
                entity.setShareBitmapUrl(item.getDetailInfo().getShare_image());
                initBottomTextSheet(this, entity);
                break;
            case R.id.btn_video_download:
                // The flag is set and playback paused before the permission check, so a later load
                // stays paused. Without the storage permission, this tap stops after the request.
                clickDownload = true;
                videoPlayer.onVideoPause();
                // 进行权限判断和请求
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestWriteExternalStoragePermission(500);
                        return;
                    }
                }
                // 先把数据写入到本地，才能跳转到下载页
                VideoCategoryInfoEntity videoCategoryInfoEntity = new VideoCategoryInfoEntity(mPresenter.getmCatNum(), mPresenter.getmCatTitle(),
                        mCatId, mPresenter.getmTotalCount(), mPresenter.getmCurrPage(), mPresenter.getmPages(), mPresenter.getmPageSize());
                // Both JSON files are named per category, e.g. mCatId 7 gives JSON_PATH +
                // "7-video-list.json" and "7-video-category-info.json"; the download screen opens
                // only when both writes succeed.
                String episodeList = mGson.toJson(mPresenter.getmVideoPageItemListMap());
                String videoCatetoryInfo = mGson.toJson(videoCategoryInfoEntity);
                boolean listSaved = FileIOUtils.writeFileFromString(AppConfig.JSON_PATH + mCatId + "-video-list.json", episodeList);
                boolean categoryInfoSaved = FileIOUtils.writeFileFromString(AppConfig.JSON_PATH + mCatId + "-video-category-info.json", videoCatetoryInfo);
                LogCG.i("ret: " + listSaved + ", ret1: " + categoryInfoSaved);
                if (listSaved && categoryInfoSaved) {
                    // The download screen gets both file paths and the presenter's current page
                    // item index.
                    VideoDownloadActivity.activityStart(mContext,
                            AppConfig.JSON_PATH + mCatId + "-video-list.json",
                            AppConfig.JSON_PATH + mCatId + "-video-category-info.json",
                            mPresenter.getmPageItemIndex());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps each mode to its icon, with unknown values showing the sequential-order icon.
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
     * Returns the current mode, which starts as PLAY_MODE_ALL_ONCE and changes only through
     * playModeToggle.
     */
    public int getPlayMode() {
        return mPlayMode;
    }

    /**
     * Cycles ALL_ONCE to SINGLE_ROUND to ALL_ROUND and back to ALL_ONCE; any unknown value resets
     * to ALL_ONCE. The toast shows the label from mPlayModeMap.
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
        ToastUtils.showShort(mPlayModeMap.get(mPlayMode));
    }

    /**
     * Labels used only by the play-mode toast, keyed by the same AppConfig constants that
     * playModeToggle cycles through.
     */
    private void initPlayModeMap() {
        mPlayModeMap.clear();
        mPlayModeMap.put(AppConfig.PLAY_MODE_ALL_ONCE, "順序播放");
        mPlayModeMap.put(AppConfig.PLAY_MODE_SINGLE_ROUND, "單曲循環");
        mPlayModeMap.put(AppConfig.PLAY_MODE_ALL_ROUND, "列表循環");
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        super.onNetConnected(networkType);
        // 只有当前界面位于栈顶时才响应，否则所有注册了的页面会同时回调。
        if (!ActivityUtils.getTopActivity().equals(this)) {
            return;
        }
        LogCG.d("net connected type %s", networkType.toString());
        // Off Wi-Fi with mobile data on and no saved preference, playback is paused and the prompt
        // shown; otherwise a paused player resumes, and one that is neither paused nor playing
        // restarts the current item.
        if (!NetworkUtils.isWifiConnected()) {
            // WiFi 未连接
            if (NetworkUtils.getMobileDataEnabled()) {
                if (!SPUtils.getInstance().getBoolean("play_with_cellular")) {
                    videoPlayer.onVideoPause();
                    showConnectDialogMedia(mContext);
                } else {
                    // 如果是暂停中（5）再恢复播放
                    if (videoPlayer.getCurrentState() == 5) {
                        videoPlayer.onVideoResume();
                    } else if (videoPlayer.getCurrentState() != 2) {
                        // 不在播放中（2），重新播放
                        playEpisode(mPresenter.getmVideoItemPlay(), videoPlayer.getCurrentPositionWhenPlaying());
                    }
                }
            }
        } else {
            // 网络连接重连时，如果是暂停（5）就继续播放
            if (videoPlayer.getCurrentState() == 5) {
                videoPlayer.onVideoResume();
            } else if (videoPlayer.getCurrentState() != 2) {
                // 不在播放中（2），重新播放
                playEpisode(mPresenter.getmVideoItemPlay(), videoPlayer.getCurrentPositionWhenPlaying());
            }
        }
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        // Same top-of-stack check as in onNetConnected, so only the visible instance reacts.
        if (!ActivityUtils.getTopActivity().equals(this)) {
            return;
        }
        // The disconnect dialog appears only when both Wi-Fi and mobile data are switched off, but
        // the position is saved in every case that passes the check above.
        if (!NetworkUtils.getWifiEnabled() && !NetworkUtils.getMobileDataEnabled()) {
            showDisconnectDialog(mContext, getString(R.string.network_break), getString(R.string.network_check));
        }
        if (mPresenter != null) {
            mPresenter.updateItemPlaying(videoPlayer.getCurrentPositionWhenPlaying(), videoPlayer.getDuration());
        }
    }

    @Override
    protected void doNotAllowUseCellularPlay() {
        super.doNotAllowUseCellularPlay();
        // Refusing cellular clears this instance's allowance, saves the position and releases the
        // player, so a later start has to set up the source again.
        isAllowedThisTime = false;
        // 不允许使用蜂窝网络时，保存播放进度并释放播放器
        mPresenter.updateItemPlaying(videoPlayer.getCurrentPositionWhenPlaying(), videoPlayer.getDuration());
        videoPlayer.release();
    }

    /**
     * A per-instance allowance that is not persisted: set by allowUseCellularPlay, cleared by
     * doNotAllowUseCellularPlay, and read by onResume and startToPlay.
     */
    private boolean isAllowedThisTime = false;

    @Override
    protected void allowUseCellularPlay() {
        super.allowUseCellularPlay();
        // Allowing cellular resumes a paused player (state 5), or restarts the current item when
        // the player is not playing (state 2).
        isAllowedThisTime = true;
        if (videoPlayer.getCurrentState() == 5) {
            videoPlayer.onVideoResume();
        } else if (videoPlayer.getCurrentState() != 2) {
            // 不在播放中（2），重新播放
            playEpisode(mPresenter.getmVideoItemPlay(), videoPlayer.getCurrentPositionWhenPlaying());
        }
    }

    /**
     * Called from playVideo only when clickDownload is false; it starts the source that playVideo
     * set on the current player.
     */
    public void startToPlay() {
        LogCG.i("startToPlay");
        // Playback starts directly on Wi-Fi or when mobile data is off. Off Wi-Fi with mobile
        // data on, it needs the saved preference or this instance's allowance; otherwise the
        // prompt is shown and nothing starts.
        if (!NetworkUtils.isWifiConnected()) {
            // WiFi 未连接
            if (NetworkUtils.getMobileDataEnabled()) {
                if (!SPUtils.getInstance().getBoolean("play_with_cellular") && !isAllowedThisTime) {
                    // 标记位记录本次是否允许使用蜂窝网络播放视频
                    showConnectDialogMedia(this);
                } else {
                    LogCG.i("startPlayLogic");
                    // startPlayLogic on the current player begins loading the url set in playVideo
                    // and applies the seek offset recorded there.
                    videoPlayer.getCurrentPlayer().startPlayLogic();
                }
            } else {
                LogCG.i("startPlayLogic");
                videoPlayer.getCurrentPlayer().startPlayLogic();
            }
        } else {
            LogCG.i("startPlayLogic");
            videoPlayer.getCurrentPlayer().startPlayLogic();
        }
    }
}
