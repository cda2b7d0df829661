/*
 * Declares one Retrofit call that loads a Weibo user's profile by access token and uid and emits
 * it as an RxJava Observable.
 */
package org.renvirex.www.cgmp.api;

import io.reactivex.Observable;

import org.renvirex.www.cgmp.api.bean.WeiBoUserInfoBean;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 微博/新浪微博授权登录接口地址
 */

public interface IWeiBoApi {

    /**
     * The trailing slash lets the relative path 2/users/show.json resolve beneath this host when
     * it is used as the Retrofit base URL.
     */
    String WEIBO_HOST = "https://api.weibo.com/";


    /**
     * 获取微博用户信息
     */

    @GET("2/users/show.json")
    @Headers({"https://api.weibo.com/"})
    Observable<WeiBoUserInfoBean> getWeiBoUserInfo
            (@Query("access_token") String access_token, @Query("uid") String uid);

}
