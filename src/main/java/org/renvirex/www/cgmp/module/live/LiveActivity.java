/*
 * Shows a live-TV screen made of a channel grid, a schedule list and a LivePlayer, and implements
 * the view side of ILiveContract for an injected LivePresenter. Channel clicks, schedule playback
 * choices, the back-to-live button and the error hint are forwarded to the presenter. play() takes
 * a schedule entry, refuses repeated requests for the same URL while the player is in state 1 or
 * 3, picks a stream URL by channel type and play mode, and hands it to one of the playX helpers.
 * startToPlay then decides, from network type and cellular consent, whether to start at once or
 * ask first. OrientationUtils drives rotation and fullscreen and stays disabled until the player
 * reports onPrepared.
 */
package org.renvirex.www.cgmp.module.live;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.CustomDialog;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tianma.netdetector.lib.NetworkType;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.LiveChannelAdapter;
import org.renvirex.www.cgmp.adapter.LiveScheduleAdapter;
import org.renvirex.www.cgmp.adapter.item.LiveChannelItem;
import org.renvirex.www.cgmp.api.bean.LiveScheduleBean;
import org.renvirex.www.cgmp.app.service.CoreService;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.di.components.DaggerLiveComponent;
import org.renvirex.www.cgmp.di.modules.LiveModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.player.LivePlayer;
import org.renvirex.www.cgmp.player.listener.SampleListener;
import org.renvirex.www.cgmp.player.model.SwitchVideoModel;
import org.renvirex.www.cgmp.widget.divider.ItemDecorationAlbumColumns;

public class LiveActivity extends BaseActivity<LivePresenter> implements ILiveContract.IView {

    /**
     * Set in onPause and cleared in onResume; onConfigurationChanged forwards rotation to the
     * player only while this is false.
     */
    private boolean isPause;
    /**
     * Becomes true in the first onPrepared callback; until then onConfigurationChanged ignores
     * orientation changes.
     */
    private boolean isPlay;

    @BindView(R.id.activity_live)
    RelativeLayout activityLive;

    @BindView(R.id.live_player)
    LivePlayer livePlayer;

    @BindView(R.id.player_placeholder)
    View playerPlaceHolder;

    @BindView(R.id.live_info_container)
    RelativeLayout mRlLiveInfoContainer;

    @BindView(R.id.live_channels)
    RecyclerView mLiveChannelsRV;

    @BindView(R.id.live_schedule)
    RecyclerView mLiveScheduleRV;

    @BindView(R.id.live_info)
    LinearLayout liveInfo;

    @BindView(R.id.ic_live_timetable)
    ImageView icLiveTimetable;

    @BindView(R.id.live_timetable_ctl)
    LinearLayout liveTimetableCtl;

    @BindView(R.id.live_program_title)
    TextView liveProgramTitle;

    @BindView(R.id.tv_back_to_live)
    TextView tvBackToLive;

    @BindView(R.id.tv_live_mode)
    TextView tvLiveMode;

    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;

    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;

    //是否在使用数据网时播放
    private boolean isAllowedThisTime = false;

    /**
     * Both adapters are created with null data in initChannels/initSchedule and filled later
     * through setNewData in updateChannels/updateSchedule.
     */
    LiveChannelAdapter mLiveChannelAdapter;
    LiveScheduleAdapter mLiveScheduleAdapter;
    private OrientationUtils orientationUtils;
    /**
     * Stays -1 when the launching intent carries no usable channel id, either through the
     * no-argument activityStart or a URI whose channel_id is missing or not a number.
     */
    private int mChannelId = -1;
    /**
     * 当前正在播放的节目
     */
    private LiveScheduleBean.DataBean mCurrPlayingProgram;
    /**
     * mCurrPlayingProgram, mChannelType and mOriginalPosition are overwritten together by play()
     * once a request gets past the refusal check.
     */
    private int mLiveSourceType;
    private String mChannelType;
    private long mOriginalPosition;


    /**
     * 拒绝请求次数
     */
    private int refuseTimes = 0;

    /**
     * After this many refused repeats of the same URL, the next identical request is let through
     * and the counter restarts at zero.
     */
    private final int REFUSE_TIME_THRESHOLD = 3;

    /**
     * Carries the user's button choice from the play-option dialog to its dismiss listener, which
     * is where playback actually starts.
     */
    private boolean isPlayBack = false;


