/*
 * Shows one article in an embedded web view, taking its URL, title, description, type, id,
 * thumbnail and optional share data either from query parameters of the launching intent's data
 * URI or from intent extras written by activityStart. onCreate reads and checks these before the
 * base onCreate runs, then initViews builds the toolbar and the web view from the stored fields.
 * The article type drives three choices: whether the title is centred, which toolbar menu is
 * inflated, and the type saved with a favourite. Favourite and share actions prefer the decoded
 * share entity and otherwise build one from the article fields.
 */
package org.renvirex.www.cgmp.module.article;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.di.components.DaggerArticleComponent;
import org.renvirex.www.cgmp.di.modules.ArticleModule;
import org.renvirex.www.cgmp.entity.FavoriteEntity;
import org.renvirex.www.cgmp.entity.ShareEntity;
import org.renvirex.www.cgmp.module.base.BaseActivity;

/**
 * ArticleActivity 以网页形式显示文章
 */
public class ArticleActivity extends BaseActivity<ArticlePresenter> {

    @BindView(R.id.webview_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.web_layout)
    FrameLayout mWebLayout;

    @BindView(R.id.rl_toolbarContent)
    RelativeLayout mRlToolbarContent;

    /**
     * Created in initWebView, torn down and set to null in onDestroy; onPause and onResume forward
     * to it.
     */
    private Html5WebView mWebView;
    private String mArticleUrl = "http://www.video-portal.example/";
    private String mArticleTitle;
    private String mArticleDesc;
    private String mArticleType;
    private String mThumb;
    /**
     * Article id, or -1 when the id is absent or not a number.
     */
    private int mId;
    /**
     * Share data decoded from JSON in onCreate; stays null when none was passed or the JSON did
     * not parse.
     */
    private ShareEntity mShareEntity;

