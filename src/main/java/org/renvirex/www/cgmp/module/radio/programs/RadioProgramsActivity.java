/*
 * Lists the programs of one radio album in a RecyclerView and plays them through a bound playback
 * service that is reached over AIDL. The presenter fills the list through loadData, and taps on a
 * row's controls route to play or pause, favorite, download, share, or the full player screen. Two
 * weak-reference handlers keep the timers: one polls the service's progress every second while a
 * program plays, and the other retries play requests until the service is bound and refreshes
 * download records every five seconds. A broadcast receiver registered in onResume reports player
 * state changes, which update the current row, the play history and the cellular-data prompts. The
 * selected row is held in mCurrProgram and mCurrPosition, and the one before it in mLastProgram
 * and mLastItemPosition; every adapter notification adds the header count to these data indexes.
 */
package org.renvirex.www.cgmp.module.radio.programs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tianma.netdetector.lib.NetworkType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.renvirex.www.cgmp.IMusicPlayerAIDL;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.RadioProgramsAdapter;
import org.renvirex.www.cgmp.adapter.item.RadioProgramsItem;
import org.renvirex.www.cgmp.api.bean.RadioProgramsBean;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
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

/**
 * The view side of the radio-programs contract; all RecyclerView positions passed to the adapter
 * are the data index plus getHeaderLayoutCount, because initViews installs one header row.
 */
public class RadioProgramsActivity extends BaseActivity<IRadioProgramsContract.IPresenter> implements IRadioProgramsContract.IView {
    private int mAlbumId;
    /**
     * Starts at -1, but onCreate overwrites it with getIntExtra's default of 0 whenever an intent
     * is present.
     */
    private int mItemId = -1;

    private List<RadioProgramsItem> mProgramsItems = new ArrayList<>();
    private RadioProgramsItem mCurrProgram = null;
    private RadioProgramsItem mLastProgram = null;

