/*
 * Shows one web page under a toolbar that has a title and a back button. The activityStart helpers
 * put the URL, title and optional theme colour into the Intent. onCreate reads them, tints the
 * status bar, then initWebView builds an Html5WebView in code, adds it to the container, loads the
 * URL and wires the back button. A chrome client drives the progress bar, onResume and onPause
 * resume and pause the view and its timers, and onDestroy detaches and destroys it.
 */
package org.renvirex.www.cgmp.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.article.Html5WebView;
import org.renvirex.www.cgmp.widget.StatusBarCompat;

public class WebViewActivity extends AppCompatActivity {

    ProgressBar progressBar;
    FrameLayout mWebLayout;
    TextView mTitle;
    ImageButton mBack;

    private Html5WebView mWebView;
    /**
     * onCreate overwrites these initial values with getStringExtra, which gives null when the
     * extra is absent.
     */
    private String mArticleUrl = "http://www.app.example/";
    private String mArticleTitle = "用户协议";
    private int mThemeColor;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView, which would otherwise make the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        progressBar = findViewById(R.id.webview_progress_bar);
        mWebLayout = findViewById(R.id.web_layout);
        mTitle = (TextView) findViewById(R.id.web_toolbar_title);
        mBack = (ImageButton) findViewById(R.id.ib_web_back);
        mArticleUrl = getIntent().getStringExtra("article_url");
        mArticleTitle = getIntent().getStringExtra("article_title");
        // Without a theme_color extra, the status bar gets the colour resource R.color.info.
        mThemeColor = getIntent().getIntExtra("theme_color", getColor(R.color.info));
        StatusBarCompat.compat(this, mThemeColor);
        mActivity = this;
        initWebView();
    }


    /**
     * Launches without a theme_color extra, so the status bar gets R.color.info.
     */
    public static void activityStart(@NonNull Context context, @NonNull String url, @NonNull String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("article_url", url);
        intent.putExtra("article_title", title);
        context.startActivity(intent);
    }

    /**
     * A colour of 0 is not forwarded, so onCreate uses R.color.info.
     */
    public static void activityStart(@NonNull Context context, @NonNull String url, @NonNull String title, int themeColor) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("article_url", url);
        intent.putExtra("article_title", title);
        if (themeColor != 0)
            intent.putExtra("theme_color", themeColor);
        context.startActivity(intent);
    }

    private void initWebView() {

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView = new Html5WebView(getApplicationContext());
        mWebView.setLayoutParams(params);

        mWebLayout.addView(mWebView, params);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.setWebChromeClient(new Html5WebChromeClient());
        mWebView.loadUrl(mArticleUrl);

        mTitle.setText(mArticleTitle);

        initBack();
    }

    private void initBack(){
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Clients are cleared first so late page callbacks cannot reach the progress bar of a
            // finishing activity, and empty HTML replaces the page before teardown.
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("URL", mArticleUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WebView timers are process-wide, so pauseTimers in onPause halts JavaScript timers for
        // every WebView in the app until this call resumes them.
        mWebView.resumeTimers();
        mWebView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.pauseTimers();
    }


    /**
     * Shows page load progress on the progress bar and keeps the base client's behaviour through
     * super.
     */
    class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // A finished load hides the bar, and any lower value shows it again. So a new page
            // after one that reached 100 brings it back: 100 hides it, then 15 shows it at 15.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);
            }
        }
    }

}
