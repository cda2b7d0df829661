/*
 * Plays a category's completed local downloads one after another, resuming each from its saved
 * position. Starting the activity with a video number and a category number loads that category's
 * download records on an IO thread. The completed records are sorted newest first, and each
 * record's extra6 JSON is parsed into an entity; the entity whose number matches is played. The
 * record list and the entity list are filled from the same sorted list, so mEntityPLayIndex
 * selects both the entity to play and the record whose history is written on completion, error and
 * pause. Orientation handling stays off until the first prepare, and audio focus events reach the
 * player through a weakly held callback.
 */
package org.renvirex.www.cgmp.module.video.local_play;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.RxDownloadHelper;
import org.renvirex.www.cgmp.app.my.MyWeakReference;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.dao.VideoPlayDetailInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.VideoPlayDetailInfoTable;
import org.renvirex.www.cgmp.entity.VideoDownloadExtra6Entity;
import org.renvirex.www.cgmp.greendao.gen.VideoPlayDetailInfoTableDao;
import org.renvirex.www.cgmp.player.VideoPlayer;
import org.renvirex.www.cgmp.player.listener.SampleListener;
import org.renvirex.www.cgmp.player.model.SwitchVideoModel;
import org.renvirex.www.cgmp.widget.AudioFocusManager;
import org.renvirex.www.cgmp.widget.IAudioFocusCallback;
import org.renvirex.www.cgmp.widget.StatusBarCompat;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

/**
 * Playback and lifecycle state live in these fields, and every listener and lifecycle method below
 * reads or updates them on the main thread.
 */
public class VideoGsyLocalPlayActivity extends AppCompatActivity {

    @BindView(R.id.video_player)
    VideoPlayer videoPlayer;


    /**
     * Set true in the first onPrepared.
     */
    private boolean isPlay = false;
    /**
     * Starts true and is flipped in onResume and onPause; together with isPlay it decides whether
     * onConfigurationChanged is passed to the player.
     */
    private boolean isPause = true;

    /**
     * Stays 0 when no entity's number matches mVideoNum.
     */
    private int mEntityPLayIndex = 0;
    private String mCatNum, mVideoNum;
    /**
     * Stays null when nothing matches, so playEpisode only shows a toast and onPause saves
     * nothing.
     */
    private VideoDownloadExtra6Entity mEntityPlay = null;
    List<VideoDownloadExtra6Entity> mDownloadExtra6EntityList = new ArrayList<>();


    /**
     * Filled in the same order as mDownloadExtra6EntityList, so index i in one list pairs with
     * index i in the other.
     */
    List<DownloadRecord> mDownloadRecordList = new ArrayList<>();

    private OrientationUtils orientationUtils;

    private AudioFocusManager mAudioFocusManager;

    /**
     * Kept so onDestroy can cancel the record query if it has not emitted yet.
     */
    private Disposable mRecordsDisposable;

    /**
     * processIntent reads both extras back under these keys: catNum picks which records load, and
     * videoNum picks the first episode.
     */
    public static void activityStart(Context context, String videoNum, String catNum) {
        Intent intent = new Intent(context, VideoGsyLocalPlayActivity.class);
        intent.putExtra("video_num", videoNum);
        intent.putExtra("catnum_str", catNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_gsy_video_play);
        StatusBarCompat.compat(this, getResources().getColor(R.color.black));
        ButterKnife.bind(this);
        // The callback holds the player weakly, so it does not keep the view alive after the
        // activity is gone.
        mAudioFocusManager = new AudioFocusManager(new MyIAudioFocusCallback(videoPlayer));
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The player is set up first, so its listeners and OrientationUtils already exist when the
        // query later starts playback.
        initVideoPlayer();
        processIntent(getIntent());

    }

