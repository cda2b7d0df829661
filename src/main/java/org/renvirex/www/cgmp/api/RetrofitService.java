/*
 * Builds one shared OkHttp client and Retrofit builder, and exposes static methods that wrap calls
 * to the app's own API server and to the WeChat and Weibo APIs as RxJava Observables. init() must
 * run before any request method, because it creates the four service fields those methods call,
 * and each stays null until then. Every request passes through a cache-rewriting interceptor that
 * serves stored responses while the device is offline, then through a logging interceptor. Each
 * wrapper adds the client type and API version from AppConfig where needed and picks the threads:
 * the HTTP call runs on the io scheduler, and results arrive either on the main thread or stay on
 * io, depending on the method.
 */
package org.renvirex.www.cgmp.api;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.renvirex.www.cgmp.api.bean.AlbumInfoBean;
import org.renvirex.www.cgmp.api.bean.ApkUpdateBean;
import org.renvirex.www.cgmp.api.bean.DefaultResultBean;
import org.renvirex.www.cgmp.api.bean.EssenceCategoryBean;
import org.renvirex.www.cgmp.api.bean.EssenceInfoBean;
import org.renvirex.www.cgmp.api.bean.EssenceTagBean;
import org.renvirex.www.cgmp.api.bean.FavoriteAddBean;
import org.renvirex.www.cgmp.api.bean.FavoriteAddManyBean;
import org.renvirex.www.cgmp.api.bean.FavoriteClearBean;
import org.renvirex.www.cgmp.api.bean.FavoriteDelBean;
import org.renvirex.www.cgmp.api.bean.FavoriteListAllBean;
import org.renvirex.www.cgmp.api.bean.FeedBackBean;
import org.renvirex.www.cgmp.api.bean.GetMobileCodeBean;
import org.renvirex.www.cgmp.api.bean.HotKeywordsBean;
import org.renvirex.www.cgmp.api.bean.ImageCodeBean;
import org.renvirex.www.cgmp.api.bean.LiveChannelBean;
import org.renvirex.www.cgmp.api.bean.LiveScheduleBean;
import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.api.bean.NewsBean;
import org.renvirex.www.cgmp.api.bean.NewsListBean;
import org.renvirex.www.cgmp.api.bean.NewsTopTabBean;
import org.renvirex.www.cgmp.api.bean.NewsUpdateTimeBean;
import org.renvirex.www.cgmp.api.bean.PictureInfoBean;
import org.renvirex.www.cgmp.api.bean.PictureTopTabBean;
import org.renvirex.www.cgmp.api.bean.PlayHistoryBean;
import org.renvirex.www.cgmp.api.bean.ProfileCodeBean;
import org.renvirex.www.cgmp.api.bean.RadioCategoryBean;
import org.renvirex.www.cgmp.api.bean.RadioProgramsBean;
import org.renvirex.www.cgmp.api.bean.RadioTypeBean;
import org.renvirex.www.cgmp.api.bean.RegisterOneBean;
import org.renvirex.www.cgmp.api.bean.RegisterTwoBean;
import org.renvirex.www.cgmp.api.bean.SearchCategoryBean;
import org.renvirex.www.cgmp.api.bean.SearchResultBean;
import org.renvirex.www.cgmp.api.bean.ServerDateBean;
import org.renvirex.www.cgmp.api.bean.ShareTokenBean;
import org.renvirex.www.cgmp.api.bean.StartUpConfigBean;
import org.renvirex.www.cgmp.api.bean.SubjectInfoBean;
import org.renvirex.www.cgmp.api.bean.UpdateCodeBean;
import org.renvirex.www.cgmp.api.bean.UpdatePasswordBean;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.api.bean.VerifyPasswordBean;
import org.renvirex.www.cgmp.api.bean.VideoCategoryListBean;
import org.renvirex.www.cgmp.api.bean.VideoEpisodeListBean;
import org.renvirex.www.cgmp.api.bean.VideoTypeBean;
import org.renvirex.www.cgmp.api.bean.WeiBoUserInfoBean;
import org.renvirex.www.cgmp.api.bean.WxUserInfoBean;
import org.renvirex.www.cgmp.api.bean.post_params.AddFavoriteListParamsBean;
import org.renvirex.www.cgmp.api.bean.post_params.AddFavoriteParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.AddPlayHistoryBean;
import org.renvirex.www.cgmp.api.bean.post_params.DeletePlayHistoryBean;
import org.renvirex.www.cgmp.api.bean.post_params.EditUserInfoParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.EmailCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.EncryptPostParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.FeedBackProblemParameterBean;
import org.renvirex.www.cgmp.api.bean.post_params.FindPasswordByEmailParameterBean;
import org.renvirex.www.cgmp.api.bean.post_params.FindPasswordByMobileParameterBean;
import org.renvirex.www.cgmp.api.bean.post_params.ImageCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.MobileCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.PhoneParamsAckBean;
import org.renvirex.www.cgmp.api.bean.post_params.PhoneParamsBean;
import org.renvirex.www.cgmp.api.bean.post_params.RegisterParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.UpdateMobileAndEmailParameterBean;
import org.renvirex.www.cgmp.api.bean.post_params.UpdatePasswordParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.UserInfoParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.VerifyPasswordParametersBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.utils.CacheUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit网络接口地址封装
 */

