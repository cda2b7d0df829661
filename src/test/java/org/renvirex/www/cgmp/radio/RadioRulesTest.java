/*
 * Drives the radio feature through Robolectric screens and the bound PlaybackService. It covers
 * reopening an album, following the player from the programme list, mobile-data prompts, play
 * modes, syncing listening history, seeking a paused download, and the local downloads screen.
 * Each test opens screens with the RadioTestBase helpers, taps views, moves the paused main-looper
 * clock, then checks the service, the adapter items or the server's records. The programme list
 * has one header row, so row(list, n + 1) shows item(list, n). The helpers keep shared static
 * state (service, programsScreen), so screens are paused, stopped or destroyed explicitly before
 * the next one is built.
 */
package org.renvirex.www.cgmp.radio;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.RadioProgramsItem;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.module.radio.local_items.RadioLocalItemsActivity;
import org.renvirex.www.cgmp.module.radio.music_player.PlayState;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.renvirex.www.cgmp.module.radio.programs.RadioProgramsActivity;
import org.renvirex.www.cgmp.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the radio jobs rest on. */
public class RadioRulesTest extends RadioTestBase {

    @Test
    public void reopenedAlbumShowsItsFavouriteDownloadAndPositionAndDropsAMissingFile() {
        // Row 1 is item 0: it plays, 5 s of clock pass and then it pauses, so the saved position
        // should be at least 5000 ms.
        RecyclerView list = programmes(openAlbum(0, 0));
        click(row(list, 1).findViewById(R.id.iv_on_off));
        await("playing", () -> service.isPlaying());
        later(5);
        click(row(list, 1).findViewById(R.id.iv_on_off));
        await("paused", () -> !service.isPlaying());
        // Taken while paused, so this is the exact value the reopened list must report for the
        // same programme.
        long position = service.getProgress();
        click(row(list, 1).findViewById(R.id.iv_radio_favorite));
        // The favourite is written asynchronously, so the store is polled for this id under type
        // "radio".
        await("favourite stored", () -> FavoriteHelper.isFavorite(MyApplication.getDaoSession(), 3101, "radio"));
        String file = download(list, 0);
        // Destroying the first screen makes the reopened one load favourite, download and position
        // from storage instead of from the old activity.
        programsScreen.pause().stop().destroy();

        // Builds the programme screen straight from an intent for album 31, without going through
        // the radio tabs.
        Intent again = new Intent(app(), RadioProgramsActivity.class).putExtra("album_id", 31).putExtra("item_id", -1);
        ActivityController<RadioProgramsActivity> screen = Robolectric.buildActivity(RadioProgramsActivity.class, again).setup();
        RecyclerView list2 = programmes(screen.get());
        // Both programmes must be loaded before item 0 is read.
        await("programmes", () -> size(list2) == 2);
        RadioProgramsItem first = item(list2, 0);
        assertTrue(first.isFavorite());
        assertEquals(9995, first.getDownloadFlag());
        assertEquals(file, first.getLocalPath());
        assertTrue(position >= 5000);
        assertEquals(position, first.getmPlayPosition());

        // the file goes while the user is elsewhere
        screen.pause();
        // The file is deleted while the screen is paused, so the resume that follows must notice
        // it and reset the flag to 9990 and the path to null.
        assertTrue(new File(file).delete());
        screen.resume();
        await("missing file dropped", () -> item(list2, 0).getDownloadFlag() == 9990 && item(list2, 0).getLocalPath() == null);
    }

