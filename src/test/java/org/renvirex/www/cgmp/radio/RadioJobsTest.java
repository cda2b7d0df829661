/*
 * Exercises the radio screens opened from Home's tile, using RadioTestBase helpers such as
 * openRadio, openAlbum, openPlayer, programmes and download, plus its shared playback service. The
 * tests cover the catalogue tabs with paging and the tab editor, the programme list's play, pause,
 * favourite, share and download buttons, and the full player's controls. They also cover playing a
 * downloaded file from the local album and the buttons in the playback notification. Playback is
 * checked through what the service is playing: TONE plus a programme id for streams, or a local
 * path for downloads.
 */
package org.renvirex.www.cgmp.radio;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.module.radio.local_items.RadioLocalItemsActivity;
import org.renvirex.www.cgmp.module.radio.main.RadioActivity;
import org.renvirex.www.cgmp.module.radio.music_player.PlayState;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.renvirex.www.cgmp.module.radio.programs.RadioProgramsActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16-19 and 53, each from Home's 電台 tile. */
public class RadioJobsTest extends RadioTestBase {

    @Test
    public void catalogueTabsPageAlbumsAndEditTabs() {
        RadioActivity radio = openRadio();
        ViewPager pager = radio.findViewById(R.id.view_pager);
        // Tabs load asynchronously; two are expected, and the second is titled 故事.
        waitFor("radio tabs", () -> pager.getAdapter().getCount() == 2);
        assertEquals("故事", pager.getAdapter().getPageTitle(1));
        RecyclerView albums = pager.getChildAt(0).findViewById(R.id.rv_radio_category);
        waitFor("first page", () -> size(albums) == 2);
        // Requesting row 2 brings the end of the first page into reach, which loads the next page;
        // the waits below then see a third album and the end-of-list footer.
        row(albums, 2);
        await("second page", () -> size(albums) == 3);
        await("no more", () -> "沒有更多了".equals(text(row(albums, 3))));
        click(row(albums, 2).findViewById(R.id.tv_open_album));
        RecyclerView list = programmes(next(RadioProgramsActivity.class));
        waitFor("programmes", () -> size(list) == 2);
        assertEquals("夜曲 第1期", text(row(list, 1).findViewById(R.id.tv_radio_title)));

        // 故事 leaves the shown tabs, and stays out next time
        click(radio.findViewById(R.id.tab_more));
        View editor = ((DialogFragment) radio.getSupportFragmentManager().findFragmentByTag("CHANNEL")).getView();
        // Row 1 of the shown channels is the 故事 tab, and its action button takes it out.
        click(row(editor.findViewById(R.id.rv_my_channel), 1).findViewById(R.id.tv_channel_action));
        click(editor.findViewById(R.id.tv_channel_close));
        assertEquals(1, pager.getAdapter().getCount());
        // A fresh RadioActivity is built here, so its single tab can only come from the stored
        // choice.
        ViewPager again = Robolectric.buildActivity(RadioActivity.class).setup().get().findViewById(R.id.view_pager);
        waitFor("tabs again", () -> again.getAdapter().getCount() > 0);
        assertEquals(1, again.getAdapter().getCount());
    }

