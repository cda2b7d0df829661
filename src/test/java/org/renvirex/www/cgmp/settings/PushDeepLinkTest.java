/*
 * Checks that the app registers for push messages when it starts, and that push messages and view
 * links reach the right screens. openLink resolves a link through the package manager's
 * default-category matching, asserts that the expected activity is chosen, then builds that
 * activity with the same intent and requires it to stay open. The tests feed it links taken from a
 * push broadcast or written by hand. Links with missing or non-numeric parameters must still open,
 * except two: an article link with no address and a radio link with a non-numeric category, which
 * must close their screen.
 */
package org.renvirex.www.cgmp.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.live.LiveActivity;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;
import org.robolectric.Robolectric;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PushDeepLinkTest extends SettingsArea {

    /** The activity the manifest's filters pick for the link, built with it. */
    private static Activity openLink(Intent link, Class<? extends Activity> expected) {
        // MATCH_DEFAULT_ONLY limits the match to filters in the default category, which is how an
        // implicit view link is resolved. A null result means no filter accepts the link's scheme,
        // host and path.
        ResolveInfo target = app().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("nothing handles " + link.getData(), target);
        assertEquals(expected.getName(), target.activityInfo.name);
        // setup() runs create, start and resume, so any check the screen makes on its intent has
        // already run when isFinishing is read.
        Activity screen = Robolectric.buildActivity(expected, link).setup().get();
        assertFalse(link.getData() + " closed " + expected.getSimpleName(), screen.isFinishing());
        return screen;
    }

    @Test
    public void theAppRegistersForPushAtItsStart() {
        boolean registered = false;
        // Every broadcast sent since the application was created is scanned. The flag is OR-ed so
        // that a later non-matching intent cannot clear an earlier match.
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            registered |= "register".equals(sent.getStringExtra("command"));
        }
        assertTrue(registered);
    }

    @Test
    public void clickedPushOpensTheArticleItsLinkNames() {
        // The article address is built from the cgmp.server system property so the screen can load
        // it. The title and the address are both URL-encoded because they sit inside the query of
        // the push link.
        String page = System.getProperty("cgmp.server") + "article/news?id=1";
        String content = "http://h5.example:8080/info?article_id=1&article_type=article&article_title="
                + URLEncoder.encode("推送文章", StandardCharsets.UTF_8) + "&article_url=" + URLEncoder.encode(page, StandardCharsets.UTF_8);
        // The broadcast imitates a notified push message addressed to the app's own package, with
        // the link as its content. The app is expected to turn it into an activity start.
        app().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app().getPackageName())
                .putExtra("content", content).putExtra("topic", "news").putExtra("message_id", "m1").putExtra("notified", true));
        // Handling the message may be posted to the main looper, so that work is run before the
        // started activity is read.
        idle();
        Intent link = shadowOf(app()).getNextStartedActivity();
        // The pushed link has the path /info, but the activity started must carry a /webview link,
        // the path that ArticleActivity's filter resolves.
        assertEquals("/webview", link.getData().getPath());
        ArticleActivity article = (ArticleActivity) openLink(link, ArticleActivity.class);
        // The toolbar title must be the decoded article_title from the pushed link.
        assertEquals("推送文章", ((android.widget.TextView) article.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void anArticleLinkWithoutAWebAddressClosesTheScreen() {
        // This link has an id and a type but no article_url, so the screen has nothing to load and
        // must finish.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.example:8080/webview?article_id=501&article_type=essence"));
        assertTrue(Robolectric.buildActivity(ArticleActivity.class, link).setup().get().isFinishing());
    }

    @Test
    public void deepLinksOpenLiveVideoAndRadio() {
        mine();
        openLink(new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.example:8080/live?channel_id=1")), LiveActivity.class);
        openLink(new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.example:8080/video?catid=11&itemid=1102")), VideoGsyPlayActivity.class);
        // The radio link uses https while the other two use http, and resolution must still pick
        // RadioPlayActivity.
        openLink(new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.example:8080/radio?catid=31&itemid=3101")), RadioPlayActivity.class);
    }

    @Test
    public void linksWithoutANumericIdStillOpen() {
        mine();
        String page = URLEncoder.encode(System.getProperty("cgmp.server") + "article/news?id=1", StandardCharsets.UTF_8);
        openLink(new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.example:8080/webview?article_url=" + page)), ArticleActivity.class);
        // channel_id=one is not a number, and the video link has no itemid. Both screens must
        // still stay open.
        openLink(new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.example:8080/live?channel_id=one")), LiveActivity.class);
        openLink(new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.example:8080/video?catid=11")), VideoGsyPlayActivity.class);
        Intent radio = new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.example:8080/radio?catid=x&itemid=3101"));
        // Unlike the other links, a radio link whose catid is not a number makes RadioPlayActivity
        // finish. It is built directly so that openLink's stays-open assertion is not applied.
        assertTrue(Robolectric.buildActivity(RadioPlayActivity.class, radio).setup().get().isFinishing());
    }
}