    private void processIntent(Intent intent) {
        mVideoNum = intent.getStringExtra("video_num");
        mCatNum = intent.getStringExtra("catnum_str");

        // The list is flattened into single records, only completed ones are kept, and
        // toSortedList gathers them back into one list before it is delivered on the main thread.
        mRecordsDisposable = MyApplication.getRxDownloadInstance()
                .getDownloadRecordsByCatNum(mCatNum)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<DownloadRecord>, ObservableSource<DownloadRecord>>() {
                    @Override
                    public ObservableSource<DownloadRecord> apply(@NonNull List<DownloadRecord> downloadRecords) throws Exception {
                        return Observable.fromIterable(downloadRecords);
                    }
                })
                .filter(new Predicate<DownloadRecord>() {
                    @Override
                    public boolean test(@NonNull DownloadRecord downloadRecord) throws Exception {
                        // 9995: download completed
                        return downloadRecord.getFlag() == DownloadFlag.COMPLETED;
                    }
                })
                .toSortedList(new Comparator<DownloadRecord>() {
                    @Override
                    public int compare(DownloadRecord o1, DownloadRecord o2) {
                        // The arguments are swapped to sort by date descending: dates 100, 300 and
                        // 200 come out as 300, 200, 100.
                        return Long.compare(o2.getDate(), o1.getDate());
                    }
                })
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DownloadRecord>>() {
                    @Override
                    public void accept(@NonNull List<DownloadRecord> downloadRecords) throws Exception {
                        // Records are appended in the same order as the entities below, which
                        // keeps their indices paired.
                        mDownloadRecordList.addAll(downloadRecords);
                        mDownloadExtra6EntityList.clear();
                        for (int i = 0; i < downloadRecords.size(); i++) {
                            String extra6Str = downloadRecords.get(i).getExtra6();
                            VideoDownloadExtra6Entity entity = MyApplication.getGson().fromJson(extra6Str, VideoDownloadExtra6Entity.class);
                            mDownloadExtra6EntityList.add(entity);
                            // The loop does not stop at a match, so if several entities share the
                            // number, the last one wins.
                            if (entity.getNum().equals(mVideoNum)) {
                                mEntityPlay = entity;
                                mEntityPLayIndex = i;
                            }
                        }
                        // This runs even when nothing matched; playEpisode handles a null entity.
                        playEpisode(mEntityPlay);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Errors are only logged; nothing plays and both lists stay empty.
                        throwable.printStackTrace();
                        LogCG.e("error : %s", throwable.getMessage());
                    }
                });
    }

    /**
     * Looks up the saved position by episode number, resolves the downloaded file's path, and
     * starts the player on that single local source, seeking to the saved position.
     */
    public void playEpisode(VideoDownloadExtra6Entity entity) {
        if (entity == null) {
            ToastUtils.showShort(getString(R.string.no_video_document));
            LogCG.e(getString(R.string.no_video_document));
            return;
        }

        //播放记录
        long playPosition = 0;
        // With no history row the episode starts at 0; the stored position is the one onPause or
        // the completion and error handlers last wrote.
        VideoPlayDetailInfoTable detailInfoTable = MyApplication.getDaoSession().getVideoPlayDetailInfoTableDao().queryBuilder().where(VideoPlayDetailInfoTableDao.Properties.Num.eq(entity.getNum())).unique();
        if (detailInfoTable != null) {
            playPosition = detailInfoTable.getPlayPosition();
        }


        LogCG.i("id %s title %s episode %s \n mp4_url %s\n savePath %s  saveName %s ", entity.getId(), entity.getTitle(),
                entity.getItemEpisode(), entity.getMp4Url(), entity.getSavePath(), entity.getSaveName());
        // An empty path means the file is not in the download folder, which takes the else branch.
        String localPath = RxDownloadHelper.getLocalPath(entity.getSavePath(), entity.getSaveName());
        LogCG.i("localUrl %s", localPath);

        if (ObjectUtils.isNotEmpty(localPath)) {

            SwitchVideoModel switchVideoModel = new SwitchVideoModel("标准", localPath);

            List<SwitchVideoModel> list = new ArrayList<>();
            list.add(switchVideoModel);

            // Both the wrapper and its current player are set up, and the seek is set before
            // startPlayLogic so playback begins at the saved position.
            videoPlayer.setUp(list, false, entity.getTitle());
            videoPlayer.getCurrentPlayer()
                    .setUp(localPath, false, entity.getTitle());
            videoPlayer.setSeekOnStart(playPosition);
            videoPlayer.getCurrentPlayer().startPlayLogic();
        } else {
            ToastUtils.showShort("下載目錄中不存在 %s", entity.getTitle());
        }

    }

    /**
     * Configures the thumbnail, fullscreen icons, gestures and orientation, and wires the
     * listeners that advance episodes and save history.
     */
    public void initVideoPlayer() {


        // 增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.img_video_play_placeholder);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setEnlargeImageRes(R.drawable.vector_icon_fullscreen);
        videoPlayer.setShrinkImageRes(R.drawable.vector_icon_shrink_screen);

        resolveNormalVideoUI();

        // Created here but disabled just below, until onPrepared turns it on.
        orientationUtils = new OrientationUtils(this, videoPlayer);

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);

        //设置旋转
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);

        videoPlayer.setSeekRatio(10);


        orientationUtils.setEnable(false);

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rotates first, then opens the window fullscreen.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(VideoGsyLocalPlayActivity.this, true, true);
            }
        });

        videoPlayer.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                LogCG.d("onPrepared %s", url);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                LogCG.d("VideoPlay onAutoComplete url %s", url);

                // Completion stores position 0 for the finished record, so reopening it starts
                // from the beginning.
                if (mEntityPLayIndex < mDownloadExtra6EntityList.size()) {
                    //重置播放记录
                    VideoPlayDetailInfoDaoHelper.addOrUpdateVideoPlayHistory(mDownloadRecordList.get(mEntityPLayIndex), 0, videoPlayer.getDuration());
                }
                // Advances through the list and wraps around: with 3 entities, index 1 goes to 2,
                // and index 2 goes back to 0.
                if (mEntityPLayIndex + 1 < mDownloadExtra6EntityList.size()) {
                    mEntityPLayIndex++;
                    mEntityPlay = mDownloadExtra6EntityList.get(mEntityPLayIndex);
                    playEpisode(mEntityPlay);
                } else if (mEntityPLayIndex + 1 == mDownloadExtra6EntityList.size()) {
                    //播放第一个视频
                    mEntityPLayIndex = 0;
                    mEntityPlay = mDownloadExtra6EntityList.get(mEntityPLayIndex);
                    playEpisode(mEntityPlay);
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                // On error the thumbnail is shown again, and the record's position is reset to 0.
                videoPlayer.getThumbImageView().setVisibility(View.VISIBLE);
                if (mEntityPLayIndex < mDownloadExtra6EntityList.size()) {
                    VideoPlayDetailInfoDaoHelper.addOrUpdateVideoPlayHistory(mDownloadRecordList.get(mEntityPLayIndex), 0L, videoPlayer.getDuration());
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * The title view is hidden, but it still gets placeholder text.
     */
    private void resolveNormalVideoUI() {

        videoPlayer.getTitleTextView().setVisibility(View.GONE);

        videoPlayer.getTitleTextView().setText("视频");
    }

    /**
     * Disposing first stops a late query result from calling playEpisode on a released player;
     * audio focus is then dropped before the players are released.
     */
    @Override
    protected void onDestroy() {
        if (mRecordsDisposable != null) {
            mRecordsDisposable.dispose();
        }
        mAudioFocusManager.abandonAudioFocus();
        mAudioFocusManager = null;
        releasePlayer();
        super.onDestroy();
    }


    private void releasePlayer() {
        // Releases every GSY player, not only this activity's.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    /**
     * Rotation only reaches the player after a prepare has happened and while the activity is
     * resumed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    /**
     * Portrait is restored first; if a fullscreen window was open, backFromWindowFull closes it
     * and the press is consumed, otherwise the activity finishes normally.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The current position and duration are saved for the paired record, so playEpisode can seek
     * there next time.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;

        if (mEntityPlay != null && mEntityPLayIndex < mDownloadExtra6EntityList.size()) {
            //pause 保存播放进度
            VideoPlayDetailInfoDaoHelper.addOrUpdateVideoPlayHistory(mDownloadRecordList.get(mEntityPLayIndex), videoPlayer.getCurrentPositionWhenPlaying(), videoPlayer.getDuration());
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Resumes the video that onPause left paused.
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Maps audio focus queries and commands onto the player's current state; each method does
     * nothing, or returns false, once the weak reference is cleared.
     */
    private static class MyIAudioFocusCallback extends MyWeakReference<VideoPlayer> implements IAudioFocusCallback {

        MyIAudioFocusCallback(VideoPlayer reference) {
            super(reference);
        }

        @Override
        public boolean isPreparing() {
            VideoPlayer player = mReference.get();
            if (player != null) {
                int state = player.getCurrentPlayer().getCurrentState();
                // 1: preparing
                return state == 1;
            }
            return false;
        }

        @Override
        public boolean isPlaying() {
            VideoPlayer player = mReference.get();
            if (player != null) {
                int state = player.getCurrentPlayer().getCurrentState();
                // 2: playing
                return state == 2;
            }
            return false;
        }

        /**
         * Losing focus pauses the video; stop and pause do the same thing.
         */
        @Override
        public void stop() {
            VideoPlayer player = mReference.get();
            if (player != null)
                player.getCurrentPlayer().onVideoPause();

        }

        @Override
        public void pause() {
            VideoPlayer player = mReference.get();
            if (player != null)
                player.getCurrentPlayer().onVideoPause();
        }

        @Override
        public void play() {
            VideoPlayer player = mReference.get();
            if (player != null)
                player.getCurrentPlayer().onVideoResume();
        }
    }
}
