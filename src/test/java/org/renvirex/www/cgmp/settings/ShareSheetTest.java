/*
 * Checks that the article screen's share sheet passes the article's share title, description,
 * address and image to WeChat (chat and Moments), QQ and Weibo. The three apps are first
 * registered with Robolectric's package manager; only WeChat gets a signature, the certificate
 * read out of its SDK. The test then opens the first article on Home and, for each sheet entry,
 * reopens the sheet and taps it. It reads what WeChat received from the started activity's extras,
 * and what QQ and Weibo received from static fields on the StandInSettings classes.
 */
package org.renvirex.www.cgmp.settings;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.NewsBean;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ShareSheetTest extends SettingsArea {

    /** WeChat's public signing certificate, which the WeChat SDK checks (read from the SDK). */
    private static String wechatCertificate() throws IOException {
        // The class resource is read as text. ISO-8859-1 maps each byte to one char, so the hex
        // run comes through unchanged, and the assertion fails the test if the pattern is not
        // found.
        try (InputStream in = IWXAPI.class.getResourceAsStream("/com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            Matcher certificate = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            assertTrue(certificate.find());
            return certificate.group();
        }
    }

    private static void install(String packageName, String certificate) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // QQ and Weibo are installed with no signatures; only WeChat is given one.
        info.signatures = certificate == null ? null : new Signature[]{new Signature(certificate)};
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. It returns null
     * when no view matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(ArticleActivity article, String target) {
        // Each tap opens the sheet anew through the share menu item and then takes the most recent
        // dialog.
        shadowOf(article).clickMenuItem(R.id.action_share);
        // The click goes to the label's parent, the cell that holds the label.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((View) withText(sheet.getWindow().getDecorView(), target).getParent()).performClick();
    }

    private static int width(byte[] image) {
        // Decodes the image bytes and returns the width in pixels. The assertions expect 64.
        return BitmapFactory.decodeByteArray(image, 0, image.length).getWidth();
    }

    @Test
    public void shareSheetSendsTheArticleToWechatQqAndWeibo() throws IOException {
        install("com.tencent.mm", wechatCertificate());
        install("com.tencent.mobileqq", null);
        install("com.sina.weibo", null);
        // the Home tab's first article
        MainActivity main = startApp();
        RecyclerView news = main.findViewById(R.id.rv_index_news_list);
        // Home's news list fills from the server, so the test waits until the adapter has items.
        waitFor("home news", () -> news.getAdapter() != null && news.getAdapter().getItemCount() > 0);
        List<?> items = ((BaseQuickAdapter<?, ?>) news.getAdapter()).getData();
        // Rows whose model is not article are skipped, ignoring case. The first article row is the
        // one clicked and compared against.
        int first = 0;
        while (!"article".equalsIgnoreCase(((NewsBean.DataBean) items.get(first)).getModel())) first++;
        NewsBean.DataBean item = (NewsBean.DataBean) items.get(first);
        clickRow(news, first);
        // next() takes the activity that the row click started.
        ArticleActivity article = next(ArticleActivity.class);

        for (String target : new String[]{"微信", "朋友圈"}) {
            tap(article, target);
            // The send to WeChat can come later than the tap, so the test waits for a started
            // activity before reading it.
            waitFor(target, () -> shadowOf(app()).peekNextStartedActivity() != null);
            Intent sent = shadowOf(app()).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
            // The 微信 entry must send scene 0 and the 朋友圈 entry scene 1.
            assertEquals(target.equals("微信") ? 0 : 1, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            assertEquals(item.getShare_title(), sent.getStringExtra("_wxobject_title"));
            assertEquals(item.getShare_desc(), sent.getStringExtra("_wxobject_description"));
            assertEquals(item.getShare_url(), sent.getStringExtra("_wxwebpageobject_webpageUrl"));
            assertEquals(64, width(sent.getByteArrayExtra("_wxobject_thumbdata")));
        }

        tap(article, "QQ");
        // The QQ share parameters are read at once, with no wait, from the static Bundle of
        // com.tencent.tauth.StandInSettings.
        Bundle qq = com.tencent.tauth.StandInSettings.lastShareParams;
        assertEquals(item.getShare_title(), qq.getString("title"));
        assertEquals(item.getShare_desc(), qq.getString("summary"));
        assertEquals(item.getShare_url(), qq.getString("targetUrl"));
        assertEquals(item.getShare_image(), qq.getString("imageUrl"));

        // The field is cleared first so that the wait below only passes on a message sent by this
        // tap.
        com.sina.weibo.sdk.StandInSettings.lastSharedMessage = null;
        tap(article, "微博");
        waitFor("weibo", () -> com.sina.weibo.sdk.StandInSettings.lastSharedMessage != null);
        WeiboMultiMessage weibo = com.sina.weibo.sdk.StandInSettings.lastSharedMessage;
        assertEquals(item.getShare_title(), weibo.textObject.title);
        // Weibo's text is the description and the address joined by #.
        assertEquals(item.getShare_desc() + "#" + item.getShare_url(), weibo.textObject.text);
        assertEquals(64, width(weibo.imageObject.imageData));
    }
}