    @Test
    public void programmesFollowWhatThePlayerPlayedMeanwhile() {
        RecyclerView list = programmes(openAlbum(0, 0));
        // Tapping the title of row 2 (item 1) starts the full player on that programme's stream.
        click(row(list, 2).findViewById(R.id.rl_program_title));
        // The screen is only stopped, not destroyed, so its return through restart() is what gets
        // tested.
        programsScreen.pause().stop();
        // Robolectric does not launch started activities, so the player is built from the intent
        // the programme screen started.
        ActivityController<RadioPlayActivity> player = Robolectric.buildActivity(RadioPlayActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        await("playing", () -> playing(TONE + "3102&type=wav"));
        click(player.get().findViewById(R.id.button_play_next));
        await("next", () -> playing(TONE + "3101&type=wav"));
        player.pause().stop().destroy();
        // Replays coming back to the list: the rows must now show the programme the player moved
        // to as selected and playing.
        programsScreen.restart().start().resume();
        await("row follows", () -> item(list, 0).isSelected() && item(list, 0).getEnPlayState() == PlayState.PLAYING);
        assertFalse(item(list, 1).isSelected());
        // and its own button acts on that programme
        click(row(list, 1).findViewById(R.id.iv_on_off));
        // The tap on row 1 has to pause the service and mark item 0 paused.
        await("paused", () -> !service.isPlaying() && item(list, 0).getEnPlayState() == PlayState.PAUSE);
    }

    @Test
    public void onMobileDataStreamsAskFirstAndFilesDoNot() {
        // With mobile data reported, starting a stream must first show a confirmation dialog.
        onMobileData();
        RecyclerView list = programmes(openAlbum(0, 0));
        click(row(list, 1).findViewById(R.id.iv_on_off));
        await("asked", () -> ShadowDialog.getLatestDialog() != null);
        // Declining the play prompt, then one second of clock, must leave the service stopped.
        answer("當前使用移動網絡，是否使用流量播放？", DialogInterface.BUTTON_NEGATIVE);
        later(1);
        assertFalse(service.isPlaying());

        // The download tap needs storage permission, so it is granted first.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(list, 1).findViewById(R.id.iv_radio_download));
        // Downloads have their own data prompt; accepting it lets the file arrive.
        answer("當前使用移動網絡，是否使用流量下載？", DialogInterface.BUTTON_POSITIVE);
        await("downloaded", () -> item(list, 0).getDownloadFlag() == 9995);
        String file = item(list, 0).getLocalPath();

        // Clears earlier dialogs so the assertNull below sees only dialogs raised after this
        // point.
        ShadowDialog.reset();
        click(row(list, 1).findViewById(R.id.rl_program_title));
        RadioPlayActivity player = next(RadioPlayActivity.class);
        await("the file plays", () -> playing(file));
        // A local file plays without any mobile-data prompt.
        assertNull(ShadowDialog.getLatestDialog());
        // The next programme has no file, so it streams, and the play prompt appears again.
        click(player.findViewById(R.id.button_play_next));
        await("asked", () -> ShadowDialog.getLatestDialog() != null);
        answer("當前使用移動網絡，是否使用流量播放？", DialogInterface.BUTTON_POSITIVE);
        await("the stream plays", () -> playing(TONE + "3102&type=wav"));
    }

    @Test
    public void playModeDecidesWhatFollowsTheEndAndIsKept() {
        // Programme 1 is the second and last item of the album.
        RadioPlayActivity player = openPlayer(1);
        // in order: the last programme ends and nothing follows
        later(61);
        await("ended", () -> service.isCompleted());
        // Two more seconds with the service still completed show that nothing was started after
        // the end.
        later(2);
        assertTrue(service.isCompleted());

        // Each mode tap moves one step; going by the comments below, this one gives single repeat
        // and the next gives list repeat.
        click(player.findViewById(R.id.iv_play_mode));
        click(player.findViewById(R.id.button_play_toggle));
        await("again", () -> service.isPlaying());
        // one programme round: it starts over
        later(61);
        await("repeated", () -> playing(TONE + "3102&type=wav"));

        click(player.findViewById(R.id.iv_play_mode));
        // whole list round: the last is followed by the first
        later(61);
        await("wrapped", () -> playing(TONE + "3101&type=wav"));

        // A fresh player built from the same intent must show the list-repeat label, so the chosen
        // mode outlives the activity.
        player.finish();
        RadioPlayActivity later = Robolectric.buildActivity(RadioPlayActivity.class, player.getIntent()).setup().get();
        assertEquals("列表循環", text(later.findViewById(R.id.tv_play_mode)));
    }

    @Test
    public void aMembersListeningReachesTheServer() {
        // History is tied to a member, so one is registered and signed in through the app screens
        // first.
        registerMember("13900000901", "secret901");
        loginThroughApp("13900000901", "secret901");
        RadioPlayActivity player = openPlayer(1);
        later(3);
        // Pauses after 3 s of play; the awaits below look for programme 3102 in the server's radio
        // history and in the local synced flag.
        click(player.findViewById(R.id.button_play_toggle));
        await("paused", () -> !service.isPlaying());
        UserIDTable member = UserIDDaoHelper.getMember(MyApplication.getDaoSession());
        // The server's history query for this member, built from the stored member id and token.
        String list = "ambplayhistory/video_list?client=android&v=1&type=radio&member_id=" + member.getMember_id() + "&token=" + member.getToken();
        await("history on the server", () -> server(list, null).toString().contains("\"item_id\":3102"));
        // Loads the local history row by programme id; getSync returning true shows the upload was
        // recorded.
        await("marked synced", () -> MyApplication.getDaoSession().getRadioPlayHistoryTableDao().load(3102L).getSync());
    }

    @Test
    public void seekingAPausedDownloadKeepsToItsFile() {
        RecyclerView list = programmes(openAlbum(0, 0));
        // Downloading first makes the player choose the file rather than the stream.
        String file = download(list, 0);
        click(row(list, 1).findViewById(R.id.rl_program_title));
        RadioPlayActivity player = next(RadioPlayActivity.class);
        await("the file plays", () -> playing(file));
        click(player.findViewById(R.id.button_play_toggle));
        await("paused", () -> !service.isPlaying());

        SeekBar seek = player.findViewById(R.id.radio_play_seekbar);
        // Setting the progress does not call onStopTrackingTouch, so it is called by hand as the
        // end of a drag would.
        seek.setProgress(seek.getMax() / 2);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        // The seek resumes playback from pause, and the source must still be the local file.
        await("the file plays on", () -> service.isPlaying());
        assertEquals(file, service.getSong());
        // At least 30000 ms shows the seek moved the position, not a restart from zero.
        assertTrue(service.getProgress() >= 30000);
    }

    /**
     * Reads a row's download-status text on the local items list.
     */
    static String status(RecyclerView list, int position) {
        return text(row(list, position).findViewById(R.id.download_status));
    }

    @Test
    public void localItemsPauseResumeAndDelete() {
        // Opens the first album on the second radio tab.
        RecyclerView list = programmes(openAlbum(1, 0));
        String kept = download(list, 0);
        // the second download cannot reach the server, so it keeps trying
        StubServer.stop();
        RadioLocalItemsActivity screen;
        RecyclerView items;
        // finally restarts the server even if an await fails, so later steps and tests have one.
        try {
            // Row 2 is item 1; with the server down, its download stays in progress.
            click(row(list, 2).findViewById(R.id.iv_radio_download));
            screen = openLocalAlbum();
            items = screen.findViewById(R.id.rv_radio_list);
            await("downloading", () -> size(items) == 2 && status(items, 0).equals("已開始下載"));
            // A tap on a downloading row pauses it; the status text follows.
            click(row(items, 0));
            await("paused", () -> status(items, 0).equals("已暫停"));
        } finally {
            startServer();
        }
        // The server is running again, so this tap resumes the download and it can finish.
        click(row(items, 0));
        await("resumed to the end", () -> status(items, 0).equals("已完成"));

        // In edit mode row 1, the finished download, is selected and deleted; its file and its
        // download record must both go.
        click(screen.findViewById(R.id.toolbar_editor));
        click(row(items, 1));
        click(screen.findViewById(R.id.delete));
        await("deleted", () -> size(items) == 1 && !new File(kept).exists()
                && MyApplication.getRxDownloadInstance().getTotalDownloadRecords().blockingFirst().size() == 1);
    }
}
