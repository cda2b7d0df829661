/*
 * Handles callbacks from the WeChat SDK for both sharing and login, and turns a successful login
 * into a local app session. onCreate injects dependencies and hands the launching intent to the
 * shared IWXAPI, which dispatches to onReq or onResp. In onResp, a non-null transaction marks a
 * share result, which only shows a toast and closes the activity. Otherwise the response is
 * treated as an auth reply: its code is exchanged for a token, getUserInfo fetches the profile and
 * builds encrypted parameters, postLogin sends them, and loginResult stores the member. Every
 * failure path posts a CLOSE_BAR MineEvent and then finishes, and each request is bound to DESTROY
 * so its subscription is disposed once the activity is gone.
 */
package org.renvirex.www.cgmp.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.api.bean.ShareTokenBean;
import org.renvirex.www.cgmp.api.bean.WxUserInfoBean;
import org.renvirex.www.cgmp.api.bean.post_params.EncryptPostParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.ShareInfoParametersBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.event.MineEvent;
import org.renvirex.www.cgmp.app.utils.AESHelper;
import org.renvirex.www.cgmp.app.utils.CGDeviceUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.di.components.DaggerWXEntryComponent;
import org.renvirex.www.cgmp.di.modules.WXEntryModule;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.register.ProfileHelper;
import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends RxAppCompatActivity implements IWXAPIEventHandler {

    /**
     * These injected fields stay null until initInjector runs in onCreate, so no SDK callback may
     * use them before that point.
     */
    @Inject
    EventBus mEventBus;

    @Inject
    DaoSession mDaoSession;

    @Inject
    Gson mGson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before handleIntent, because handleIntent dispatches into onResp,
        // which uses mEventBus and, further down the chain, mGson and mDaoSession.
        initInjector();

        MyApplication.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogCG.i("ipenId %d", req.openId);

        // Requests coming from WeChat are only logged; both branches of this switch do nothing.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        LogCG.i("errStr %s, errCode %d, ipenId %d", resp.errStr, resp.errCode, resp.openId);

        // ERR_UNSUPPORT and unknown codes only log and do not call finish, unlike the other
        // handled codes.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                LogCG.i("token : %s", "ERR_OK");

                // loginWeixin sends its request without a transaction, so a null transaction here
                // is taken to mean a login reply and a non-null one a share reply.
                if (resp.transaction != null) {
                    ToastUtils.showShort("分享成功");
                    finish();
                } else {
                    // This cast assumes that any successful response without a transaction is a
                    // SendAuth.Resp; any other response type would throw ClassCastException here.
                    String code = ((SendAuth.Resp) resp).code;

                    // Exchanges the one-time auth code, together with the app id and secret and
                    // the "authorization_code" grant type, for a bean that carries the access
                    // token and openid.
                    RetrofitService.accessToken(AppConfig.WEIXIN_APP_ID, AppConfig.WEIXIN_APP_SECRET, code, "authorization_code")
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new Consumer<ShareTokenBean>() {
                                @Override
                                public void accept(@io.reactivex.annotations.NonNull ShareTokenBean bean) throws Exception {
                                    getUserInfo(bean.getAccess_token(), bean.getOpenid());
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                    // Posts CLOSE_BAR to subscribers before finishing, as every
                                    // failure path in this class does.
                                    mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));

                                    throwable.printStackTrace();
                                    LogCG.e("Error: login failed! msg : %s", throwable.getMessage());
                                    finish();
                                }
                            });
                }

                break;
            // A denied authorization can only come from login, so this branch does not check the
            // transaction.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                LogCG.i("token : %s", "ERR_AUTH_DENIED");
                mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                finish();

                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                LogCG.i("token : %s", "ERR_UNSUPPORT");

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LogCG.i("token : %s", "ERR_USER_CANCEL");

                // As with ERR_OK, the transaction separates share from login, but only the login
                // branch posts CLOSE_BAR.
                if (resp.transaction != null) {
                    ToastUtils.showShort("分享取消");
                    finish();
                } else {
                    mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                    ToastUtils.showShort("取消登錄");
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_BAN:
                if (resp.transaction != null) {
                    ToastUtils.showShort("分享失敗");
                    finish();
                } else {
                    mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                    ToastUtils.showShort("登錄失敗");
                    finish();
                }
                break;
            default:
                LogCG.i("token : %s", "default");

                break;
        }
    }


    /**
     * Percent-encodes with UTF-8 form rules, e.g. "a b&c" becomes "a+b%26c"; if encoding throws,
     * the exception is caught and the input is returned unchanged, including null.
     */
    private String urlEnodeUTF8(String str) {
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Static entry point that starts login without needing an instance of this activity; the
     * result arrives later through onResp of this activity when the SDK launches it.
     */
    public static void loginWeixin() {
        final IWXAPI api = MyApplication.getWxApi();
        final SendAuth.Req req = new SendAuth.Req();

        //应用授权作用域，snsapi_userinfo （弹出授权页面，可通过openid拿到昵称、性别、所在地）
        req.scope = "snsapi_userinfo";

        //用于保持请求和回调的状态，授权请求后原样带回给第三方。
        req.state = "app_wechat";

        // Sent with no transaction set, which is what onResp relies on to route the reply to the
        // login branch.
        api.sendReq(req);
    }

    /**
     * Second step of login: fetches the WeChat profile for the token and openid, then maps it into
     * share-login parameters and passes them to postLogin.
     */
    private void getUserInfo(String token, String openid) {
        RetrofitService.getWxUserInfo(token, openid)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<WxUserInfoBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull WxUserInfoBean bean) throws Exception {

                        if (bean != null) {
                            // A response without an openid is treated as a failed lookup, because
                            // the openid becomes the uid sent to the server.
                            if (ObjectUtils.isEmpty(bean.getOpenid())) {
                                mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                                Toast.makeText(WXEntryActivity.this, "無法獲取信息", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                ShareInfoParametersBean shareInfoParametersBean = new ShareInfoParametersBean();
                                // The type value "3" matches the 3 that loginResult later passes
                                // to UserIDDaoHelper.updateLocalData.
                                shareInfoParametersBean.setType("3");
                                shareInfoParametersBean.setUid(bean.getOpenid());

                                shareInfoParametersBean.setNickname(bean.getNickname());
                                shareInfoParametersBean.setFigureurl(bean.getHeadimgurl());
                                shareInfoParametersBean.setGender(bean.getSex());
                                shareInfoParametersBean.setProvince(bean.getProvince());
                                shareInfoParametersBean.setCity(bean.getCity());
                                // No phone number is known at this stage, so mobile is sent as an
                                // empty string rather than left unset.
                                shareInfoParametersBean.setMobile("");
                                shareInfoParametersBean.setMac(CGDeviceUtils.getMacAddress());


                                String json = mGson.toJson(shareInfoParametersBean);
                                LogCG.i("wechat login json %s", json);

                                // The whole parameter bean is serialized to JSON first and then
                                // AES-encrypted, so the server receives one encrypted string.
                                String aesEncryptData = AESHelper.aesEncrypt(json);

                                // The MAC address is included both inside the encrypted JSON and
                                // as a separate field of the outer bean.
                                EncryptPostParametersBean paramsBean = new EncryptPostParametersBean(aesEncryptData, CGDeviceUtils.getMacAddress());

                                postLogin(paramsBean);
                            }
                        } else {
                            mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                            Toast.makeText(WXEntryActivity.this, "登錄失敗", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));

                        throwable.printStackTrace();
                        LogCG.e("Error: login failed! msg : %s", throwable.getMessage());
                        finish();
                    }
                });
    }

    /**
     * Third step of login: posts the encrypted parameters and hands the member response to
     * loginResult; a network or parse error closes the activity.
     */
    private void postLogin(EncryptPostParametersBean requestParams) {
        RetrofitService.shareLogin(requestParams)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<MemberInfoBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull MemberInfoBean memberInfoBean) throws Exception {
                        loginResult(memberInfoBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                        throwable.printStackTrace();
                        LogCG.e("Error: login failed! msg : %s", throwable.getMessage());
                        finish();
                    }
                });
    }

    /**
     * Login counts as successful only when code equals 1, data is non-empty and its first element
     * is non-null; any further elements are ignored. Every other outcome posts CLOSE_BAR, shows a
     * toast and finishes.
     */
    public void loginResult(MemberInfoBean memberInfoBean) {
        if (memberInfoBean != null) {
            int memberInfoCode = memberInfoBean.getCode();
            if (memberInfoCode == 1) {
                List<MemberInfoBean.DataBean> memberInfoBeanData = memberInfoBean.getData();
                if (memberInfoBeanData != null && memberInfoBeanData.size() > 0) {
                    MemberInfoBean.DataBean memberInfoData = memberInfoBeanData.get(0);
                    if (memberInfoData != null) {
                        // Persists the returned member locally before the profile helpers are
                        // updated.
                        UserIDDaoHelper.updateLocalData(mDaoSession, memberInfoData, 3); //更新本地数据表

                        ToastUtils.showShort("登錄成功");
                        String memberName = memberInfoData.getUsername();
                        // Nickname and member number are updated only when non-empty, so blank
                        // server values do not overwrite what ProfileHelper already holds.
                        if (ObjectUtils.isNotEmpty(memberName)) {
                            ProfileHelper.setMemberNickName(memberName);
                        }
                        String mobileInfo = memberInfoData.getMobile();
                        if (ObjectUtils.isNotEmpty(mobileInfo)) {
                            ProfileHelper.setMemberNO(mobileInfo);
                        }
                        MyApplication.sync();

                        // RESULT_FIRST_USER is 1, so the result code set here is 2.
                        setResult(Activity.RESULT_FIRST_USER + 1);

                        //结束activity界面，返回到登录前所在界面
                        finish();
                    } else {
                        mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                        ToastUtils.showLong("登錄失敗");
                        finish();
                    }
                } else {
                    mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                    ToastUtils.showLong("登錄失敗");
                    finish();
                }

            } else {
                // For any code other than 1, the server's own message is shown instead of a fixed
                // failure text.
                mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));

                String msg = memberInfoBean.getMsg();
                ToastUtils.showLong(msg);
                finish();
            }
        } else {
            mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            ToastUtils.showLong("登錄失敗");
            finish();
        }
    }


    private void initInjector() {
        DaggerWXEntryComponent
                .builder()
                .applicationComponent(MyApplication.getAppComponent())
                .wXEntryModule(new WXEntryModule(this))
                .build()
                .inject(this);
    }
}