public class RetrofitService {
    public static final String[] BASE_URL_LIST = {
            "api.service-one.example",
            "api.service-two.example",
            "api.service-three.example"
    };
    private static String BASE_URL = "https://" + BASE_URL_LIST[0] + "/";
    /**
     * Setting (a system property) that points the app's own server, and the WeChat and Weibo hosts,
     * at another server, scheme and trailing slash included, e.g. http://127.0.0.1:18765/. When it
     * is unset, the hosts above are used.
     */
    public static final String SERVER_SETTING = "cgmp.server";
    /**
     * 所有API接口地址,请求api获取数据
     **/
    private static iApiServerCdn sCdnServer;

    /**
     * 所有API接口地址
     **/
    private static iApiServerHk sHKServer;
    //***********util for the RetrofitService****************************************************
    private static volatile Retrofit.Builder sRetrofitBuilder = null;

    /**
     * 微信接口,用于获取OpenId、AccessToken及用户信息
     */
    private static IWeiXinApi sWeiXinService;
    /**
     * Like the other three service fields, this stays null until init() runs, so a wrapper called
     * earlier throws NullPointerException while building its Observable.
     */
    private static IWeiBoApi sWeiBoService;
    /**
     * Header value the rewrite interceptor puts on responses while offline: only-if-cached plus a
     * max-stale of CACHE_STALE_SEC, which is 60*60*24*30 = 2,592,000 seconds, so a stored response
     * up to 30 days past its freshness is still returned. Referring to the later constant through
     * the class name is allowed because it is a compile-time constant, already set when this
     * string is built.
     */
    private static final String CACHE_CONTROL_CACHE = "public, only-if-cached, " +
            "max-stale=" + RetrofitService.CACHE_STALE_SEC;
    /**
     * The connect, read and write timeouts are in seconds, because init passes TimeUnit.SECONDS
     * with each of them.
     */
    private static final int CONNECTION_TIMEOUT = 20;
    private static final int READ_TIMEOUT = 20;
    private static final int WRITE_TIMEOUT = 20;
    private static final int DEFAULT_TIMEOUT = 20;
    /**
     * Registered in init both as an application interceptor and as a network interceptor, so it
     * runs twice for a request that reaches the network. The first run is before the cache lookup.
     * The second run wraps the real exchange, and there the rewritten response Cache-Control
     * decides what OkHttp stores.
     */
    private static final Interceptor sRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // The request's own cache directives as one string, e.g. "public, max-age=60"; it is
            // empty when the request sets none. The same string is copied onto the response below
            // while online.
            String cacheControl = request.cacheControl().toString();
            LogCG.v(cacheControl);
            //has "no-cache" "no-store" in cache-control ,can't cache data
            if (NetworkUtils.isConnected() || (cacheControl.contains("no-store") ||
                    cacheControl.contains("no-cache"))) {
                // When the device is online, or the request forbids caching, the request continues
                // as a rebuilt but unchanged copy. A no-store or no-cache request therefore still
                // goes to the network even when offline.
                request = request.newBuilder().build();
            } else {
                // Offline: FORCE_CACHE makes OkHttp answer only from the cache, with no age limit.
                // If nothing is stored for the URL, OkHttp returns a synthetic 504 response
                // instead of trying the network.
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            // proceed hands the request to the next step. At application level that is the logging
            // interceptor; at network level it is the server exchange.
            Response response = chain.proceed(request);
            // Connectivity is checked again after the call, so the header written depends on the
            // state when the response comes back, not when the request left.
            if (NetworkUtils.isConnected()) {
                return response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // Offline responses get CACHE_CONTROL_CACHE, so a cached copy counts as usable for
                // up to 30 days of staleness.
                return response.newBuilder()
                        .header("Cache-Control", CACHE_CONTROL_CACHE)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };
    /**
     * Added after the rewrite interceptor at application level. It therefore logs the request as
     * already rewritten, including FORCE_CACHE when offline, and its timing covers the cache
     * lookup and any retries.
     */
    private static final Interceptor sLoggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            // For an application interceptor OkHttp supplies no connection, so the connection part
            // of this line prints as null.
            LogCG.v(String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            // Elapsed nanoseconds divided by 1,000,000 give whole milliseconds: 250,000,000 ns
            // logs as 250ms, and 999,999 ns truncates to 0ms. The format string and its arguments
            // are handed to LogCG.v.
            LogCG.v("Received response for %s in %dms%n%s",
                    response.request().url(), (t2 - t1) / 1000000L, response.headers());

            return response;
        }
    };
    //***************class field**********************************************************************
    /**
     * 使用缓存时，最大的过期时间,30天
     */
    static final long CACHE_STALE_SEC = 60 * 60 * 24 * 30;
    /**
     * Holds the header name and its value together in one "Name: value" string, not a bare value.
     */
    static final String AVOID_HTTP403_FORBIDDEN = "User-Agent: Mozilla/5.0 (Windows NT 6.1; WOW64) " +
            "AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11";
    /**
     * 格式  Cache-Control: max-age=
     **/
    static final String CACHE_CONTROL_NETWORK = "Cache-Control: public, max-age=";
    /**
     * Carries no-store, which the rewrite interceptor looks for. A request with this header is
     * never forced onto the cache while offline.
     */
    static final String CACHE_CONTROL_NOSTORE = "Cache-Control: no-store";

