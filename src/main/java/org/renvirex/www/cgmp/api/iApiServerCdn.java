/*
 * Declares the Retrofit endpoints for the app's main server. They cover the version check, server
 * time, news and photo categories and lists, live channels and schedules, video categories and
 * episodes, play history, login and registration, verification codes, profile edits, search,
 * favorites, feedback and device logs. Each method returns an RxJava Observable that emits the
 * response parsed into the named bean. Relative paths resolve against the base URL of the Retrofit
 * instance that builds the implementation, while getLiveSchedule(String) takes a full URL through
 * @Url. All methods except submitFeedback and submitPhoneParams send Cache-Control: no-store, so
 * an HTTP cache neither stores nor reuses their responses. Most GET methods add client and v query
 * parameters, and the POST methods send a body bean serialized by the configured converter.
 */
package org.renvirex.www.cgmp.api;

import io.reactivex.Observable;

import org.renvirex.www.cgmp.api.bean.AlbumInfoBean;
import org.renvirex.www.cgmp.api.bean.ApkUpdateBean;
import org.renvirex.www.cgmp.api.bean.DefaultResultBean;
import org.renvirex.www.cgmp.api.bean.FavoriteAddBean;
import org.renvirex.www.cgmp.api.bean.FavoriteAddManyBean;
import org.renvirex.www.cgmp.api.bean.FavoriteClearBean;
import org.renvirex.www.cgmp.api.bean.FavoriteDelBean;
import org.renvirex.www.cgmp.api.bean.FavoriteListAllBean;
import org.renvirex.www.cgmp.api.bean.FavoriteListBean;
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
import org.renvirex.www.cgmp.api.bean.RegisterOneBean;
import org.renvirex.www.cgmp.api.bean.RegisterTwoBean;
import org.renvirex.www.cgmp.api.bean.SearchCategoryBean;
import org.renvirex.www.cgmp.api.bean.SearchResultBean;
import org.renvirex.www.cgmp.api.bean.ServerDateBean;
import org.renvirex.www.cgmp.api.bean.StartUpConfigBean;
import org.renvirex.www.cgmp.api.bean.UpdateCodeBean;
import org.renvirex.www.cgmp.api.bean.UpdatePasswordBean;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.api.bean.VerifyPasswordBean;
import org.renvirex.www.cgmp.api.bean.VideoCategoryListBean;
import org.renvirex.www.cgmp.api.bean.VideoEpisodeListBean;
import org.renvirex.www.cgmp.api.bean.VideoTypeBean;
import org.renvirex.www.cgmp.api.bean.post_params.AddFavoriteListParamsBean;
import org.renvirex.www.cgmp.api.bean.post_params.AddFavoriteParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.AddPlayHistoryBean;
import org.renvirex.www.cgmp.api.bean.post_params.DeletePlayHistoryBean;
import org.renvirex.www.cgmp.api.bean.post_params.EditUserInfoParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.EmailCodeParametersBean;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * CDN接口
 */
public interface iApiServerCdn {

    //获取版本信息
    @Headers({"Cache-Control: no-store"})
    @GET("aversion/check")
    Observable<ApkUpdateBean> getApkInfo(@Query("client") String client);

    /**
     * 用于获取手机本地时间与服务器时间的差值
     */
    @GET("aversion/server_info")
    @Headers({"Cache-Control: no-store"})
    Observable<ServerDateBean> getServerInfo();

    /**
     * 获取新闻所有top-tab
     */
    @Headers("Cache-Control: no-store")
    @GET("anews/category")
    Observable<NewsTopTabBean> getNewsTopTab(@Query("client") String client, @Query("v") String v);


    /**
     * 获取图集所有top-tab
     */
    @Headers({"Cache-Control: no-store"})
    @GET("aphoto/category")
    Observable<PictureTopTabBean> getPictureTopTab(@Query("client") String client, @Query("v") String v);

    /**
     * 获取新闻
     */
    @Headers({"Cache-Control: no-store"})
    @GET("anews/news_list")
    Observable<NewsBean> getNews(@Query("client") String client, @Query("v") String v, @Query("type") String type, @Query("model") String model);