    @Test
    public void programmesPlayPauseFavouriteShareDownloadAndOpenPlayer() {
        RecyclerView list = programmes(openAlbum(0, 0));
        assertEquals("清晨音乐 第1期", text(row(list, 1).findViewById(R.id.tv_radio_title)));
        click(row(list, 1).findViewById(R.id.iv_on_off));
        // List rows run one ahead of adapter items, so row 1 shows item 0.
        await("playing", () -> playing(TONE + "3101&type=wav") && item(list, 0).getEnPlayState() == PlayState.PLAYING);
        click(row(list, 1).findViewById(R.id.iv_on_off));
        // A second tap on the same button pauses playback and sets the item to PAUSE.
        await("paused", () -> !service.isPlaying() && item(list, 0).getEnPlayState() == PlayState.PAUSE);
        click(row(list, 2).findViewById(R.id.iv_on_off));
        // Starting another programme moves the PLAYING state to item 1.
        await("second", () -> playing(TONE + "3102&type=wav") && item(list, 1).getEnPlayState() == PlayState.PLAYING);

        click(row(list, 1).findViewById(R.id.iv_radio_favorite));
        // The item's flag changes at once; the database write is awaited separately.
        assertTrue(item(list, 0).isFavorite());
        await("favourite stored", () -> FavoriteHelper.isFavorite(MyApplication.getDaoSession(), 3101, "radio"));
        click(row(list, 1).findViewById(R.id.iv_radio_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // download returns the saved file's path, and a non-empty file shows the bytes arrived.
        assertTrue(new File(download(list, 0)).length() > 0);

        click(row(list, 1).findViewById(R.id.rl_program_title));
        next(RadioPlayActivity.class);
        // Opening the full player continues playback, now from the local path set by the download
        // above.
        await("the player goes on with its file", () -> playing(item(list, 0).getLocalPath()));
    }

    @Test
    public void fullPlayerStepsListsSeeksAndKeepsItsChoices() {
        RadioPlayActivity player = openPlayer(1);
        assertEquals("清晨音乐 第2期", text(player.findViewById(R.id.tv_radio_title)));
        click(player.findViewById(R.id.button_play_next));
        // The player opened on the second programme, so next wraps back to 3101.
        await("next wraps", () -> playing(TONE + "3101&type=wav"));
        click(player.findViewById(R.id.button_play_last));
        await("previous", () -> playing(TONE + "3102&type=wav"));
        click(player.findViewById(R.id.iv_radio_play_list));
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_radio_play_list).getVisibility());
        click(row(player.findViewById(R.id.rv_radio_play_list), 0));
        await("picked from the list", () -> playing(TONE + "3101&type=wav"));

        SeekBar seek = player.findViewById(R.id.radio_play_seekbar);
        // The seek is done in onStopTrackingTouch, which setProgress does not call, so the
        // listener is invoked directly.
        seek.setProgress(seek.getMax() / 2);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        await("seeked", () -> service.getProgress() >= 30000);

        click(player.findViewById(R.id.iv_play_mode));
        // One tap on the mode button changes both the stored play_mode value and the label text.
        assertEquals(503, app().getSharedPreferences("radio_play_activity", 0).getInt("play_mode", 0));
        assertEquals("單曲循環", text(player.findViewById(R.id.tv_play_mode)));
        click(player.findViewById(R.id.iv_favourite));
        await("favourite stored", () -> FavoriteHelper.isFavorite(MyApplication.getDaoSession(), 3101, "radio"));
        click(player.findViewById(R.id.iv_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // The permission is granted first, because the download writes to external storage.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(player.findViewById(R.id.iv_download));
        // The wait expects exactly one download record, and expects it to carry the flag value
        // checked here.
        await("downloaded", () -> MyApplication.getRxDownloadInstance().getTotalDownloadRecords().blockingFirst().size() == 1
                && MyApplication.getRxDownloadInstance().getTotalDownloadRecords().blockingFirst().get(0).getFlag() == 9995);

        click(player.findViewById(R.id.button_play_toggle));
        await("paused", () -> !service.isPlaying());
        // Pausing stores the current position in radio history, which is at least the 30000 ms
        // reached by the seek.
        assertTrue(MyApplication.getDaoSession().getRadioPlayHistoryTableDao().load(3101L).getPlayPosition() >= 30000);
    }

    @Test
    public void downloadedProgrammePlaysFromItsFile() {
        RecyclerView list = programmes(openAlbum(1, 0));
        String file = download(list, 0);
        // Two programmes are downloaded, so the local album lists two items.
        download(list, 1);
        RadioLocalItemsActivity items = openLocalAlbum();
        RecyclerView itemList = items.findViewById(R.id.rv_radio_list);
        await("local items", () -> size(itemList) == 2);
        // newest first: row 1 is the first programme
        click(row(itemList, 1));
        // Tapping a local item opens a dialog, and its 播放 choice starts the player.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "播放"));
        next(RadioPlayActivity.class);
        await("playing the file", () -> playing(file));
    }

    @Test
    public void notificationButtonsActOnThePlayer() {
        RecyclerView list = programmes(openAlbum(0, 0));
        click(row(list, 1).findViewById(R.id.iv_on_off));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted once playback starts, and only one may exist.
        await("notification", () -> service.isPlaying() && shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // reposted on every state change, it sounds and vibrates only the first time
        assertTrue((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        // The notification's RemoteViews are inflated into a throwaway parent, so its buttons can
        // be clicked like ordinary views.
        View buttons = n.contentView.apply(app(), new FrameLayout(app()));
        assertEquals("清晨音乐 第1期", text(buttons.findViewById(R.id.tv_song_name)));
        click(buttons.findViewById(R.id.button_play_next));
        await("next", () -> playing(TONE + "3102&type=wav"));
        click(buttons.findViewById(R.id.button_play_last));
        await("previous", () -> playing(TONE + "3101&type=wav"));
        click(buttons.findViewById(R.id.button_play_toggle));
        await("paused", () -> !service.isPlaying());
        // the service tells its caller that playback started
        assertTrue(service.play());
        await("playing again", () -> service.isPlaying());
    }
}
