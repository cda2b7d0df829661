/*
 * Runs the Player from Player.getInstance() inside an Android service, exposes it to bound clients
 * through an AIDL stub, and keeps a notification in step with playback. Play requests pass through
 * AudioFocusManager before reaching the player. Player status changes arrive in
 * onPlayStatusChanged, which rebuilds the notification from a bitmap loaded on an io thread and
 * broadcasts an action matching the state. The notification text comes from updateMusicInfo, which
 * only stores values, so it shows on the next status change. Unbinding stops the service, and
 * onDestroy gives up focus, releases the player and removes the notification.
 */
package org.renvirex.www.cgmp.module.radio.music_player;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.renvirex.www.cgmp.IMusicPlayerAIDL;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.my.MyWeakReference;
import org.renvirex.www.cgmp.app.receiver.MusicPlayerStatusReceiver;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.NotificationUtils;
import org.renvirex.www.cgmp.widget.AudioFocusManager;
import org.renvirex.www.cgmp.widget.IAudioFocusCallback;

public class PlaybackService extends Service implements IPlayback, ICallback {


    /**
     * Used both to create the channel on API 26+ and to build notifications there, so the two must
     * match.
     */
    public static final String RADIO_CHANNEL = "radio_mute";
    /**
     * Every notification uses this id, so each status change replaces the single notification
     * rather than adding another.
     */
    private static final int NOTIFICATION_ID = 1;
    private Player mPlayer;
    /**
     * Set to null in onDestroy after focus is abandoned.
     */
    private AudioFocusManager mAudioFocusManager;
    private NotificationManager manager;
    /**
     * Holds the latest bitmap-load subscription; each showNotification call replaces it and
     * onDestroy disposes it.
     */
    private Disposable mDisposable;
    /**
     * Created on the first notification and reused, so the button intents are wired only once.
     */
    private RemoteViews mContentViewSmall;

    //歌名
    private String mSongName = null;
    //专辑名
    private String mAlbumName = null;
    //歌曲专辑图地址
    private String mSongImgUrl = null;