    /**
     * 获取新闻 List
     */
    @Headers({"Cache-Control: no-store"})
    @GET("anews/news_list")
    Observable<NewsListBean> getNewsList(@Query("client") String client, @Query("v") String v, @Query("type") String type, @Query("model") String model, @Query("page") int page);

    /**
     * 获取图集 List
     */
    @Headers({"Cache-Control: no-store"})
    @GET("aphoto/albumlist")
    Observable<AlbumInfoBean> getAlbumList(@Query("page") int page, @Query("catid") int catid, @Query("client") String client, @Query("v") String v);

    /**
     * Pages through the pictures of one album. It shares the aphoto/photolist path with
     * getPictureList below but filters by albumid instead of catid, so one response bean covers
     * both. For example, page 1 and albumid 5 give
     * aphoto/photolist?page=1&albumid=5&client=...&v=..., because Retrofit appends query
     * parameters in declaration order.
     */
    @Headers({"Cache-Control: no-store"})
    @GET("aphoto/photolist")
    Observable<PictureInfoBean> getAlbumPicList(@Query("page") int page, @Query("albumid") int albumid, @Query("client") String client, @Query("v") String v);

    /**
     * Queries the same photolist endpoint by category id instead of album id. page and catid are
     * primitive ints, so Retrofit always sends them, for example page=2&catid=7. A String
     * parameter passed as null would instead be left out of the query entirely.
     */
    @Headers({"Cache-Control: no-store"})
    @GET("aphoto/photolist")
    Observable<PictureInfoBean> getPictureList(@Query("page") int page, @Query("catid") int catid, @Query("client") String client, @Query("v") String v);

    /**
     * 用于获取所有启动项配置信息
     */
    @GET("aapp/app_config")
    @Headers({"Cache-Control: no-store"})
    Observable<StartUpConfigBean> getAllStartUpConfig(@Query("name") String key, @Query("client") String client, @Query("v") String version);

    /**
     * 直播频道数据
     */
    @Headers({"Cache-Control: no-store"})
    @GET("aLive/channel/")
    Observable<LiveChannelBean> getLiveChannel(@Query("client") String client, @Query("v") String version);

    /**
     * 直播节目单接口
     *
     * @param kbcatid 频道ID
     * @param date    格式：2019-01-01，当天日期
     */
    @Headers({"Cache-Control: no-store"})
    @GET("aLive/getkebiao/")
    Observable<LiveScheduleBean> getLiveSchedule(@Query("kbcatid") int kbcatid, @Query("client") String client,
                                                 @Query("v") String version, @Query("date") String date);

    /**
     * 直播节目单接口
     *
     * @param kbcatid 频道ID
     */
    @Headers({"Cache-Control: no-store"})
    @GET("aLive/getkebiao/")
    Observable<LiveScheduleBean> getLiveSchedule(@Query("kbcatid") int kbcatid, @Query("client") String client, @Query("v") String version);

    /**
     * 直播节目单接口
     */
    @Headers({"Cache-Control: no-store"})
    @GET
    Observable<LiveScheduleBean> getLiveSchedule(@Url String url);

    /**
     * 获取新闻更新时间
     */
    @Headers({"Cache-Control: no-store"})
    @GET("anews/news_updatetime")
    Observable<NewsUpdateTimeBean> getNewsUpdateTime(@Query("client") String client, @Query("v") String v);

    /**
     * 热门搜索关键词
     */
    @GET("anews/hot_keywords")
    @Headers({"Cache-Control: no-store"})
    Observable<HotKeywordsBean> getHotKeywords(@Query("client") String client, @Query("v") String v, @Query("limit") int limit);

    /**
     * Reads the category2 video path filtered by catid, while getVideoType below reads category1
     * with no id. The catid value is sent as given, so 0 still appears in the query as catid=0.
     */
    @GET("avideo/category2")
    @Headers({"Cache-Control: no-store"})
    Observable<VideoCategoryListBean> getVideoCategory(@Query("catid") int catid, @Query("client") String client, @Query("v") String version);

