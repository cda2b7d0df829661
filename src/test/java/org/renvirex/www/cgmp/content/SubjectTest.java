/*
 * Opens the subject list from the fifth Home item and checks two actions on the server's subjects.
 * A row's read-all link starts ArticleActivity with the subject's URL and type, and a row's share
 * button passes its title and URL to the QQ share.
 */
package org.renvirex.www.cgmp.content;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tauth.StandInSettings;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.subject.SubjectActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SubjectTest extends ContentBase {

    @Test
    public void homeOpensTheServerSubjectsThatOpenAndShareTheirArticles() {
        installQq();
        openFromHome(start(), 4);
        SubjectActivity subjects = next(SubjectActivity.class);
        RecyclerView list = subjects.findViewById(R.id.recycler_view);
        // At least two subjects are needed, since both rows 0 and 1 are used.
        waitFor("subjects", () -> list.getAdapter().getItemCount() >= 2);
        String base = System.getProperty("cgmp.server");

        // The started intent must name ArticleActivity and carry an article_url built from the
        // server base with id 602, and an article_type of subject.
        row(list, 1).findViewById(R.id.read_all).performClick(); // 音乐专题
        Intent article = shadowOf(app()).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(base + "article/subject?id=602", article.getStringExtra("article_url"));
        assertEquals("subject", article.getStringExtra("article_type"));

        // Sharing row 0 gives the first subject, id 601, through the QQ entry of the share dialog.
        row(list, 0).findViewById(R.id.iv_subject_share).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ");
        assertEquals("春日专题", StandInSettings.lastShareParams.getString("title"));
        assertEquals(base + "article/subject?id=601", StandInSettings.lastShareParams.getString("targetUrl"));
    }
}