    /**
     * The focus callback holds the player weakly, letting the focus manager pause, stop or resume
     * it on focus changes.
     */
    public PlaybackService() {
        mPlayer = Player.getInstance();
        mAudioFocusManager = new AudioFocusManager(new MyIAudioFocusCallback(mPlayer));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogCG.d(" PlaybackService onBind");

        // A new stub per bind; it reaches this service through a weak reference.
        return new ServiceStub(this);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        LogCG.d(" PlaybackService onBind");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this service so player status changes reach onPlayStatusChanged; onDestroy
        // unregisters it.
        mPlayer.registerCallback(this);
        // Notification channels exist only from API 26, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initNoti();
        }
        LogCG.d(" PlaybackService onCreate");
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void initNoti() {
        // High importance with a custom sound from a raw resource played with alarm usage, and
        // full visibility on the lock screen.
        NotificationChannel channel = new NotificationChannel(RADIO_CHANNEL,
                getString(R.string.radio), NotificationManager.IMPORTANCE_HIGH);
        channel.setLightColor(Color.GREEN);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build();
        String packageName = getPackageName();
        Uri uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.radio_error);
        channel.setSound(uri, audioAttributes);
        getManager().createNotificationChannel(channel);
    }

    private NotificationManager getManager() {
        // Looked up once and cached for later notify and cancel calls.
        if (manager == null)
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        return manager;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts a sticky service, so the action is read only
        // when an intent exists.
        String action = intent == null ? null : intent.getAction();
        LogCG.d(" PlaybackService onStartCommand action %s", action);
        // Only the toggle action is handled; it pauses when playing and otherwise plays, and any
        // other action is ignored.
        if ("org.renvirex.www.cgmp.ACTION.PLAY_TOGGLE".equals(action)) {
            //播放状态切换
            if (isPlaying()) {
                pause();
            } else {
                play();
            }
        }
        // Asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    @Override
    public boolean stopService(Intent name) {
        LogCG.d(" PlaybackService stopService");
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        LogCG.d(" PlaybackService onDestroy");
        // Teardown order: drop the foreground notification, give up audio focus, unregister this
        // callback, release the player, clear all notifications, then stop any pending bitmap
        // load.
        stopForeground(true);
        mAudioFocusManager.abandonAudioFocus();
        mAudioFocusManager = null;
        try {
            // A failure to unregister is logged so the rest of the teardown still runs.
            unregisterCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        releasePlayer();
        getManager().cancelAll();
        if (mDisposable != null)
            mDisposable.dispose();
        mDisposable = null;

        super.onDestroy();
    }


    @Override
    public boolean onUnbind(Intent intent) {
        LogCG.d(" PlaybackService onUnbind");
        // Called once every client has unbound; stopping here ends the service even if it was also
        // started.
        stopSelf();
        return super.onUnbind(intent);
    }

    @Override
    public boolean play() {
        try {
            // Playback starts only when focus is granted; a denial or any exception returns false.
            // The two other play overloads follow the same pattern.
            if (mAudioFocusManager.requestAudioFocus()) {
                return mPlayer.play();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public boolean play(String songPath) {
        try {
            if (mAudioFocusManager.requestAudioFocus()) {
                return mPlayer.play(songPath);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean play(String songPath, int progress) {
        try {
            if (mAudioFocusManager.requestAudioFocus()) {
                return mPlayer.play(songPath, progress);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean pause() {
        return mPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public String getSong() {
        return mPlayer.getSong();
    }

    @Override
    public int getProgress() {
        return mPlayer.getProgress();
    }

    @Override
    public int getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public boolean seekTo(int progress) {
        // Returns false without seeking when there is no player.
        return mPlayer != null && mPlayer.seekTo(progress);
    }


    @Override
    public void registerCallback(ICallback playbackCallback) {
        mPlayer.registerCallback(playbackCallback);
    }

    @Override
    public void unregisterCallback(ICallback playbackCallback) {
        mPlayer.unregisterCallback(playbackCallback);
    }

    @Override
    public void removeCallbacks() {
        mPlayer.removeCallbacks();
    }

    /**
     * Binder entry point for clients: each method logs and forwards to the service. mService.get()
     * is used directly, so calls rely on the service still being alive.
     */
    private final class ServiceStub extends IMusicPlayerAIDL.Stub {

        private final WeakReference<PlaybackService> mService;

        /**
         * A RemoteException from the base dispatch is logged and not passed on; the method reports
         * the transaction as handled in every case.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int
                flags) {
            try {
                super.onTransact(code, data, reply, flags);
            } catch (RemoteException e) {
                LogCG.e("onTransact error");
                e.printStackTrace();
            }
            return true;
        }

        private ServiceStub(PlaybackService service) {
            mService = new WeakReference<>(service);
        }

        @Override
        public boolean play() throws RemoteException {
            LogCG.i("play entry");
            return mService.get().play();
        }

        @Override
        public boolean playSong(String songPath) throws RemoteException {
            LogCG.i("playSongPos entry song %s", songPath);
            return mService.get().play(songPath);
        }

        @Override
        public boolean playSongPos(String songPath, int pos) throws RemoteException {
            LogCG.i("playSongPos entry song %s, pos %d", songPath, pos);
            return mService.get().play(songPath, pos);
        }

        @Override
        public boolean pause() throws RemoteException {
            LogCG.i("pause entry");
            return mService.get().pause();
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            LogCG.v("isPlaying entry");
            return mService.get().isPlaying();
        }

        @Override
        public int getProgress() throws RemoteException {
            LogCG.v("getProgress entry");
            return mService.get().getProgress();
        }

        @Override
        public int getDuration() throws RemoteException {
            LogCG.v("getDuration entry");
            return mService.get().getDuration();
        }

        @Override
        public boolean seekTo(int progress) throws RemoteException {
            LogCG.i("seekTo entry");
            return mService.get().seekTo(progress);
        }

        @Override
        public void releasePlayer() throws RemoteException {
            LogCG.i("releasePlayer entry");
            mService.get().releasePlayer();
        }

        @Override
        public String getSong() throws RemoteException {
            LogCG.i("getSong entry");
            return mService.get().getSong();
        }

        @Override
        public void updateMusicInfo(String albumImgUrl, String songName, String albumName) throws RemoteException {
            LogCG.v("updateMusicInfo entry");
            mService.get().updateMusicInfo(albumImgUrl, songName, albumName);
        }

        @Override
        public boolean isCompleted() throws RemoteException {
            LogCG.i("isCompleted entry");
            return mService.get().isCompleted();
        }

        @Override
        public int getPlayState() throws RemoteException {
            LogCG.v("getPlayState entry");
            // The enum crosses the binder as its ordinal, so PAUSE arrives as 4 and reordering
            // PlayState changes what clients read.
            return mService.get().getPlayState().ordinal();
        }

        @Override
        public void start() throws RemoteException {
            LogCG.i("start entry");
            mService.get().start();
        }

        @Override
        public boolean isPaused() throws RemoteException {
            LogCG.i("isPaused entry");
            return mService.get().isPaused();
        }

    }

    /**
     * Lets the focus manager read and drive the player through a weak reference; once the player
     * is gone the queries return false and the actions do nothing.
     */
    private static class MyIAudioFocusCallback extends MyWeakReference<Player> implements IAudioFocusCallback {

        MyIAudioFocusCallback(Player reference) {
            super(reference);
        }

        @Override
        public boolean isPreparing() {
            Player player = mReference.get();
            // Only the exact PREPARING state counts; PREPARED does not.
            return player != null && player.getPlayState() == PlayState.PREPARING;
        }

        @Override
        public boolean isPlaying() {
            Player player = mReference.get();
            return player != null && player.getPlayState() == PlayState.PLAYING;
        }

        @Override
        public void stop() {
            Player player = mReference.get();
            if (player != null)
                player.stop();

        }

        @Override
        public void pause() {
            Player player = mReference.get();
            if (player != null)
                player.pause();
        }

        @Override
        public void play() {
            Player player = mReference.get();
            if (player != null)
                player.play();
        }
    }


    /**
     * Refreshes the notification, then broadcasts the action that MusicPlayerStatusReceiver maps
     * to this state; a state with no mapped action sends no broadcast.
     */
    @Override
    public void onPlayStatusChanged(PlayState state) {
        //通知点
        showNotification(state);
        Intent intent = new Intent();
        String action = MusicPlayerStatusReceiver.getActionByState(state);
        LogCG.i("status %s action %s", state, action);
        if (action != null) {
            intent.setAction(action);
            sendBroadcast(intent);
        }
    }

    public boolean isCompleted() {
        return mPlayer.isCompleted();
    }

    public boolean isPaused() {
        return mPlayer.isPaused();
    }

    public PlayState getPlayState() {
        return mPlayer.getPlayState();
    }

    public void start() {
        mPlayer.start();
    }

    public void start(int msec) {
        mPlayer.start(msec);
    }

    @Override
    public void releasePlayer() {
        LogCG.d("releasePlayer");
        mPlayer.releasePlayer();
    }

    /**
     * Only stores the values; the notification picks them up on the next status change.
     */
    public void updateMusicInfo(String albumImgUrl, String songName, String albumName) {
        mSongName = songName;
        mAlbumName = albumName;
        mSongImgUrl = albumImgUrl;
    }

    /**
     * The state is only logged; the toggle icon is taken from isPlaying() when the view is
     * updated. The bitmap loads on an io thread and the notification is built on the main thread.
     */
    private void showNotification(PlayState status) {
        LogCG.i("showNotification status %s", status);
        getBitmap(getApplicationContext(), mSongImgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        showNotification(bitmap);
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
     * Below API 26 the notification is posted through startForeground; from 26 it is posted on
     * RADIO_CHANNEL through the manager and alerts only the first time. Build or post failures are
     * logged.
     */
    private void showNotification(Bitmap bitmap) {
        try {
            if (Build.VERSION.SDK_INT < 26) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .setCustomContentView(getSmallContentView(bitmap))
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setOngoing(true)
                        .setAutoCancel(true);
                startForeground(NOTIFICATION_ID, builder.build());
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), RADIO_CHANNEL)
                        .setOngoing(true)
                        .setWhen(System.currentTimeMillis())
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setCustomContentView(getSmallContentView(bitmap))
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true);
                getManager().notify(NOTIFICATION_ID, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void notify(int position, Notification.Builder builder) {
        getManager().notify(position, builder.build());
    }

    // 普通样式，使用自定义的RemoteViews
    private RemoteViews getSmallContentView(final Bitmap bitmap) {

        // The first call creates the view and wires its buttons; every call then refreshes the
        // toggle icon, text and image.
        if (mContentViewSmall == null) {
            mContentViewSmall = new RemoteViews(getPackageName(), R.layout.remote_view_music_player_small);
            setUpRemoteView(mContentViewSmall, bitmap);
        }

        updateRemoteViews(mContentViewSmall, bitmap);
        return mContentViewSmall;
    }

    // 初始化remoteView
    private void setUpRemoteView(final RemoteViews remoteView, final Bitmap bitmap) {
        if (bitmap != null) {
            remoteView.setImageViewBitmap(R.id.iv_song, bitmap);
        }
        // Text colour follows the notification theme so it stays readable, and it is set only when
        // the view is created.
        if (NotificationUtils.isDarkNotificationTheme(getApplicationContext())) {//判断通知栏的前景色
            remoteView.setTextColor(R.id.tv_song_name, Color.WHITE);
            remoteView.setTextColor(R.id.tv_album_name, Color.WHITE);
        } else {
            remoteView.setTextColor(R.id.tv_song_name, Color.BLACK);
            remoteView.setTextColor(R.id.tv_album_name, Color.BLACK);
        }

        remoteView.setTextViewText(R.id.tv_song_name, mSongName);
        remoteView.setTextViewText(R.id.tv_album_name, mAlbumName);
        remoteView.setImageViewResource(R.id.image_view_play_last, R.drawable.icon_prev_remote);
        remoteView.setImageViewResource(R.id.image_view_play_next, R.drawable.icon_next_remote);


        // All three buttons send broadcasts with request code 0; their different actions keep the
        // PendingIntents distinct.
        remoteView.setOnClickPendingIntent(R.id.button_play_last,
                PendingIntent.getBroadcast(this, 0, new Intent("org.renvirex.www.cgmp.ACTION.PLAY_LAST"), 0));
        remoteView.setOnClickPendingIntent(R.id.button_play_next,
                PendingIntent.getBroadcast(this, 0, new Intent("org.renvirex.www.cgmp.ACTION.PLAY_NEXT"), 0));
        remoteView.setOnClickPendingIntent(R.id.button_play_toggle,
                PendingIntent.getBroadcast(this, 0, new Intent("org.renvirex.www.cgmp.ACTION.PLAY_TOGGLE"), 0));
    }


    // 更新播放状态和其他信息
    private void updateRemoteViews(final RemoteViews remoteView, final Bitmap bitmap) {

        LogCG.i("updateRemoteViews isPlaying %s", isPlaying());
        // Shows the pause icon while playing and the play icon otherwise.
        remoteView.setImageViewResource(R.id.image_view_play_toggle,
                isPlaying() ? (R.drawable.icon_pause_remote) : (R.drawable.icon_play_remote));

        remoteView.setTextViewText(R.id.tv_song_name, mSongName);
        remoteView.setTextViewText(R.id.tv_album_name, mAlbumName);
        // A null bitmap leaves the previous image in place.
        if (bitmap != null) {
            remoteView.setImageViewBitmap(R.id.iv_song, bitmap);
        }

    }

    /**
     * Below API 26 the action targets a plain service; from 26 it targets a foreground service.
     */
    private PendingIntent getPendingIntent(String action) {
        if (Build.VERSION.SDK_INT < 26) {
            return PendingIntent.getService(this, 0, new Intent(action), 0);
        } else {
            return PendingIntent.getForegroundService(this, 0, new Intent(action), 0);
        }
    }

    /**
     * Emits one bitmap per subscription; showNotification subscribes on io because the load
     * blocks.
     */
    private Observable<Bitmap> getBitmap(final Context context, final String url) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws Exception {
                LogCG.d("url %s", url);
                Bitmap bitmap = null;
                try {
                    // Glide's get() blocks until the image is loaded, so this must run off the
                    // main thread; showNotification subscribes it on io. The image is loaded at
                    // the notification's icon size, as the notification carries the bitmap itself.
                    bitmap = Glide.with(context)
                            .load(url)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width),
                                    context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height))
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogCG.e("error %s", e.getMessage());
                }
                if (bitmap != null) {
                    LogCG.d("bitmap width %d height %d", bitmap.getWidth(), bitmap.getHeight());
                } else {
                    // Falls back to the launcher icon when the URL fails to load, so onNext always
                    // receives a bitmap.
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    LogCG.d("bitmap null");
                }
                emitter.onNext(bitmap);
            }
        });
    }


}