    /**
     * Sends only client and version with no id, so every caller gets the same category1 response
     * for a given client and version.
     */
    @GET("avideo/category1")
    @Headers({"Cache-Control: no-store"})
    Observable<VideoTypeBean> getVideoType(@Query("client") String client, @Query("v") String version);

    /**
     * Paged form of the episode list, identified by catid plus page number. Both values are ints
     * and always appear in the query. For catid 12 and page 3 the request is
     * avideo/infolist?catid=12&page=3&client=...&v=....
     */
    @GET("avideo/infolist")
    @Headers({"Cache-Control: no-store"})
    Observable<VideoEpisodeListBean> getVideoPlayList(@Query("catid") int catid, @Query("page") int page, @Query("client") String client, @Query("v") String version);

    /**
     * Overload without page: Retrofit then sends no page parameter at all, so the server's own
     * default applies. Java selects this method when it is called with an int and two Strings.
     */
    @GET("avideo/infolist")
    @Headers({"Cache-Control: no-store"})
    Observable<VideoEpisodeListBean> getVideoPlayList(@Query("catid") int catid, @Query("client") String client, @Query("v") String version);

    /**
     * 添加播放历史
     */
    @POST("ambplayhistory/video_add")
    @Headers({"Cache-Control: no-store"})
    Observable<DefaultResultBean> addVideoHistory(@Query("client") String client, @Query("v") String v, @Body AddPlayHistoryBean params);

    /**
     * 播放历史
     *
     * @param member_id 会员ID
     */
    @GET("ambplayhistory/video_list")
    @Headers({"Cache-Control: no-store"})
    Observable<PlayHistoryBean> getVideoHistory(@Query("client") String client, @Query("v") String v, @Query("member_id") String member_id,
                                                @Query("token") String token, @Query("type") String type);

    /**
     * Unlike addVideoHistory, this adds no client or v query parameters. The request carries only
     * the serialized DeletePlayHistoryBean body.
     */
    @POST("ambplayhistory/video_del")
    @Headers({"Cache-Control: no-store"})
    Observable<DefaultResultBean> delVideoHistory(@Body DeletePlayHistoryBean deletePlayHistoryBean);

    /**
     * 获取用户信息
     */
    @POST("amember/index")
    @Headers({"Cache-Control: no-store"})
    Observable<UserInfoBean> getUserInfo(@Body UserInfoParametersBean userInfoParametersBean);

    //用户登录接口
    @GET("aloginreg/index")
    @Headers({"Cache-Control: no-store"})
    Observable<MemberInfoBean> login(@Query("mac") String mac, @Query("param") String param,
                                     @Query("client") String client, @Query("v") String v);

    /**
     * Third-party login with the same query shape as login (mac, param, client, v) but on the
     * aloginreg/third path. Both return MemberInfoBean, so their results can be handled by the
     * same code.
     */
    @GET("aloginreg/third")
    @Headers({"Cache-Control: no-store"})
    Observable<MemberInfoBean> shareLogin(@Query("mac") String mac, @Query("param") String param,
                                          @Query("client") String client, @Query("v") String v);


    /**
     * Shares the find_password path and all parameters with findUserPasswordByMobile below. For
     * equal arguments the two methods build identical requests, so the only difference lies in the
     * param value the caller supplies.
     */
    @GET("aloginreg/find_password")
    @Headers({"Cache-Control: no-store"})
    Observable<UpdatePasswordBean> findUserPasswordByEmail(@Query("param") String param,
                                                           @Query("client") String client, @Query("v") String v);

    /**
     * Produces the same request as findUserPasswordByEmail. Only the method name and the content
     * of param separate the mobile route from the email route.
     */
    @GET("aloginreg/find_password")
    @Headers({"Cache-Control: no-store"})
    Observable<UpdatePasswordBean> findUserPasswordByMobile(@Query("param") String param,
                                                            @Query("client") String client, @Query("v") String v);

