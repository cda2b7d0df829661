package org.renvirex.www.cgmp.radio;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import android.content.ComponentName;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import androidx.appcompat.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import android.Manifest;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.renvirex.www.cgmp.db.dao.RadioPlayHistoryDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;
import java.lang.reflect.Field;
import org.junit.Test;
import org.renvirex.www.cgmp.stubserver.StubServer;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.renvirex.www.cgmp.module.radio.local_catagory.RadioLocalCategoryActivity;
import org.renvirex.www.cgmp.module.radio.local_items.RadioLocalItemsActivity;
import org.robolectric.shadows.ShadowDialog;
import org.renvirex.www.cgmp.adapter.item.RadioProgramsItem;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.module.radio.music_player.PlayState;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.renvirex.www.cgmp.db.table.RadioPlayHistoryTable;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.renvirex.www.cgmp.module.radio.music_player.PlaybackService;
import org.renvirex.www.cgmp.module.radio.music_player.Player;
import org.renvirex.www.cgmp.AppTestBase;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.radio.main.RadioActivity;
import org.renvirex.www.cgmp.module.radio.programs.RadioProgramsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RadioTest extends AppTestBase {

    /** Lays the list out and returns the row at an adapter position. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row the way a finger does (the Home grid listens to touches). */
    static void tap(RecyclerView rv, View child) {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks and lets the main thread run (ButterKnife ignores a click until the previous one was handled). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root showing this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static RadioProgramsItem item(RecyclerView list, int position) {
        return (RadioProgramsItem) ((BaseQuickAdapter) list.getAdapter()).getItem(position);
    }

    /** Downloads the programme at this data position from the programme list, as the user does. */
    static RadioProgramsItem download(RecyclerView list, int position) {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(list, position + 1).findViewById(R.id.iv_radio_download));
        await("downloaded", () -> item(list, position).getDownloadFlag() == 9995);
        return item(list, position);
    }

    /** waitFor that also moves the paused clock on, so the screens' delayed retries and ticks run. */
    static void await(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static MainActivity main;

    static RadioActivity openRadio() {
        main = startApp();
        RecyclerView grid = main.findViewById(R.id.rv_index_entry);
        waitFor("home grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        tap(grid, row(grid, 3));
        return next(RadioActivity.class);
    }

    @Test
    public void catalogueTabsPageAlbumsAndOpenOne() {
        RadioActivity radio = openRadio();
        ViewPager pager = radio.findViewById(R.id.view_pager);
        waitFor("radio tabs", () -> pager.getAdapter().getCount() == 2);
        assertEquals("音乐", pager.getAdapter().getPageTitle(0));
        RecyclerView albums = pager.getChildAt(0).findViewById(R.id.rv_radio_category);
        waitFor("albums", () -> albums.getAdapter().getItemCount() >= 2);
        click(row(albums, 0).findViewById(R.id.tv_open_album));
        RadioProgramsActivity programs = next(RadioProgramsActivity.class);
    }

    static final String TONE = System.getProperty("cgmp.server") + "media/audio/tone.wav?id=";

    /** Lets the app bind PlaybackService: the service is built and its binder handed on bindService. */
    static PlaybackService service;
    static ServiceController<PlaybackService> playback;

    /**
     * Robolectric builds a new Application for every test, while the history helper's session and
     * the download store are made once per process: each test starts as a fresh install.
     */
    @Before
    public void freshInstall() throws Exception {
        Field session = RadioPlayHistoryDaoHelper.class.getDeclaredField("mDaoSession");
        session.setAccessible(true);
        session.set(null, MyApplication.getDaoSession());
        RxDownload downloads = MyApplication.getRxDownloadInstance();
        for (DownloadRecord r : downloads.getTotalDownloadRecords().blockingFirst()) {
            downloads.deleteServiceDownloadNRx(r.getUrl(), true);
        }
    }

    /** The service this test built goes away with it (its player is process-wide). */
    @After
    public void stopService() {
        if (playback != null) playback.destroy();
        playback = null;
    }

    static void bind(Class<?> type, android.app.Service service) {
        Intent intent = new Intent(app(), type);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app(), type), service.onBind(intent));
    }

    static void serviceAvailable() {
        for (String id : new String[]{"3101", "3102", "3201", "3301", "3302", "3401", "3402"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TONE + id + "&type=wav"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        playback = Robolectric.buildService(PlaybackService.class).create();
        service = playback.get();
        bind(PlaybackService.class, service);
        // FileDownloader fetches the programme covers through its own service
        bind(FileDownloadService.SeparateProcessService.class, Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get());
    }

    static RadioProgramsActivity openAlbum(int tab, int album) {
        serviceAvailable();
        RadioActivity radio = openRadio();
        ViewPager pager = radio.findViewById(R.id.view_pager);
        waitFor("radio tabs", () -> pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView albums = pager.getChildAt(tab).findViewById(R.id.rv_radio_category);
        waitFor("albums", () -> albums.getAdapter().getItemCount() >= 2);
        click(row(albums, album).findViewById(R.id.tv_open_album));
        RadioProgramsActivity programs = next(RadioProgramsActivity.class);
        RecyclerView list = programs.findViewById(R.id.rv_radio_program_list);
        waitFor("programmes", () -> list.getAdapter().getItemCount() >= 2);
        return programs;
    }

    @Test
    public void programmesPlayPauseFavouriteDownloadAndOpenPlayer() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        RadioProgramsActivity programs = openAlbum(0, 0);
        RecyclerView list = programs.findViewById(R.id.rv_radio_program_list);
        assertEquals("清晨音乐 第1期", ((TextView) row(list, 1).findViewById(R.id.tv_radio_title)).getText().toString());
        click(row(list, 1).findViewById(R.id.iv_on_off));
        waitFor("playing", () -> service.isPlaying());
        click(row(list, 1).findViewById(R.id.iv_on_off));
        waitFor("paused", () -> !service.isPlaying());
        click(row(list, 2).findViewById(R.id.iv_on_off));
        waitFor("second playing", () -> service.isPlaying());
        assertEquals(TONE + "3102&type=wav", service.getSong());
        assertEquals(PlayState.PLAYING, ((RadioProgramsItem) ((BaseQuickAdapter) list.getAdapter()).getItem(1)).getEnPlayState());

        click(row(list, 1).findViewById(R.id.iv_radio_favorite));
        assertTrue(FavoriteHelper.isFavorite(MyApplication.getDaoSession(), 3101, "radio"));

        click(row(list, 1).findViewById(R.id.iv_radio_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(list, 1).findViewById(R.id.iv_radio_download));
        waitFor("downloaded", () -> ((RadioProgramsItem) ((BaseQuickAdapter) list.getAdapter()).getItem(0)).getDownloadFlag() == 9995);
        RadioProgramsItem first = (RadioProgramsItem) ((BaseQuickAdapter) list.getAdapter()).getItem(0);
        assertTrue(new File(first.getLocalPath()).length() > 0);

        click(row(list, 1).findViewById(R.id.rl_program_title));
        RadioPlayActivity player = next(RadioPlayActivity.class);
        org.robolectric.shadows.ShadowLog.stream = null;
    }

    @Test
    public void fullPlayerSeeksStepsListsAndKeepsMode() {
        RadioProgramsActivity programs = openAlbum(0, 0);
        RecyclerView list = programs.findViewById(R.id.rv_radio_program_list);
        click(row(list, 2).findViewById(R.id.rl_program_title));
        RadioPlayActivity player = next(RadioPlayActivity.class);
        await("playing", () -> service.isPlaying() && (TONE + "3102&type=wav").equals(service.getSong()));
        assertEquals("清晨音乐 第2期", ((TextView) player.findViewById(R.id.tv_radio_title)).getText().toString());

        click(player.findViewById(R.id.button_play_next));
        waitFor("next", () -> service.isPlaying() && (TONE + "3101&type=wav").equals(service.getSong()));
        click(player.findViewById(R.id.button_play_last));
        waitFor("previous", () -> service.isPlaying() && (TONE + "3102&type=wav").equals(service.getSong()));

        click(player.findViewById(R.id.iv_radio_play_list));
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_radio_play_list).getVisibility());
        RecyclerView playList = player.findViewById(R.id.rv_radio_play_list);
        click(row(playList, 0));
        waitFor("list pick", () -> service.isPlaying() && (TONE + "3101&type=wav").equals(service.getSong()));

        SeekBar seek = player.findViewById(R.id.radio_play_seekbar);
        seek.setProgress(seek.getMax() / 2);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(service.getProgress()), service.getProgress() >= 30000);

        click(player.findViewById(R.id.iv_play_mode));
        assertEquals(503, app().getSharedPreferences("radio_play_activity", 0).getInt("play_mode", 0));
        assertEquals("單曲循環", ((TextView) player.findViewById(R.id.tv_play_mode)).getText().toString());

        click(player.findViewById(R.id.iv_favourite));
        assertTrue(FavoriteHelper.isFavorite(MyApplication.getDaoSession(), 3101, "radio"));
        click(player.findViewById(R.id.iv_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        click(player.findViewById(R.id.button_play_toggle));
        waitFor("paused", () -> !service.isPlaying());
        RadioPlayHistoryTable h = MyApplication.getDaoSession().getRadioPlayHistoryTableDao().load(3101L);
        assertTrue(h != null && h.getPlayPosition() >= 30000);
    }

    @Test
    public void downloadedProgrammePlaysFromItsFile() {
        RadioProgramsActivity programs = openAlbum(1, 0);
        RecyclerView list = programs.findViewById(R.id.rv_radio_program_list);
        String file = download(list, 0).getLocalPath();
        download(list, 1);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(60000, 0));

        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation)).selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.rl_local_audio));
        RadioLocalCategoryActivity albums = next(RadioLocalCategoryActivity.class);
        RecyclerView albumList = albums.findViewById(R.id.rv_radio_list);
        await("local albums", () -> ((BaseQuickAdapter) albumList.getAdapter()).getData().size() == 1);
        click(row(albumList, 0));
        RadioLocalItemsActivity items = next(RadioLocalItemsActivity.class);
        RecyclerView itemList = items.findViewById(R.id.rv_radio_list);
        await("local items", () -> ((BaseQuickAdapter) itemList.getAdapter()).getData().size() == 2);
        // newest first: row 1 is the first programme
        click(row(itemList, 1));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "播放"));
        RadioPlayActivity player = next(RadioPlayActivity.class);
        await("playing the file", () -> service.isPlaying() && file.equals(service.getSong()));
    }

    @Test
    public void notificationButtonsActOnThePlayer() {
        RadioProgramsActivity programs = openAlbum(0, 0);
        RecyclerView list = programs.findViewById(R.id.rv_radio_program_list);
        click(row(list, 1).findViewById(R.id.iv_on_off));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        await("notification", () -> service.isPlaying() && shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        View buttons = n.contentView.apply(app(), new android.widget.FrameLayout(app()));
        assertEquals("清晨音乐 第1期", ((TextView) buttons.findViewById(R.id.tv_song_name)).getText().toString());
        click(buttons.findViewById(R.id.button_play_next));
        await("next", () -> service.isPlaying() && (TONE + "3102&type=wav").equals(service.getSong()));
        click(buttons.findViewById(R.id.button_play_toggle));
        await("paused", () -> !service.isPlaying());
    }

    @Test
    public void albumsPageToTheEndAndEditedTabsStay() {
        RadioActivity radio = openRadio();
        ViewPager pager = radio.findViewById(R.id.view_pager);
        waitFor("radio tabs", () -> pager.getAdapter().getCount() == 2);
        RecyclerView albums = pager.getChildAt(0).findViewById(R.id.rv_radio_category);
        BaseQuickAdapter adapter = (BaseQuickAdapter) albums.getAdapter();
        waitFor("first page", () -> adapter.getData().size() == 2);
        row(albums, 2);
        await("second page", () -> adapter.getData().size() == 3);
        row(albums, 3);
        await("end", () -> "沒有更多了".contentEquals(((TextView) row(albums, 3)).getText()));
        assertEquals(3, adapter.getData().size());

        click(radio.findViewById(R.id.tab_more));
        androidx.fragment.app.DialogFragment editor = (androidx.fragment.app.DialogFragment) radio.getSupportFragmentManager().findFragmentByTag("CHANNEL");
        RecyclerView mine = editor.getView().findViewById(R.id.rv_my_channel);
        click(row(mine, 1).findViewById(R.id.tv_channel_action));
        click(editor.getView().findViewById(R.id.tv_channel_close));
        assertEquals(1, pager.getAdapter().getCount());

        RadioActivity again = Robolectric.buildActivity(RadioActivity.class).setup().get();
        ViewPager pager2 = again.findViewById(R.id.view_pager);
        waitFor("tabs again", () -> pager2.getAdapter().getCount() > 0);
        assertEquals(1, pager2.getAdapter().getCount());
        assertEquals("音乐", pager2.getAdapter().getPageTitle(0));
    }

    @Test
    public void reopenedAlbumShowsItsFavouriteDownloadAndPositionAndDropsAMissingFile() {
        RadioProgramsActivity programs = openAlbum(0, 0);
        RecyclerView list = programs.findViewById(R.id.rv_radio_program_list);
        click(row(list, 1).findViewById(R.id.iv_on_off));
        await("playing", () -> service.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(row(list, 1).findViewById(R.id.iv_on_off));
        await("paused", () -> !service.isPlaying());
        long position = service.getProgress();
        assertTrue(position >= 5000);
        click(row(list, 1).findViewById(R.id.iv_radio_favorite));
        String file = download(list, 0).getLocalPath();
        programs.finish();

        Intent again = new Intent(app(), RadioProgramsActivity.class).putExtra("album_id", 31).putExtra("item_id", -1);
        ActivityController<RadioProgramsActivity> screen = Robolectric.buildActivity(RadioProgramsActivity.class, again).setup();
        RadioProgramsActivity reopened = screen.get();
        RecyclerView list2 = reopened.findViewById(R.id.rv_radio_program_list);
        await("programmes", () -> list2.getAdapter().getItemCount() >= 3);
        RadioProgramsItem first = item(list2, 0);
        assertTrue(first.isFavorite());
        assertEquals(9995, first.getDownloadFlag());
        assertEquals(file, first.getLocalPath());
        assertEquals(position, first.getmPlayPosition());

        // the file goes while the user is elsewhere
        screen.pause();
        assertTrue(new File(file).delete());
        screen.resume();
        await("missing file dropped", () -> item(list2, 0).getDownloadFlag() == 9990 && item(list2, 0).getLocalPath() == null);
    }

    /** Opens the full player on a programme of the first album, from its programme list. */
    static RadioPlayActivity openPlayer(int programme) {
        RadioProgramsActivity programs = openAlbum(0, 0);
        RecyclerView list = programs.findViewById(R.id.rv_radio_program_list);
        click(row(list, programme + 1).findViewById(R.id.rl_program_title));
        RadioPlayActivity player = next(RadioPlayActivity.class);
        String url = item(list, programme).getmRowsBean().getMusic_url();
        await("playing", () -> service.isPlaying() && url.equals(service.getSong()));
        return player;
    }

    @Test
    public void playModeDecidesWhatFollowsTheEndAndIsKept() {
        RadioPlayActivity player = openPlayer(1);
        // in order: the last programme ends and nothing follows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        await("ended", () -> service.isCompleted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(service.isCompleted());

        click(player.findViewById(R.id.iv_play_mode));
        click(player.findViewById(R.id.button_play_toggle));
        await("again", () -> service.isPlaying());
        // one programme round: it starts over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        await("repeated", () -> service.isPlaying() && (TONE + "3102&type=wav").equals(service.getSong()));

        click(player.findViewById(R.id.iv_play_mode));
        // whole list round: the last one is followed by the first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        await("wrapped", () -> service.isPlaying() && (TONE + "3101&type=wav").equals(service.getSong()));

        player.finish();
        RadioPlayActivity later = Robolectric.buildActivity(RadioPlayActivity.class, player.getIntent()).setup().get();
        assertEquals("列表循環", ((TextView) later.findViewById(R.id.tv_play_mode)).getText().toString());
    }

    static void answer(String question, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(button));
    }

    @Test
    public void onMobileDataStreamsAskFirstAndFilesDoNot() {
        ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDataEnabled(true);
        RadioProgramsActivity programs = openAlbum(0, 0);
        RecyclerView list = programs.findViewById(R.id.rv_radio_program_list);
        click(row(list, 1).findViewById(R.id.iv_on_off));
        await("asked", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(!service.isPlaying());
        answer("當前使用移動網絡，是否使用流量播放？", DialogInterface.BUTTON_NEGATIVE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!service.isPlaying());

        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(list, 1).findViewById(R.id.iv_radio_download));
        answer("當前使用移動網絡，是否使用流量下載？", DialogInterface.BUTTON_POSITIVE);
        await("downloaded", () -> item(list, 0).getDownloadFlag() == 9995);
        String file = item(list, 0).getLocalPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(60000, 0));

        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        click(row(list, 1).findViewById(R.id.rl_program_title));
        RadioPlayActivity player = next(RadioPlayActivity.class);
        await("the file plays", () -> service.isPlaying() && file.equals(service.getSong()));
        assertEquals(null, ShadowDialog.getLatestDialog());

        click(player.findViewById(R.id.button_play_next));
        await("asked", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        answer("當前使用移動網絡，是否使用流量播放？", DialogInterface.BUTTON_POSITIVE);
        await("the stream plays", () -> service.isPlaying() && (TONE + "3102&type=wav").equals(service.getSong()));
    }

    @Test
    public void aMembersListeningReachesTheServer() {
        registerMember("13900000901", "secret901");
        loginThroughApp("13900000901", "secret901");
        RadioPlayActivity player = openPlayer(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(player.findViewById(R.id.button_play_toggle));
        await("paused", () -> !service.isPlaying());
        UserIDTable member = UserIDDaoHelper.getMember(MyApplication.getDaoSession());
        String list = "ambplayhistory/video_list?client=android&v=1&type=radio&member_id=" + member.getMember_id() + "&token=" + member.getToken();
        await("history on the server", () -> server(list, null).toString().contains("\"item_id\":3102"));
        await("marked synced", () -> MyApplication.getDaoSession().getRadioPlayHistoryTableDao().load(3102L).getSync());
    }

    static String status(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.download_status)).getText().toString();
    }

    @Test
    public void localItemsPauseResumeAndDelete() {
        RadioProgramsActivity programs = openAlbum(1, 0);
        RecyclerView list = programs.findViewById(R.id.rv_radio_program_list);
        String kept = download(list, 0).getLocalPath();
        // the second download cannot reach the server, so it keeps trying
        StubServer.stop();
        try {
            click(row(list, 2).findViewById(R.id.iv_radio_download));
            ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation)).selectTab(3);
            shadowOf(Looper.getMainLooper()).idle();
            click(main.findViewById(R.id.rl_local_audio));
            RadioLocalCategoryActivity albums = next(RadioLocalCategoryActivity.class);
            RecyclerView albumList = albums.findViewById(R.id.rv_radio_list);
            await("local albums", () -> ((BaseQuickAdapter) albumList.getAdapter()).getData().size() == 1);
            click(row(albumList, 0));
            RadioLocalItemsActivity items = next(RadioLocalItemsActivity.class);
            RecyclerView itemList = items.findViewById(R.id.rv_radio_list);
            await("downloading", () -> ((BaseQuickAdapter) itemList.getAdapter()).getData().size() == 2 && status(itemList, 0).equals("已開始下載"));
            click(row(itemList, 0));
            await("paused", () -> status(itemList, 0).equals("已暫停"));
        } finally {
            startServer();
        }
        RadioLocalItemsActivity items = (RadioLocalItemsActivity) com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        RecyclerView itemList = items.findViewById(R.id.rv_radio_list);
        click(row(itemList, 0));
        await("resumed to the end", () -> status(itemList, 0).equals("已完成"));

        click(items.findViewById(R.id.toolbar_editor));
        click(row(itemList, 1));
        click(items.findViewById(R.id.delete));
        await("deleted", () -> ((BaseQuickAdapter) itemList.getAdapter()).getData().size() == 1);
        assertTrue(!new File(kept).exists());
        assertEquals(1, MyApplication.getRxDownloadInstance().getTotalDownloadRecords().blockingFirst().size());
    }

    @Test
    public void seekingAPausedDownloadKeepsToItsFile() {
        RadioProgramsActivity programs = openAlbum(0, 0);
        RecyclerView list = programs.findViewById(R.id.rv_radio_program_list);
        String file = download(list, 0).getLocalPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(row(list, 1).findViewById(R.id.rl_program_title));
        RadioPlayActivity player = next(RadioPlayActivity.class);
        await("the file plays", () -> service.isPlaying() && file.equals(service.getSong()));
        click(player.findViewById(R.id.button_play_toggle));
        await("paused", () -> !service.isPlaying());

        SeekBar seek = player.findViewById(R.id.radio_play_seekbar);
        seek.setProgress(seek.getMax() / 2);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        await("the file plays on", () -> service.isPlaying());
        assertEquals(file, service.getSong());
        assertTrue(service.getProgress() >= 30000);
    }
}
