package org.renvirex.www.cgmp.settings;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.NewsBean;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShareSheetTest extends SettingsArea {

    /** WeChat's public signing certificate, which the WeChat SDK checks before it talks to the app. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private static void install(String packageName, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.signatures = signature == null ? null : new Signature[]{signature};
        shadowOf(app().getPackageManager()).installPackage(info);
    }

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
        shadowOf(article).clickMenuItem(R.id.action_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((View) withText(sheet.getWindow().getDecorView(), target).getParent()).performClick();
    }

    private static int width(byte[] image) {
        return BitmapFactory.decodeByteArray(image, 0, image.length).getWidth();
    }

    @Test
    public void shareSheetSendsTheArticleToWechatQqAndWeibo() {
        install("com.tencent.mm", new Signature(WECHAT_CERT));
        install("com.tencent.mobileqq", null);
        install("com.sina.weibo", null);
        // the Home tab's first article
        MainActivity main = startApp();
        RecyclerView news = main.findViewById(R.id.rv_index_news_list);
        waitFor("home news", () -> news.getAdapter() != null && news.getAdapter().getItemCount() > 0);
        List<?> items = ((BaseQuickAdapter<?, ?>) news.getAdapter()).getData();
        int first = 0;
        while (!"article".equalsIgnoreCase(((NewsBean.DataBean) items.get(first)).getModel())) first++;
        NewsBean.DataBean item = (NewsBean.DataBean) items.get(first);
        clickRow(news, first);
        ArticleActivity article = next(ArticleActivity.class);

        for (String target : new String[]{"微信", "朋友圈"}) {
            tap(article, target);
            waitFor(target, () -> shadowOf(app()).peekNextStartedActivity() != null);
            Intent sent = shadowOf(app()).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
            assertEquals(target.equals("微信") ? 0 : 1, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            assertEquals(item.getShare_title(), sent.getStringExtra("_wxobject_title"));
            assertEquals(item.getShare_desc(), sent.getStringExtra("_wxobject_description"));
            assertEquals(item.getShare_url(), sent.getStringExtra("_wxwebpageobject_webpageUrl"));
            assertEquals(64, width(sent.getByteArrayExtra("_wxobject_thumbdata")));
        }

        tap(article, "QQ");
        Bundle qq = com.tencent.tauth.StandInSettings.lastShareParams;
        assertEquals(item.getShare_title(), qq.getString("title"));
        assertEquals(item.getShare_desc(), qq.getString("summary"));
        assertEquals(item.getShare_url(), qq.getString("targetUrl"));
        assertEquals(item.getShare_image(), qq.getString("imageUrl"));

        com.sina.weibo.sdk.StandInSettings.lastSharedMessage = null;
        tap(article, "微博");
        waitFor("weibo", () -> com.sina.weibo.sdk.StandInSettings.lastSharedMessage != null);
        WeiboMultiMessage weibo = com.sina.weibo.sdk.StandInSettings.lastSharedMessage;
        assertEquals(item.getShare_title(), weibo.textObject.title);
        assertEquals(item.getShare_desc() + "#" + item.getShare_url(), weibo.textObject.text);
        assertEquals(64, width(weibo.imageObject.imageData));
    }
}