    /**
     * Writes the given text into the current-time label as-is, with no formatting here.
     */
    public void updateCurrentTime(String currentTime) {
        tvCurrentTime.setText(currentTime);
    }


    /**
     * Starts the screen without a channel id, so onCreate leaves mChannelId at -1.
     */
    public static void activityStart(Context context) {
        context.startActivity(new Intent(context, LiveActivity.class));
    }

    /**
     * Puts the id under the "channel_id" extra, the key onCreate reads when the intent has no data
     * URI.
     */
    public static void activityStart(Context context, int type_id) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("channel_id", type_id);
        context.startActivity(intent);
    }

    @Override
    protected void initInjector() {
        // Passes this view and the already-resolved mChannelId into LiveModule, so the channel id
        // has to be set before injection runs.
        DaggerLiveComponent.builder()
                .applicationComponent(getAppComponent())
                .liveModule(new LiveModule(this, mChannelId))
                .build().inject(this);
    }

    /**
     * Resolves the channel id before super.onCreate, so the field is filled by the time
     * initInjector can read it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 发送心跳包
        CoreService.sendHeartbeatPackage();

        Intent intent = getIntent();

        if (intent == null) {
            finish();
            return;
        }

        // A data URI takes priority over the extra. Integer.parseInt(null) also throws
        // NumberFormatException, so a URI with no channel_id gives -1 just as "channel_id=abc"
        // does.
        Uri data = intent.getData();
        if (data != null) {
            try {
                mChannelId = Integer.parseInt(data.getQueryParameter("channel_id"));
            } catch (NumberFormatException e) {
                mChannelId = -1;
            }
        } else {
            mChannelId = intent.getIntExtra("channel_id", -1);
        }

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        // Keeps the display awake for as long as this window is visible, so a long live stream
        // does not blank the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Order matters: both adapters and the player have to exist before updateViews asks the
        // presenter for data that fills them.
        initStatusBar(R.color.live_status_bar_bg);

        //初始化频道
        initChannels();

        //初始化节目单
        initSchedule();

        //初始化播放器
        initPlayer();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Delegates all loading to the presenter and passes the refresh flag through unchanged.
        mPresenter.getData(isRefresh);
    }

    /**
     * Replaces the whole channel list, including each item's playing flag, with what the caller
     * supplies.
     */
    public void updateChannels(List<LiveChannelItem> channelList) {
        LogCG.i("updating channels...");
        mLiveChannelAdapter.setNewData(channelList);
    }

    /**
     * Replaces the schedule rows. The header and footer views set in initSchedule stay attached
     * around them.
     */
    public void updateSchedule(List<LiveScheduleBean.DataBean> liveScheduleBaen) {
        LogCG.d("updating schedule...");
        mLiveScheduleAdapter.setNewData(liveScheduleBaen);
    }

    /**
     * 初始化频道导航
     */
    public void initChannels() {
        // Three-column vertical grid; the item decoration is built with the same column count of
        // 3.
        mLiveChannelsRV.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mLiveChannelsRV.addItemDecoration(new ItemDecorationAlbumColumns(1, 3));
        mLiveChannelAdapter = new LiveChannelAdapter(R.layout.item_live_channels, null);
        mLiveChannelsRV.setAdapter(mLiveChannelAdapter);
        mLiveChannelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The presenter is told first. The loop then clears every item's playing flag
                // before marking the tapped one, so at most one channel shows as playing.
                mPresenter.toggleChannel(position, true);
                for (int i = 0; i < adapter.getData().size(); i++) {
                    LiveChannelItem liveChannelItem = (LiveChannelItem) adapter.getData().get(i);
                    liveChannelItem.setPlaying(false);
                }
                LiveChannelItem liveChannelItem = (LiveChannelItem) adapter.getData().get(position);
                liveChannelItem.setPlaying(true);
                // A full refresh is needed because the flag may have changed on any row, not just
                // the tapped one.
                mLiveChannelAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 初始化节目单
     */
    public void initSchedule() {
        mLiveScheduleRV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mLiveScheduleAdapter = new LiveScheduleAdapter(this, R.layout.item_live_schedule, null);
        // Header and footer are inflated against the RecyclerView's parent so their layout params
        // resolve, but they are not attached there.
        mLiveScheduleAdapter.setHeaderView(getScheduleHeaderView());

        mLiveScheduleAdapter.setFooterView(getScheduleFooterView());

        mLiveScheduleRV.setAdapter(mLiveScheduleAdapter);
        mLiveScheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only entries whose status equals 501 open the playback dialog; taps on every
                // other entry are ignored.
                LiveScheduleBean.DataBean dataForPlay = (LiveScheduleBean.DataBean) adapter.getData().get(position);
                if (dataForPlay.getStatus() == 501) {
                    showPlayOption(dataForPlay, position);
                }
            }
        });
    }

    /**
     * Switches the mode label between back-play and live text. The back-to-live link is shown only
     * in back-play mode, since it has nothing to do during live play.
     */
    public void showPlayBack(boolean isPlayBack) {
        if (isPlayBack) {
            tvLiveMode.setText(R.string.mode_back_play);
            tvBackToLive.setVisibility(View.VISIBLE);
        } else {
            tvLiveMode.setText(R.string.mode_live_play);
            tvBackToLive.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化播放器
     */
    public void initPlayer() {
        // This image becomes the player's thumbnail, shown before playback starts.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.img_video_play_placeholder);


        livePlayer.setThumbImageView(imageView);
        livePlayer.setShrinkImageRes(R.drawable.vector_icon_shrink_screen);
        livePlayer.setEnlargeImageRes(R.drawable.vector_icon_fullscreen);
        // The library's own Wi-Fi prompt is turned off because startToPlay handles the cellular
        // check itself.
        livePlayer.setNeedShowWifiTip(false);
        resolveNormalVideoUI();

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, livePlayer);
        //开启触摸手势
        livePlayer.setIsTouchWiget(true);
        //关闭自动旋转
        livePlayer.setRotateViewAuto(false);
        livePlayer.setLockLand(false);
        livePlayer.setShowFullAnimation(false);
        livePlayer.setNeedLockFull(true);

        //滑动快进的比例
        livePlayer.setSeekRatio(1f);

        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);


        livePlayer.getBackButton().setVisibility(View.VISIBLE);

        // resolveByClick turns the screen before the player moves into window fullscreen; the two
        // true flags ask the library to hide the action bar and the status bar.
        livePlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                livePlayer.startWindowFullscreen(LiveActivity.this, true, true);
            }
        });

        // While the controls are locked, automatic rotation is disabled; unlocking turns it back
        // on.
        livePlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        // Uses the same path as the hardware back key, so it leaves fullscreen first and only then
        // leaves the screen.
        livePlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        livePlayer.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                LogCG.d("onPrepared url %s", url);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                // The hint stays visible until the next play() call hides it; tapping it asks the
                // presenter to return to live play.
                tvErrorHint.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Turns the screen back to portrait when fullscreen is left by any route, not only
                // by the back key.
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // When a finite programme ends, playback falls back to the live stream through the
                // presenter rather than stopping.
                super.onAutoComplete(url, objects);
                LogCG.i("onAutoComplete url %s", url);
                //播放结束，切换到直播
                if (mPresenter != null) {
                    mPresenter.playLive();
                } else {
                    LogCG.e("mPresenter is null");
                }
            }
        });
    }

    /**
     * Picks and starts the stream for one schedule entry. channelType and schedulePlayMode choose
     * the branch, and originalPosition is the start offset given to the seekable sources.
     */
    public void play(@NonNull LiveScheduleBean.DataBean dataForPlay, long originalPosition, @NonNull String channelType, int schedulePlayMode) {

        LogCG.d("play type : %s \n" +
                        "localUrl %s\n" +
                        "mp4_url %s\n" +
                        "vod_url %s\n" +
                        "hls_url %s",
                channelType,
                dataForPlay.getLocalUrl(),
                dataForPlay.getMp4_url(),
                dataForPlay.getVod_url(),
                dataForPlay.getM3u8Url());

        // A negative offset is clamped, so -500 becomes 0 and playback starts from the beginning.
        if (originalPosition < 0) {
            originalPosition = 0;
        }

        // Any earlier error hint is hidden first, including when this request is later refused as
        // a repeat.
        tvErrorHint.setVisibility(View.GONE);

        // 正在准备或缓冲时，重复请求同一地址则拒绝
        if (livePlayer.getCurrentPlayer().getCurrentState() == 1 ||
                livePlayer.getCurrentPlayer().getCurrentState() == 3) {

            // Example: while the player stays in state 1 and the same local URL is requested four
            // times, the first three calls raise refuseTimes to 1, 2 and 3 and return. The fourth
            // skips this block, resets the counter and goes on to play.
            if (refuseTimes < REFUSE_TIME_THRESHOLD) {
                if (dataForPlay.getLocalUrl() != null && dataForPlay.getLocalUrl().equals(livePlayer.getOriginalUrl())) {
                    refuseTimes++;
                    LogCG.w("refuseTimes %d livePlayer.getCurrentPlayer().getCurrentState() %d", refuseTimes, livePlayer.getCurrentPlayer().getCurrentState());
                    return;
                } else if (dataForPlay.getMp4_url() != null && dataForPlay.getMp4_url().equals(livePlayer.getOriginalUrl())) {
                    LogCG.w("refuseTimes %d livePlayer.getCurrentPlayer().getCurrentState() %d", refuseTimes, livePlayer.getCurrentPlayer().getCurrentState());
                    refuseTimes++;
                    return;
                } else if (dataForPlay.getVod_url() != null && dataForPlay.getVod_url().equals(livePlayer.getOriginalUrl())) {
                    LogCG.w("refuseTimes %d livePlayer.getCurrentPlayer().getCurrentState() %d", refuseTimes, livePlayer.getCurrentPlayer().getCurrentState());
                    refuseTimes++;
                    return;
                } else if (dataForPlay.getM3u8Url() != null && dataForPlay.getM3u8Url().equals(livePlayer.getOriginalUrl())) {
                    LogCG.w("refuseTimes %d livePlayer.getCurrentPlayer().getCurrentState() %d", refuseTimes, livePlayer.getCurrentPlayer().getCurrentState());
                    refuseTimes++;
                    return;
                }
            }
            // Reached either when the threshold is hit or when the requested URLs differ from the
            // player's current URL, so the count never carries over to a different stream.
            refuseTimes = 0;
        }

        // Fields are updated only after the refusal check, so a refused request leaves the
        // recorded programme and position untouched.
        mCurrPlayingProgram = dataForPlay;
        mChannelType = channelType;
        mOriginalPosition = originalPosition;

        updateProgramTitle(dataForPlay);

        // Re-requesting the live HLS stream that is already playing returns here, before release,
        // so live playback is not interrupted or restarted.
        if (livePlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING &&
                mChannelType.equalsIgnoreCase("live") &&
                schedulePlayMode == 1000 &&
                dataForPlay.getM3u8Url() != null &&
                dataForPlay.getM3u8Url().equalsIgnoreCase(livePlayer.getOriginalUrl())) {
            LogCG.i("正在实时直播");
            return;
        }

        // Stops the current playback before a new source is set up on the player.
        livePlayer.release();

        LogCG.i("current state %d", livePlayer.getCurrentPlayer().getCurrentState());

        tvErrorHint.setVisibility(View.GONE);
        // Example: "live" with mode 1000 plays HLS only. "livevirtual" tries local, VOD, MP4 and
        // then HLS. "virtual", or any type with mode 1001, tries local, VOD and MP4 with no HLS
        // fallback. "live" with mode 1001 therefore lands in the third branch.
        if (channelType.equals("live") && schedulePlayMode == 1000) {
            playM3u8(dataForPlay);
        } else if (channelType.equals("livevirtual")) {
            if (ObjectUtils.isNotEmpty(dataForPlay.getLocalUrl())) {
                playLocal(dataForPlay, originalPosition);
            } else if (ObjectUtils.isNotEmpty(dataForPlay.getVod_url())) {
                playVod(dataForPlay, originalPosition);
            } else if (ObjectUtils.isNotEmpty(dataForPlay.getMp4_url())) {
                playMp4(dataForPlay, originalPosition);
            } else if (ObjectUtils.isNotEmpty(dataForPlay.getM3u8Url())) {
                playM3u8(dataForPlay);
            } else {
                ToastUtils.showShort(getResources().getString(R.string.no_video_document));
            }

        } else if (channelType.equals("virtual") || schedulePlayMode == 1001) {
            if (ObjectUtils.isNotEmpty(dataForPlay.getLocalUrl())) {
                playLocal(dataForPlay, originalPosition);
            } else if (ObjectUtils.isNotEmpty(dataForPlay.getVod_url())) {
                playVod(dataForPlay, originalPosition);
            } else if (ObjectUtils.isNotEmpty(dataForPlay.getMp4_url())) {
                playMp4(dataForPlay, originalPosition);
            } else {
                ToastUtils.showShort(getResources().getString(R.string.no_video_document));
            }
        } else {
            // Reached for any other channel type, or for "live" with a mode other than 1000 or
            // 1001.
            ToastUtils.showShort(getResources().getString(R.string.channel_stop));
        }

    }

    /**
     * HLS is started without a seek offset, so a live stream always opens at its current point.
     */
    private void playM3u8(LiveScheduleBean.DataBean dataForPlay) {
        String url = dataForPlay.getM3u8Url();
        if (ObjectUtils.isEmpty(url)) {
            ToastUtils.showShort(getResources().getString(R.string.server_error));
            LogCG.e("hls直播源为空！ programTitle: %s", dataForPlay.getTitle());
            return;
        }

        //正在播放相同的片子则return
        if (livePlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING &&
                url.equalsIgnoreCase(livePlayer.getOriginalUrl())) {
            return;
        }

        // The URL is set both as the player's single-entry source list and directly on the current
        // player, which is the instance startPlayLogic later runs on.
        SwitchVideoModel hlsVideoUrl = new SwitchVideoModel("标准", url);
        List<SwitchVideoModel> urlSource = new ArrayList<>();
        urlSource.add(hlsVideoUrl);
        livePlayer.setUp(urlSource, false, dataForPlay.getTitle());
        livePlayer.getCurrentPlayer().setUp(dataForPlay.getM3u8Url(), false, dataForPlay.getTitle());
        startToPlay();


    }

    /**
     * Same set-up as playM3u8 but with a local URL, plus setSeekOnStart so playback resumes at
     * originalPosition.
     */
    private void playLocal(LiveScheduleBean.DataBean dataForPlay, long originalPosition) {
        String url = dataForPlay.getLocalUrl();
        if (ObjectUtils.isEmpty(url)) {
            ToastUtils.showShort(getString(R.string.server_error));
            LogCG.e("本地直播源为空！ programTitle: %s", dataForPlay.getTitle());
            return;
        }

        //正在播放相同的片子则return
        if (livePlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING &&
                url.equalsIgnoreCase(livePlayer.getOriginalUrl())) {
            return;
        }

        // Only one quality entry is built, so the source list never offers an alternative to
        // switch to.
        SwitchVideoModel hlsVideoUrl = new SwitchVideoModel("标准", url);
        List<SwitchVideoModel> urlSource = new ArrayList<>();
        urlSource.add(hlsVideoUrl);
        livePlayer.setUp(urlSource, false, dataForPlay.getTitle());
        livePlayer.getCurrentPlayer().setUp(dataForPlay.getLocalUrl(), false, dataForPlay.getTitle());
        livePlayer.getCurrentPlayer().setSeekOnStart(originalPosition);
        startToPlay();
    }

    /**
     * Seekable MP4 source; the empty-URL and already-playing checks come before any player set-up,
     * so either exit leaves the player as it was.
     */
    private void playMp4(LiveScheduleBean.DataBean dataForPlay, long originalPosition) {
        String url = dataForPlay.getMp4_url();
        if (ObjectUtils.isEmpty(url)) {
            ToastUtils.showShort(getString(R.string.server_error));
            LogCG.e("mp4直播源为空！ programTitle: %s", dataForPlay.getTitle());
            return;
        }

        //正在播放相同的片子则return
        if (livePlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING &&
                url.equalsIgnoreCase(livePlayer.getOriginalUrl())) {
            return;
        }


        SwitchVideoModel hlsVideoUrl = new SwitchVideoModel("标准", url);
        List<SwitchVideoModel> urlSource = new ArrayList<>();
        urlSource.add(hlsVideoUrl);
        livePlayer.setUp(urlSource, false, dataForPlay.getTitle());
        livePlayer.getCurrentPlayer().setUp(url, false, dataForPlay.getTitle());
        livePlayer.getCurrentPlayer().setSeekOnStart(originalPosition);

        startToPlay();
    }

    /**
     * Seekable VOD source, prepared exactly like playMp4 apart from the URL field it reads.
     */
    private void playVod(LiveScheduleBean.DataBean dataForPlay, long originalPosition) {
        String url = dataForPlay.getVod_url();
        if (ObjectUtils.isEmpty(url)) {
            ToastUtils.showShort(getString(R.string.server_error));
            LogCG.e("mp4直播源为空！ programTitle: %s", dataForPlay.getTitle());
            return;
        }

        //正在播放相同的片子则return
        if (livePlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING &&
                url.equalsIgnoreCase(livePlayer.getOriginalUrl())) {
            return;
        }


        SwitchVideoModel hlsVideoUrl = new SwitchVideoModel("标准", url);
        List<SwitchVideoModel> urlSource = new ArrayList<>();
        urlSource.add(hlsVideoUrl);
        livePlayer.setUp(urlSource, false, dataForPlay.getTitle());
        livePlayer.getCurrentPlayer().setUp(url, false, dataForPlay.getTitle());
        livePlayer.getCurrentPlayer().setSeekOnStart(originalPosition);

        startToPlay();
    }

    /**
     * Only a 4G connection can lead to the consent dialog. Wi-Fi and every other case, including
     * other mobile types, start playback at once.
     */
    public void startToPlay() {
        if (NetworkUtils.isWifiConnected()) {
            livePlayer.getCurrentPlayer().startPlayLogic();
        } else if (NetworkUtils.is4G()) {
            // Either the saved "play_with_cellular" preference or this session's isAllowedThisTime
            // permits playback; the dialog's answer comes back through allowUseCellularPlay or
            // doNotAllowUseCellularPlay.
            if (SPUtils.getInstance().getBoolean("play_with_cellular") || isAllowedThisTime) {
                livePlayer.getCurrentPlayer().startPlayLogic();
            } else {
                showConnectDialogMedia(mContext);
            }
        } else {
            livePlayer.getCurrentPlayer().startPlayLogic();
        }
    }

    private void updateProgramTitle(LiveScheduleBean.DataBean dataForPlay) {
        liveProgramTitle.setText(dataForPlay.getTitle());
    }

    private void backToPortrait() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // Leaves window fullscreen if it is active; the result is not used here.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {

        }
    }

    /**
     * 如果进入全屏则退出全屏
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Portrait is restored first. If the player was in window fullscreen, that exit
            // consumes the back press and the activity stays open.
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
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        LogCG.i("LiveActivity onDestroy");
        // Releases whichever player is current, the fullscreen copy if one exists, and only then
        // clears the references.
        getCurPlay().release();

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        livePlayer = null;
        orientationUtils = null;
        mContext = null;

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogCG.i("newConfig.orientation %d", newConfig.orientation);
        // Rotation is ignored until a video has been prepared and while the screen is paused, so
        // the player does not switch layout in the background.
        if (isPlay && !isPause) {
            livePlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    /**
     * In window fullscreen the library plays in a separate full-window player, so that instance is
     * the one to release.
     */
    private GSYVideoPlayer getCurPlay() {
        if (livePlayer.getFullWindowPlayer() != null) {
            return livePlayer.getFullWindowPlayer();
        }
        return livePlayer;
    }


    /**
     * 隐藏标题
     */
    private void resolveNormalVideoUI() {
        // The title view is hidden; the "直播" text only shows if something later makes it visible
        // again.
        livePlayer.getCurrentPlayer().getTitleTextView().setVisibility(View.GONE);
        livePlayer.getCurrentPlayer().getTitleTextView().setText("直播");
    }

    private View getScheduleHeaderView() {
        // Passing the parent with attachToRoot false gives the header correct layout params
        // without adding it to that parent.
        View headerView = getLayoutInflater().inflate(R.layout.item_live_schedule_header, (ViewGroup) mLiveScheduleRV.getParent(), false);
        return headerView;
    }

    private View getScheduleFooterView() {
        View footView = getLayoutInflater().inflate(R.layout.item_live_schedule_footer, (ViewGroup) mLiveScheduleRV.getParent(), false);
        return footView;
    }

    @OnClick({R.id.live_timetable_ctl, R.id.tv_error_hint, R.id.tv_back_to_live, R.id.ll_reservation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opening the schedule scrolls to the index the presenter reports as playing, and the
            // icon swaps between close and list to match.
            case R.id.live_timetable_ctl:
                if (mLiveScheduleRV.getVisibility() != View.VISIBLE) {
                    mLiveScheduleRV.setVisibility(View.VISIBLE);
                    mLiveScheduleRV.scrollToPosition(mPresenter.getmPlayingProgramIndex());
                    icLiveTimetable.setImageResource(R.drawable.icon_close);
                } else {
                    mLiveScheduleRV.setVisibility(View.GONE);
                    icLiveTimetable.setImageResource(R.drawable.icon_list);
                }
                break;
            case R.id.tv_back_to_live:
                // Both the back-to-live link and the error hint return to live play through the
                // presenter; only the link shows a toast.
                mPresenter.playLive();
                ToastUtils.showShort(getString(R.string.start_live_mode));
                break;
            case R.id.tv_error_hint:
                mPresenter.playLive();
                break;
            default:
                break;
        }
    }

    /**
     * Asks whether to play the chosen entry. The buttons only record the choice and dismiss, and
     * the dismiss listener then starts back-play.
     */
    public void showPlayOption(@NonNull LiveScheduleBean.DataBean dataBean, final int dataBeanPosition) {
        //是否播放节目的对话框
        final CustomDialog dialog = new CustomDialog(mContext);
        dialog
                .isTitleShow(false)
                .bgColor(getResources().getColor(R.color.white))
                .cornerRadius(5)
                .content("是否播放?\n" + dataBean.getTitle())
                .contentGravity(Gravity.CENTER)
                .contentTextColor(getResources().getColor(R.color.primary_text))
                .contentTextSize(14)
                .dividerColor(getResources().getColor(R.color.secondary_text))
                .btnText("關閉", "播放")
                .btnTextSize(14, 14)
                .btnTextColor(getResources().getColor(R.color.primary_text), getResources().getColor(R.color.live))
                .btnPressColor(getResources().getColor(R.color.video))
                .widthScale(0.85f)
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The first button is the close button. It leaves the flag false, so
                        // dismissing the dialog starts nothing, just as cancelling it by other
                        // means does.
                        isPlayBack = false;
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        isPlayBack = true;
                        dialog.dismiss();
                    }
                });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (isPlayBack) {
                    // The flag is cleared before calling the presenter, so a later dismiss cannot
                    // start the same back-play twice.
                    isPlayBack = false;
                    mPresenter.playBack(dataBean, dataBeanPosition);
                }
            }
        });
    }

    // 网络连接时自动加载直播数据
    @Override
    public void onNetConnected(NetworkType networkType) {
        // Wi-Fi, or mobile data with the saved preference, resumes a paused player or reloads the
        // channel when nothing is playing. Mobile data without the preference pauses and asks.
        LogCG.d("net connected type %s", networkType.toString());
        if (NetworkUtils.isWifiConnected()) {
            if (livePlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
                livePlayer.onVideoResume();
            } else if (livePlayer.getCurrentPlayer().getCurrentState() != GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                mPresenter.refreshChannel();
            }
        } else if (NetworkUtils.getMobileDataEnabled()) {
            // Only the saved preference is checked on this path; this session's isAllowedThisTime
            // flag is not.
            if (SPUtils.getInstance().getBoolean("play_with_cellular")) {
                if (livePlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
                    livePlayer.onVideoResume();
                } else if (livePlayer.getCurrentPlayer().getCurrentState() != GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                    mPresenter.refreshChannel();
                }
            } else {
                livePlayer.getCurrentPlayer().onVideoPause();
                showConnectDialogMedia(mContext);
            }
        }
    }

    @Override
    public void onNetDisconnected() {
        // The disconnect dialog appears only when neither Wi-Fi nor mobile data is enabled.
        if (NetworkUtils.getWifiEnabled()) {

        } else if (NetworkUtils.getMobileDataEnabled()) {

        } else {
            showDisconnectDialog(mContext, getString(R.string.network_break), getString(R.string.network_check));
        }
    }

    @Override
    protected void doNotAllowUseCellularPlay() {
        // Refusal clears this session's consent and releases the current player, so nothing keeps
        // using cellular data.
        isAllowedThisTime = false;
        livePlayer.getCurrentPlayer().release();
    }

    @Override
    protected void allowUseCellularPlay() {
        // Consent lasts until doNotAllowUseCellularPlay clears it. A paused video is resumed;
        // otherwise the channel is reloaded unless one is already playing.
        isAllowedThisTime = true;
        if (livePlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
            livePlayer.onVideoResume();
        } else if (livePlayer.getCurrentPlayer().getCurrentState() != GSYVideoPlayer.CURRENT_STATE_PLAYING) {
            mPresenter.refreshChannel();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_live;
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        // Returning true asks the base activity to report network changes, which reach
        // onNetConnected and onNetDisconnected here.
        return true;
    }


}
