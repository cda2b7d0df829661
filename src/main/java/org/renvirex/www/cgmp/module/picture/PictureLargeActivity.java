/*
 * Shows a category's or album's pictures full-screen in a swipeable pager, with an optional timed
 * slideshow, looping background music, and download and share actions. onCreate reads the
 * position, category id, type, play state and music URL that activityStart put in the intent, then
 * fetches the picture list. When the list arrives, a PicLargePagerAdapter is installed over the
 * shared mItemList, and if the launch asked for playing, the first slide advance and the music
 * start are queued. A PictureLargeHandler drives every timed step: advancing every 12 s, polling
 * the player until it can start, and hiding the controller bars 5 s after a tap shows them.
 * pauseSlide and startSlide flip mPlayState and are reached from the play button, audio-focus
 * callbacks and onPause.
 */
package org.renvirex.www.cgmp.module.picture;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.orhanobut.logger.Logger;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tianma.netdetector.lib.NetworkUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.PictureInfoBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.helper.ShareHelper;
import org.renvirex.www.cgmp.app.my.MyWeakReference;
import org.renvirex.www.cgmp.app.my.MyWeakReferenceHandler;
import org.renvirex.www.cgmp.app.service.CoreService;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.app.utils.PictureDownloadHelper;
import org.renvirex.www.cgmp.entity.ShareEntity;
import org.renvirex.www.cgmp.module.radio.music_player.PlayState;
import org.renvirex.www.cgmp.module.radio.music_player.Player;
import org.renvirex.www.cgmp.widget.AudioFocusManager;
import org.renvirex.www.cgmp.widget.IAudioFocusCallback;
import org.renvirex.www.cgmp.widget.ViewPagerScroller;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PictureLargeActivity extends RxAppCompatActivity {


    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.ib_download)
    ImageButton ibDownload;
    @BindView(R.id.view_pager)
    ViewPager picViewPager;
    @BindView(R.id.rl_top_controller)
    RelativeLayout rlTopController;
    @BindView(R.id.ll_bottom_controller)
    LinearLayout llBottomController;
    @BindView(R.id.ib_pic_play)
    ImageButton ibPicPlay;
    @BindView(R.id.fl_pic_container)
    FrameLayout flPicContainer;
    /**
     * Holds the subscription of whichever list request subscribed last, so onDestroy can dispose
     * it.
     */
    private Disposable mDisposable;
    /**
     * Index of the page to show: seeded from the intent, then overwritten by the handler from the
     * pager's current item before each advance.
     */
    private int mCurrPosition = 0;
    /**
     * Shared by reference with the adapter; the fetch callbacks append to it, and download, share
     * and the handler index into it after checking its size.
     */
    private List<PictureInfoBean.DataBean.RowsBean> mItemList = new ArrayList<>();
    /**
     * Read by the adapter each time a page is instantiated, so it must be set before setAdapter
     * triggers the first instantiation.
     */
    private OnViewTapListener mOnViewTapListener;
    private static final int MSG_CONTROLLER_DISMISS = 10000;
    private static final int MSG_NEXT_PIC = 10001;
    private static final int MSG_PLAY_MUSIC = 10002;
    /**
     * Milliseconds between slideshow advances (12 seconds).
     */
    private static final int TIME_NEXT_PIC = 12000;
    public Handler PictureHandler;
    /**
     * Either PICTURE_VP_PLAYING or PICTURE_VP_STOP; decides whether the list callbacks start the
     * slideshow and which way the play button toggles.
     */
    private int mPlayState = PICTURE_VP_STOP;
    public static final int PICTURE_VP_PLAYING = 2000;
    public static final int PICTURE_VP_STOP = 2001;
    /**
     * Intent extra keys written by activityStart and read back in onCreate.
     */
    private static final String TYPE = "TYPE";
    private static final String CURRENT_POSITION = "CURRENT_POSITION";
    private static final String CAT_ID = "CAT_ID";
    private static final String PLAY_STATE = "PLAY_STATE";
    private static final String MUSIC_URL = "MUSIC_URL";
    private Player mPlayer = Player.getInstance();
    private AudioFocusManager mAudioFocusManager;
    /**
     * Milliseconds the controller bars stay visible after a tap shows them.
     */
    private final int TIME_CONTROLLER_DISMISS = 5 * 1000;
    private OrientationEventListener orientationEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreen(this);
        setContentView(R.layout.activity_picture_large);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        // A missing position extra falls back to the first page.
        mCurrPosition = getIntent().getIntExtra(CURRENT_POSITION, 0);
        // -1 marks a missing category id; the toast branch then fetches nothing and the pager
        // stays empty.
        int cat_id = getIntent().getIntExtra(CAT_ID, -1);
        String type = getIntent().getStringExtra(TYPE);
        if (cat_id != -1) {
            // Only the exact type "album" uses the album endpoint; any other type loads the
            // category's full picture list.
            if (type.equals("album")) {
                getAlbumPics(cat_id);
            } else {
                getAllPics(cat_id);
            }
        } else {
            ToastUtils.showShort(getString(R.string.params_error));
        }
        // The five-argument activityStart never sets PLAY_STATE, so such launches start stopped.
        mPlayState = getIntent().getIntExtra(PLAY_STATE, PICTURE_VP_STOP);
        // The handler keeps the activity and the player only through weak references, so queued
        // messages do not hold them in memory.
        PictureHandler = new PictureLargeHandler(this, mPlayer);
        mAudioFocusManager = new AudioFocusManager(new MyIAudioFocusCallback(mPlayer, this));
        // Hands the music URL to the player right away; the actual start is retried by
        // MSG_PLAY_MUSIC until the player reports PREPARED or PAUSE.
        initMediaPlayer(getIntent().getStringExtra(MUSIC_URL));
        initViewPager();
    }

    private void initViewPager() {
        // Slows page-change animations to 800 ms so slideshow transitions are visible rather than
        // instant.
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(800);
        scroller.initViewPagerScroll(picViewPager);
    }


    /**
     * Requests page 0 of the album's pictures, bound to DESTROY so no callback runs after the
     * activity is gone. A response with code 1 appends its rows, installs the adapter and jumps to
     * mCurrPosition. If playing, it also queues the first advance 12 s later and starts the music
     * poll at once. Any other code is only logged and leaves the pager empty.
     */
    public void getAlbumPics(int cat_id) {
        RetrofitService.getAlbumPicList(0, cat_id).compose(this.<PictureInfoBean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<PictureInfoBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(@NonNull PictureInfoBean pictureInfoBean) {
                if (pictureInfoBean.getCode() == 1) {
                    mItemList.addAll(pictureInfoBean.getData().getRows());
                    PicLargePagerAdapter adapter = new PicLargePagerAdapter(mItemList);
                    mOnViewTapListener = new OnViewTapListener();
                    picViewPager.setAdapter(adapter);
                    // Called after setAdapter so the position is applied to the loaded list;
                    // ViewPager clamps an out-of-range index into the item count.
                    picViewPager.setCurrentItem(mCurrPosition);
                    if (mPlayState == PICTURE_VP_PLAYING) {
                        PictureHandler.sendEmptyMessageDelayed(MSG_NEXT_PIC, TIME_NEXT_PIC);
                        PictureHandler.sendEmptyMessage(MSG_PLAY_MUSIC);
                    }
                } else {
                    LogCG.e("net error %s", pictureInfoBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                LogCG.e(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as getAlbumPics but uses the category picture endpoint.
     */
    public void getAllPics(int cat_id) {
        RetrofitService.getPictureList(0, cat_id).compose(this.<PictureInfoBean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<PictureInfoBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(@NonNull PictureInfoBean pictureInfoBean) {
                if (pictureInfoBean.getCode() == 1) {
                    mItemList.addAll(pictureInfoBean.getData().getRows());
                    PicLargePagerAdapter adapter = new PicLargePagerAdapter(mItemList);
                    mOnViewTapListener = new OnViewTapListener();
                    picViewPager.setAdapter(adapter);
                    picViewPager.setCurrentItem(mCurrPosition);
                    if (mPlayState == PICTURE_VP_PLAYING) {
                        PictureHandler.sendEmptyMessageDelayed(MSG_NEXT_PIC, TIME_NEXT_PIC);
                        PictureHandler.sendEmptyMessage(MSG_PLAY_MUSIC);
                    }
                } else {
                    LogCG.e("net error %s", pictureInfoBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                LogCG.e(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //初始化屏幕方向感应事件
    private void initOrientationEventListener() {
        // The listener is built once and re-enabled on later onResume calls; onPause only disables
        // it, and onDestroy drops it.
        if (orientationEventListener == null) {

            orientationEventListener = new OrientationEventListener(PictureLargeActivity.this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Follows the system auto-rotate setting; when it is off, the requested
                    // orientation is left as it is.
                    boolean rotate = android.provider.Settings.System.getInt(getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
                    if (!rotate) {
                        return;
                    }
                    // Angles 0–30 and 330+ map to portrait, 230–310 to landscape, and 31–94 to
                    // reverse landscape. Angles 95–229, 311–329 and the unknown value -1 change
                    // nothing, so the current orientation holds until the device clearly enters
                    // another band. For example, 100° keeps whatever was last set.
                    if ((orientation >= 0 && orientation <= 30) || orientation >= 330) {
                        //锁定竖屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (orientation >= 230 && orientation <= 310) {
                        //锁定横屏

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if ((orientation > 30 && orientation < 95)) {
                        //锁定反向横屏

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }
            };

            orientationEventListener.enable();
        } else {
            orientationEventListener.enable();
        }
    }

    //释放屏幕方向感应事件
    private void releaseOrientationEventListener() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
    }


    /**
     * Launch variant without a mode; the slideshow starts stopped because onCreate defaults
     * PLAY_STATE to PICTURE_VP_STOP.
     */
    public static void activityStart(Context context, int currentPosition, int cat_id, String musicUrl, String type) {
        Intent starter = new Intent(context, PictureLargeActivity.class);
        starter.putExtra(CURRENT_POSITION, currentPosition);
        starter.putExtra(CAT_ID, cat_id);
        starter.putExtra(MUSIC_URL, musicUrl);
        starter.putExtra(TYPE, type);
        context.startActivity(starter);
    }

    /**
     * Pass PICTURE_VP_PLAYING as mode to start the slideshow and music as soon as the list loads;
     * any other value behaves as stopped.
     */
    public static void activityStart(Context context, int currentPosition, int mode, int cat_id, String musicUrl, String type) {
        Intent starter = new Intent(context, PictureLargeActivity.class);
        starter.putExtra(CURRENT_POSITION, currentPosition);
        starter.putExtra(CAT_ID, cat_id);
        starter.putExtra(PLAY_STATE, mode);
        starter.putExtra(MUSIC_URL, musicUrl);
        starter.putExtra(TYPE, type);
        context.startActivity(starter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogCG.i("newConfig.orientation %d", newConfig.orientation);
    }

    /**
     * Removing both message types ends the advance loop and the music poll loop; the icon switches
     * back to the play image.
     */
    private void pauseSlide() {
        mPlayState = PICTURE_VP_STOP;
        PictureHandler.removeMessages(MSG_NEXT_PIC);
        PictureHandler.removeMessages(MSG_PLAY_MUSIC);
        mPlayer.pause();
        ibPicPlay.setImageResource(R.drawable.vector_icon_photoplay_large);
    }

    /**
     * The first advance comes a full 12 s later, while the music poll begins immediately. Repeated
     * calls do not stack advances, because the handler removes other pending MSG_NEXT_PIC messages
     * before rescheduling.
     */
    private void startSlide() {
        mPlayState = PICTURE_VP_PLAYING;
        PictureHandler.sendEmptyMessageDelayed(MSG_NEXT_PIC, TIME_NEXT_PIC);
        PictureHandler.sendEmptyMessage(MSG_PLAY_MUSIC);
        ibPicPlay.setImageResource(R.drawable.vector_icon_photopause);
    }

    /**
     * Set on every PhotoView page, so a single tap on any picture toggles the controller bars.
     */
    public class OnViewTapListener implements PhotoViewAttacher.OnViewTapListener {

        @Override
        public void onViewTap(View view, float x, float y) {
            toggelShowController();
        }
    }

    @OnClick({R.id.ib_back, R.id.ib_download, R.id.ib_share, R.id.ib_pic_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_download:
                int currentItem = picViewPager.getCurrentItem();
                // The list may still be empty while loading. The pager then reports item 0, 0 < 0
                // fails, and the user gets an error toast instead of an index exception.
                if (currentItem < mItemList.size()) {
                    PictureInfoBean.DataBean.RowsBean dataBean = mItemList.get(currentItem);
                    processDownload(dataBean);
                } else {
                    ToastUtils.showShort("出現錯誤，請您重試");
                }
                break;
            case R.id.ib_share:
                //分享操作
                int sharePosition = picViewPager.getCurrentItem();
                if (sharePosition >= mItemList.size()) {
                    ToastUtils.showShort("出現錯誤，請您重試");
                    break;
                }
                // The share entity is filled only from the row's share fields, not from its
                // picture URLs.
                PictureInfoBean.DataBean.RowsBean dataBean = mItemList.get(sharePosition);
                LogCG.i("share_url %s", dataBean.getShare_url());

                ShareEntity item = new ShareEntity();
                item.setTitle(dataBean.getShare_title());
                item.setDesc(dataBean.getShare_desc());
                item.setShareUrl(dataBean.getShare_url());
                item.setShareBitmapUrl(dataBean.getShare_image());
                initBottomTextSheet(this, item);
                break;
            case R.id.ib_pic_play:
                //图片播放操作
                if (mPlayState == PICTURE_VP_PLAYING) {
                    pauseSlide();
                } else {
                    startSlide();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Bridges audio-focus events to the slideshow, holding the player through MyWeakReference's
     * mReference and the activity through its own weak reference. Losing focus (stop or pause)
     * pauses the whole slideshow; regaining it restarts both the advances and the music. The query
     * methods report false once the player is gone.
     */
    private static class MyIAudioFocusCallback extends MyWeakReference<Player> implements IAudioFocusCallback {
        WeakReference<PictureLargeActivity> mActivityReference;

        MyIAudioFocusCallback(Player reference, PictureLargeActivity activity) {
            super(reference);
            mActivityReference = new WeakReference<PictureLargeActivity>(activity);
        }

        @Override
        public boolean isPreparing() {
            Player player = mReference.get();
            if (player != null) {
                return player.getPlayState() == PlayState.PREPARING;
            }
            return false;
        }

        @Override
        public boolean isPlaying() {
            Player player = mReference.get();
            return player != null && player.isPlaying();
        }

        @Override
        public void stop() {
            PictureLargeActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.pauseSlide();
            }
        }

        @Override
        public void pause() {
            PictureLargeActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.pauseSlide();
            }
        }

        @Override
        public void play() {
            PictureLargeActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.startSlide();
            }
        }
    }

    private void initMediaPlayer(String url) {
        // Failing to get focus is only logged; the URL is still handed to the player below.
        if (mAudioFocusManager != null && mAudioFocusManager.requestAudioFocus()) {
            //全局管理播放
        } else {
            LogCG.w("failed to obtain AudioFocus");
        }
        mPlayer.play(url);
        // Looping keeps the music going for a slideshow that runs longer than the track.
        mPlayer.setLoop(true);
    }

    private void toggelShowController() {
        // The top bar's visibility stands for both bars, since they are always shown or hidden
        // together.
        if (rlTopController.getVisibility() == View.GONE) {
            setControllerVisible();
            // Each show schedules a hide 5 s later; hiding by tap removes that pending hide so it
            // cannot fire after the next show.
            PictureHandler.sendEmptyMessageDelayed(MSG_CONTROLLER_DISMISS, TIME_CONTROLLER_DISMISS);
        } else {
            PictureHandler.removeMessages(MSG_CONTROLLER_DISMISS);
            setControllerGone();
        }
    }

    private void setControllerGone() {
        rlTopController.setVisibility(View.GONE);
        llBottomController.setVisibility(View.GONE);
    }

    private void setControllerVisible() {
        rlTopController.setVisibility(View.VISIBLE);
        llBottomController.setVisibility(View.VISIBLE);
    }

    /**
     * Runs all timed work. It returns silently once either the activity or the player has been
     * collected.
     */
    private static class PictureLargeHandler extends MyWeakReferenceHandler<PictureLargeActivity> {
        private WeakReference<Player> playerReference;

        PictureLargeHandler(PictureLargeActivity activity, Player player) {
            super(activity);
            playerReference = new WeakReference<Player>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            Player player = playerReference.get();
            PictureLargeActivity activity = mReference.get();
            if (player == null || activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PLAY_MUSIC:
                    // Music starts only from PREPARED or PAUSE, and focus is requested again each
                    // time because it may have been lost since launch.
                    if (player.getPlayState() == PlayState.PREPARED || player.getPlayState() == PlayState.PAUSE) {
                        if (activity.mAudioFocusManager != null && activity.mAudioFocusManager.requestAudioFocus()) {
                            player.start();
                        } else {
                            LogCG.w("failed to obtain AudioFocus");
                        }
                    } else {
                        // The player is not ready yet, so this polls again in 100 ms until it
                        // reaches PREPARED or PAUSE. pauseSlide or the removeCallbacksAndMessages
                        // in onDestroy ends this loop.
                        sendEmptyMessageDelayed(MSG_PLAY_MUSIC, 100);
                    }
                    // Runs on every pass, including polling passes, so the button shows pause as
                    // soon as playback is requested.
                    activity.ibPicPlay.setImageResource(R.drawable.vector_icon_photopause);
                    break;
                case MSG_NEXT_PIC:
                    // Drops any other pending advance so two startSlide calls collapse into a
                    // single 12 s chain.
                    removeMessages(MSG_NEXT_PIC);

                    // Each advance also retries starting the music, covering a player that became
                    // ready after the poll was removed.
                    if (player.getPlayState() == PlayState.PREPARED || player.getPlayState() == PlayState.PAUSE) {
                        if (activity.mAudioFocusManager != null && activity.mAudioFocusManager.requestAudioFocus()) {
                            player.start();
                        } else {
                            LogCG.w("failed to obtain AudioFocus");
                        }
                    }
                    LogCG.d("mCurrPosition %d", activity.mCurrPosition);
                    // Reads the pager's page so manual swipes reset the sequence. With 5 items and
                    // the user on page 4, the next index is 5, which is not < 5, so the show wraps
                    // to page 0 with a toast.
                    activity.mCurrPosition = activity.picViewPager.getCurrentItem();
                    activity.mCurrPosition++;
                    if (activity.mCurrPosition < activity.mItemList.size()) {
                        activity.picViewPager.setCurrentItem(activity.mCurrPosition);
                    } else {
                        ToastUtils.showShort("已經是最後一張, 從第一張播放");
                        activity.mCurrPosition = 0;
                        activity.picViewPager.setCurrentItem(activity.mCurrPosition);
                    }
                    // Self-rescheduling; only pauseSlide or the removal of all messages in
                    // onDestroy stops the loop.
                    sendEmptyMessageDelayed(MSG_NEXT_PIC, TIME_NEXT_PIC);
                    break;
                case MSG_CONTROLLER_DISMISS:
                    removeMessages(MSG_CONTROLLER_DISMISS);
                    activity.setControllerGone();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inner (non-static) so it can read the activity's current tap listener. It keeps the caller's
     * list by reference, so later additions to mItemList change its count without
     * notifyDataSetChanged.
     */
    private class PicLargePagerAdapter extends PagerAdapter {
        private List<PictureInfoBean.DataBean.RowsBean> mPictureItemList;

        private PicLargePagerAdapter(List<PictureInfoBean.DataBean.RowsBean> pictureItemList) {
            mPictureItemList = pictureItemList;
        }

        @Override
        public int getCount() {
            return mPictureItemList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A fresh PhotoView is created for each page and removed in destroyItem; nothing is
            // recycled.
            final PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnViewTapListener(mOnViewTapListener);
            // Glide scales the big image to fit and caches it on disk under the ALL strategy; a
            // failed load shows the video placeholder.
            Glide.with(container.getContext())
                    .load(mPictureItemList.get(position).getPic_big_url())
                    .fitCenter()
                    .crossFade()
                    .dontTransform()
                    .error(R.drawable.img_video_play_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LogCG.d("instantiateItem position %d \n photoView %s", position, photoView.toString());
            //preload next picture
            int preLoadPosition = (position != mPictureItemList.size() - 1) ? (position + 1) : 0;
            Glide.with(container.getContext())
                    .load(mPictureItemList.get(preLoadPosition).getPic_big_url())
                    .fitCenter()
                    .crossFade()
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload();
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LogCG.v("destroyItem position %d", position);
            // The page object returned by instantiateItem is the view itself, which is also why
            // isViewFromObject compares by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onBackPressed() {
        LogCG.i("onBackPressed isLandscape %s", ScreenUtils.isLandscape());
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-hides the navigation bar and re-enables orientation tracking on every return to the
        // foreground.
        BarUtils.setNavBarVisibility(this, false);
        initOrientationEventListener();
    }

    @Override
    protected void onPause() {
        // Leaving the foreground always stops the slideshow and music; onResume does not restart
        // them, so the user must press play again.
        pauseSlide();
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        super.onPause();
    }

    /**
     * Turns the QQ share result into a toast.
     */
    private static class ShareListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShort("分享失敗");
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort("分享取消");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //qq分享回调
        if (requestCode == Constants.REQUEST_QQ_SHARE && resultCode == RESULT_OK && ObjectUtils.isNotEmpty(data)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
        }
    }

    /**
     * Bails out with a toast when offline; otherwise builds a grid bottom sheet from the share
     * menu and shows it.
     */
    public void initBottomTextSheet(final Context context, final ShareEntity entity) {
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.showShort("當前無網絡連接,請鏈接網絡后使用該功能");
            return;
        }
        BottomSheetBuilder builder = new BottomSheetBuilder(context, R.style.AppTheme_BottomSheetDialog).setMode(BottomSheetBuilder.MODE_GRID);

        context.getResources().getBoolean(R.bool.tablet_landscape);
        mBottomSheetMenuDialog = builder
                .setMenu(R.menu.menu_bottom_grid_sheet)
                .expandOnStart(true)
                .setItemClickListener(new BottomSheetItemClickListener() {
                    @Override
                    public void onBottomSheetItemClick(MenuItem item) {

                        // Targets are chosen by exact menu-item title, so these literals must
                        // match the titles in menu_bottom_grid_sheet. The 微信 and 朋友圈 items share
                        // goShareWebToWx and differ only in passing 1 or 2. An unmatched title
                        // just dismisses the sheet.
                        if ("微博".equals(item.getTitle())) {
                            ShareHelper.getShareWebToWeiBo(context, entity);
                        } else if ("微信".equals(item.getTitle())) {
                            ShareHelper.goShareWebToWx(context, entity, (short) 1);
                        } else if ("朋友圈".equals(item.getTitle())) {
                            ShareHelper.goShareWebToWx(context, entity, (short) 2);
                        } else if ("QQ".equals(item.getTitle())) {
                            ShareHelper.goShareTextToQQ(context, entity);
                        } else {
                            Logger.w("else：" + mBottomSheetMenuDialog);
                            mBottomSheetMenuDialog.dismiss();
                        }
                    }
                })
                .setTvCloseOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomSheetMenuDialog.dismiss();
                    }
                })
                .createDialog();
        if (mBottomSheetMenuDialog != null) {
            mBottomSheetMenuDialog.show();
        }
    }

    /**
     * Kept as a field so the item and close listeners can dismiss the dialog they belong to.
     */
    protected volatile BottomSheetMenuDialog mBottomSheetMenuDialog;


    /**
     * Fetches the bitmap from pic_down_url and saves it as IMG_PATH + title + "-" + server time +
     * ".jpg". The media-scanner broadcast lets the gallery list the new file. The saved or failed
     * result is delivered on the main thread as a toast, and the chain is bound to DESTROY.
     */
    private void processDownload(final PictureInfoBean.DataBean.RowsBean dataBean) {
        ToastUtils.showShort("開始下載 %s", dataBean.getTitle());

        PictureDownloadHelper.getBitmapByUrl(dataBean.getPic_down_url())
                .flatMap(new Function<Bitmap, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Bitmap bitmap) throws Exception {
                        String filePath = AppConfig.IMG_PATH + dataBean.getTitle() + "-" + CoreService.serverTimeDate() + ".jpg";
                        // A title containing path segments such as "../" that resolve outside
                        // IMG_PATH yields false without writing anything. An IOException from
                        // canonicalisation goes to the error consumer instead.
                        if (!isInsideFolder(AppConfig.IMG_PATH, new File(filePath))) {
                            LogCG.e("invalid picture path %s", filePath);
                            return Observable.just(false);
                        }
                        boolean isSaveSuccess = ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG);
                        LogCG.i("sava url %s\npicurl %s", filePath, dataBean.getPic_down_url());
                        if (isSaveSuccess) {
                            Uri fromFile = Uri.fromFile(new File(filePath));
                            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fromFile));
                        }
                        return Observable.just(isSaveSuccess);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            ToastUtils.showShort(dataBean.getTitle() + " 下載完成");
                        } else {
                            ToastUtils.showShort("下載出現異常");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        LogCG.e(e.getMessage());
                        ToastUtils.showShort("下載出現異常");
                    }
                });
    }

    /**
     * Canonical paths resolve "." and ".." segments and symbolic links before the comparison. The
     * appended separator keeps sibling folders from matching: base /a/img accepts /a/img/x.jpg but
     * rejects /a/img2/x.jpg.
     */
    private static boolean isInsideFolder(String folder, File file) throws IOException {
        String base = new File(folder).getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    final MediaScannerConnection msc = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
        public void onMediaScannerConnected() {
            msc.scanFile("/sdcard/image.jpg", "image/jpeg");
        }

        public void onScanCompleted(String path, Uri uri) {
            msc.disconnect();
        }
    });

    @Override
    protected void onDestroy() {
        // Clears queued messages first so no handler pass touches the player after it is released
        // below.
        PictureHandler.removeCallbacksAndMessages(null);
        mAudioFocusManager.abandonAudioFocus();
        mPlayer.releasePlayer();
        releaseOrientationEventListener();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        Nulls.allNull(mAudioFocusManager, PictureHandler, mPlayer,mBottomSheetMenuDialog);
        super.onDestroy();
    }
}