    /**
     * The first registration step posts its fields as a JSON-style body bean with no query
     * parameters. registerTwo, on the register_step_two path, sends mac and param as query strings
     * instead.
     */
    @POST("aloginreg/register_step_one")
    @Headers({"Cache-Control: no-store"})
    Observable<RegisterOneBean> registerOne(@Body RegisterParametersBean params);

    /**
     * Uses the same query shape as login (mac, param, client, v) and returns RegisterTwoBean. A
     * null String argument here drops that key from the URL rather than sending an empty value.
     */
    @GET("aloginreg/register_step_two")
    @Headers({"Cache-Control: no-store"})
    Observable<RegisterTwoBean> registerTwo(@Query("mac") String mac, @Query("param") String param,
                                            @Query("client") String client, @Query("v") String v);

    /**
     * 邮箱验证码
     */
    @POST("aloginreg/send_email_code")
    @Headers({"Cache-Control: no-store"})
    Observable<UpdateCodeBean> sendFindPasswordEmailCode(@Body EmailCodeParametersBean emailbody);

    /**
     * 图片验证码
     */
    @POST("api/v2/loginreg/captcha_get")
    @Headers({"Cache-Control: no-store"})
    Observable<ImageCodeBean> getImageCode(@Body ImageCodeParametersBean body);

    /**
     * 图片验证码校验/手机验证码
     */
    @POST("api/v2/loginreg/verify_code")
    @Headers({"Cache-Control: no-store"})
    Observable<GetMobileCodeBean> imageCodeCheck(@Body MobileCodeParametersBean body);

    /**
     * 用戶密碼修改
     */
    @POST("amember/reset_password")
    @Headers({"Cache-Control: no-store"})
    Observable<UpdatePasswordBean> updateUserPassword(@Body UpdatePasswordParametersBean body);

    /**
     * 验证原始密码
     */
    @POST("amember/check_password")
    @Headers({"Cache-Control: no-store"})
    Observable<VerifyPasswordBean> verifyUserPassword(@Body VerifyPasswordParametersBean body);


    /**
     * 用户修改个人信息
     */
    @POST("amember/edit_info")
    @Headers({"Cache-Control: no-store"})
    Observable<ProfileCodeBean> updateUserInfo(@Body EditUserInfoParametersBean body);

    /**
     * 用户修改绑定手机验证码发送
     */
    @POST("aloginreg/send_v_code")
    @Headers({"Cache-Control: no-store"})
    Observable<UpdateCodeBean> sendUpdateBindMobileCode(@Body ImageCodeParametersBean body);


    /**
     * 修改绑定邮箱
     */
    @POST("aloginreg/send_email_code")
    @Headers({"Cache-Control: no-store"})
    Observable<UpdateCodeBean> sendUpdateBindEmailCode(@Body EmailCodeParametersBean body);

    /**
     * 修改绑定邮箱or手机号
     */
    @POST("amember/edit_info/")
    @Headers({"Cache-Control: no-store"})
    Observable<ProfileCodeBean> updateMobileAndEmail(@Body UpdateMobileAndEmailParameterBean body);

    /**
     * 验证用户MOBILE CODE FOR RESET PASSWORD
     */
    @POST("aloginreg/check_mobile_vcode")
    @Headers({"Cache-Control: no-store"})
    Observable<UpdatePasswordBean> valFindUserPasswordByMobile(@Body FindPasswordByMobileParameterBean body);

    /**
     * 验证用户Email CODE FOR RESET PASSWORD
     */
    @POST("aloginreg/check_email_vcode")
    @Headers({"Cache-Control: no-store"})
    Observable<UpdatePasswordBean> valFindUserPasswordByEmail(@Body FindPasswordByEmailParameterBean body);


    /**
     * 发送手机验证码
     */
    @Deprecated
    @POST("aloginreg/send_v_code")
    @Headers({"Cache-Control: no-store"})
    Observable<ProfileCodeBean> sendMobileCode(@Body ImageCodeParametersBean sendSMSCode);

    /**
     * 搜索数据获取
     */
    @GET("anews/news_search")
    @Headers({"Cache-Control: no-store"})
    Observable<SearchResultBean> userSearch(@Query("keywords") String keywords, @Query("model") String model, @Query("client") String client,
                                            @Query("v") String v, @Query("userid") long userid, @Query("identify") String identify, @Query("page") int page);

