/*
 * Runs QQ sign-in through the Tencent SDK, then logs the user into the app's server. initQQ
 * creates the SDK instance and two listeners, and qqLogin starts SDK login with mLoginListener.
 * resultActivity feeds the activity result to that listener, which stores the openid and token on
 * mTencent and calls getUserInfo. The profile reply goes to mUserInfoListener, which builds an
 * encrypted request for postLogin. postLogin hands the server reply to the activity's loginResult,
 * and failures post MineEvent.CLOSE_BAR.
 */
package org.renvirex.www.cgmp.module.mine.share;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.api.bean.post_params.EncryptPostParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.ShareInfoParametersBean;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.event.MineEvent;
import org.renvirex.www.cgmp.app.utils.AESHelper;
import org.renvirex.www.cgmp.app.utils.CGDeviceUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareQQLoginPresenter implements IShareQQLoginContract.IPresenter {
    private ShareQQLoginActivity mView;
    private DaoSession daoSession;
    private EventBus eventBus;

    /**
     * Created in initQQ. qqLogin and both listeners use it without a null check, so initQQ must
     * run first; only onDetach checks for null.
     */
    private Tencent mTencent;
    private IUiListener mLoginListener;
    private IUiListener mUserInfoListener;

    /**
     * The Gson argument is not stored; serialization uses MyApplication.getGson() instead.
     */
    public ShareQQLoginPresenter(ShareQQLoginActivity activity, DaoSession daoSession,
                                 EventBus eventBus, Gson gson) {
        mView = activity;
        this.daoSession = daoSession;
        this.eventBus = eventBus;
    }

    @Override
    public void onDetach() {
        // Ends the SDK session on detach, then hands the view to Nulls.allNull.
        if (mTencent != null) {
            mTencent.logout(mView);
        }
        Nulls.allNull(mView);
    }

    @Override
    public void initQQ(String qqAppId) {
        mTencent = Tencent.createInstance(qqAppId, MyApplication.getContext());
        mLoginListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // A null result carries no login data, so the bar is closed and a short message is
                // shown.
                if (o == null) {
                    eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                    ToastUtils.showShort("无法获取登录信息");
                } else {
                    JSONObject response = (JSONObject) o;
                    try {
                        // ret 0 means success. The openid and token are set on mTencent before
                        // getUserInfo because that call builds its request from
                        // mTencent.getQQToken().
                        if (response.getInt("ret") == 0) {
                            String openId = response.getString("openid");
                            String accessToken = response.getString("access_token");
                            String expiresIn = response.getString("expires_in");
                            mTencent.setOpenId(openId);
                            mTencent.setAccessToken(accessToken, expiresIn);
                            //登录成功
                            getUserInfo();
                        } else {
                            eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                            ToastUtils.showShort("授权登录失败");
                        }
                    } catch (JSONException e) {
                        eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                        e.printStackTrace();
                        LogCG.e("error : %s", e.getMessage());
                    }
                }
            }

            @Override
            public void onError(UiError uiError) {
                // SDK errors only close the bar and do not finish the screen.
                eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            }

            @Override
            public void onCancel() {
                eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                // Setting result 1 before finishing lets the caller tell a cancel (1) apart from a
                // success (2, set in loginResult).
                mView.setResult(1);
                mView.finish();
            }
        };

        mUserInfoListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (o == null) {
                    eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                    return;
                }
                try {
                    // The cast sits inside the try, so a result that is not a JSONObject is caught
                    // by the Exception handler below.
                    JSONObject jo = (JSONObject) o;
                    int ret = jo.getInt("ret");
                    if (ret == 0) {

                        // getString throws when a key is missing, so all five profile fields must
                        // be present before a server login is attempted.
                        String gender = jo.getString("gender");
                        String imageUrl = jo.getString("figureurl_qq_1");
                        String province = jo.getString("province");
                        String city = jo.getString("city");
                        String nickName = jo.getString("nickname");

                        ShareInfoParametersBean shareParamsBean = new ShareInfoParametersBean();
                        shareParamsBean.setType("2");//2：qq
                        // The uid is the openid stored on mTencent by the login listener.
                        shareParamsBean.setUid(mTencent.getOpenId());
                        shareParamsBean.setNickname(nickName);
                        shareParamsBean.setFigureurl(imageUrl);
                        shareParamsBean.setGender(gender);
                        shareParamsBean.setProvince(province);
                        shareParamsBean.setCity(city);
                        shareParamsBean.setMobile("");
                        shareParamsBean.setMac(CGDeviceUtils.getMacAddress());
                        shareParamsBean.setCountrycode("");

                        //实体类转换为Json字符串
                        String loginJsonStr = MyApplication.getGson().toJson(shareParamsBean);
                        LogCG.i("log json %s", loginJsonStr);
                        //将登录的Json字符串用AES加密一下
                        String shareJsonStr = AESHelper.aesEncrypt(loginJsonStr);
                        // The request body pairs the AES-encrypted JSON with the device MAC
                        // address.
                        EncryptPostParametersBean param = new EncryptPostParametersBean(shareJsonStr, CGDeviceUtils.getMacAddress());
                        //调用登录接口
                        postLogin(param);
                        LogCG.i("shareJsonStr : %s", shareJsonStr);
                    } else {
                        eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                        ToastUtils.showShort("登录发生错误");
                    }
                } catch (Exception e) {
                    // Catches JSON errors, the cast, and failures while encrypting or building the
                    // request; it closes the bar without a toast.
                    eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                    e.printStackTrace();
                    LogCG.e("error : %s", e.getMessage());
                }
            }

            @Override
            public void onError(UiError uiError) {
                eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            }

            @Override
            public void onCancel() {
                eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            }
        };
    }

    /**
     * bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no reply
     * reaches a destroyed screen.
     */
    private void postLogin(EncryptPostParametersBean param) {
        //调用登录接口
        RetrofitService.shareLogin(param)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<MemberInfoBean>() {
                    @Override
                    public void accept(@NonNull MemberInfoBean memberInfoBean) throws Exception {
                        // Every reply goes to loginResult, including ones with error codes, and
                        // loginResult does the checking.
                        mView.loginResult(memberInfoBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Network or parse failures close the bar, show a toast and finish the
                        // screen.
                        eventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                        mView.ToastShort("登陸失敗");
                        mView.finish();
                        throwable.printStackTrace();
                        LogCG.e("Error: login failed! msg : %s", throwable.getMessage());
                    }
                });
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void qqLogin(String scopeAll) {
        // Both branches call login; a still-valid session is logged out first so the new login
        // does not reuse it.
        if (!mTencent.isSessionValid()) {
            mTencent.login(mView, scopeAll, mLoginListener);
        } else {
            mTencent.logout(mView);
            mTencent.login(mView, scopeAll, mLoginListener);
        }
    }

    private void getUserInfo() {
        // Depends on setOpenId and setAccessToken having run, since the token passed here is read
        // from mTencent.
        UserInfo userInfo = new UserInfo(MyApplication.getContext(), mTencent.getQQToken());
        userInfo.getUserInfo(mUserInfoListener);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void resultActivity(int reqCode, int resCode, Intent data) {
        // 11101: QQ login request code
        if (reqCode == 11101) {
            // Only results with this request code and RESULT_OK reach mLoginListener. Any other
            // result is ignored here and triggers no listener callback.
            if (resCode == Activity.RESULT_OK) {
                Tencent.onActivityResultData(reqCode, resCode, data, mLoginListener);
            }
        }
    }

    @Override
    public void updateLocalData(MemberInfoBean.DataBean dataBean, int type) {
        // Passes the type chosen by the caller straight to UserIDDaoHelper; the QQ screen uses 2.
        UserIDDaoHelper.updateLocalData(daoSession, dataBean, type);
    }
}
