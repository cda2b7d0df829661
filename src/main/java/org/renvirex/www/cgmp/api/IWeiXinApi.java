/*
 * Declares Retrofit calls for WeChat OAuth login. accessToken exchanges an app id, secret and
 * authorization code for a token bean. getUserInfo then needs an access token together with an
 * openid to load the profile bean.
 */
package org.renvirex.www.cgmp.api;

import io.reactivex.Observable;

import org.renvirex.www.cgmp.api.bean.ShareTokenBean;
import org.renvirex.www.cgmp.api.bean.WxUserInfoBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 微信授权登录接口地址
 */

public interface IWeiXinApi {

    /**
     * The host ends in sns/, so relative paths such as oauth2/access_token and userinfo resolve
     * beneath it.
     */
    String WEIXIN_HOST = "https://api.weixin.qq.com/sns/";
    /**
     * 获取accesstoken
     */
    @GET("oauth2/access_token")
    Observable<ShareTokenBean> accessToken
            (@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * 获取微信用户信息
     */
    @GET("userinfo")
    Observable<WxUserInfoBean> getUserInfo
            (@Query("access_token") String access_token, @Query("openid") String openid);
}
