/*
 * Contract for the Weibo login screen. The presenter is set up with app key, redirect URL and
 * scope, receives activity results, and saves the returned member locally under a type code.
 */
package org.renvirex.www.cgmp.module.mine.share;

import android.content.Intent;

import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IShareWeiBoLoginContract {

    interface IView {

    }

    interface IPresenter extends IBasePresenter {
        void initWeiBo(String weiBoAppKey, String redirectUrl, String scope);
        void activityResult(int requestCode, int resultCode, Intent data);
        void updateLocalData(MemberInfoBean.DataBean dataBean, int type);
    }
}
