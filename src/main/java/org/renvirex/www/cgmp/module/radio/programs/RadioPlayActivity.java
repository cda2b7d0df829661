/*
 * Runs a full-screen player for a list of radio programs and drives a separately bound playback
 * service through the IMusicPlayerAIDL interface. onCreate reads the category and item ids from a
 * deep-link URI or from intent extras and binds the service. The presenter's result arrives in
 * loadData, which picks the current item, fills the playlist adapter and starts two loops: a
 * once-a-second progress refresh and a five-second download-status poll. The service reports
 * playback changes as broadcasts that StatusObserver passes to onPlayStatusChanged, which updates
 * the buttons, saves play history and, on completion, picks the next item by the stored play mode.
 * Handler messages retry loading and playing every 200 ms until the service is bound and an item
 * is chosen.
 */
package org.renvirex.www.cgmp.module.radio.programs;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tianma.netdetector.lib.NetworkType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.renvirex.www.cgmp.IMusicPlayerAIDL;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.RadioPlayListAdapter;
import org.renvirex.www.cgmp.adapter.item.RadioProgramsItem;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.app.helper.RxDownloadHelper;
import org.renvirex.www.cgmp.app.my.MyWeakReferenceHandler;
import org.renvirex.www.cgmp.app.receiver.MusicPlayerStatusReceiver;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.di.components.DaggerRadioProgramsComponent;
import org.renvirex.www.cgmp.di.modules.RadioProgramsModule;
import org.renvirex.www.cgmp.entity.FavoriteEntity;
import org.renvirex.www.cgmp.entity.ShareEntity;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.radio.music_player.PlayState;
import org.renvirex.www.cgmp.module.radio.music_player.PlaybackService;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class RadioPlayActivity
        extends BaseActivity<IRadioProgramsContract.IPresenter> implements IRadioProgramsContract.IView{
    /**
     * play() applies mInitialPlayPosition only when it differs from this value, so the -1L passed
     * by the first activityStart overload means "resume from the item's own saved position".
     */
    private static final int INVALID_PLAY_POSITION = -1;
    /**
     * Delay in milliseconds between two MSG_UPDATE_PLAY_PROGRESS runs.
     */
    private static final int TIMER_UPDATE_PLAY_PROGRESS = 1 * 1000; // 定时更新播放进度
    /**
     * Delays in milliseconds before play() and loadData() retry while the service or the current
     * item is still missing.
     */
    private static final int TIMER_WAIT_TO_PLAY = 200;
    private static final int TIMER_WAIT_BIND_SERVICE = 200;

    /**
     * The two codes that follow are 1537 and 1538, so the three message codes handled by
     * RadioPlayActivityHandler stay distinct.
     */
    private static final int MSG_UPDATE_PLAY_PROGRESS = 1536;
    private static final int MSG_WAIT_BIND_SERVICE = MSG_UPDATE_PLAY_PROGRESS + 1;
    private static final int MSG_WAIT_TO_PLAY = MSG_UPDATE_PLAY_PROGRESS + 2;

    public static final int INVALID_DOWNLOAD_FLAG = -1;
    /**
     * Code for the download-status poll, which repeats every DELAYED_UPDATE_DOWNLOAD_STATE (5000)
     * ms.
     */
    private static final int MSG_UPDATE_DOWNLOAD_STATUS = 1000;
    private static final int DELAYED_UPDATE_DOWNLOAD_STATE = 5000;

    /**
     * Play-mode values are stored as-is under the "play_mode" preference, and playModeToggle
     * cycles them 502 → 503 → 504 → 502.
     */
    private final int PLAY_MODE_ALL_ONCE = 502; // 顺序播放
    private final int PLAY_MODE_SINGLE_ROUND = 503; // 单曲循环
    private final int PLAY_MODE_ALL_ROUND = 504; // 列表循环

    @BindView(R.id.radio_play_seekbar)
    SeekBar radioPlaySeekbar;
    @BindView(R.id.button_play_last)
    AppCompatImageView buttonPlayLast;
    @BindView(R.id.button_play_toggle)
    AppCompatImageView buttonPlayToggle;
    @BindView(R.id.button_play_next)
    AppCompatImageView buttonPlayNext;
    @BindView(R.id.tv_radio_title)
    TextView tvRadioTitle;
    @BindView(R.id.tv_radio_play_position)
    TextView tvRadioPlayPosition;
    @BindView(R.id.tv_radio_duration)
    TextView tvRadioDuration;
    @BindView(R.id.vertical_divide)
    TextView verticalDivide;
    @BindView(R.id.tv_radio_categary)
    TextView tvRadioCategory;
    @BindView(R.id.ll_controller_pan)
    LinearLayout mLlControllerPan;
    @BindView(R.id.ll_top_bar)
    LinearLayout mLlTopBar;
    @BindView(R.id.rl_radio_play)
    RelativeLayout rlRadioPlay;
    @BindView(R.id.ll_radio_play_list)
    LinearLayout llRadioPlayList;
    @BindView(R.id.rv_radio_play_list)
    RecyclerView rvRadioPlayList;
    @BindView(R.id.iv_favourite)
    ImageView ivFavourite;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_play_mode)
    ImageView ivPlayMode;
    @BindView(R.id.tv_play_mode)
    TextView tvPlayMode;
    @BindView(R.id.iv_radio_play_bg)
    ImageView ivRadioPlayBg;
    @BindView(R.id.iv_radio_play_list)
    ImageView ivRadioPlayList;
    @BindView(R.id.iv_collapse)
    ImageView ivCollapse;
    @BindView(R.id.iv_radio_rubbish)
    ImageButton ivRadioRubbish;
    /**
     * Both injected fields are filled by the Dagger component built in initInjector.
     */
    @Inject
    Gson mGson;
    @Inject
    RadioPlayListAdapter radioPlayListAdapter;

    /**
     * Filled by initPlayModeMap in initViews; setPlayMode, setSpPlayMode and playModeToggle read
     * the labels from it.
     */
    private final Map<Integer, String> mPlayModeMap = new HashMap<>();
    /**
     * The same list object is handed to the adapter by setNewData in loadData, so removing an
     * entry here also removes the row, and callers then notify the adapter.
     */
    private List<RadioProgramsItem> mRadioPrograms = new ArrayList<>(); // 可播放的所有电台
    /**
     * Read by both handlers, the click handler and the service callbacks; most paths check it for
     * null because it stays null until loadData picks an item.
     */
    private RadioProgramsItem mCurrProgram = null; // 当前播放的 item
    private RadioProgramsItem mLastProgram = null; // 上一次播放的 item

    /**
     * Kept in step with mCurrProgram by loadData, programToggle and playProgram, and decremented
     * when a row in front of it is deleted so it still points at the same program.
     */
    private int mCurrPosition; // 当前播放的 item 索引
    private int mLastPosition; // 上一次播放的 item 索引
    private int mCurrPlayMode = PLAY_MODE_ALL_ONCE; // 播放模式（单曲循环、列表循环、全部一次）
    /**
     * Set in onCreate and applied to the current item only by play(true); local-source launches
     * leave it at 0, so they start from the beginning.
     */
    private long mInitialPlayPosition = 0L; // 进入 Activity 时传入的播放位置

    /**
     * Updated by updateDownloadView from the polled record; onClickDownload uses it to refuse a
     * second download of a waiting, started or completed file.
     */
    private int mDownloadFlag = DownloadFlag.NORMAL;

    /**
     * Only set for the local data source; returned to the presenter through provideLocalCatNum and
     * provideLocalCatTitle.
     */
    private String mCatNum;
    private String mCatTitle;

    /* 定时刷新当前电台的下载状态 */
    private class RadioPlayDownloadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_DOWNLOAD_STATUS:
                    removeCallbacksAndMessages(MSG_UPDATE_DOWNLOAD_STATUS);
                    // The presenter looks up the download record for this URL; its answer comes
                    // back through updateDownloadView, and the poll then re-posts itself, so it
                    // runs until onStop or onDestroy clears the handler.
                    mPresenter.updateDownloadRecord(mCurrProgram.getmRowsBean().getMusic_url());
                    sendEmptyMessageDelayed(MSG_UPDATE_DOWNLOAD_STATUS, DELAYED_UPDATE_DOWNLOAD_STATE);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Created at the end of onCreate; onStop and onDestroy clear its queue.
     */
    private Handler mDownloadHandler;
    private int mCatId = -1; // 电台分类 id
    private int mItemId = -1; // 电台 id
    /**
     * Null before onServiceConnected and after onServiceDisconnected; every method that calls the
     * service checks it first.
     */
    private IMusicPlayerAIDL mPlaybackService; // aidl 对象
    /**
     * Stays at 0 or 1: register returns when it is already 1 and unRegister returns when it is 0,
     * so a repeated connect or disconnect never registers or unregisters the receiver twice.
     */
    private int mStatusReceiverRegisterCnt;
    private ServiceConnection mConnection = new ServiceConnection() {
        // On connect the binder is wrapped, status broadcasts are subscribed, and play(true)
        // starts the current item at the initial position; if loadData has not yet chosen an item,
        // play re-posts MSG_WAIT_TO_PLAY and tries again in 200 ms.
        @Override public void onServiceConnected(ComponentName name, IBinder service) {
            mPlaybackService = IMusicPlayerAIDL.Stub.asInterface(service);
            register();
            play(true);
        }

        // Unsubscribes before dropping the service reference so no status callback arrives while
        // mPlaybackService is null.
        @Override public void onServiceDisconnected(ComponentName name) {
            unRegister();
            mPlaybackService = null;
        }
    };
    /**
     * Created in onCreate before bindPlaybackService, so the connection callback and loadData can
     * always post to it.
     */
    private Handler mRadioPlayActivityHandler = null;
    /**
     * "source_type_net" makes updateViews call mPresenter.getData(); any other value, including
     * null when the intent had no extras, loads from local storage with mCatNum and mCatTitle.
     */
    private String mSourceType = null;

    /**
     * Static handler that reaches the activity only through mReference; a message is dropped when
     * that reference has been cleared, so queued retries do not keep a destroyed activity alive.
     */
    private static class RadioPlayActivityHandler extends MyWeakReferenceHandler<RadioPlayActivity> {

        RadioPlayActivityHandler(RadioPlayActivity objectWeakReference) {
            super(objectWeakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            RadioPlayActivity radioPlayActivity = mReference.get();
            if (radioPlayActivity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_WAIT_BIND_SERVICE:
                    removeMessages(MSG_WAIT_BIND_SERVICE);
                    // loadData re-posts this message itself while the service is still unbound, so
                    // this repeats every 200 ms until binding completes.
                    radioPlayActivity.loadData();
                    break;
                case MSG_WAIT_TO_PLAY:
                    removeMessages(MSG_WAIT_TO_PLAY);
                    // play() re-posts this message itself while the service or current item is
                    // missing.
                    radioPlayActivity.play(true);
                    break;
                case MSG_UPDATE_PLAY_PROGRESS:
                    removeMessages(MSG_UPDATE_PLAY_PROGRESS);
                    // Refreshes the seek bar and time labels, then schedules itself again in one
                    // second; the loop stops only when a pause, completion, seek-bar touch or
                    // onDestroy removes the message.
                    radioPlayActivity.updatePlayProgress();
                    sendEmptyMessageDelayed(MSG_UPDATE_PLAY_PROGRESS, TIMER_UPDATE_PLAY_PROGRESS);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One receiver and one observer per activity; register and unRegister attach and detach them
     * as a pair.
     */
    private MusicPlayerStatusReceiver mMusicPlayerStatusReceiver = new MusicPlayerStatusReceiver();
    private StatusObserver mStatusObserver = new StatusObserver();

    @Override
    public String provideLocalCatNum() {
        // Null for network-sourced launches, which never read these extras.
        return mCatNum;
    }

    @Override
    public String provideLocalCatTitle() {
        return mCatTitle;
    }

    private class StatusObserver implements MusicPlayerStatusReceiver.IMusicPlayerStatusObserver {
        @Override
        public void onStatusChanged(Intent intent) {
            LogCG.i("radio play onStatusChanged");
            // The broadcast action is mapped to a PlayState; onPlayStatusChanged ignores a null
            // state.
            onPlayStatusChanged(MusicPlayerStatusReceiver.getStateByAction(intent.getAction()));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set first because later steps in this method, such as getSpPlayMode inside initPlayMode,
        // read mContext.
        mContext  = this;

        ScreenUtils.setFullScreen(RadioPlayActivity.this);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // A data URI takes precedence over extras; only when there is none are the extras read.
        Uri data = intent.getData();
        if (data != null) {
            String catid = data.getQueryParameter("catid");
            String itemid = data.getQueryParameter("itemid");
            // Both query parameters must be present and numeric, otherwise the activity finishes.
            // It still goes on through super.onCreate and the binding that onDestroy undoes.
            // Deep links are always treated as a network source that starts at position 0.
            try {
                mCatId = Integer.parseInt(catid);
                mItemId = Integer.parseInt(itemid);
            } catch (NumberFormatException e) {
                finish();
            }
            mInitialPlayPosition = 0L;
            mSourceType = "source_type_net";
        } else {
            // Network launches carry a play position; local launches carry the category number and
            // title instead and no position, so mInitialPlayPosition stays 0.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mSourceType = extras.getString("bundle_key_data_source");
                if ("source_type_net".equals(mSourceType)) {
                    mInitialPlayPosition = extras.getLong("bundle_key_play_position");
                    mCatId = extras.getInt("bundle_key_cat_id", -1);
                    mItemId = extras.getInt("bundle_key_item_id", -1);
                } else {
                    mCatId = extras.getInt("bundle_key_cat_id", -1);
                    mCatNum = extras.getString("bundle_key_cat_num");
                    mCatTitle = extras.getString("bundle_key_cat_title");
                    mItemId = extras.getInt("bundle_key_item_id", -1);
                }
            }
        }
        LogCG.i("catid %d, itemid %d, sourceType %s", mCatId, mItemId, mSourceType);

        // The ids and source type are settled before super.onCreate, and initInjector hands mCatId
        // and mItemId to RadioProgramsModule.
        mRadioPlayActivityHandler = new RadioPlayActivityHandler(this);
        // Binding is asynchronous; the service arrives later in mConnection.onServiceConnected.
        bindPlaybackService();

        super.onCreate(savedInstanceState);

        // Runs after super.onCreate because setPlayMode writes to the bound views ivPlayMode and
        // tvPlayMode.
        initPlayMode();
        mDownloadHandler = new RadioPlayDownloadHandler();
    }

    public void bindPlaybackService() {
        Intent intent = new Intent(this, PlaybackService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running; onDestroy undoes this
        // with unbindService.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    private void register() {
        LogCG.i("radio play register cnt%d", mStatusReceiverRegisterCnt);
        if (mStatusReceiverRegisterCnt >= 1) {
            return;
        }
        mStatusReceiverRegisterCnt++;
        // The receiver is registered before the observer is attached; unRegister detaches in the
        // reverse order.
        registerReceiver(mMusicPlayerStatusReceiver, MusicPlayerStatusReceiver.getIntentFilter());
        mMusicPlayerStatusReceiver.registerObserver(mStatusObserver);
        LogCG.i("radio programs register mStatusObserver %s", mStatusObserver.hashCode());
    }

    private void unRegister() {
        LogCG.i("radio play unRegister cnt%d", mStatusReceiverRegisterCnt);
        if (mStatusReceiverRegisterCnt < 1) {
            return;
        }
        // The count drops before the unregister attempt, so an exception from unregisterReceiver
        // still leaves the counter at 0 and a later register can run.
        mStatusReceiverRegisterCnt--;
        try {
            LogCG.i("radio programs unRegister mStatusObserver %s", mStatusObserver.hashCode());
            mMusicPlayerStatusReceiver.unregisterObserver(mStatusObserver);
            unregisterReceiver(mMusicPlayerStatusReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the list the activity already holds at the current position; used by the
     * MSG_WAIT_BIND_SERVICE retry.
     */
    public void loadData() {
        loadData(mRadioPrograms, mCurrPosition);
    }

    @Override
    public void loadData(List<RadioProgramsItem> programs, int itemIndex) {
        LogCG.d("loadData size %d, itemIndex %d headerLayoutCount %d",
                programs.size(), itemIndex, radioPlayListAdapter.getHeaderLayoutCount());
        // 重新加载自身列表时不能先清空
        if (programs != mRadioPrograms) {
            // Clearing the same object would wipe the source before addAll copied it, which is why
            // the identity check comes first.
            mRadioPrograms.clear();
            mRadioPrograms.addAll(programs);
        }
        // A negative index is clamped, so itemIndex -1 gives mCurrPosition 0.
        mCurrPosition = itemIndex < 0 ? 0 : itemIndex;

        // Without a bound service a reload is scheduled in 200 ms, but this call still goes on to
        // fill the list and labels.
        if (mPlaybackService == null) {
            mRadioPlayActivityHandler.removeMessages(MSG_WAIT_BIND_SERVICE);
            mRadioPlayActivityHandler.sendEmptyMessageDelayed(MSG_WAIT_BIND_SERVICE, TIMER_WAIT_BIND_SERVICE);
        }
        // The current item is chosen only on the first successful load; later reloads keep
        // mCurrProgram. With itemIndex 3, the fourth program becomes both current and last; with
        // itemIndex -1, the first does.
        if (mCurrProgram == null && ObjectUtils.isNotEmpty(programs)) {
            if (itemIndex < 0) {
                if (mCurrProgram == null) {
                    mCurrProgram = programs.get(0);
                    mCurrPosition = 0;
                    mLastPosition = 0;
                    mLastProgram = mCurrProgram;
                }
            } else {
                mCurrProgram = programs.get(itemIndex);
                mCurrPosition = itemIndex;
                mLastPosition = itemIndex;
                mLastProgram = mCurrProgram;
            }
        }

        // Returns only when no item has been chosen and the list is empty; past this point
        // mCurrProgram is set.
        if (mCurrProgram == null && ObjectUtils.isEmpty(programs)) {
            LogCG.e("空数据");
            return;
        }
        // The selected flag marks the current row, and setNewData gives the adapter the shared
        // mRadioPrograms list.
        mCurrProgram.setSelected(true);
        radioPlayListAdapter.setNewData(mRadioPrograms);

        updateFavorite();

        // 初始化其他相关信息
        tvRadioTitle.setText(mCurrProgram.getmRowsBean().getTitle());
        // The category label comes from the presenter, not from mCatTitle, so network launches get
        // a title too.
        tvRadioCategory.setText(mPresenter.getmCatTitle());
        if (mRadioPlayActivityHandler != null) {
            // Removing before sending keeps a single progress message in the queue, so a reload
            // never starts a second loop.
            mRadioPlayActivityHandler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
            mRadioPlayActivityHandler.sendEmptyMessage(MSG_UPDATE_PLAY_PROGRESS);
        }

        if (mCurrProgram != null) {
            // Starts the download-status poll now instead of waiting for the first five-second
            // tick.
            mDownloadHandler.removeCallbacksAndMessages(MSG_UPDATE_DOWNLOAD_STATUS);
            mDownloadHandler.sendEmptyMessage(MSG_UPDATE_DOWNLOAD_STATUS);
        }
        // The background image falls back to img_radio_play_bg both while loading and when the
        // load fails.
        Glide.with(mContext).load(mCurrProgram.getmRowsBean().getPic()).centerCrop().dontTransform()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade()
                .placeholder(R.drawable.img_radio_play_bg)
                .error(R.drawable.img_radio_play_bg)
                .into(ivRadioPlayBg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen stays on while this activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        BarUtils.setNavBarVisibility(this, false);
        // Restarts the download poll that onStop cancelled; skipped until loadData has chosen an
        // item.
        if (mCurrProgram != null) {
            mDownloadHandler.removeCallbacksAndMessages(MSG_UPDATE_DOWNLOAD_STATUS);
            mDownloadHandler.sendEmptyMessage(MSG_UPDATE_DOWNLOAD_STATUS);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears every pending download message, so the five-second poll stops while the screen is
        // not visible.
        mDownloadHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        LogCG.d("RadioPlayActivity onDestroy ");
        // Both handler queues are emptied before unregistering and unbinding, so no queued retry
        // or poll runs against a torn-down activity.
        if (mRadioPlayActivityHandler != null) {
            mRadioPlayActivityHandler.removeCallbacksAndMessages(null);
        }
        if (mDownloadHandler != null) {
            mDownloadHandler.removeCallbacksAndMessages(null);
        }

        unRegister();
        // Pairs with the bindService call made in onCreate.
        unbindService(mConnection);
        Nulls.allNull(mRadioPlayActivityHandler, mDownloadHandler, seekBarChangeListener, mConnection,
                mMusicPlayerStatusReceiver, mStatusObserver, mContext);
        super.onDestroy();
    }

    @Override
    protected void initInjector() {
        // Passes the category and item ids parsed in onCreate into RadioProgramsModule.
        DaggerRadioProgramsComponent
                .builder()
                .applicationComponent(getAppComponent())
                .radioProgramsModule(new RadioProgramsModule(this, this, mCatId, mItemId))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        initPlayModeMap();
        rvRadioPlayList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Change animations are turned off so the notifyItemChanged calls in programToggle rebind
        // the rows in place without the change animation.
        SimpleItemAnimator dataItemAnimator = (SimpleItemAnimator) rvRadioPlayList.getItemAnimator();
        dataItemAnimator.setSupportsChangeAnimations(false);
        radioPlayListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Handles the delete button inside a playlist row.
        radioPlayListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_radio_rubbish) {
                    if (ObjectUtils.isEmpty(mRadioPrograms)) {
                        LogCG.i("mRadioPrograms is empty");
                        return;
                    }
                    // Deleting the only remaining entry leaves the screen instead of emptying the
                    // list.
                    if (mRadioPrograms.size() == 1) {
                        onBackPressed();
                    } else if (mRadioPrograms.size() > position) {
                        LogCG.i("mCurrPosition %d position %d mRadioPrograms.size() %d",
                                mCurrPosition, position, mRadioPrograms.size());
                        // Example with 4 programs: current 2, delete 2 → size 3 > 2, so the
                        // program that moved into slot 2 plays; current 3, delete 3 → size 3 == 3,
                        // so playback wraps to slot 0; current 3, delete 1 → mCurrPosition becomes
                        // 2 and still points at the same program.
                        mRadioPrograms.remove(position);
                        if (mCurrPosition == position) {
                            if (mRadioPrograms.size() > position) {
                                playProgram(mRadioPrograms.get(position), position);
                            } else if (mRadioPrograms.size() == position) {
                                playProgram(mRadioPrograms.get(0), 0);
                            }
                        } else if (mCurrPosition > position) {
                            mCurrPosition--;
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        radioPlayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row plays that program through playProgram, which pauses it instead
                // when it is already the one playing.
                if ( (RadioProgramsItem) adapter.getItem(position) != null) {
                    playProgram((RadioProgramsItem) adapter.getItem(position), position);
                }
            }
        });
        rvRadioPlayList.setAdapter(radioPlayListAdapter);
        radioPlaySeekbar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    private void initPlayModeMap() {
        mPlayModeMap.clear();
        // Labels shown in the mode text and in the toast when the mode changes.
        mPlayModeMap.put(PLAY_MODE_ALL_ONCE, "順序播放");
        mPlayModeMap.put(PLAY_MODE_SINGLE_ROUND, "單曲循環");
        mPlayModeMap.put(PLAY_MODE_ALL_ROUND, "列表循環");
    }

    private void initPlayMode() {
        // Restores the stored mode, defaulting to sequential play when nothing has been saved.
        mCurrPlayMode = getSpPlayMode();
        setPlayMode(mCurrPlayMode);
    }

    private void playModeToggle() {
        // Any unknown stored value falls back to sequential play.
        switch (mCurrPlayMode) {
            case PLAY_MODE_ALL_ONCE:
                mCurrPlayMode = PLAY_MODE_SINGLE_ROUND;
                break;
            case PLAY_MODE_SINGLE_ROUND:
                mCurrPlayMode = PLAY_MODE_ALL_ROUND;
                break;
            case PLAY_MODE_ALL_ROUND:
                mCurrPlayMode = PLAY_MODE_ALL_ONCE;
                break;
            default:
                mCurrPlayMode = PLAY_MODE_ALL_ONCE;
                break;
        }
        setPlayMode(mCurrPlayMode);
        ToastUtils.showShort(mPlayModeMap.get(mCurrPlayMode));
    }

    private void setPlayMode(int playMode) {
        // The mode is persisted before the UI is updated; unknown values show the sequential icon
        // and label.
        setSpPlayMode(playMode);
        switch (playMode) {
            case PLAY_MODE_ALL_ONCE:
                ivPlayMode.setImageResource(R.drawable.vector_icon_playorder);
                tvPlayMode.setText(mPlayModeMap.get(PLAY_MODE_ALL_ONCE));
                break;
            case PLAY_MODE_SINGLE_ROUND:
                ivPlayMode.setImageResource(R.drawable.vector_icon_playone);
                tvPlayMode.setText(mPlayModeMap.get(PLAY_MODE_SINGLE_ROUND));
                break;
            case PLAY_MODE_ALL_ROUND:
                ivPlayMode.setImageResource(R.drawable.vector_icon_playall);
                tvPlayMode.setText(mPlayModeMap.get(PLAY_MODE_ALL_ROUND));
                break;
            default:
                ivPlayMode.setImageResource(R.drawable.vector_icon_playorder);
                tvPlayMode.setText(mPlayModeMap.get(PLAY_MODE_ALL_ONCE));
                break;
        }
    }

    /**
     * 处理两个 Radio Item 的实际切换逻辑
     *
     * @param lastProgram 上一个 Item
     * @param lastPos     上一个 pos
     * @param currProgram 当前 Item
     * @param currPos     当前 Pos
     */
    private void programToggle(RadioProgramsItem lastProgram, int lastPos, @NonNull RadioProgramsItem currProgram, int currPos) {
        LogCG.i("lasttitle %s, lastPos %d, \ncurrtitle %s, currpos %d",
                lastProgram.getmRowsBean().getTitle(), lastPos, currProgram.getmRowsBean().getTitle(), currPos);
        // Resets the one-time cellular permission, so moving to another program asks again before
        // streaming over mobile data.
        allowCellularThisTime = false;
        mCurrProgram = currProgram;
        mCurrPosition = currPos;
        mLastProgram = lastProgram;
        mLastPosition = lastPos;
        mLastProgram.setSelected(false);
        mCurrProgram.setSelected(true);
        if (lastProgram == currProgram) {
            if (mCurrProgram.getEnPlayState() == PlayState.PLAYING) {
                mCurrProgram.setEnPlayState(PlayState.PAUSE);
            } else {
                mCurrProgram.setEnPlayState(PlayState.PLAYING);
            }
        } else {
            mLastProgram.setEnPlayState(PlayState.PAUSE);
            mCurrProgram.setEnPlayState(PlayState.PLAYING);
        }
        if (radioPlayListAdapter != null) {
            radioPlayListAdapter.notifyItemChanged(lastPos);
            radioPlayListAdapter.notifyItemChanged(currPos);
        }
        // History for the outgoing program is saved before playToggle starts the new one, so
        // getProgress still reports the old program's position.
        recordPlayHistory(mLastProgram);

        // Equal positions mean the same item, so playToggle pauses or resumes it; different
        // positions start the new item's URL at its saved position.
        playToggle(mCurrPosition == mLastPosition);

        // 更新 UI
        updateFavorite();
        Glide.with(this).load(mCurrProgram.getmRowsBean().getPic())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_radio_play_bg)
                .crossFade()
                .error(R.drawable.img_radio_play_bg)
                .into(ivRadioPlayBg);
        // Restarts the download poll so the download icon reflects the new program without waiting
        // five seconds.
        mDownloadHandler.removeCallbacksAndMessages(MSG_UPDATE_DOWNLOAD_STATUS);
        mDownloadHandler.sendEmptyMessage(MSG_UPDATE_DOWNLOAD_STATUS);
    }

    private void playProgram(@NonNull RadioProgramsItem currProgram, int currPos) {
        LogCG.i("currtitle %s, currpos %d", currProgram.getmRowsBean().getTitle(), currPos);

        allowCellularThisTime = false;
        mCurrProgram = currProgram;
        mCurrPosition = currPos;
        // Every row is reset to unselected and paused, so only the new current row is marked,
        // whatever the state of the list was before.
        for (int i = 0; i < mRadioPrograms.size(); i++) {
            mRadioPrograms.get(i).setSelected(false);
            mRadioPrograms.get(i).setEnPlayState(PlayState.PAUSE);
        }
        mCurrProgram.setSelected(true);
        mCurrProgram.setEnPlayState(PlayState.PLAYING);
        radioPlayListAdapter.notifyDataSetChanged();

        // play(false) does not apply mInitialPlayPosition, and if the service is already playing
        // this same song it pauses it, so tapping the playing row pauses playback.
        play(false);

        // 更新 UI
        updateFavorite();
        Glide.with(this).load(mCurrProgram.getmRowsBean().getPic())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_radio_play_bg)
                .crossFade()
                .error(R.drawable.img_radio_play_bg)
                .into(ivRadioPlayBg);
        mDownloadHandler.removeCallbacksAndMessages(MSG_UPDATE_DOWNLOAD_STATUS);
        mDownloadHandler.sendEmptyMessage(MSG_UPDATE_DOWNLOAD_STATUS);
    }

    private void updateFavorite() {
        try {
            // Any exception, such as one caused by a null mCurrProgram, is caught, and the icon
            // then keeps its previous image.
            if (FavoriteHelper.isFavorite(mDaoSession, mCurrProgram.getmRowsBean().getId(), "radio")) {
                ivFavourite.setImageResource(R.drawable.icon_love_red);
            } else {
                ivFavourite.setImageResource(R.drawable.icon_love_gray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // A null source type, as when the intent had no extras, takes the local path.
        if ("source_type_net".equals(mSourceType)) {
            mPresenter.getData();
        } else {
            mPresenter.getDataFromLocal(mCatNum, mCatTitle);
        }
    }

    /**
     * Starts from the program's own saved position, because -1L equals INVALID_PLAY_POSITION and
     * play() skips it.
     */
    public static void activityStart(Context context, int catId, int itemId) {
        Intent intent = new Intent(context, RadioPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_key_play_position", -1L);
        bundle.putInt("bundle_key_cat_id", catId);
        bundle.putInt("bundle_key_item_id", itemId);
        bundle.putString("bundle_key_data_source", "source_type_net");

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts the chosen program at playPosition milliseconds when play(true) first runs.
     */
    public static void activityStart(Context context, int catId, int itemId, long playPosition) {
        Intent intent = new Intent(context, RadioPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_key_play_position", playPosition);
        bundle.putInt("bundle_key_cat_id", catId);
        bundle.putInt("bundle_key_item_id", itemId);
        bundle.putString("bundle_key_data_source", "source_type_net");

        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Local-source launch; the category number and title are handed back to the presenter for
     * getDataFromLocal, and no play position is passed, so playback starts at 0.
     */
    public static void activityStart(Context context, String catNum, int catId, String catTitle, int itemId) {
        Intent intent = new Intent(context, RadioPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_cat_id", catId);
        bundle.putInt("bundle_key_item_id", itemId);
        bundle.putString("bundle_key_cat_title", catTitle);
        bundle.putString("bundle_key_cat_num", catNum);
        bundle.putString("bundle_key_data_source", "source_type_local");

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void showPlayList() {
        // The visibility check keeps repeated taps from restarting the alpha animation.
        if (llRadioPlayList.getVisibility() != View.VISIBLE) {
            llRadioPlayList.animate().alpha(1f);
            llRadioPlayList.setVisibility(View.VISIBLE);
        }
    }

    private void hidePlayList() {
        if (llRadioPlayList.getVisibility() == View.VISIBLE) {
            llRadioPlayList.animate().alpha(0.1f);
            llRadioPlayList.setVisibility(View.GONE);
        }
    }

    @OnClick({2131296621, 2131296617, 2131296674, 2131296659, 2131296666, 2131296668, 2131296611, 2131296430,
            2131296428, 2131296429, 2131296622, 2131296665, 2131296721})
    public void onViewClicked(View view) {
        // Every button, including showing the list and the back arrow, is ignored until loadData
        // has chosen a current program.
        if (mCurrProgram == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_radio_play_list:
                showPlayList();
                break;
            case R.id.iv_collapse:
                hidePlayList();
                break;
            case R.id.button_play_last:
                LogCG.d("click button_play_last");
                ToastUtils.showShort("播放上集");
                playLast();
                break;
            case R.id.button_play_toggle:
                playToggle(true);
                break;
            case R.id.button_play_next:
                LogCG.d("click button_play_next");
                ToastUtils.showShort("播放下集");
                playNext();
                break;
            case R.id.iv_download:
                // Without Wi-Fi: mobile data off shows the disconnect dialog; mobile data on
                // without the "download_with_cellular" preference asks for confirmation; with the
                // preference set the download starts.
                if (!NetworkUtils.isWifiConnected()) {
                    if (!NetworkUtils.getMobileDataEnabled()) {
                        showDisconnectDialog(mContext, getString(R.string.network_break), getString(R.string.network_check));
                    } else if (!SPUtils.getInstance().getBoolean("download_with_cellular")) {
                        showConnectDialogDownload(mContext);
                    } else {
                        onClickDownload(mCurrProgram);
                    }
                } else {
                    onClickDownload(mCurrProgram);
                }
                break;
            case R.id.iv_favourite:
                LogCG.i("item id %d", mCurrProgram.getmRowsBean().getId());
                // 如果已添加，则清除收藏
                if (FavoriteHelper.isFavorite(mDaoSession, mCurrProgram.getmRowsBean().getId(), "radio")) {
                    FavoriteHelper.delFavorite(mDaoSession, mCurrProgram.getmRowsBean().getId(), "radio");
                    mCurrProgram.setFavorite(false);
                    ivFavourite.setImageResource(R.drawable.icon_love_gray);
                } else {
                    FavoriteEntity favoriteEntity = new FavoriteEntity();
                    favoriteEntity.setSelfid(mCurrProgram.getmRowsBean().getId());
                    favoriteEntity.setTitle(mCurrProgram.getmRowsBean().getTitle());
                    favoriteEntity.setType("radio");
                    favoriteEntity.setUrl(mCurrProgram.getmRowsBean().getMusic_url());
                    favoriteEntity.setExtra1(mCurrProgram.getmRowsBean().getCover());
                    // The category id goes into extra2 and the whole item, serialized to JSON,
                    // into extra3.
                    favoriteEntity.setExtra2(String.valueOf(mCatId));
                    favoriteEntity.setExtra3(mGson.toJson(mCurrProgram));
                    FavoriteHelper.addFavorite(this, mDaoSession, favoriteEntity);
                    ivFavourite.setImageResource(R.drawable.icon_love_red);
                    mCurrProgram.setFavorite(true);
                }
                break;
            case R.id.iv_share:
                // Share fields stay null when the item has none; the entity is passed to the
                // bottom sheet regardless.
                ShareEntity shareEntity = new ShareEntity();
                String share_title = null;
                String share_desc = null;
                String share_url = null;
                String share_image = null;
                if (mCurrProgram != null) {
                    share_title = mCurrProgram.getmRowsBean().getShare_title();
                    share_desc = mCurrProgram.getmRowsBean().getShare_desc();
                    share_url = mCurrProgram.getmRowsBean().getShare_url();
                    share_image = mCurrProgram.getmRowsBean().getShare_image();
                }
                LogCG.i("share: \n share_title %s \n share_desc %s \n share_url %s \n share_image ",
                        share_title, share_desc, share_url, share_image);
                shareEntity.setTitle(share_title);
                shareEntity.setDesc(share_desc);
                shareEntity.setShareUrl(share_url);
                shareEntity.setShareBitmapUrl(share_image);
                initBottomTextSheet(this, shareEntity);
                break;
            case R.id.iv_finish:
                onBackPressed();
                break;
            case R.id.iv_play_mode:
                playModeToggle();
                break;

            case R.id.iv_radio_play_bg:
                // A tap on the background shows or hides the control panel and the top bar
                // together.
                if (mLlControllerPan.getVisibility() != View.VISIBLE) {
                    mLlControllerPan.setVisibility(View.VISIBLE);
                    mLlTopBar.setVisibility(View.VISIBLE);
                } else {
                    mLlControllerPan.setVisibility(View.GONE);
                    mLlTopBar.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }



    private void onClickDownload(RadioProgramsItem programsItem) {
        // From Android M on, writing needs the runtime storage permission; without it the
        // permission is requested with code 500 and no download starts in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestWriteExternalStoragePermission(500);
            } else {
                // Waiting or started downloads and completed ones only show a toast; any other
                // flag, including NORMAL, asks the presenter to download.
                if (mDownloadFlag == DownloadFlag.WAITING || mDownloadFlag == DownloadFlag.STARTED) {
                    ToastUtils.showShort("正在下載");
                } else if (mDownloadFlag == DownloadFlag.COMPLETED) {
                    ToastUtils.showShort("已完成下載");
                } else {
                    mPresenter.download(programsItem);
                }
            }
        } else {
            if (mDownloadFlag == DownloadFlag.WAITING || mDownloadFlag == DownloadFlag.STARTED) {
                ToastUtils.showShort("正在下載");
            } else if (mDownloadFlag == DownloadFlag.COMPLETED) {
                ToastUtils.showShort("已完成下載");
            } else {
                mPresenter.download(programsItem);
            }
        }
    }



    // 播放下一个
    private void playNext() {
        LogCG.i("playNext mCurrPosition %d", mCurrPosition);
        // Needs at least two programs and a position inside the list. From the last item it wraps:
        // with 3 programs and position 2, the next is position 0.
        if (mRadioPrograms == null || mRadioPrograms.size() <= 1 || mCurrPosition >= mRadioPrograms.size()) {
            return;
        }
        if (mCurrPosition < mRadioPrograms.size() - 1) {
            programToggle(mCurrProgram, mCurrPosition, mRadioPrograms.get(mCurrPosition + 1),
                    mCurrPosition + 1);
        } else if (mCurrPosition == mRadioPrograms.size() - 1) {
            programToggle(mCurrProgram, mCurrPosition, mRadioPrograms.get(0),
                    0);
        }
    }

    // 播放上一个
    private void playLast() {
        LogCG.i("playLast mCurrPosition %d", mCurrPosition);
        // Same guards as playNext; from position 0 it wraps to the end, so with 3 programs it goes
        // to position 2.
        if (mRadioPrograms == null || mRadioPrograms.size() <= 1 || mCurrPosition >= mRadioPrograms.size()) {
            return;
        }
        if (mCurrPosition == 0) {
            programToggle(mCurrProgram, mCurrPosition, mRadioPrograms.get(mRadioPrograms.size() - 1),
                    mRadioPrograms.size() - 1);
        } else {
            programToggle(mCurrProgram, mCurrPosition, mRadioPrograms.get(mCurrPosition - 1), mCurrPosition - 1);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void play(boolean isSameSource) {
        // Retries every 200 ms until both the service and the current item exist; this is how a
        // play request made before binding completes is carried out later.
        if (mPlaybackService == null || mCurrProgram == null) {
            LogCG.d("mPlaybackService == %s || mCurrPrograms == %s", mPlaybackService, mCurrProgram);
            mRadioPlayActivityHandler.removeMessages(MSG_WAIT_TO_PLAY);
            mRadioPlayActivityHandler.sendEmptyMessageDelayed(MSG_WAIT_TO_PLAY, TIMER_WAIT_TO_PLAY);
            return;
        }
        try {
            // Passes the share image, title and category title to the service; a failed remote
            // call is logged and playback goes on.
            mPlaybackService.updateMusicInfo(mCurrProgram.getmRowsBean().getShare_image(),
                    mCurrProgram.getmRowsBean().getTitle(),
                    mPresenter.getmCatTitle());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        String musicUrl;
        // A downloaded file at the item's local path is preferred over streaming the network URL.
        if (FileUtils.isFileExists(mCurrProgram.getLocalPath())) {
            musicUrl = mCurrProgram.getLocalPath();
        } else {
            musicUrl = mCurrProgram.getmRowsBean().getMusic_url();
        }
        if (musicUrl == null) {
            LogCG.v("musicUrl == null");
            return;
        }
        LogCG.v("play musicUrl %s", musicUrl);
        // Only same-source calls (service connect and retries) apply the launch position to the
        // item.
        if (isSameSource && mInitialPlayPosition != INVALID_PLAY_POSITION) {
            mCurrProgram.setmPlayPosition(mInitialPlayPosition);
        }
        tvRadioCategory.setText(mPresenter.getmCatTitle());
        tvRadioTitle.setText(mCurrProgram.getmRowsBean().getTitle());
        try {
            // Idle service: start at the item's saved position. Playing a different song (matching
            // neither the local path nor the URL): switch to this one from the start. Playing this
            // same song: pause, unless isSameSource is true.
            if (!mPlaybackService.isPlaying()) {
                // The saved position is a long in milliseconds and is narrowed to int for the
                // remote call.
                mPlaybackService.playSongPos(musicUrl, (int) mCurrProgram.getmPlayPosition());
                LogCG.i("playSongPos musicUrl %s, pos %d", musicUrl, mCurrProgram.getmPlayPosition());
            } else if (!StringUtils.equals(mCurrProgram.getLocalPath(), mPlaybackService.getSong())
                    && !StringUtils.equals(mCurrProgram.getmRowsBean().getMusic_url(), mPlaybackService.getSong())) {
                mPlaybackService.playSong(musicUrl);
                LogCG.i("playSong %s", musicUrl);
            } else {
                if (!isSameSource) {
                    mPlaybackService.pause();
                    LogCG.i("mPlaybackService.pause()");
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        buttonPlayToggle.setImageResource(R.drawable.ic_pause);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Saves the play position to history only when the item is marked PLAYING and the
            // service can report progress.
            if (mCurrProgram != null && mCurrProgram.getEnPlayState().equals(PlayState.PLAYING)) {
                if (mPlaybackService != null && mCurrProgram != null && mPresenter != null) {
                    mPresenter.addOrUpdatePlayHistory(mCurrProgram, mPlaybackService.getProgress());
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void playToggle(boolean isSameSource) {
        LogCG.i("playToggle isSameSource %s", isSameSource);
        // Unlike play(), this does not retry when the service or current item is missing; the
        // request is simply dropped.
        if (mPlaybackService == null || mCurrProgram == null) {
            LogCG.d("mPlaybackService == %s || mCurrPrograms == %s", mPlaybackService, mCurrProgram);
            return;
        }
        try {
            mPlaybackService.updateMusicInfo(mCurrProgram.getmRowsBean().getShare_image(),
                    mCurrProgram.getmRowsBean().getTitle(),
                    mPresenter.getmCatTitle());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        String musicUrl;
        // A downloaded file is preferred over the network URL, as in play().
        if (FileUtils.isFileExists(mCurrProgram.getLocalPath())) {
            musicUrl = mCurrProgram.getLocalPath();
        } else {
            musicUrl = mCurrProgram.getmRowsBean().getMusic_url();
        }
        if (musicUrl == null) {
            LogCG.d("musicUrl == null");
            return;
        }
        LogCG.d("play musicUrl %s", musicUrl);
        // 既不是初次加载， 也没有发生电台切换，不需重设文字
        if (!isSameSource) {
            tvRadioCategory.setText(mPresenter.getmCatTitle());
            tvRadioTitle.setText(mCurrProgram.getmRowsBean().getTitle());
        }

        try {
            // Same source: playing → pause; completed → restart from 0; the service already holds
            // this URL → resume; otherwise load the URL at the saved position. A new source always
            // loads at the item's saved position.
            if (isSameSource) {
                if (mPlaybackService.isPlaying()) {
                    buttonPlayToggle.setImageResource(R.drawable.ic_play);
                    mPlaybackService.pause();
                } else if (mPlaybackService.isCompleted()) {
                    buttonPlayToggle.setImageResource(R.drawable.ic_pause);
                    mPlaybackService.playSongPos(musicUrl, 0);
                } else if (musicUrl.equals(mPlaybackService.getSong())){
                    mPlaybackService.play();
                } else  {
                    mPlaybackService.playSongPos(musicUrl, (int) mCurrProgram.getmPlayPosition());
                }
            } else {
                buttonPlayToggle.setImageResource(R.drawable.ic_pause);
                mPlaybackService.playSongPos(musicUrl, (int) mCurrProgram.getmPlayPosition());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void recordPlayHistory(RadioProgramsItem programsItem) {
        // Uses the service's live progress, so nothing is recorded before the service is bound.
        if (programsItem == null || mPlaybackService == null) {
            return;
        }
        try {
            mPresenter.addOrUpdatePlayHistory(programsItem, mPlaybackService.getProgress());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records an explicit position; onPlayStatusChanged passes 0 on completion so the next play of
     * this item starts from the beginning.
     */
    private void recordPlayHistory(RadioProgramsItem programsItem, long playPosition) {
        if (programsItem == null) {
            return;
        }
        mPresenter.addOrUpdatePlayHistory(programsItem, playPosition);
    }

    private void updateProgressTextWithProgress(int progress) {
        if (mCurrProgram != null) {
            // Storing the position in the item lets later playSongPos calls, including after a
            // seek or a program switch, resume from it.
            mCurrProgram.setmPlayPosition(progress);
        }
        tvRadioPlayPosition.setText(TimeUtils.millis2String(progress, AppConfig.HHMMSS_PATTERN_GMT0));
    }

    private void updateDuration() {
        if (mCurrProgram != null) {
            // The item's duration is in seconds and is scaled to milliseconds for formatting; 95
            // becomes 95000.
            int duration = mCurrProgram.getmRowsBean().getDuration() * 1000;
            tvRadioDuration.setText(TimeUtils.millis2String(duration, AppConfig.HHMMSS_PATTERN_GMT0));
        }
    }

    private void updateDuration(long duration) {
        LogCG.i("duration %d", duration);
        // Uses the duration reported by the service once playback starts, overwriting the item's
        // metadata value.
        tvRadioDuration.setText(TimeUtils.millis2String(duration, AppConfig.HHMMSS_PATTERN_GMT0));
    }

    private void updatePlayProgress() {
        if (mPlaybackService == null) {
            return;
        }
        updateDuration();
        try {
            // Only a playing service moves the bar; while paused the bar and labels keep their
            // last values.
            if (mPlaybackService.isPlaying()) {
                if (isFinishing()) { return; }
                buttonPlayToggle.setImageResource(R.drawable.ic_pause);
                int progress;
                // Example: progress 30000 of duration 120000 gives rate 0.25, so with a seek-bar
                // max of 100 the bar is set to 25. A duration of 0 gives Infinity or NaN, which
                // casts to Integer.MAX_VALUE or 0, and the range check below rejects the former.
                float rate = (float) mPlaybackService.getProgress() / mPlaybackService.getDuration();
                progress = (int) (radioPlaySeekbar.getMax() * rate);
                updateProgressTextWithProgress(mPlaybackService.getProgress());
                if (progress >= 0 && progress <= radioPlaySeekbar.getMax()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        radioPlaySeekbar.setProgress(progress, true);
                    } else {
                        radioPlaySeekbar.setProgress(progress);
                    }
                }
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放状态改变
     *
     * @param status 改变后的状态
     */
    public void onPlayStatusChanged(PlayState status) {
        if (status == null) {
            LogCG.e("status is null");
            return;
        }
        if (mPlaybackService == null) {
            return;
        }
        LogCG.i("onPlayStatusChanged.......status=" + status);
        if (mCurrProgram != null) {
            // The item mirrors the service's state so programToggle and onPause see whether it is
            // playing.
            mCurrProgram.setEnPlayState(status);
        }
        switch (status) {
            case INIT:
                break;
            case PREPARED:
                try {
                    // The service reports PREPARED and this activity tells it to start.
                    mPlaybackService.start();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case PLAYING:
                try {
                    updateDuration(mPlaybackService.getDuration());
                    // 若是 http 链接才需要提醒
                    if (!NetworkUtils.isWifiConnected() && mPlaybackService.getSong().startsWith("http")) {
                        if (NetworkUtils.getMobileDataEnabled()) {
                            if (!SPUtils.getInstance().getBoolean("play_with_cellular")
                                    && !allowCellularThisTime) {
                                pauseRadio();
                                showConnectDialogMedia(mContext);
                            }
                        } else {
                            showDisconnectDialog(mContext,
                                    getString(R.string.network_break),
                                    getString(R.string.network_check));
                        }
                    }
                    LogCG.i("mPlaybackService.getProgress() %d", mPlaybackService.getProgress());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Restarts the one-second progress loop with a single queued message.
                mRadioPlayActivityHandler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
                mRadioPlayActivityHandler.sendEmptyMessage(MSG_UPDATE_PLAY_PROGRESS);
                buttonPlayToggle.setImageResource(R.drawable.ic_pause);
                break;
            case PAUSE:
                // Stops the progress loop and saves the paused position to history.
                mRadioPlayActivityHandler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
                buttonPlayToggle.setImageResource(R.drawable.ic_play);
                recordPlayHistory(mCurrProgram);
                break;
            case ERROR:
                LogCG.e("radio play error");
                recordPlayHistory(mCurrProgram);
                break;
            case COMPLETE:
                // Records position 0 so history restarts this program from the beginning, then
                // lets the play mode choose what comes next.
                recordPlayHistory(mCurrProgram, 0);
                onComplete();
                break;
            case PLAY_LAST:
                // These states route to the same navigation as the on-screen previous, next and
                // play buttons.
                playLast();
                break;
            case PLAY_NEXT:
                playNext();
                break;
            case PLAY_TOGGLE:
                playToggle(true);
                break;
            default:
                LogCG.e("wrong state %s", status);
                break;
        }
    }

    @Override
    public void updateDownloadView(DownloadRecord downloadRecord) {
        // An empty record means nothing has been downloaded, so the flag returns to NORMAL and
        // downloading is allowed again.
        if (ObjectUtils.isEmpty(downloadRecord)) {
            ivDownload.setImageResource(R.drawable.icon_download_gray);
            mDownloadFlag = DownloadFlag.NORMAL;
        } else {
            mDownloadFlag = downloadRecord.getFlag();
            if (mDownloadFlag != DownloadFlag.COMPLETED) {
                ivDownload.setImageResource(R.drawable.icon_download_gray);
            } else {
                ivDownload.setImageResource(R.drawable.icon_download_complete);
                // Once complete, the item's local path is set, so play() and playToggle() use the
                // file instead of the network URL.
                mCurrProgram.setLocalPath(RxDownloadHelper.composeLocalPath(downloadRecord));
            }
        }
    }

    /**
     * 播放完毕
     */
    public void onComplete() {
        LogCG.d("onComplete.......");
        // Stops the progress loop and resets the bar and the item's position before choosing what
        // to play next.
        mRadioPlayActivityHandler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
        radioPlaySeekbar.setProgress(0);
        if (mCurrProgram != null) {
            mCurrProgram.setmPlayPosition(0L);
        }
        // All-round always moves on and wraps; single-round replays via playToggle(true), which
        // sees the service completed and restarts at 0; all-once moves on unless this is the last
        // item, e.g. position 2 of 3 stops and shows the play icon.
        switch (mCurrPlayMode) {
            case PLAY_MODE_ALL_ROUND:
                playNext();
                break;
            case PLAY_MODE_SINGLE_ROUND:
                playToggle(true);
                break;
            case PLAY_MODE_ALL_ONCE:
                if (mCurrPosition != mRadioPrograms.size() - 1) {
                    playNext();
                } else {
                    buttonPlayToggle.setImageResource(R.drawable.ic_play);
                }
                break;
            default:
                break;
        }
    }

    private int getSpPlayMode() {
        SharedPreferences sharedPreferences =
                mContext.getSharedPreferences("radio_play_activity", MODE_PRIVATE);
        return sharedPreferences.getInt("play_mode", PLAY_MODE_ALL_ONCE);
    }

    private void setSpPlayMode(int playMode) {
        LogCG.d("setPlayMode : %s %d", mPlayModeMap.get(playMode), playMode);
        SharedPreferences sharedPreferences =
                mContext.getSharedPreferences("radio_play_activity", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("play_mode", playMode);
        // apply() writes asynchronously, so the new mode is in memory at once but may reach disk
        // later.
        editor.apply();
    }

    private void resumePlay() {
        if (mPlaybackService == null) {
            LogCG.e("mPlayer @null");
            return;
        }
        try {
            // Resumes only a non-playing service and restarts the progress loop with it.
            if (!mPlaybackService.isPlaying()) {
                mPlaybackService.play();
                mRadioPlayActivityHandler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
                mRadioPlayActivityHandler.sendEmptyMessage(MSG_UPDATE_PLAY_PROGRESS);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void pauseRadio() {
        if (mPlaybackService == null) {
            LogCG.e("mPlayer @null");
            return;
        }
        try {
            // Pauses only a playing service and stops the progress loop with it.
            if (mPlaybackService.isPlaying()) {
                mPlaybackService.pause();
                mRadioPlayActivityHandler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetConnected(NetworkType netType) {
        // Reacts only when this screen is the top activity, so a background player does not show
        // dialogs.
        if (!ActivityUtils.getTopActivity().equals(this)) {
            return;
        }
        if (mPlaybackService == null) {
            LogCG.e("mPlaybackService is null");
            return;
        }
        try {
            // Streaming over a non-Wi-Fi network without the "play_with_cellular" preference
            // pauses playback and asks; in every other case a paused service is resumed. The
            // service's state is an int compared with the PlayState ordinals.
            if (!NetworkUtils.isWifiConnected() && mPlaybackService.getSong().startsWith("http")) { // 若是 http 链接才需要提醒
                if (!SPUtils.getInstance().getBoolean("play_with_cellular")) {
                    if (mPlaybackService.getPlayState() == PlayState.PLAYING.ordinal()) {
                        pauseRadio();
                    }
                    showConnectDialogMedia(mContext);
                } else {
                    if (mPlaybackService.getPlayState() == PlayState.PAUSE.ordinal()) {
                        resumePlay();
                    }
                }
            } else {
                if (mPlaybackService.getPlayState() == PlayState.PAUSE.ordinal()) {
                    resumePlay();
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetDisconnected() {
        if (!ActivityUtils.getTopActivity().equals(this)) {
            return;
        }
        // The disconnect dialog appears only when both Wi-Fi and mobile data are switched off.
        if (!NetworkUtils.getWifiEnabled() && !NetworkUtils.getMobileDataEnabled()) {
            showDisconnectDialog(mContext, getString(R.string.network_break), getString(R.string.network_check));
        }
    }

    @Override
    protected void doNotAllowUseCellularPlay() {
        if (mPlaybackService == null) {
            return;
        }
        try {
            // Called when cellular playback is refused; pauses only a playing service.
            if (mPlaybackService.getPlayState() == PlayState.PLAYING.ordinal()) {
                pauseRadio();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * One-time permission to stream over mobile data, set by allowUseCellularPlay and cleared
     * whenever programToggle or playProgram switches programs.
     */
    private boolean allowCellularThisTime = false;

    @Override
    protected void allowUseCellularPlay() {
        // The flag is set even without a service, so the PLAYING check in onPlayStatusChanged will
        // not ask again for this program.
        allowCellularThisTime = true;
        if (mPlaybackService == null) {
            return;
        }
        try {
            if (mPlaybackService.getPlayState() == PlayState.PAUSE.ordinal()) {
                resumePlay();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_radio_play;
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
    }

    @Override
    public void removeUpdateDownload() {
    }

    /**
     * While dragging only the time label follows the thumb; the service seeks once the touch ends.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                if (fromUser) {
                    if(mPlaybackService != null) {
                        // Maps the bar value to milliseconds: duration 200000 with progress 50 of
                        // max 100 gives 100000.
                        int position = (int) ((float)mPlaybackService.getDuration() * progress / seekBar.getMax());
                        updateProgressTextWithProgress(position);
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops the progress loop so its one-second refresh does not move the thumb while the
            // user drags it.
            mRadioPlayActivityHandler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mPlaybackService != null && mCurrProgram != null) {
                if (mCurrProgram.getmRowsBean() == null) {
                    LogCG.d(" mCurrProgram.getmRowsBean() is null)", mCurrProgram.getmRowsBean());
                    return;
                }
                try {
                    // Converts the released bar value to milliseconds the same way as
                    // onProgressChanged, stores it in the item, then seeks; a stopped service is
                    // started at that position from the local file if it exists, otherwise from
                    // the URL.
                    int progress = (int) ((float) mPlaybackService.getDuration() * seekBar.getProgress()
                            / seekBar.getMax());
                    mCurrProgram.setmPlayPosition(progress);
                    mPlaybackService.seekTo(progress);
                    if (!mPlaybackService.isPlaying()) {
                        mPlaybackService.playSongPos(FileUtils.isFileExists(mCurrProgram.getLocalPath())
                                ? mCurrProgram.getLocalPath() : mCurrProgram.getmRowsBean().getMusic_url(), progress);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Restarts the progress loop that onStartTrackingTouch stopped.
                mRadioPlayActivityHandler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
                mRadioPlayActivityHandler.sendEmptyMessage(MSG_UPDATE_PLAY_PROGRESS);
            } else {
                LogCG.d("mPlaybackService == %s || mCurrPrograms == %s", mPlaybackService, mCurrProgram);
            }
        }
    };
}