    /**
     * 跟换后台服务器地址
     * @param url 地址
     */
    public static void updateBaseUrl(String url) {
        BASE_URL = "https://" + url + "/";
    }

    //****************************************************************************************

    public static synchronized void init() {
        //不重复初始化
        if (sRetrofitBuilder == null) {
            // Directory of the HTTP cache that the offline branch of the rewrite interceptor reads
            // from.
            File cacheFile = new File(AppConfig.OKHTTP_CATH_PATH);

            // Size cap from CacheUtils, in bytes as OkHttp's Cache takes it; older entries are
            // evicted once the cap is reached.
            Cache cache = new Cache(cacheFile, CacheUtils.OKHTTP_CACHE_MAX_LENGTH);

            // OkHttpClient
            OkHttpClient client = new OkHttpClient.Builder()
                    .cache(cache)
                    .retryOnConnectionFailure(true)
                    .addNetworkInterceptor(sRewriteCacheControlInterceptor)
                    .addInterceptor(sRewriteCacheControlInterceptor)
                    .addInterceptor(sLoggingInterceptor)
                    .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .build();

            // The builder is kept and shared. Each baseUrl(...).build() below sets the URL on this
            // same builder and builds at once, so every service is built with the URL set just
            // before it.
            sRetrofitBuilder = new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        // Read on every init() call, outside the once-only block. The four service fields are
        // therefore rebuilt each time and pick up the current setting and BASE_URL.
        String server = System.getProperty(SERVER_SETTING);
        // Without the setting, the app server uses BASE_URL. With it, the setting replaces the app
        // server host and the WeChat and Weibo hosts alike.
        String baseUrl = server == null ? BASE_URL : server;
        sWeiXinService = sRetrofitBuilder.baseUrl(server == null ? "https://api.weixin.qq.com/sns/" : server + "sns/")
                .build()
                .create(IWeiXinApi.class);
        // The Cdn and Hk services are built from the same base URL and client, so both reach the
        // same server.
        sCdnServer = sRetrofitBuilder.baseUrl(baseUrl)
                .build()
                .create(iApiServerCdn.class);
        sHKServer = sRetrofitBuilder.baseUrl(baseUrl)
                .build()
                .create(iApiServerHk.class);
        // Weibo uses the setting as it is, with no path suffix.
        sWeiBoService = sRetrofitBuilder.baseUrl(server == null ? "https://api.weibo.com/" : server)
                .build()
                .create(IWeiBoApi.class);
    }

    /**
     * 解码非multipart请求体的参数
     */
    @NonNull
    private static String _parseParams(RequestBody body, Buffer requestBuffer) throws UnsupportedEncodingException {
        // Bodies with no content type and multipart bodies are not decoded; the literal string
        // "null" is returned for them. contentType() is called on body twice, so body must not be
        // null.
        if (body.contentType() == null || body.contentType().toString().contains("multipart")) {
            return "null";
        }

        // readUtf8 consumes the buffer, which is empty afterwards. URLDecoder turns %XX escapes
        // into characters and + into a space, so a=1&b=x%20y+z gives a=1&b=x y z; a malformed
        // escape throws IllegalArgumentException.
        return URLDecoder.decode(requestBuffer.readUtf8(), "UTF-8");
    }

    /********************用户验证以及信息修改接口*********************************************************************/

    /*********************获取直播源频道******************************************************************/
    public static Observable<LiveChannelBean> getLiveChannel() {
        // There is no observeOn here, so the result is delivered on the io thread that ran the
        // call, and subscribers must switch threads before touching views. unsubscribeOn moves
        // disposal, which cancels the HTTP call, onto io as well.
        return sCdnServer.getLiveChannel(
                AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /*********************获取直播节目单1*****************************************/
    public static Observable<LiveScheduleBean> getLiveSchedule(int days) {
        // days is passed through unchanged, followed by the client type and API version. The
        // subscribeOn nearest the call puts the request on io, and observeOn delivers the result
        // on the main thread.
        return sCdnServer.getLiveSchedule(days,
                AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*********************获取直播节目单 2，指定频道*************************************************/
    public static Observable<LiveScheduleBean> getLiveSchedule(int days, String channelId) {
        // Works like the days overload but narrows the schedule to one channel, whose id is passed
        // last.
        return sCdnServer.getLiveSchedule(days,
                AppConfig.getClientType(), AppConfig.getApiVer(), channelId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*********************获取直播节目单 2，指定频道*****************************************************/
    public static Observable<LiveScheduleBean> getLiveSchedule(String channelId) {
        // Only the channel id is sent; this overload adds no client type or API version.
        return sCdnServer.getLiveSchedule(channelId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*******************************获取新闻--------------------------------------------------------------**/
    public static Observable<NewsTopTabBean> getNewsTopTab() {
        // Only subscribeOn is set, so the tabs arrive on the io thread.
        return sCdnServer.getNewsTopTab(
                AppConfig.getClientType(), AppConfig.getApiVer()).subscribeOn(Schedulers.io());
    }

    /*******************************获取所有新闻列表**/
    public static Observable<NewsBean> getNews(String category, String time) {
        // category and time are passed after the client type and API version, and the result stays
        // on io.
        return sCdnServer.getNews(
                AppConfig.getClientType(), AppConfig.getApiVer(), category, time)
                .subscribeOn(Schedulers.io());
    }

    /*******************************新闻列表--------------------------------------------------------------**/
    public static Observable<NewsListBean> getNewsList(String type, String category, int offset) {
        // type, category and offset are passed through unchanged after the client type and
        // version, and the result stays on io.
        return sCdnServer.getNewsList(
                AppConfig.getClientType(), AppConfig.getApiVer(), type, category, offset)
                .subscribeOn(Schedulers.io());
    }

    /*********************获取新闻更新时间-----------------------------------------------**/
    public static Observable<NewsUpdateTimeBean> getNewsUpdateTime() {
        // Result delivered on io.
        return sCdnServer.getNewsUpdateTime(
                AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io());
    }

    /*******************************获取精品社区分类*************************************************/
    public static Observable<EssenceCategoryBean> getEssenceCategory() {
        // Uses the Hk service and sends API version 2 from AppConfig, where most calls send
        // getApiVer(). The result is delivered on the main thread.
        return sHKServer.getEssenceCategory(
                AppConfig.getClientType(), AppConfig.getApiVer2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /*******************************获取精品社区类型*************************************************/
    public static Observable<EssenceTagBean> getEssenceTag() {
        // Also sends API version 2, with the result delivered on the main thread.
        return sHKServer.getEssenceTag(
                AppConfig.getClientType(), AppConfig.getApiVer2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());

    }

    /*****************获取精品社区列表*****************************************************************/
    public static Observable<EssenceInfoBean> getEssenceInfo(int offset, String userMac, String userParam, String userClient) {
        // The offset comes first, then the client type and the version-2 number, then userMac,
        // userParam and userClient as given.
        return sHKServer.getEssenceInfo(offset,
                AppConfig.getClientType(), AppConfig.getApiVer2(),
                userMac, userParam, userClient)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());

    }

    /***********************获取所有专题**************************************************************/
    public static Observable<SubjectInfoBean> getSubjectInfo() {
        // Same Hk service, but it sends the regular API version.
        return sHKServer.getSubjectInfo(
                AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());

    }

    /*****************************************获取图片分类列表*****-----------------------------**/
    public static Observable<PictureTopTabBean> getPictureTopTab() {
        // Result delivered on io.
        return sCdnServer.getPictureTopTab(
                AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io());

    }

    //****************图片*****************************************************************************//

    /*****************获取更多图片列表*********************************************************/
    public static Observable<PictureInfoBean> getPictureList(int category, int offset) {
        // category and offset come before the client type and version, and the result arrives on
        // the main thread.
        return sCdnServer.getPictureList(
                category, offset, AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());

    }

    /*****************获取图集列表*********************************************************/
    public static Observable<AlbumInfoBean> getAlbumList(int category, int offset) {
        // Same argument order as getPictureList, but for albums.
        return sCdnServer.getAlbumList(
                category, offset, AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());

    }

    /*****************获取图集图片---------------------------------------------------------**/
    public static Observable<PictureInfoBean> getAlbumPicList(int id, int offset) {
        // id selects the album, offset is passed after it, and the pictures arrive on the main
        // thread.
        return sCdnServer.getAlbumPicList(
                id, offset, AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());

    }
    // ****************视频**************************************************************************//

    /*********************获取电影电视更多-列表*******************************************/
    public static Observable<VideoEpisodeListBean.DataBean> getVideoPlayList(int categoryId, int offSet) {
        // The flatMap unwraps the envelope and emits only its DataBean. It runs on io because
        // observeOn(io) precedes it, and nothing later moves the result to the main thread. If
        // getData() returns null, Observable.just(null) throws NullPointerException and the
        // subscriber gets onError.
        return sCdnServer.getVideoPlayList(
                categoryId, offSet, AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<VideoEpisodeListBean, ObservableSource<VideoEpisodeListBean.DataBean>>() {
                    @Override
                    public ObservableSource<VideoEpisodeListBean.DataBean> apply(@io.reactivex.annotations.NonNull VideoEpisodeListBean videoEpisodeListBean) throws Exception {
                        return Observable.just(videoEpisodeListBean.getData());
                    }
                });

    }

    public static Observable<VideoEpisodeListBean.DataBean> getVideoPlayList(int categoryId) {
        // Same unwrapping as the overload above, without an offset.
        return sCdnServer.getVideoPlayList(categoryId,
                AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<VideoEpisodeListBean, ObservableSource<VideoEpisodeListBean.DataBean>>() {
                    @Override
                    public ObservableSource<VideoEpisodeListBean.DataBean> apply(@io.reactivex.annotations.NonNull VideoEpisodeListBean videoEpisodeListBean) throws Exception {
                        return Observable.just(videoEpisodeListBean.getData());
                    }
                });

    }

    /*************************************获取电影电视剧列表*******************************/

    public static Observable<VideoCategoryListBean.DataBean> getVideoCategory(int categoryId) {
        // fromIterable emits each DataBean in the list one at a time: a list of three categories
        // gives three onNext calls and then onComplete, an empty list completes with no items, and
        // a null list ends in onError. The flatMap runs on the main thread because it follows
        // observeOn(mainThread).
        return sCdnServer.getVideoCategory(categoryId,
                AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<VideoCategoryListBean, ObservableSource<VideoCategoryListBean.DataBean>>() {
                    @Override
                    public ObservableSource<VideoCategoryListBean.DataBean> apply(@io.reactivex.annotations.NonNull VideoCategoryListBean videoCategoryListBean) throws Exception {
                        LogCG.i("get video catagory msg : %s", videoCategoryListBean.getMsg());
                        return Observable.fromIterable(videoCategoryListBean.getData());
                    }
                });
    }

    //*********************视频分类**********************************************************************

    /*************************************视频分类--电影-电视剧等*************************************************/
    public static Observable<VideoTypeBean> getVideoTypeList() {
        // Result delivered on io.
        return sCdnServer.getVideoType(
                AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io());

    }

    // ****************收听*************************************************************************//

    /***********************获取所有收听类型--电台、电视台等**********************************************************/
    public static Observable<RadioTypeBean> getRadioType() {
        // Runs when the Observable is built, not when it is subscribed, so it logs on the caller's
        // thread even if the request is never made.
        LogCG.d("getRadioType");
        return sHKServer.getRadioType(
                AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());

    }

    public static Observable<RadioCategoryBean.DataBean> getRadioCategory(int programId, int offset) {
        // Unlike the overload without an offset, this one does no status check and emits every
        // item of the data list. observeOn(mainThread) comes after the flatMap, so the list is
        // split on io and only delivery happens on the main thread.
        return sHKServer.getRadioCategory(programId, offset,
                AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<RadioCategoryBean, ObservableSource<RadioCategoryBean.DataBean>>() {
                    @Override
                    public ObservableSource<RadioCategoryBean.DataBean> apply(@io.reactivex.annotations.NonNull RadioCategoryBean radioCategoryBean) throws Exception {
                        return Observable.fromIterable(radioCategoryBean.getData());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<RadioCategoryBean.DataBean> getRadioCategory(int programId) {
        return sHKServer.getRadioCategory(programId,
                AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<RadioCategoryBean, ObservableSource<RadioCategoryBean.DataBean>>() {
                    @Override
                    public ObservableSource<RadioCategoryBean.DataBean> apply(@io.reactivex.annotations.NonNull RadioCategoryBean radioCategoryBean) throws Exception {
                        // The response code is a string that must parse as an int. A value of 1
                        // lets the items through. Any other number, e.g. 0, ends the stream with
                        // an Exception whose message is that code, and a non-numeric code ends it
                        // with a NumberFormatException.
                        if (Integer.parseInt(radioCategoryBean.getCode()) != 1) {
                            LogCG.e("msg %s", radioCategoryBean.getMsg());
                            throw new Exception(radioCategoryBean.getCode());
                        }
                        return Observable.fromIterable(radioCategoryBean.getData());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

    }

    /******************获取收听某类型的节目列表**************************************************************/

    public static Observable<RadioProgramsBean.DataBean> getRadioList(int programId) {
        // There is no observeOn, so the items of the data list are emitted one at a time on io.
        return sHKServer.getRadioList(programId,
                AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Function<RadioProgramsBean, ObservableSource<RadioProgramsBean.DataBean>>() {
                    @Override
                    public ObservableSource<RadioProgramsBean.DataBean> apply(@io.reactivex.annotations.NonNull RadioProgramsBean radioProgramsBean) throws Exception {

                        return Observable.fromIterable(radioProgramsBean.getData());
                    }
                });

    }


    /*****************************发送短信验证码****************************************/
    public static Observable<ProfileCodeBean> sendMobileCode(@NonNull ImageCodeParametersBean imageCodeParametersBean) {
        // The parameter bean is passed unchanged, and the result arrives on the main thread.
        return sCdnServer.sendMobileCode(imageCodeParametersBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*****************获取短信验证码*******************************************************************/
    public static Observable<GetMobileCodeBean> getMobileCode(@NonNull MobileCodeParametersBean mobileCodeParametersBean) {

        // Calls the imageCodeCheck endpoint with the mobile-code parameter bean; the response type
        // is GetMobileCodeBean.
        return sCdnServer.imageCodeCheck(mobileCodeParametersBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**********************注册新用户--第一步**********************************************************/
    public static Observable<ImageCodeBean> getImageCode(@NonNull ImageCodeParametersBean imageCodeParametersBean) {
        // Passes the image-code parameter bean unchanged, with the result delivered on the main
        // thread.
        return sCdnServer.getImageCode(imageCodeParametersBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /***************************注册新用户--第二步********************************************************/
    public static Observable<RegisterOneBean> registerOne(@NonNull RegisterParametersBean registerOneParametersBean) {
        // There is no unsubscribeOn, so disposal runs on whichever thread disposes.
        return sCdnServer.registerOne(registerOneParametersBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /************************注册新用户--第三步********************************************************/
    public static Observable<RegisterTwoBean> registerTwo(@NonNull EncryptPostParametersBean registerTwoParametersBean) {
        // The encrypted bean is split into its four fields, mac, param, client and v, which are
        // passed in that order.
        return sCdnServer.registerTwo(
                registerTwoParametersBean.getMac(), registerTwoParametersBean.getParam(),
                registerTwoParametersBean.getClient(), registerTwoParametersBean.getV())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*****************获取最新APK版本信息***********************************************************/
    public static Observable<ApkUpdateBean> getApkInfo() {

        // Only the client type is sent, with no API version.
        return sCdnServer.getApkInfo(AppConfig.getClientType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /************************用户登录*************************************************************/
    public static Observable<MemberInfoBean> login(@NonNull EncryptPostParametersBean loginParams) {
        // Uses the same four-field split as registerTwo.
        return sCdnServer.login(loginParams.getMac(), loginParams.getParam(),
                loginParams.getClient(), loginParams.getV())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /****************************用户信息*****************************************************************/
    public static Observable<UserInfoBean> getUserInfo(String userParam, String userClient) {
        // Builds the parameter bean here from the two strings, so callers pass the raw values.
        return sCdnServer.getUserInfo(new UserInfoParametersBean(userParam, userClient))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /****************************修改用户基本信息*******************************************************/

    public static Observable<ProfileCodeBean> updateUserInfo(String userParam, String userClient, UserInfoBean.DataBean userInfo) {

        //sex , birthday , username , avatar ,email, mobile, areaInfo, nickname;
        UserInfoBean.DataBean dataBean = userInfo;
        // The eight profile fields are copied into the parameter bean in a fixed order (sex,
        // birthday, username, avatar, email, mobile, area info, nickname) that must match its
        // constructor. A null userInfo throws NullPointerException here, before any Observable
        // exists.
        return sCdnServer.updateUserInfo(new EditUserInfoParametersBean(userParam, userClient,
                dataBean.getSex(), dataBean.getBirthday(), dataBean.getUsername(),
                dataBean.getMember_avatar(), dataBean.getEmail(), dataBean.getMobile(),
                dataBean.getMember_areainfo(), dataBean.getNickname()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*****************************添加收藏************************************************************/
    public static Observable<FavoriteAddBean> addFavorite(@NonNull AddFavoriteParametersBean addFavoriteParametersBean) {
        // The bean is passed unchanged, and the result arrives on the main thread.
        return sCdnServer.addFavorite(addFavoriteParametersBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds several favorites in one request from a single list-parameter bean.
     */
    public static Observable<FavoriteAddManyBean> addFavoriteList(@NonNull AddFavoriteListParamsBean addFavoriteListParamsBean) {
        return sCdnServer.addFavoriteList(addFavoriteListParamsBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /******************************删除某个收藏*******************************************************/
    public static Observable<FavoriteDelBean> delFavorite(long id, String userMac, String userParam, String userClient, String v) {
        // All five values are passed through, and the caller supplies the version v itself.
        return sCdnServer.delFavorite(id, userMac, userParam, userClient, v)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike delFavorite, this sends no mac and takes the client type and API version from
     * AppConfig.
     */
    public static Observable<FavoriteDelBean> delFavoriteList(long id, String userParam, String userClient) {
        return sCdnServer.delFavoriteList(id, userParam, userClient, AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*************************删除所有收藏***************************************************************/
    public static Observable<FavoriteClearBean> delAllFavorite(long id, String userMac, String userParam, String userClient) {
        // Calls the clearFavorite endpoint with the id and the three user strings.
        return sCdnServer.clearFavorite(id, userMac, userParam, userClient)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*****************************获取所有收藏********************************************************/
    public static Observable<FavoriteListAllBean> getAllFavorite(long id, String userMac, String userParam, String userClient) {
        // Passes the id and the three user strings unchanged, with the result on the main thread.
        return sCdnServer.getFavoriteListAll(id, userMac, userParam, userClient)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*******************************用户分享登录*************************************************/

    public static Observable<MemberInfoBean> shareLogin(@NonNull EncryptPostParametersBean shareLoginEncryptParamsBean) {
        // Uses the same four-field split as login.
        return sCdnServer.shareLogin(shareLoginEncryptParamsBean.getMac(),
                shareLoginEncryptParamsBean.getParam(),
                shareLoginEncryptParamsBean.getClient(), shareLoginEncryptParamsBean.getV())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /******************************获取微博用户信息*****************************************************************/
    public static Observable<WeiBoUserInfoBean> getWeiBoUserInfo(String accessToken, String userId) {
        return sWeiBoService.getWeiBoUserInfo(accessToken, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*********************获取微信用户AccessToken及OpenId */
    public static Observable<ShareTokenBean> accessToken(String appId, String appSecret, String code, String grantType) {
        // Goes to the WeChat service under the sns/ path, and the four values are passed through
        // unchanged.
        return sWeiXinService.accessToken(appId, appSecret, code, grantType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /********************获取微信用户信息*/
    public static Observable<WxUserInfoBean> getWxUserInfo(String wxShareToken, String openId) {

        // Also uses the WeChat service; the token and openId are passed as given.
        return sWeiXinService.getUserInfo(wxShareToken, openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*******************获取服务器信息包括时间等*************************************************************/
    public static Observable<ServerDateBean> getServerInfo() {
        // Sends no client type or API version.
        return sCdnServer.getServerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*******************获取修改绑定手机短信***************************************************************/
    public static Observable<UpdateCodeBean> sendUpdateBindMobileCode(@NonNull ImageCodeParametersBean imageCodeParametersBean) {
        // The image-code bean is passed unchanged, and the result arrives on the main thread.
        return sCdnServer.sendUpdateBindMobileCode(imageCodeParametersBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*******************修改绑定手机邮箱******************************************************************/
    public static Observable<ProfileCodeBean> updateMobileAndEmail(@NonNull UpdateMobileAndEmailParameterBean updateMobileAndEmailParameterBean) {
        // Passes the whole parameter bean unchanged.
        return sCdnServer.updateMobileAndEmail(updateMobileAndEmailParameterBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***************获取修改绑定邮箱的的邮件********************************************************************/
    public static Observable<UpdateCodeBean> sendUpdateBindEmailCode(@NonNull EmailCodeParametersBean parametersBean) {
        // Sends the email-code bean used for changing the bound email.
        return sCdnServer.sendUpdateBindEmailCode(parametersBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /*******************找回密码发送邮件********************************************************************/
    public static Observable<UpdateCodeBean> sendFindPasswordEmailCode(@NonNull EmailCodeParametersBean parametersBean) {
        // Takes the same bean type as sendUpdateBindEmailCode but calls the find-password
        // endpoint.
        return sCdnServer.sendFindPasswordEmailCode(parametersBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**************验证用户旧密码**********************************************************/
    public static Observable<VerifyPasswordBean> verifyUserPassword(@NonNull VerifyPasswordParametersBean verifyPasswordParameterBean) {
        // Passes the verification bean unchanged, with the result on the main thread.
        return sCdnServer.verifyUserPassword(verifyPasswordParameterBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***************************************修改密码******************************************************/
    public static Observable<UpdatePasswordBean> updateUserPassword(@NonNull UpdatePasswordParametersBean parametersBean) {
        // Passes the password bean unchanged, with the result on the main thread.
        return sCdnServer.updateUserPassword(parametersBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***************************************反馈******************************************************/
    public static Observable<FeedBackBean> submitFeedback(@NonNull FeedBackProblemParameterBean parametersBean) {
        // Passes the feedback bean unchanged, with the result on the main thread.
        return sCdnServer.submitFeedback(parametersBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*******************提交手机参数********************************************************************/
    public static Observable<PhoneParamsAckBean> submitPhoneParams(@NonNull PhoneParamsBean parametersBean) {
        // Delivered on io, not on the main thread, so callbacks must not touch views.
        return sCdnServer.submitPhoneParams(parametersBean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /***********************找回密码 通过邮箱获取密码，两步*************************************************/
    //发送邮件
    public static Observable<UpdatePasswordBean> findPasswordByEmail(@NonNull UpdatePasswordParametersBean parametersBean) {
        // Only param, client and v are taken from the bean; any other fields it holds are not
        // sent.
        return sCdnServer.findUserPasswordByEmail(
                parametersBean.getParam(), parametersBean.getClient(), parametersBean.getV())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Second step of the email path: the whole bean is passed unchanged.
     */
    public static Observable<UpdatePasswordBean> valFindPasswordByEmail(@NonNull FindPasswordByEmailParameterBean parametersBean) {
        return sCdnServer.valFindUserPasswordByEmail(
                parametersBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //通过手机找回密码,两步
    //获取短信验证码
    public static Observable<UpdatePasswordBean> findPasswordByMobile(@NonNull UpdatePasswordParametersBean parametersBean) {
        // Takes the same three fields as findPasswordByEmail, for the mobile path.
        return sCdnServer.findUserPasswordByMobile(
                parametersBean.getParam(), parametersBean.getClient(), parametersBean.getV())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Second step of the mobile path: the whole bean is passed unchanged.
     */
    public static Observable<UpdatePasswordBean> valFindPasswordByMobile(@NonNull FindPasswordByMobileParameterBean parametersBean) {
        return sCdnServer.valFindUserPasswordByMobile(
                parametersBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*****************获取启动信息包括启动图片等*****************************************************/
    public static Observable<StartUpConfigBean> getAllStartUpConfig(String lastModifyTimeStamp) {
        // The timestamp string is passed through unchanged, followed by the client type and
        // version, and the result stays on io.
        return sCdnServer.getAllStartUpConfig(lastModifyTimeStamp,
                AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io());
    }

    /***********************************搜索***********************************************************************/
    public static Observable<SearchResultBean> userSearch(@NonNull String keyword, @NonNull String type,
                                                          long categoryId, @NonNull String flag, int page) {
        // The client type and version are placed between type and categoryId; flag and page
        // follow. The result arrives on the main thread, and disposal runs on io.
        return sCdnServer.userSearch(keyword, type, AppConfig.getClientType(), AppConfig.getApiVer(),
                categoryId, flag, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*************************搜索分类*********************************************************/
    public static Observable<SearchCategoryBean> userSearchCategory() {
        // Sends only the client type and version, with the result on the main thread.
        return sCdnServer.userSearchCategory(AppConfig.getClientType(), AppConfig.getApiVer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**********************************热门搜索*********************************************************/
    public static Observable<HotKeywordsBean> getHotKeywords(int limit) {
        // limit is passed last, after the client type and version.
        return sCdnServer.getHotKeywords(AppConfig.getClientType(),
                AppConfig.getApiVer(), limit)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***************添加视频历史记录***********************************************************************************/
    public static Observable<DefaultResultBean> addVideoHistory(AddPlayHistoryBean params) {
        // The client type and version come first, then the history bean, and the result stays on
        // io.
        return sCdnServer.addVideoHistory(AppConfig.getClientType(), AppConfig.getApiVer(), params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /***************删除播放历史********************************************************************/
    public static Observable<DefaultResultBean> delVideoHistory(DeletePlayHistoryBean params) {

        // Only the bean is sent, with no client type or version, and the result stays on io.
        return sCdnServer.delVideoHistory(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

    }

    /**
     * mac, param and client follow the client type and version, and the history arrives on io.
     */
    public static Observable<PlayHistoryBean> getVideoHistory(String mac, String param, String client) {
        return sCdnServer.getVideoHistory(AppConfig.getClientType(), AppConfig.getApiVer(),
                mac, param, client)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }


}
