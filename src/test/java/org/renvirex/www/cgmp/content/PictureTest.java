/*
 * Exercises the picture section, opened from the third Home item, against the test server. It
 * checks the two tabs and the paged list behind each, the channel editor that hides a tab and
 * survives recreation, the slideshow started from a tab with its music, albums, and the share and
 * save actions of the large-picture screen. openPictures and tabList bring a tab to the state the
 * tests need by waiting for the pager and each list to be filled.
 */
package org.renvirex.www.cgmp.content;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tauth.StandInSettings;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.service.CoreService;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.picture.PicAlbumFragment;
import org.renvirex.www.cgmp.module.picture.PictureActivity;
import org.renvirex.www.cgmp.module.picture.PictureFragment;
import org.renvirex.www.cgmp.module.picture.PictureLargeActivity;
import org.renvirex.www.cgmp.module.radio.music_player.Player;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PictureTest extends ContentBase {

    private static String music(int tab) {
        return System.getProperty("cgmp.server") + "media/audio/tone.wav?id=" + tab + "&type=wav";
    }

    /**
     * Waits only for a nonzero tab count, since the tests that hide a tab expect fewer pages.
     */
    private static PictureActivity openPictures(MainActivity main) {
        openFromHome(main, 2);
        PictureActivity pictures = next(PictureActivity.class);
        ViewPager pager = pictures.findViewById(R.id.view_pager);
        waitFor("tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return pictures;
    }

    /** The list of the tab at this pager position, with every page loaded. */
    private static RecyclerView tabList(PictureActivity pictures, int tab, int rows) {
        ViewPager pager = pictures.findViewById(R.id.view_pager);
        // Switches without animation and idles the main looper so the page's fragment is attached
        // and has a view before it is looked up.
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is then read from the view of the fragment that instantiateItem returns for
        // this position.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        RecyclerView rv = page.getView().findViewById(R.id.recycler_view);
        // Once the first page has arrived, each poll calls row(rv, 1) again. The wait ends only
        // when the data holds exactly rows items, so a list that grows past that never matches.
        waitFor(rows + " rows", () -> {
            if (rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0) row(rv, 1);
            return rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == rows;
        });
        return rv;
    }

    @Test
    public void homeOpensPicturesWithTheServerTabsAndTheirPagedLists() {
        PictureActivity pictures = openPictures(start());
        ViewPager pager = pictures.findViewById(R.id.view_pager);
        // The server gives two tabs: an album tab served by PicAlbumFragment and a picture tab
        // served by PictureFragment.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("精选图集", pager.getAdapter().getPageTitle(0));
        assertEquals("每日一图", pager.getAdapter().getPageTitle(1));
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof PicAlbumFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof PictureFragment);
        // At those page sizes, three albums take two pages and five pictures take two pages, so
        // both checks need the second page loaded.
        tabList(pictures, 0, 3); // three albums, two to a page
        tabList(pictures, 1, 5); // five pictures, four to a page
    }

    @Test
    public void channelEditorHidesATabAndTheNextVisitKeepsItHidden() {
        MainActivity main = start();
        PictureActivity pictures = openPictures(main);
        ViewPager pager = pictures.findViewById(R.id.view_pager);
        // tab_more opens the editor as a DialogFragment tagged CHANNEL. The idle lets the fragment
        // transaction run before the lookup.
        pictures.findViewById(R.id.tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment editor = (DialogFragment) pictures.getSupportFragmentManager().findFragmentByTag("CHANNEL");
        RecyclerView mine = editor.getView().findViewById(R.id.rv_my_channel);
        // Removing the first of the user's channels and closing the editor leaves one pager page.
        row(mine, 0).findViewById(R.id.tv_channel_action).performClick(); // "×" on 精选图集
        editor.getView().findViewById(R.id.tv_channel_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("每日一图", pager.getAdapter().getPageTitle(0));

        // A second visit from the same MainActivity builds a new PictureActivity, which must still
        // show one tab, so the hidden state has outlived the first screen.
        pictures.finish();
        PictureActivity again = openPictures(main);
        ViewPager pager2 = again.findViewById(R.id.view_pager);
        assertEquals(1, pager2.getAdapter().getCount());
        assertEquals("每日一图", pager2.getAdapter().getPageTitle(0));
    }

    @Test
    public void channelEditorKeepsItsListsAndBarThroughARotation() {
        openFromHome(start(), 2);
        // started(...) supplies the intent that Home launched, and the controller gives access to
        // recreate(), which replaces the activity as a configuration change would.
        ActivityController<PictureActivity> controller = Robolectric.buildActivity(PictureActivity.class, started(PictureActivity.class)).setup();
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        waitFor("tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        controller.get().findViewById(R.id.tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation, the editor is found again by its tag on the new activity's fragment
        // manager, still with its two channels and its title text.
        DialogFragment editor = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("CHANNEL");
        RecyclerView mine = editor.getView().findViewById(R.id.rv_my_channel);
        assertEquals(2, mine.getAdapter().getItemCount());
        assertEquals("圖集", ((TextView) editor.getView().findViewById(R.id.tv_channel_title)).getText().toString());
    }

    @Test
    public void playRunsTheSlideshowOfTheWholeTabWithItsMusic() {
        PictureActivity pictures = openPictures(start());
        RecyclerView list = tabList(pictures, 1, 5);
        row(list, 1).findViewById(R.id.iv_pic_play).performClick(); // the header card's play button
        PictureLargeActivity large = next(PictureLargeActivity.class);
        ViewPager pager = large.findViewById(R.id.view_pager);
        waitFor("all pictures of the tab", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        waitFor("music", () -> Player.getInstance().isPlaying());
        // The timing implies 12 s per picture: at 6 s the pager is still on 0, at 18 s it is on 1,
        // and at 66 s, 5.5 pictures in, it has wrapped from the fifth picture back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // half a picture's time
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(1, pager.getCurrentItem());
        // after the last picture it starts again from the first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(48));
        assertEquals(0, pager.getCurrentItem());

        // After the pause, a full picture's 12 s leaves the page at 0, and the Player singleton no
        // longer reports playing.
        large.findViewById(R.id.ib_pic_play).performClick(); // pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(!Player.getInstance().isPlaying());
    }

    @Test
    public void albumOpensItsOwnPictures() {
        PictureActivity pictures = openPictures(start());
        RecyclerView albums = tabList(pictures, 0, 3);
        // Row 2 is the second album, whose own list has two pictures rather than the five of the
        // picture tab.
        row(albums, 2).performClick(); // 山海之间 (row 0 is the header view)
        PictureLargeActivity large = next(PictureLargeActivity.class);
        ViewPager pager = large.findViewById(R.id.view_pager);
        waitFor("album pictures", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
    }

    @Test
    public void shareHandsOnThePictureAndSaveStoresItForTheGallery() {
        installQq();
        PictureActivity pictures = openPictures(start());
        RecyclerView list = tabList(pictures, 1, 5);
        // The large view opens on all five pictures of the tab, positioned at index 2, the row
        // number minus one.
        row(list, 3).performClick(); // 海边
        PictureLargeActivity large = next(PictureLargeActivity.class);
        ViewPager pager = large.findViewById(R.id.view_pager);
        waitFor("pictures", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        assertEquals(2, pager.getCurrentItem());

        // installQq comes first so that the share dialog offers a QQ entry. The recorded share
        // parameters must carry this picture's title and image URL.
        large.findViewById(R.id.ib_share).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ");
        assertEquals("海边", StandInSettings.lastShareParams.getString("title"));
        assertEquals(System.getProperty("cgmp.server") + "media/img/c3.png", StandInSettings.lastShareParams.getString("targetUrl"));

        // The download is saved under IMG_PATH as the title plus CoreService's server date. The
        // test waits for the MEDIA_SCANNER_SCAN_FILE broadcast, then checks that the file is
        // non-empty and is the one the broadcast names.
        large.findViewById(R.id.ib_download).performClick();
        File saved = new File(AppConfig.IMG_PATH + "海边-" + CoreService.serverTimeDate() + ".jpg");
        waitFor("saved picture", () -> shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(i -> "android.intent.action.MEDIA_SCANNER_SCAN_FILE".equals(i.getAction())));
        Intent scan = shadowOf(app()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.MEDIA_SCANNER_SCAN_FILE".equals(i.getAction())).findFirst().get();
        assertTrue(saved.length() > 0);
        assertEquals(Uri.fromFile(saved), scan.getData());
    }
}