    /**
     * 搜索板块数据
     */
    @GET("anews/search_category")
    @Headers({"Cache-Control: no-store"})
    Observable<SearchCategoryBean> userSearchCategory(@Query("client") String client, @Query("v") String v);

    /**
     * member_id is a boxed Long, so passing null omits member_id from the query instead of
     * throwing during unboxing. The path keeps its trailing slash, giving
     * afavorite/favorite_list/?member_id=....
     */
    @GET("afavorite/favorite_list/")
    @Headers({"Cache-Control: no-store"})
    Observable<FavoriteListBean> getFavoriteList(@Query("member_id") Long memberid, @Query("token") String token, @Query("client") String client, @Query("v") String v);

    /**
     * Same parameters as getFavoriteList but on the favorite_list_all/ path, and it is parsed into
     * FavoriteListAllBean instead.
     */
    @GET("afavorite/favorite_list_all/")
    @Headers({"Cache-Control: no-store"})
    Observable<FavoriteListAllBean> getFavoriteListAll(@Query("member_id") Long memberid, @Query("token") String token, @Query("client") String client, @Query("v") String v);

    /**
     * 单条收藏
     */
    @POST("afavorite/favorite_add")
    @Headers({"Cache-Control: no-store"})
    Observable<FavoriteAddBean> addFavorite(@Body AddFavoriteParametersBean params);

    /**
     * 收藏集
     */
    @POST("afavorite/favorite_add_many")
    @Headers({"Cache-Control: no-store"})
    Observable<FavoriteAddManyBean> addFavoriteList(@Body AddFavoriteListParamsBean params);

    /**
     * Removes favorites through a GET request whose favorite_id is a String, sent as given in the
     * query.
     */
    @GET("afavorite/favorite_del")
    @Headers({"Cache-Control: no-store"})
    Observable<FavoriteDelBean> delFavorite(@Query("member_id") Long member_id, @Query("token") String token, @Query("favorite_id") String favorite_id, @Query("client") String client, @Query("v") String v);

    /**
     * Has the same path, parameters and return type as delFavorite, so the two produce identical
     * requests for identical arguments. Any difference between deleting one favorite and a list
     * rests only in the favorite_id string passed.
     */
    @GET("afavorite/favorite_del")
    @Headers({"Cache-Control: no-store"})
    Observable<FavoriteDelBean> delFavoriteList(@Query("member_id") Long member_id, @Query("token") String token, @Query("favorite_id") String favorite_id, @Query("client") String client, @Query("v") String v);

    /**
     * Sends only the member id, token, client and v with no favorite_id, so the request targets
     * the member's favorites as a whole on the favorite_clear path.
     */
    @GET("afavorite/favorite_clear")
    @Headers({"Cache-Control: no-store"})
    Observable<FavoriteClearBean> clearFavorite(@Query("member_id") Long member_id, @Query("token") String token, @Query("client") String client, @Query("v") String v);

    //意见反馈
    @POST("aapp/feedback")
    Observable<FeedBackBean> submitFeedback(@Body FeedBackProblemParameterBean params);


    /**
     * 上传手机信息
     */
    @POST("aapp/app_open_log")
    Observable<PhoneParamsAckBean> submitPhoneParams(@Body PhoneParamsBean params);

    //获取手机验证码
    @POST("api/v2/loginreg/verify_code")
    @Headers({"Cache-Control: no-store"})
    Observable<GetMobileCodeBean> getMobileCode(@Query("v") String v, @Query("client") String client, @Body MobileCodeParametersBean params);

    /**
     * Overload of getMobileCode without the v and client query parameters. For the same body it
     * builds the same request as imageCodeCheck, since both post a MobileCodeParametersBean to
     * api/v2/loginreg/verify_code.
     */
    @POST("api/v2/loginreg/verify_code")
    @Headers({"Cache-Control: no-store"})
    Observable<GetMobileCodeBean> getMobileCode(@Body MobileCodeParametersBean params);

}
