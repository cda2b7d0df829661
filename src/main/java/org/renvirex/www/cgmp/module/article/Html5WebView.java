/*
 * A WebView that, when built with the one-argument constructor, configures itself for article
 * pages: wide viewport and overview zoom, UTF-8 text, JavaScript on, file access off, mixed
 * content blocked from Lollipop on, and cache and storage settings chosen from the current network
 * state. It installs a view client that keeps every navigation inside this view and a chrome
 * client that denies geolocation and routes new-window requests back into the same view. The
 * two-argument and three-argument constructors skip this setup.
 */
package org.renvirex.www.cgmp.module.article;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.File;

public class Html5WebView extends WebView {

    private Context mContext;

    public Html5WebView(Context context) {
        super(context);
        // mContext must be set before init, because saveData reads its cache directory.
        mContext = context;
        init();
    }

    @SuppressWarnings("UnusedDeclaration")
    public Html5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("UnusedDeclaration")
    public Html5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        WebSettings webSetting = getSettings();
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setBlockNetworkImage(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSupportMultipleWindows(true);
        // 缓存数据
        saveData(webSetting);
        // new Window
        newWin(webSetting);

        setWebChromeClient(new BaseWebChromeClient());
        setWebViewClient(new BaseWebViewClient());
    }
    // 新建窗口
    private void newWin(WebSettings webSetting) {
        // Runs after init's own setSupportMultipleWindows(true), so multiple-window support ends
        // up disabled.
        webSetting.setSupportMultipleWindows(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * 缓存数据
     *
     * @param webSetting
     */
    private void saveData(WebSettings webSetting) {

        // Cache mode is fixed once at construction: online follows normal cache-control rules,
        // offline prefers cached copies and goes to the network only on a miss.
        if (NetworkUtils.isConnected()) {
            //根据cache-control决定是否从网络上取数据。
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则优先从本地缓存获取
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // DOM storage, database and app cache are enabled only when a cache directory exists, with
        // the app cache placed in it.
        File dir = mContext.getCacheDir();
        if (dir != null) {
            String cacheDirPath = dir.getAbsolutePath();
            //开启DOM storage API 功能
            webSetting.setDomStorageEnabled(true);
            //开启 database storage API 功能
            webSetting.setDatabaseEnabled(true);
            // 开启 Application Caches 功能
            webSetting.setAppCacheEnabled(true);
            //设置Application caches缓存目录
            webSetting.setAppCachePath(cacheDirPath);
        }

    }

    static class BaseWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same view, and returning true tells WebView the load
            // was handled here.
            view.loadUrl(url);
            return true;
        }
    }

    public static class BaseWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Denies the origin's location request and does not retain the answer, so the page is
            // asked again next time.
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            // Hands back the same WebView, so a page opened as a new window loads into the current
            // one.
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }
    }
}
