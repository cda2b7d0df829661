/*
 * Declares the view and presenter for the second registration step: the presenter submits an
 * encrypted parameter bean and can write back member info fields selected by an int type, while
 * the view advances with the step-two result.
 */
package org.renvirex.www.cgmp.module.mine.register;

import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.api.bean.RegisterTwoBean;
import org.renvirex.www.cgmp.api.bean.post_params.EncryptPostParametersBean;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IRegisterTwoContract {

    interface IView {
        void GotoNext(RegisterTwoBean registerTwoBean);
    }

    interface IPresenter extends IBasePresenter {

        void RegisterTwoStep(EncryptPostParametersBean encryptPostParametersBean);


        /**
         * 回填信息使用
         * @param data 服务器返回的json对象
         * @param type 回填其中哪项信息
         */
        void updateLocalData(MemberInfoBean.DataBean data, int type);
    }
}