    /**
     * Null until onServiceConnected and again after onServiceDisconnected; nearly every method
     * checks it and either returns or schedules a retry.
     */
    private IMusicPlayerAIDL mPlaybackService;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Both the service proxy and its progress handler are created here, so wherever
            // mPlaybackService is non-null the handler also exists.
            mPlaybackService = IMusicPlayerAIDL.Stub.asInterface(service);
            mPlayServiceHandler = new RadioProgramsServiceHandler(RadioProgramsActivity.this, mPlaybackService);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mPlaybackService = null;
        }
    };

    /**
     * Message code for the self-rescheduling progress poll run by mPlayServiceHandler.
     */
    private static final int MSG_UPDATE_PLAY_PROGRESS = 600;
    // 播放进度更新间隔 1000ms
    private static final int UPDATE_PLAY_PROGRESS_POSTPONE = 1000;
    /**
     * Created only once the service connects, so it is null in the window between bindService and
     * the callback.
     */
    private Handler mPlayServiceHandler;

    /**
     * MSG_WAIT_TO_PLAY retries play() every 500 ms and MSG_WAIT_TO_PLAY_TOGGLE retries
     * playToggle() every 200 ms until the service and a current program exist;
     * MSG_UPDATE_DOWNLOAD_STATUS refreshes download records every 5000 ms.
     */
    private static final int MSG_WAIT_TO_PLAY = 1001;
    private static final int TIMER_WAIT_TO_PLAY = 500;
    private static final int MSG_WAIT_TO_PLAY_TOGGLE = 1002;
    private static final int TIMER_WAIT_TO_PLAY_TOGGLE = 200;
    private static final int TIMER_UPDATE_DOWNLOAD = 5 * 1000;
    private static final int MSG_UPDATE_DOWNLOAD_STATUS = 1000;
    private Handler mActivityHandler;

    private int mCurrPosition;
    /**
     * Index of the previously selected row; updateProgressTextWithProgress redraws it alongside
     * the current row so its old highlight and state get cleared.
     */
    private int mLastItemPosition;
    /**
     * False while loadData rebuilds the list, so onResume does not try to match rows against the
     * playing song mid-rebuild.
     */
    private boolean mLoadDataFinished = false;
    /**
     * Holds the row whose download waits for the cellular-data dialog; allowUseCellularDownload
     * consumes it and onClickDownload always clears it.
     */
    RadioProgramsItem mProgramItemToDownload = null;
    @Inject
    RadioProgramsAdapter mRadioProgramsAdapter;

    @Inject
    Gson mGson;
    @BindView(R.id.rv_radio_program_list)
    RecyclerView rvRadioProgramList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate so that any setup the base class runs there
        // sees the ids; initInjector passes both to RadioProgramsModule.
        Intent intent = getIntent();
        if (intent != null) {
            mAlbumId = intent.getIntExtra("album_id", 0);
            mItemId = intent.getIntExtra("item_id", 0);
            LogCG.i("mAlbumId %d, mItemId %d", mAlbumId, mItemId);
        }
        super.onCreate(savedInstanceState);
        // Binding is asynchronous, so playback calls made before onServiceConnected go through the
        // retry messages in play and playToggle.
        bindPlaybackService();
        mActivityHandler = new RadioProgramsPresenterHandler(this);
    }

    public void bindPlaybackService() {
        bindService(new Intent(this, PlaybackService.class), mConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        LogCG.d("RadioProgramsActivity onDestroy");
        // Pending callbacks are removed first so no progress tick or retry runs against a
        // destroyed activity.
        if (null != mPlayServiceHandler) {
            mPlayServiceHandler.removeCallbacksAndMessages(null);
            mPlayServiceHandler = null;
        }
        if (null != mActivityHandler) {
            mActivityHandler.removeCallbacksAndMessages(null);
            mActivityHandler = null;
        }
        // The status receiver is unregistered before the service is unbound, so no broadcast
        // reaches onPlayStatusChanged after the connection is gone.
        unRegister();
        unbindService(mConnection);
        mProgramsItems.clear();
        Nulls.allNull(mPlayServiceHandler, mActivityHandler, mConnection, mMusicPlayerStatusReceiver, mStatusObserver, mContext);
        super.onDestroy();
    }

    /**
     * Holds the activity and the service proxy only weakly, so a queued message cannot keep either
     * alive; a tick is dropped when either has been collected.
     */
    private static class RadioProgramsServiceHandler extends MyWeakReferenceHandler<RadioProgramsActivity> {
        WeakReference<IMusicPlayerAIDL> playerAIDLWeakReference;

        RadioProgramsServiceHandler(RadioProgramsActivity activity, IMusicPlayerAIDL musicPlayerAIDL) {
            super(activity);
            playerAIDLWeakReference = new WeakReference<>(musicPlayerAIDL);
        }

        @Override
        public void handleMessage(Message msg) {
            final RadioProgramsActivity activity = mReference.get();
            final IMusicPlayerAIDL mPlayer = playerAIDLWeakReference.get();
            if (mPlayer == null || activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_PLAY_PROGRESS:
                    // Clearing pending ticks before scheduling the next one keeps at most one poll
                    // loop alive, even when several callers send the message; the next tick is
                    // queued before the remote call, so a RemoteException does not stop the loop.
                    removeMessages(MSG_UPDATE_PLAY_PROGRESS);
                    sendEmptyMessageDelayed(MSG_UPDATE_PLAY_PROGRESS, UPDATE_PLAY_PROGRESS_POSTPONE);
                    try {
                        // The loop stops only when PAUSE, COMPLETE, opening the player screen or
                        // onDestroy removes the message.
                        activity.updateProgressTextWithProgress(mPlayer.getProgress());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Serves the retry and download-refresh messages; it does nothing once the activity is gone or
     * has no presenter, which also ends the download refresh loop.
     */
    private static class RadioProgramsPresenterHandler extends MyWeakReferenceHandler<RadioProgramsActivity> {

        RadioProgramsPresenterHandler(RadioProgramsActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final RadioProgramsActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            final RadioProgramsPresenter presenter = (RadioProgramsPresenter) activity.mPresenter;
            if (presenter == null) {
                return;
            }
            switch (msg.what) {
                case MSG_WAIT_TO_PLAY:
                    removeMessages(MSG_WAIT_TO_PLAY);
                    activity.play();
                    break;
                case MSG_WAIT_TO_PLAY_TOGGLE:
                    removeMessages(MSG_WAIT_TO_PLAY_TOGGLE);
                    // arg1 carries the isPlayPause flag that playToggle packed as 1 or 0 when it
                    // deferred itself.
                    activity.playToggle(msg.arg1 == 1);
                    break;
                case MSG_UPDATE_DOWNLOAD_STATUS:
                    removeMessages(MSG_UPDATE_DOWNLOAD_STATUS);
                    // Each refresh reschedules itself 5 s later; the loop ends when the presenter
                    // calls removeUpdateDownload or when the handler is cleared in onDestroy.
                    presenter.updateDownloadRecords(presenter.getmCatNum());
                    sendEmptyMessageDelayed(MSG_UPDATE_DOWNLOAD_STATUS, TIMER_UPDATE_DOWNLOAD);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void loadData(List<RadioProgramsItem> list, int itemIndex) {
        LogCG.i("loadData size %d, itemIndex %d headerLayoutCount %d", list.size(), itemIndex, mRadioProgramsAdapter.getHeaderLayoutCount());
        mLoadDataFinished = false;
        if (mPresenter != null) {
            toolbarTitle.setText(mPresenter.getmCatTitle());
            mRadioProgramsAdapter.setmCatTitle(mPresenter.getmCatTitle());
        }
        mProgramsItems.clear();
        mProgramsItems.addAll(list);
        // The adapter is handed the same list object that the activity keeps indexing, so
        // mProgramsItems and the adapter data describe the same rows.
        mRadioProgramsAdapter.setNewData(mProgramsItems);
        if (mCurrProgram == null && ObjectUtils.isNotEmpty(mProgramsItems)) {
            // A negative itemIndex selects row 0 without starting playback; any other value
            // selects that row, starts it and scrolls to it. For example, itemIndex 3 with one
            // header scrolls to adapter position 4.
            if (itemIndex < 0) {
                if (mCurrProgram == null) {
                    mCurrProgram = mProgramsItems.get(0);
                    mCurrPosition = 0;
                    mLastItemPosition = 0;
                    mLastProgram = mCurrProgram;
                }
            } else {
                mCurrProgram = mProgramsItems.get(itemIndex);
                mCurrPosition = itemIndex;
                mLastItemPosition = itemIndex;
                mLastProgram = mCurrProgram;
                playProgram(mCurrProgram, mCurrPosition);
                rvRadioProgramList.scrollToPosition(itemIndex + mRadioProgramsAdapter.getHeaderLayoutCount());
            }
        }
        mLoadDataFinished = true;
        // Favorite flags are refreshed only after the rows exist, so the presenter has items to
        // mark.
        mPresenter.updateFavorite();
    }

    @Override
    protected void onResume() {
        LogCG.i("onResume");
        super.onResume();
        initStatusBar(R.color.radio);
        // Registration is idempotent through mStatusReceiverRegisterCnt, so it is safe on every
        // resume, including after the player screen unregistered it.
        register();
        mActivityHandler.sendEmptyMessage(MSG_UPDATE_DOWNLOAD_STATUS);
        // After the first load, the selection is resynced with whatever the service is playing
        // now, because playback may have changed on another screen while this one was paused.
        if (mPresenter != null && mLoadDataFinished) {
            mPresenter.updateFavorite();
            try {
                if (ObjectUtils.isNotEmpty(mProgramsItems) && mPlaybackService != null) {
                    for (int i = 0; i < mProgramsItems.size(); i++) {
                        String musicUrl = mProgramsItems.get(i).getmRowsBean().getMusic_url();
                        String localPath = mProgramsItems.get(i).getLocalPath();
                        // A row matches when either its remote URL or its local file path equals
                        // the service's current song, ignoring case; the first match wins and the
                        // loop stops.
                        if ((!TextUtils.isEmpty(musicUrl) && musicUrl.equalsIgnoreCase(mPlaybackService.getSong())) || (!TextUtils.isEmpty(localPath) && localPath.equalsIgnoreCase(mPlaybackService.getSong()))) {
                            mLastProgram = mCurrProgram;
                            mLastItemPosition = mCurrPosition;
                            if (mLastProgram != null) {
                                mLastProgram.setSelected(false);
                            }
                            mCurrProgram = mProgramsItems.get(i);
                            mCurrPosition = i;
                            mCurrProgram.setSelected(true);
                            // The row takes the service's live position and state, and the
                            // progress poll restarts so the row keeps updating from here on.
                            mCurrProgram.setmPlayPosition(mPlaybackService.getProgress());
                            if (mPlaybackService.isPlaying()) {
                                mCurrProgram.setEnPlayState(PlayState.PLAYING);
                            } else {
                                mCurrProgram.setEnPlayState(PlayState.PAUSE);
                            }
                            mPlayServiceHandler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
                            mPlayServiceHandler.sendEmptyMessage(MSG_UPDATE_PLAY_PROGRESS);
                            if (null != rvRadioProgramList && null != mRadioProgramsAdapter) {
                                rvRadioProgramList.scrollToPosition(i + mRadioProgramsAdapter.getHeaderLayoutCount());
                            }
                            break;
                        }
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Play history is saved on leaving the screen only if the current row is marked
            // playing, using the service's live position rather than the row's last polled value.
            if (mCurrProgram != null && mCurrProgram.getEnPlayState().equals(PlayState.PLAYING) && mPlaybackService != null) {
                mPresenter.addOrUpdatePlayHistory(mCurrProgram, mPlaybackService.getProgress());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initInjector() {
        DaggerRadioProgramsComponent.builder()
                .applicationComponent(getAppComponent())
                .radioProgramsModule(new RadioProgramsModule(this, this, mAlbumId, mItemId))
                .build()
                .inject(this);
    }

    private void initBar() {
        initToolBar(toolbar, "電台", getResources().getColor(R.color.radio));
        toolbarTitle.setText("電台");
        initStatusBar(R.color.radio);
        ibBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        initBar();
        rvRadioProgramList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) rvRadioProgramList.getItemAnimator()).setSupportsChangeAnimations(false);

        rvRadioProgramList.setAdapter(mRadioProgramsAdapter);
        mRadioProgramsAdapter.setEnableLoadMore(false);
        // The empty header occupies adapter position 0, which is why every notify and scroll call
        // adds getHeaderLayoutCount to a data index.
        View emptyHeaderView = getLayoutInflater().inflate(R.layout.item_empty_catagory_header, (ViewGroup) rvRadioProgramList.getParent(), false);
        mRadioProgramsAdapter.setHeaderView(emptyHeaderView);

        mRadioProgramsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Here position is used directly as an index into the data list; the header offset
                // is added only when notifying the adapter.
                final RadioProgramsItem item = (RadioProgramsItem) adapter.getItem(position);
                if (item == null) {
                    ToastUtils.showShort(getString(R.string.no_radio_program_item));
                    return;
                }

                final RadioProgramsBean.DataBean.RowsBean rowsBean = item.getmRowsBean();
                if (rowsBean == null) {
                    ToastUtils.showShort(getString(R.string.no_radio_row_bean));
                    return;
                }
                LogCG.i("adapter position %d", position);
                try {
                    switch (view.getId()) {
                        case R.id.circle_progress:
                        case R.id.iv_on_off:
                            // Switches from the current row to the tapped row; when the tapped row
                            // is the current one this becomes a plain play/pause.
                            programToggle(mCurrProgram, mCurrPosition, mRadioProgramsAdapter.getData().get(position), position);
                            LogCG.d("click position %d title %s \n music_url %s",
                                    mCurrPosition, mCurrProgram.getmRowsBean().getTitle(), mCurrProgram.getmRowsBean().getMusic_url());
                            break;
                        case R.id.iv_radio_favorite:
                            // Toggles the favorite kept in the local database under type "radio",
                            // storing the album id in extra2 and the whole row serialized with
                            // Gson in extra3, then redraws only that row.
                            if (!FavoriteHelper.isFavorite(mDaoSession, rowsBean.getId(), "radio")) {
                                FavoriteEntity entity = new FavoriteEntity();
                                entity.setSelfid(rowsBean.getId());
                                entity.setTitle(rowsBean.getTitle());
                                entity.setType("radio");
                                entity.setUrl(rowsBean.getMusic_url());
                                entity.setExtra1(rowsBean.getCover());
                                entity.setExtra2(String.valueOf(mAlbumId));
                                entity.setExtra3(mGson.toJson(rowsBean));
                                FavoriteHelper.addFavorite(RadioProgramsActivity.this, mDaoSession, entity);
                                item.setFavorite(true);
                            } else {
                                FavoriteHelper.delFavorite(mDaoSession, item.getmRowsBean().getId(), "radio");
                                item.setFavorite(false);
                            }
                            mRadioProgramsAdapter.notifyItemChanged(position + mRadioProgramsAdapter.getHeaderLayoutCount());
                            break;
                        case R.id.iv_radio_download:
                            mProgramItemToDownload = item;
                            // Wi-Fi downloads at once. On mobile data, the stored
                            // "download_with_cellular" preference either downloads directly or
                            // opens a confirm dialog that keeps the row in mProgramItemToDownload.
                            // With no mobile data, the disconnect dialog is shown.
                            if (!NetworkUtils.isWifiConnected()) {
                                if (NetworkUtils.getMobileDataEnabled()) {
                                    if (!SPUtils.getInstance().getBoolean("download_with_cellular")) {
                                        mProgramItemToDownload = item;
                                        showConnectDialogDownload(mContext);
                                    } else {
                                        onClickDownload(item);
                                    }
                                } else {
                                    showDisconnectDialog(mContext, getString(R.string.network_break), getString(R.string.network_check));
                                }
                            } else {
                                onClickDownload(item);
                            }
                            break;
                        case R.id.iv_radio_play_list:
                            LogCG.d("add to playlist clicked");
                            break;
                        case R.id.iv_radio_share:
                            ShareEntity shareEntity = new ShareEntity();
                            shareEntity.setTitle(rowsBean.getShare_title());
                            shareEntity.setDesc(rowsBean.getShare_desc());
                            shareEntity.setShareUrl(rowsBean.getShare_url());
                            shareEntity.setShareBitmapUrl(rowsBean.getShare_image());
                            initBottomTextSheet(RadioProgramsActivity.this, shareEntity);
                            break;
                        case R.id.rl_program_title:
                            // Ignores taps until rows, a current program and the progress handler
                            // all exist, that is, until loadData has run and the service is bound.
                            if (mProgramsItems.size() <= 0 || null == mCurrProgram || position >= mProgramsItems.size() || null == mPlayServiceHandler) {
                                LogCG.w("正在初始化。。。");
                                return;
                            }
                            // Before the player screen opens, the poll stops, the current row is
                            // shown paused and unselected, and the receiver is unregistered so
                            // this screen ignores broadcasts until onResume registers it again and
                            // resyncs.
                            mPlayServiceHandler.removeCallbacksAndMessages(null);
                            mCurrProgram.setEnPlayState(PlayState.PAUSE);
                            mCurrProgram.setSelected(false);
                            final RadioProgramsItem tappedItem = mRadioProgramsAdapter.getData().get(position);
                            mRadioProgramsAdapter.notifyItemChanged(mCurrPosition + mRadioProgramsAdapter.getHeaderLayoutCount());
                            unRegister();
                            // The player screen receives the tapped row's id and its last saved
                            // position, so it can resume where the list left off.
                            RadioPlayActivity.activityStart(mContext, mAlbumId, tappedItem.getmRowsBean().getId(), tappedItem.getmPlayPosition());
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * On API 23 and later without write-storage permission, it only requests the permission and
     * the download is not started. Otherwise the row's download flag decides the action: -1 is
     * logged as invalid, waiting or started and completed only show a toast, and any other flag
     * starts the download and triggers an immediate status refresh.
     */
    public void onClickDownload(RadioProgramsItem item) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            requestWriteExternalStoragePermission(500);
        } else {
            int downloadFlag = item.getDownloadFlag();
            if (downloadFlag == -1) {
                LogCG.w("warnning %s", "invalid download flag");
            } else if (downloadFlag == DownloadFlag.WAITING || downloadFlag == DownloadFlag.STARTED) {
                ToastUtils.showShort("正在下載");
            } else if (downloadFlag == DownloadFlag.COMPLETED) {
                ToastUtils.showShort("已完成下載");
            } else {
                mPresenter.download(item);
                mActivityHandler.sendEmptyMessage(MSG_UPDATE_DOWNLOAD_STATUS);
            }
        }
        // Cleared on every path, including the permission request, so a pending cellular-confirmed
        // download never carries over to a later call.
        mProgramItemToDownload = null;
    }

    /**
     * A one-time allowance set by allowUseCellularPlay; playProgram and programToggle reset it, so
     * each new selection on mobile data asks again.
     */
    private boolean allowCellularPlayThisTime = false;

    /**
     * Marks every row paused and only the given one playing, but notifies only the new row; it
     * then plays from the start through play(), not from the saved position.
     */
    private void playProgram(@NonNull RadioProgramsItem program, int position) {
        LogCG.i("currtitle %s, currpos %d", program.getmRowsBean().getTitle(), position);
        allowCellularPlayThisTime = false;
        mCurrProgram = program;
        mCurrPosition = position;
        for (int i = 0; i < mProgramsItems.size(); i++) {
            mProgramsItems.get(i).setEnPlayState(PlayState.PAUSE);
        }
        mCurrProgram.setEnPlayState(PlayState.PLAYING);
        mRadioProgramsAdapter.notifyItemChanged(position + mRadioProgramsAdapter.getHeaderLayoutCount());
        play();
    }

    /**
     * Moves the selection from lastProgram to currProgram, saves history for a row that was
     * playing, updates the row states, and then asks the service to follow. Example: row 2 playing
     * and row 5 tapped gives row 2 paused, row 5 playing, both redrawn, and playToggle(false)
     * starts row 5 at its saved position. Tapping row 2 itself flips its state and calls
     * playToggle(true), which pauses if the service is playing that same URL.
     */
    private void programToggle(RadioProgramsItem lastProgram, int lastPosition, RadioProgramsItem currProgram, int currPosition) {
        LogCG.d("programToggle entry \nlastProgram %s lastPosition %d\ncurrProgram %s currPosition %d",
                lastProgram.getmRowsBean().getTitle(), lastPosition, currProgram.getmRowsBean().getTitle(), currPosition);
        allowCellularPlayThisTime = false;
        if (lastProgram == null || currProgram == null) {
            return;
        }
        mLastItemPosition = lastPosition;
        mLastProgram = lastProgram;
        mLastProgram.setSelected(false);

        mCurrProgram = currProgram;
        mCurrPosition = currPosition;
        mCurrProgram.setSelected(true);

        if (lastProgram.getEnPlayState().equals(PlayState.PLAYING)) {
            // The saved position is the row's last value written by the progress poll, not a fresh
            // query to the service.
            mPresenter.addOrUpdatePlayHistory(lastProgram, lastProgram.getmPlayPosition());
        }
        if (lastPosition != currPosition) {
            mLastProgram.setEnPlayState(PlayState.PAUSE);
            mRadioProgramsAdapter.notifyItemChanged(lastPosition + mRadioProgramsAdapter.getHeaderLayoutCount());
            mCurrProgram.setEnPlayState(PlayState.PLAYING);
            mRadioProgramsAdapter.notifyItemChanged(currPosition + mRadioProgramsAdapter.getHeaderLayoutCount());
        } else {
            if (mCurrProgram.getEnPlayState() == PlayState.PLAYING) {
                mCurrProgram.setEnPlayState(PlayState.PAUSE);
            } else {
                mCurrProgram.setEnPlayState(PlayState.PLAYING);
            }
            mRadioProgramsAdapter.notifyItemChanged(currPosition + mRadioProgramsAdapter.getHeaderLayoutCount());
        }

        // isPlayPause is true only when the same row was toggled, which lets playToggle pause or
        // resume instead of restarting the song.
        playToggle(mLastItemPosition == mCurrPosition);
    }

    /**
     * The counter keeps the receiver registered at most once, so register and unRegister stay
     * balanced however often the lifecycle calls them.
     */
    private int mStatusReceiverRegisterCnt = 0;
    private MusicPlayerStatusReceiver mMusicPlayerStatusReceiver = new MusicPlayerStatusReceiver();
    private StatusObserver mStatusObserver = new StatusObserver();

    /**
     * Turns each broadcast action into a PlayState and passes it on to onPlayStatusChanged.
     */
    private class StatusObserver implements MusicPlayerStatusReceiver.IMusicPlayerStatusObserver {
        @Override
        public void onStatusChanged(Intent intent) {
            LogCG.i("radio programs onStatusChanged");
            String action = intent.getAction();
            PlayState status = MusicPlayerStatusReceiver.getStateByAction(action);
            RadioProgramsActivity.this.onPlayStatusChanged(status);
        }
    }

    private void register() {
        LogCG.i("radio programs register cnt %d", mStatusReceiverRegisterCnt);
        if (mStatusReceiverRegisterCnt >= 1) {
            return;
        }
        mStatusReceiverRegisterCnt++;
        registerReceiver(mMusicPlayerStatusReceiver, MusicPlayerStatusReceiver.getIntentFilter());
        mMusicPlayerStatusReceiver.registerObserver(mStatusObserver);
        LogCG.i("radio programs register mStatusObserver %s", mStatusObserver.hashCode());
    }

    private void unRegister() {
        LogCG.i("radio programs unRegister cnt %d", mStatusReceiverRegisterCnt);
        if (mStatusReceiverRegisterCnt < 1) {
            return;
        }
        mStatusReceiverRegisterCnt--;
        // The try block absorbs the exception unregisterReceiver throws when the receiver is not
        // registered.
        try {
            LogCG.i("radio programs unRegister mStatusObserver %s", mStatusObserver.hashCode());
            mMusicPlayerStatusReceiver.unregisterObserver(mStatusObserver);
            unregisterReceiver(mMusicPlayerStatusReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances one row and wraps from the last row back to row 0; with 5 rows, position 4 moves to
     * 0.
     */
    private void playNext() {
        LogCG.i("playNext mCurrItemPosition %d", mCurrPosition);
        if (mCurrPosition < mRadioProgramsAdapter.getData().size() - 1) {
            programToggle(mCurrProgram, mCurrPosition, mProgramsItems.get(mCurrPosition + 1), mCurrPosition + 1);
        } else if (mCurrPosition == mProgramsItems.size() - 1) {
            programToggle(mCurrProgram, mCurrPosition, mProgramsItems.get(0), 0);
        }
    }

    /**
     * Steps back one row and wraps from row 0 to the last row; with 5 rows, position 0 moves to 4.
     */
    private void playLast() {
        LogCG.i("playLast mCurrItemPosition %d", mCurrPosition);
        if (mCurrPosition == 0) {
            programToggle(mCurrProgram, mCurrPosition, mProgramsItems.get(mProgramsItems.size() - 1), mProgramsItems.size() - 1);
        } else {
            programToggle(mCurrProgram, mCurrPosition, mProgramsItems.get(mCurrPosition - 1), mCurrPosition - 1);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Only asks the presenter for data; the rows arrive later through loadData.
        mPresenter.getData();
    }

    /**
     * Puts the two ids under the extra keys that onCreate reads back.
     */
    public static void activityStart(Context context, int albumId, int itemId) {
        Intent intent = new Intent(context, RadioProgramsActivity.class);
        intent.putExtra("album_id", albumId);
        intent.putExtra("item_id", itemId);
        context.startActivity(intent);
    }

    @Override
    public void notifyDataSetChanged() {
        mRadioProgramsAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeUpdateDownload() {
        // Stops the five-second download-refresh loop that onResume and onClickDownload start.
        mActivityHandler.removeMessages(MSG_UPDATE_DOWNLOAD_STATUS);
    }

    public void updateItemDownloadFlag(int position) {
        // Adds the header offset to turn a data index into the adapter position.
        mRadioProgramsAdapter.notifyItemChanged(position + mRadioProgramsAdapter.getHeaderLayoutCount());
    }

    public void onPlayStatusChanged(PlayState status) {
        if (status == null) {
            LogCG.e("status is null");
            return;
        }
        // Broadcasts that arrive before the service binds or a row is selected are dropped after
        // logging.
        if (mPlaybackService == null || mCurrProgram == null) {
            LogCG.w("mPlaybackService == %s || mCurrProgram == %s", mPlaybackService, mCurrProgram);
            return;
        }
        try {
            LogCG.i("onPlayStatusChanged.......status=" + status);
            LogCG.i("playing music url %s", mPlaybackService.getSong());
            // PLAY_LAST, PLAY_NEXT and PLAY_TOGGLE are commands, not states, so they are not
            // stored on the row; every other status is copied to the current row before the switch
            // acts on it.
            if (status != PlayState.PLAY_LAST && status != PlayState.PLAY_NEXT && status != PlayState.PLAY_TOGGLE) {
                mCurrProgram.setEnPlayState(status);
            }
            switch (status) {
                case INIT:
                    break;
                case PREPARED:
                    // A prepared stream is started as soon as the service reports it is ready.
                    mPlaybackService.start();
                    break;
                case PLAYING:
                    mPlayServiceHandler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
                    mPlayServiceHandler.sendEmptyMessage(MSG_UPDATE_PLAY_PROGRESS);
                    // Streaming without Wi-Fi is checked on each PLAYING event. With mobile data
                    // on, it pauses and shows the cellular dialog unless the "play_with_cellular"
                    // preference or the one-time allowance permits it. With mobile data off, it
                    // shows the disconnect dialog. Local files skip the check because their path
                    // does not start with "http".
                    if (!NetworkUtils.isWifiConnected() && mPlaybackService.getSong().startsWith("http")) {
                        if (NetworkUtils.getMobileDataEnabled()) {
                            if (!SPUtils.getInstance().getBoolean("play_with_cellular")) {
                                if (!allowCellularPlayThisTime) {
                                    pauseRadio();
                                    showConnectDialogMedia(mContext);
                                }
                            }
                            break;
                        }
                        showDisconnectDialog(mContext, getString(R.string.network_break), getString(R.string.network_check));
                    }
                    break;
                case PAUSE:
                    // Pausing saves history at the live position, pushes the final position to the
                    // row, and stops the poll.
                    mPresenter.addOrUpdatePlayHistory(mCurrProgram, mPlaybackService.getProgress());
                    updateProgressTextWithProgress(mPlaybackService.getProgress());
                    mPlayServiceHandler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
                    break;
                case ERROR:
                    mPresenter.addOrUpdatePlayHistory(mCurrProgram, mPlaybackService.getProgress());
                    break;
                case COMPLETE:
                    // Completion saves a history position of 0 and stops the poll; the 0 is
                    // accepted by updateProgressTextWithProgress because the service reports
                    // completion.
                    mPresenter.addOrUpdatePlayHistory(mCurrProgram, 0L);
                    updateProgressTextWithProgress(0);
                    mPlayServiceHandler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
                    break;
                case PLAY_LAST:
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
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Retries itself every 500 ms until both the service and a current program exist; each retry
     * first removes the pending one, so only one is queued at a time.
     */
    private void play() {
        if (mPlaybackService == null || mCurrProgram == null) {
            LogCG.w("mPlaybackService == %s || mCurrPrograms == %s", mPlaybackService, mCurrProgram);
            mActivityHandler.removeMessages(MSG_WAIT_TO_PLAY);
            mActivityHandler.sendEmptyMessageDelayed(MSG_WAIT_TO_PLAY, TIMER_WAIT_TO_PLAY);
        } else {
            try {
                mPlaybackService.updateMusicInfo(mCurrProgram.getmRowsBean().getShare_image(), mCurrProgram.getmRowsBean().getTitle(), mPresenter.getmCatTitle());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // A downloaded file is preferred when it exists on disk; otherwise the remote URL is
            // played.
            String musicUrl = FileUtils.isFileExists(mCurrProgram.getLocalPath()) ? mCurrProgram.getLocalPath() : mCurrProgram.getmRowsBean().getMusic_url();
            if (null == musicUrl) {
                LogCG.i("musicUrl == null");
                return;
            }
            LogCG.i("play musicUrl %s", musicUrl);
            try {
                mPlaybackService.playSong(musicUrl);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves a play/pause request against the service's state. If the service is playing, the
     * same URL with isPlayPause pauses it and anything else starts the row's URL at its saved
     * position. If playback completed, it restarts from 0. Otherwise, the same URL with
     * isPlayPause while paused resumes, and anything else starts at the saved position.
     */
    private void playToggle(boolean isPlayPause) {
        if (mPlaybackService == null || mCurrProgram == null) {
            LogCG.d("mPlaybackService == %s || mCurrPrograms == %s", mPlaybackService, mCurrProgram);
            mActivityHandler.removeMessages(MSG_WAIT_TO_PLAY_TOGGLE);
            // The deferred retry carries isPlayPause as arg1, because a Message can hold only
            // primitives in its arg fields.
            mActivityHandler.sendMessageDelayed(mActivityHandler.obtainMessage(MSG_WAIT_TO_PLAY_TOGGLE, isPlayPause ? 1 : 0, 0), TIMER_WAIT_TO_PLAY_TOGGLE);
        } else {
            try {
                mPlaybackService.updateMusicInfo(mCurrProgram.getmRowsBean().getShare_image(), mCurrProgram.getmRowsBean().getTitle(), mPresenter.getmCatTitle());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            String musicUrl = FileUtils.isFileExists(mCurrProgram.getLocalPath()) ? mCurrProgram.getLocalPath() : mCurrProgram.getmRowsBean().getMusic_url();
            if (null == musicUrl) {
                LogCG.d("musicUrl is null");
                ToastUtils.showShort(R.string.no_radio_program_item);
                return;
            }
            LogCG.d("play musicUrl %s", musicUrl);
            try {
                // The row keeps its position as a long; it is narrowed to int for playSongPos.
                int playAt = (int) mCurrProgram.getmPlayPosition();
                if (mPlaybackService.isPlaying()) {
                    if (musicUrl.equals(mPlaybackService.getSong()) && isPlayPause) {
                        mPlaybackService.pause();
                    } else {
                        mPlaybackService.playSongPos(musicUrl, playAt);
                    }
                } else if (mPlaybackService.isCompleted()) {
                    mPlaybackService.playSongPos(musicUrl, 0);
                } else {
                    if (musicUrl.equals(mPlaybackService.getSong()) && isPlayPause && mPlaybackService.isPaused()) {
                        mPlaybackService.play();
                    } else {
                        mPlaybackService.playSongPos(musicUrl, playAt);
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resumes only when the service is not already playing, so repeated calls have no effect.
     */
    private void resumePlay() {
        if (mPlaybackService == null) {
            LogCG.e("mPlayer @null");
            return;
        }
        try {
            if (!mPlaybackService.isPlaying()) {
                mPlaybackService.play();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses only when the service is playing, so this can be called whatever the current state.
     */
    private void pauseRadio() {
        if (mPlaybackService == null) {
            LogCG.e("mPlayer @null");
            return;
        }
        try {
            if (mPlaybackService.isPlaying()) {
                mPlaybackService.pause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the polled position into the current row and redraws it. A reading of 0 is ignored
     * unless the service reports completion, so a saved position is not overwritten by 0 before
     * playback has advanced; on completion the row is reset to 0 and marked COMPLETE.
     */
    private void updateProgressTextWithProgress(int progress) {
        if (mPlaybackService != null && mCurrProgram != null) {
            try {
                if (progress == 0 && !mPlaybackService.isCompleted()) {
                    LogCG.w("update mPlaybackService = %s mCurrProgram = %s", mPlaybackService, mCurrProgram);
                    return;
                }
                if (mPlaybackService.isCompleted()) {
                    mCurrProgram.setmPlayPosition(0L);
                    mCurrProgram.setEnPlayState(PlayState.COMPLETE);
                } else {
                    mCurrProgram.setmPlayPosition(progress);
                }
                if (null != mRadioProgramsAdapter) {
                    mRadioProgramsAdapter.notifyItemChanged(mCurrPosition + mRadioProgramsAdapter.getHeaderLayoutCount());
                    // The previous row is redrawn as well, so its highlight and play icon are
                    // cleared after the selection moves.
                    mRadioProgramsAdapter.notifyItemChanged(mLastItemPosition + mRadioProgramsAdapter.getHeaderLayoutCount());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogCG.w("update mPlaybackService = %s mCurrProgram = %s", mPlaybackService, mCurrProgram);
        }
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        // Network changes are handled only while this activity is on top, so a screen in the
        // background does not pause playback or show dialogs.
        if (!ActivityUtils.getTopActivity().equals(this)) {
            return;
        }
        if (mPlaybackService == null) {
            return;
        }
        try {
            // Local playback means a non-empty song path that does not start with "http"; such
            // playback never needs the network.
            boolean mIsLocalPlay = !ObjectUtils.isEmpty(mPlaybackService.getSong()) && !mPlaybackService.getSong().startsWith("http");
            if (!NetworkUtils.isWifiConnected() && !mIsLocalPlay) {
                if (!SPUtils.getInstance().getBoolean("play_with_cellular")) {
                    // The service reports its state as an int that is compared with PlayState
                    // ordinals. On a remote stream without Wi-Fi and without the
                    // "play_with_cellular" preference, it pauses if playing and always shows the
                    // cellular dialog; with the preference, or on Wi-Fi, or for local files, a
                    // paused player is resumed.
                    if (mPlaybackService.getPlayState() == PlayState.PLAYING.ordinal()) {
                        pauseRadio();
                    }
                    showConnectDialogMedia(mContext);
                } else if (mPlaybackService.getPlayState() == PlayState.PAUSE.ordinal()) {
                    resumePlay();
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
        // The dialog appears only when Wi-Fi and mobile data are both switched off.
        if (!NetworkUtils.getWifiEnabled() && !NetworkUtils.getMobileDataEnabled()) {
            showDisconnectDialog(mContext, getString(R.string.network_break), getString(R.string.network_check));
        }
    }

    @Override
    protected void doNotAllowUseCellularPlay() {
        try {
            if (mPlaybackService.getPlayState() == PlayState.PLAYING.ordinal()) {
                pauseRadio();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void allowUseCellularPlay() {
        // The allowance lasts until the next playProgram or programToggle, and it keeps the next
        // PLAYING broadcast from pausing again.
        allowCellularPlayThisTime = true;
        try {
            if (mPlaybackService.getPlayState() == PlayState.PAUSE.ordinal()) {
                resumePlay();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void allowUseCellularDownload() {
        // Downloads the row kept when the confirm dialog was shown; onClickDownload clears it
        // afterwards.
        onClickDownload(mProgramItemToDownload);
    }

    @Override
    protected void doNotAllowUseCellularDownload() {
        // Declining drops the pending row, so a later confirm cannot download it.
        mProgramItemToDownload = null;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_radio_programs;
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    /**
     * Ignores records; rows are redrawn through notifyDataSetChanged or updateItemDownloadFlag.
     */
    @Override
    public void updateDownloadView(DownloadRecord record) {
    }

    @Override
    public String provideLocalCatNum() {
        return null;
    }

    @Override
    public String provideLocalCatTitle() {
        return null;
    }
}
