/*
 * Checks that the help list and the about page are built from the server's config, and that both
 * still show it from the saved config file when offline. Help items open article screens with the
 * URL, title and type taken from the item.
 */
package org.renvirex.www.cgmp.settings;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.service.CoreService;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.mine.help.HelpActivity;
import org.renvirex.www.cgmp.module.mine.settings.SettingsActivity;
import org.renvirex.www.cgmp.module.mine.settings.aboutus.AboutUSActivity;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class HelpAboutTest extends SettingsArea {

    /**
     * The text the about page must show once the config is applied; waitForCopyright polls for it.
     */
    private static final String COPYRIGHT = "Copyright © 2024 CGMP";

    private static TextView firstHelpItem(HelpActivity help) {
        LinearLayout items = help.findViewById(R.id.ll_help_title);
        // Returns null while the list is empty, so waitFor can poll until items arrive.
        return items.getChildCount() == 0 ? null : items.getChildAt(0).findViewById(R.id.tv_help_title);
    }

    private static void waitForCopyright(AboutUSActivity about) {
        TextView copyright = about.findViewById(R.id.tv_copyright);
        waitFor("about", () -> COPYRIGHT.equals(copyright.getText().toString()));
    }

    @Test
    public void helpListsTheServerItemsAndOpensTheirArticles() {
        HelpActivity help = open(mine(), R.id.rl_help, HelpActivity.class);
        waitFor("help items", () -> firstHelpItem(help) != null);
        // three items with a divider between each two
        assertEquals(5, ((LinearLayout) help.findViewById(R.id.ll_help_title)).getChildCount());
        firstHelpItem(help).performClick();
        Intent article = next(ArticleActivity.class).getIntent();
        // The article screen gets its URL, title and type through intent extras.
        assertTrue(article.getStringExtra("article_url").endsWith("webview/help?id=1"));
        assertEquals("如何注册账号", article.getStringExtra("article_title"));
        assertEquals("article_type_help", article.getStringExtra("article_type"));
    }

    @Test
    public void aboutShowsTheServerConfig() {
        AboutUSActivity about = open(settings(), R.id.rl_about, AboutUSActivity.class);
        waitForCopyright(about);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_header_title)).getText().toString());
        assertEquals("CGMP", ((TextView) about.findViewById(R.id.tv_content_title)).getText().toString());
    }

    @Test
    public void helpAndAboutFallBackToTheSavedConfig() {
        String saved = AppConfig.JSON_PATH + "startup_config.json";
        // Deleted so the file found later must have been written during this test.
        FileUtils.delete(saved);
        MainActivity main = mine();
        // CoreService, started with the main screen, saves the config
        Robolectric.buildService(CoreService.class, startedService(CoreService.class)).create();
        waitFor("saved config", () -> FileUtils.isFileExists(saved));
        // finally turns the network back on even if a wait fails.
        offline(true);
        try {
            HelpActivity help = open(main, R.id.rl_help, HelpActivity.class);
            waitFor("saved help items", () -> firstHelpItem(help) != null);
            assertEquals("如何注册账号", firstHelpItem(help).getText().toString());
            // Lets pending main-looper work finish before the next screens open.
            idle();
            // About, reached through settings while offline, must still show the text from the
            // saved config.
            waitForCopyright(open(open(main, R.id.rl_setting, SettingsActivity.class), R.id.rl_about, AboutUSActivity.class));
        } finally {
            offline(false);
        }
    }
}
