/*
 * Shared helpers for the radio tests, which open each screen with the same taps a user makes and
 * then pick up the activity that was started. Home leads to the radio tabs, then an album's
 * programme list, then the full player or the local downloads. Static fields hold what later
 * helpers need: main and programsScreen are set by openRadio and openAlbum, and service is set
 * before each test. openLocalAlbum therefore only works after openAlbum. await wraps waitFor and
 * advances the paused main looper by 100 ms on each poll, so delayed posts run while a condition
 * is polled.
 */
package org.renvirex.www.cgmp.radio;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.renvirex.www.cgmp.AppTestBase;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.host.Host;
import org.renvirex.www.cgmp.adapter.item.RadioProgramsItem;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.radio.local_catagory.RadioLocalCategoryActivity;
import org.renvirex.www.cgmp.module.radio.local_items.RadioLocalItemsActivity;
import org.renvirex.www.cgmp.module.radio.main.RadioActivity;
import org.renvirex.www.cgmp.module.radio.music_player.PlaybackService;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.renvirex.www.cgmp.module.radio.programs.RadioProgramsActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the radio screens as the user does, with the PlaybackService that the host binds for the app.
 */
abstract class RadioTestBase extends AppTestBase {

    /**
     * Prefix of the stream sources built from the cgmp.server system property; tests append a
     * programme id and "&type=wav" to compare with service.getSong().
     */
    static final String TONE = System.getProperty("cgmp.server") + "media/audio/tone.wav?id=";

    /**
     * Set by openRadio; openLocalAlbum later uses it to switch the bottom tab.
     */
    static MainActivity main;
    static PlaybackService service;
    /**
     * Controller of the programme screen last built by openAlbum, so tests can drive its
     * lifecycle.
     */
    static ActivityController<RadioProgramsActivity> programsScreen;

    /** The player service the host bound for the app. */
    @Before
    public void boundPlayer() {
        // Looked up before every test, so each test uses the service instance the host binds at
        // that moment.
        service = Host.service(PlaybackService.class);
    }

    static boolean playing(String source) {
        // False if the service is paused or playing any other source.
        return service.isPlaying() && source.equals(service.getSong());
    }

    /** waitFor that also moves the paused clock on, so the screens' delayed retries and ticks run. */
    static void await(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            // The clock moves before each check, so work posted with a delay can run and change
            // the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static void later(int seconds) {
        // Runs every main-looper task due within this many seconds of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static int size(RecyclerView rv) {
        // Counts the adapter's data list, so a header row is not counted.
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    static RadioProgramsItem item(RecyclerView programmes, int position) {
        // getItem takes a data position, so item 0 is shown on row 1 of a list with a header.
        return (RadioProgramsItem) ((BaseQuickAdapter) programmes.getAdapter()).getItem(position);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The view under root showing this text. */
    static View withText(View root, String text) {
        // Depth-first search that returns the first match in child order, or null when no view
        // matches.
        if (root instanceof TextView && text.equals(text(root))) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Checks the question of the dialog on screen and answers it with a button. */
    static void answer(String question, int button) {
        // Expects the latest dialog to be an AlertDialog that is still showing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The question must match exactly before the button is pressed.
        assertEquals(question, text(dialog.findViewById(android.R.id.message)));
        click(dialog.getButton(button));
    }

    /** Home, then the 電台 tile (the grid listens to touches, so it is tapped). */
    static RadioActivity openRadio() {
        main = startApp();
        RecyclerView grid = main.findViewById(R.id.rv_index_entry);
        // The home grid must show six entries; the radio entry is the fourth, at row 3.
        waitFor("home grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        View tile = row(grid, 3);
        assertEquals("電台", text(tile.findViewById(R.id.home_item_title)));
        // Touches the centre of the tile, because the grid reacts to touch events rather than to
        // clicks.
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event at the same point, so it reads as a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return next(RadioActivity.class);
    }

    /** Radio, a tab, then an album's 打開專輯. */
    static RadioProgramsActivity openAlbum(int tab, int album) {
        ViewPager pager = openRadio().findViewById(R.id.view_pager);
        waitFor("radio tabs", () -> pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(tab);
        // Idling lets the pager lay out the chosen page before its child is looked up by tab
        // index.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView albums = pager.getChildAt(tab).findViewById(R.id.rv_radio_category);
        waitFor("albums", () -> size(albums) > album);
        click(row(albums, album).findViewById(R.id.tv_open_album));
        // Built from the intent the album tap started; setup() takes the screen through create,
        // start and resume.
        programsScreen = Robolectric.buildActivity(RadioProgramsActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        RecyclerView list = programsScreen.get().findViewById(R.id.rv_radio_program_list);
        waitFor("programmes", () -> size(list) >= 1);
        return programsScreen.get();
    }

    static RecyclerView programmes(RadioProgramsActivity programs) {
        return programs.findViewById(R.id.rv_radio_program_list);
    }

    /** Downloads the programme at this data position from the programme list (row + 1: one header). */
    static String download(RecyclerView list, int position) {
        // The storage permission must be granted before the tap, or the download would not start.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(list, position + 1).findViewById(R.id.iv_radio_download));
        // Polls until the item's flag reaches 9995, then returns the local path the item now
        // stores.
        await("downloaded", () -> item(list, position).getDownloadFlag() == 9995);
        return item(list, position).getLocalPath();
    }

    /** The full player on a programme of the first album, opened from its row title. */
    static RadioPlayActivity openPlayer(int programme) {
        RecyclerView list = programmes(openAlbum(0, 0));
        // Row is programme + 1 because of the header row.
        click(row(list, programme + 1).findViewById(R.id.rl_program_title));
        RadioPlayActivity player = next(RadioPlayActivity.class);
        // Compares with the programme's own music URL, so this passes only once that stream is
        // playing.
        await("playing", () -> playing(item(list, programme).getmRowsBean().getMusic_url()));
        return player;
    }

    /** Back out of the radio screens, then Mine, 本地音頻 and the one album there. */
    static RadioLocalItemsActivity openLocalAlbum() {
        // Needs openAlbum first; the programme screen is destroyed before the Mine tab is chosen.
        programsScreen.pause().stop().destroy();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation)).selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.rl_local_audio));
        RecyclerView albums = next(RadioLocalCategoryActivity.class).findViewById(R.id.rv_radio_list);
        // Exactly one local album is expected.
        await("local albums", () -> size(albums) == 1);
        click(row(albums, 0));
        return next(RadioLocalItemsActivity.class);
    }
}