    @Override
    protected void initInjector() {
        DaggerArticleComponent.builder()
                .applicationComponent(getAppComponent())
                .articleModule(new ArticleModule(this))
                .build().inject(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_article;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content view is set, so this runs ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        Uri uri = intent.getData();
        String shareEntityJson = null;
        // A data URI takes precedence: when present, every field comes from its query parameters
        // and the extras are ignored.
        if (uri != null) {
            mArticleUrl = uri.getQueryParameter("article_url");
            mArticleTitle = uri.getQueryParameter("article_title");
            mArticleDesc = uri.getQueryParameter("article_desc");
            mArticleType = uri.getQueryParameter("article_type");
            mThumb = uri.getQueryParameter("article_thumb");
            try {
                // getQueryParameter returns null for a missing key and parseInt(null) also throws
                // NumberFormatException, so both "article_id=abc" and no id at all give -1.
                mId = Integer.parseInt(uri.getQueryParameter("article_id"));
            } catch (NumberFormatException e) {
                mId = -1;
            }
            shareEntityJson = uri.getQueryParameter("article_share_entity");
        } else {
            mArticleUrl = intent.getStringExtra("article_url");
            mArticleTitle = intent.getStringExtra("article_title");
            mArticleDesc = intent.getStringExtra("article_desc");
            mArticleType = intent.getStringExtra("article_type");
            mThumb = intent.getStringExtra("article_thumb");
            // The default -1 matches the value the URI branch uses for a bad id.
            mId = intent.getIntExtra("article_id", -1);
            shareEntityJson = intent.getStringExtra("article_share_entity");
        }
        if (!isWebUrl(mArticleUrl)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        if (shareEntityJson != null) {
            try {
                mShareEntity = MyApplication.getGson().fromJson(shareEntityJson, ShareEntity.class);
            } catch (JsonParseException e) {
                mShareEntity = null;
            }
        }

        LogCG.i("mArticleUrl %s\nmArticleTitle %s mArticleType %s\nmArticleDesc %s ",
                mArticleUrl, mArticleTitle, mArticleType, mArticleDesc);

        super.onCreate(savedInstanceState);
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        initToolbar();
        initWebView();
    }

    private void initWebView() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The web view is built on the application context rather than the activity, and added
        // with match-parent size so it fills the frame.
        mWebView = new Html5WebView(getApplicationContext());
        mWebView.setLayoutParams(params);
        mWebLayout.addView(mWebView, params);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.setWebChromeClient(new Html5WebChromeClient());
        if (isWebUrl(mArticleUrl)) {
            mWebView.loadUrl(mArticleUrl);
        }
    }


    private void initToolbar() {
        // A null or empty title falls back to the read_all string for both the toolbar and its
        // title view.
        String defaultTitle = getResources().getString(R.string.read_all);
        if (ObjectUtils.isEmpty(mArticleTitle)) {
            initToolBar(toolbar, defaultTitle, getResources().getColor(R.color.webview_topbar));
            toolbarTitle.setText(defaultTitle);
        } else {
            initToolBar(toolbar, mArticleTitle, getResources().getColor(R.color.webview_topbar));
            toolbarTitle.setText(mArticleTitle);
        }

        initStatusBar(R.color.webview_topbar);
        ibBack.setVisibility(View.VISIBLE);

        // Centring trace: a null type returns without centring, "article_type_help" skips it, and
        // any other type such as "essence" shifts the title right by the back button's width.
        if (!"article_type_help".equals(mArticleType)) {
            if (mArticleType == null) {
                return;
            }
            enCenterTitle();
        }

    }

    /**
     * Inner, non-static class so it can reach the activity's progress bar; it replaces the default
     * chrome client that Html5WebView installs.
     */
    class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden; any lower value shows it again if it was hidden, so a
            // later page load brings the bar back, and then sets its progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Detaches both clients and loads an empty page to stop the current content, then removes
        // the view from its parent and destroys it.
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // Destroy comes after removal from the view tree, since a WebView should be detached
            // before it is destroyed.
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

    /**
     * Writes the same extra keys that onCreate reads in its extras branch; the share entity
     * travels as JSON through the shared Gson and is left out when null, so onCreate then sees no
     * share data.
     */
    public static void activityStart(Context context, String articleurl, String articleTitle, String articleDesc,
                                     int id, String articleType, String thumb, ShareEntity entity) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("article_url", articleurl);
        intent.putExtra("article_title", articleTitle);
        intent.putExtra("article_desc", articleDesc);
        intent.putExtra("article_id", id);
        intent.putExtra("article_type", articleType);
        intent.putExtra("article_thumb", thumb);
        if (entity != null) {
            String entityJson = MyApplication.getGson().toJson(entity);
            intent.putExtra("article_share_entity", entityJson);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        LogCG.i("mArticleType %s", mArticleType);
        // "essence" gets the full menu, "article_type_help" gets no menu, and every other type,
        // null included, gets the share menu; returning true shows whatever was inflated.
        if("essence".equals(mArticleType)){
            getMenuInflater().inflate(R.menu.toolbar_menu_full, menu);
        } else if(!"article_type_help".equals(mArticleType)){
            getMenuInflater().inflate(R.menu.toolbar_menu_share, menu);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on all WebViews in the process, not just this one.
        mWebView.resumeTimers();
        mWebView.onResume();
    }


    /**
     * Calling this method is equivalent of calling {@link View#measure}
     * with <code>specWidthSize</code> = <code>params.width</code> and <code>specHeightSize</code> =
     * <code>params.height</code>
     *
     * @param view The view to measure
     */
    private void measureView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A positive fixed width gives an EXACTLY spec of that width; match-parent or wrap-content
        // under the zero parent spec become unbounded.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int heightSpec;
        // Same rule for height: a height of 48 px is measured EXACTLY at 48, anything else
        // unbounded.
        if (params.height > 0) {
            heightSpec = View.MeasureSpec
                    .makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
    }


    /**
     * Measures the back button before layout has run so its width is known; a 40 px button gives
     * the title a 40 px left margin. The cast requires the title's parent to be a LinearLayout.
     */
    private void enCenterTitle() {
        measureView(ibBack);
        int ibBackMeasuredWidth = ibBack.getMeasuredWidth();
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) toolbarTitle.getLayoutParams();
        titleLayoutParams.leftMargin = ibBackMeasuredWidth;
        toolbarTitle.setLayoutParams(titleLayoutParams);
        toolbarTitle.setVisibility(View.VISIBLE);
        LogCG.i("ArticleActivity ibBackMeasuredWidth %d", ibBackMeasuredWidth);
    }


    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.pauseTimers();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_collection:
                // A favourite is looked up by id and type together, so the same id under two types
                // counts as two entries; an existing one only shows a toast.
                if (!FavoriteHelper.isFavorite(mDaoSession, mId, mArticleType)) {
                    FavoriteEntity entity = new FavoriteEntity();
                    entity.setSelfid(mId);
                    entity.setTitle(mArticleTitle);
                    entity.setType(mArticleType);
                    entity.setUrl(mArticleUrl);
                    entity.setExtra1(mThumb);
                    entity.setExtra2(mArticleDesc);

                    // The decoded share entity is stored only if it has a non-empty share URL;
                    // otherwise one built from title, description, URL and thumbnail is stored
                    // instead.
                    if(mShareEntity != null && ObjectUtils.isNotEmpty(mShareEntity.getShareUrl())) {
                        entity.setExtra3(MyApplication.getGson().toJson(mShareEntity));
                    } else {
                        ShareEntity shareEntity = new ShareEntity(mArticleTitle, mArticleDesc, mArticleUrl, mThumb);
                        entity.setExtra3(MyApplication.getGson().toJson(shareEntity));
                    }
                    FavoriteHelper.addFavorite(this, mDaoSession, entity);
                    ToastUtils.showShort("添加收藏成功");
                } else {
                    ToastUtils.showShort("已收藏");
                }

                return true;
            case R.id.action_share:
                // Same preference as for favourites: the passed share data wins only with a share
                // URL, otherwise the article's own fields are shared with the thumbnail as the
                // image.
                if (mShareEntity != null && ObjectUtils.isNotEmpty(mShareEntity.getShareUrl())) {
                    initBottomTextSheet(this, mShareEntity);
                    LogCG.i("share entity title %s \ndesc %s\n shareurl %s \n bitmap url %s\n:",
                            mShareEntity.getTitle(), mShareEntity.getDesc(),
                            mShareEntity.getShareUrl(), mShareEntity.getShareBitmapUrl());
                } else {
                    ShareEntity entity = new ShareEntity();
                    entity.setTitle(mArticleTitle);
                    entity.setDesc(mArticleDesc);
                    entity.setShareUrl(mArticleUrl);
                    entity.setShareBitmapUrl(mThumb);
                    initBottomTextSheet(this, entity);
                    LogCG.i("share entity title %s \ndesc %s\n shareurl %s \n bitmap url %s\n:",
                            entity.getTitle(), entity.getDesc(), entity.getShareUrl(), entity.getShareBitmapUrl());
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
