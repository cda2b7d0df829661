/*
 * Runs Weibo sign-in for the share-login activity and then logs the user into the app's own
 * backend. initWeiBo installs the SDK and reads the saved access token. If that token is still
 * valid it fetches the Weibo profile at once; otherwise it starts SSO authorization, whose result
 * arrives in SelfWbAuthListener. The profile feeds login, which builds, serializes and encrypts a
 * parameter bean that postLogin sends, handing the member info to the activity. Most failure paths
 * post a CLOSE_BAR MineEvent and show a message, and every request is bound to the activity's
 * DESTROY event.
 */
package org.renvirex.www.cgmp.module.mine.share;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.api.bean.WeiBoUserInfoBean;
import org.renvirex.www.cgmp.api.bean.post_params.EncryptPostParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.ShareInfoParametersBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.event.MineEvent;
import org.renvirex.www.cgmp.app.utils.AESHelper;
import org.renvirex.www.cgmp.app.utils.CGDeviceUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public class ShareWeiBoLoginPresenter implements IShareWeiBoLoginContract.IPresenter {

    private ShareWeiBoLoginActivity mView;
    private DaoSession daoSession;
    /**
     * Created only in initWeiBo, so it stays null until then, which is why activityResult checks
     * it.
     */
    private SsoHandler mSsoHandler;
    /**
     * Shared by initWeiBo and SelfWbAuthListener; a successful authorization replaces the token
     * read from storage.
     */
    private Oauth2AccessToken mAccessToken;
    private EventBus eventBus;

    public ShareWeiBoLoginPresenter(ShareWeiBoLoginActivity view, DaoSession daoSession, EventBus eventBus, Gson gson) {
        this.mView = view;
        this.daoSession = daoSession;
        this.eventBus = eventBus;
    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }

    @Override
    public void getData(boolean clear) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void initWeiBo(String appKey, String redirectUrl, String scope) {

        // The AuthInfo carries the app key, redirect URL and scope that the SDK uses for later
        // authorization.
        WbSdk.install(mView, new AuthInfo(mView, appKey, redirectUrl, scope));
        mSsoHandler = new SsoHandler(mView);
        // 1. 读取上次已保存好的 AccessToken 等信息，
        //    第一次启动本应用，AccessToken 不可用
        mAccessToken = AccessTokenKeeper.readAccessToken(mView);
        // On a first launch nothing is saved, so the session is invalid and the else branch asks
        // for authorization.
        if (mAccessToken.isSessionValid()) {
            // 2. 第 2 步：获取用户信息
            final String uid = mAccessToken.getUid();
            // The uid is read into a final local before subscribing, so the callback sends the
            // same uid that the request used.
            RetrofitService.getWeiBoUserInfo(mAccessToken.getToken(),mAccessToken.getUid())
                    .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Consumer<WeiBoUserInfoBean>() {
                        @Override
                        public void accept(@NonNull WeiBoUserInfoBean weiBoUserInfoBean) throws Exception {
                            login(uid,weiBoUserInfoBean.getName(),weiBoUserInfoBean.getProfile_image_url(),weiBoUserInfoBean.getLocation());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            LogCG.e("Error: login failed! msg : %s", throwable.getMessage());
                            // When the profile request with a saved token fails, the code falls
                            // back to a fresh authorization instead of reporting an error, so this
                            // path posts no CLOSE_BAR event.
                            mSsoHandler.authorize(new SelfWbAuthListener());
                        }
                    });
        } else {
            mSsoHandler.authorize(new SelfWbAuthListener());
        }
    }

    /**
     * The location argument is accepted, but the bean only gets uid, nickname and avatar URL.
     * Gender, province, city, mobile and country code are sent as empty strings, and type is fixed
     * to "1".
     */
    private void login(String uid, String nickname, String figureurl, String location) {
        ShareInfoParametersBean postParaBean = new ShareInfoParametersBean();
        postParaBean.setType("1");
        postParaBean.setUid(uid);
        postParaBean.setNickname(nickname);
        postParaBean.setFigureurl(figureurl);
        postParaBean.setGender("");
        postParaBean.setProvince("");
        postParaBean.setCity("");
        postParaBean.setMobile("");
        postParaBean.setCountrycode("");
        postParaBean.setClient(AppConfig.getClientType());
        postParaBean.setV(AppConfig.getApiVer());
        postParaBean.setMac(CGDeviceUtils.getMacAddress());
        // The plain JSON is logged before encryption; afterwards only the encrypted string leaves
        // through postLogin.
        String shareJsonStr = MyApplication.getGson().toJson(postParaBean);
        LogCG.i("weibo login json %s",shareJsonStr);

        String encryptShareJsonStr = AESHelper.aesEncrypt(shareJsonStr);
        // The encrypted payload travels together with the device MAC address, which is read again
        // here rather than reused from the bean.
        EncryptPostParametersBean encryptPostParametersBean = new EncryptPostParametersBean(encryptShareJsonStr,CGDeviceUtils.getMacAddress());

        //分享登陆
        postLogin(encryptPostParametersBean);
        // This log runs right after postLogin subscribes, so it appears before the asynchronous
        // response arrives.
        LogCG.i("shareJsonStr : %s",encryptShareJsonStr);

    }

    /**
     * Binding to DESTROY disposes the request if the activity goes away, so neither callback
     * touches a destroyed view.
     */
    private void postLogin(EncryptPostParametersBean postParametersBean) {
        //分享登陆
        RetrofitService.shareLogin(postParametersBean)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<MemberInfoBean>() {
                    @Override
                    public void accept(@NonNull MemberInfoBean response) throws Exception {
                        // The whole MemberInfoBean goes to the activity unchanged; the presenter
                        // does not inspect the response itself.
                        mView.loginResult(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // CLOSE_BAR is posted before the message so that subscribers can close
                        // their bar whenever login ends in failure.
                        eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                        LogCG.e("Error: login failed! msg : %s", throwable.getMessage());
                        mView.showMessage("登录发生错误");
                    }
                });
    }

    @Override
    public void updateLocalData(MemberInfoBean.DataBean dataBean, int vipState) {
        // Persistence is delegated to UserIDDaoHelper with the DaoSession given at construction;
        // vipState is passed through unchanged.
        UserIDDaoHelper.updateLocalData(daoSession, dataBean, vipState);
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        // If initWeiBo never ran there is no handler, and the result is dropped instead of
        // throwing.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Handed to SsoHandler.authorize in both branches of initWeiBo; it receives the outcome once
     * activityResult forwards the activity result.
     */
    private class SelfWbAuthListener implements WbAuthListener {

        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // The token is stored and the profile request is started on the activity's UI thread.
            ShareWeiBoLoginPresenter.this.mView.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    // An invalid token falls through silently, with no message and no CLOSE_BAR
                    // event.
                    if (mAccessToken.isSessionValid()) {
                        // 保存 Token
                        AccessTokenKeeper.writeAccessToken(ShareWeiBoLoginPresenter.this.mView, mAccessToken);

                        // 第 2 步：获取用户信息
                        final String uid = mAccessToken.getUid();
                        // Unlike the start-up path, a failure here reports an error instead of
                        // authorizing again.
                        RetrofitService.getWeiBoUserInfo(mAccessToken.getToken(),mAccessToken.getUid())
                                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new Consumer<WeiBoUserInfoBean>() {
                                    @Override
                                    public void accept(@NonNull WeiBoUserInfoBean weiBoUserInfoBean) throws Exception {
                                        login(uid,weiBoUserInfoBean.getName(),weiBoUserInfoBean.getProfile_image_url(),weiBoUserInfoBean.getLocation());
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                                        LogCG.e("Error: login failed! msg : %s", throwable.getMessage());
                                        ShareWeiBoLoginPresenter.this.mView.showMessage("登录发生错误");
                                    }
                                });
                    }
                }
            });
        }

        @Override
        public void cancel() {
            // Cancellation closes the bar the same way errors do, but shows its own cancellation
            // message.
            eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            ShareWeiBoLoginPresenter.this.mView.showMessage("登录被取消");
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            // The SDK's error text is appended to the generic error message so the user sees the
            // cause.
            ShareWeiBoLoginPresenter.this.mView.showMessage("登录发生错误" + errorMessage.getErrorMessage());
        }
    }
}
