/*
 * Declares the two sides of the first registration screen. The view shows a fetched image captcha,
 * toggles a sending state and advances on a step-one result. The presenter takes parameter beans
 * for the image captcha, the SMS code and the step-one request. In RegisterActivity, the sid and
 * key delivered through showImageCode are sent back in the getMobileCode parameters, so the image
 * captcha has to be fetched first.
 */
package org.renvirex.www.cgmp.module.mine.register;

import org.renvirex.www.cgmp.api.bean.ImageCodeBean;
import org.renvirex.www.cgmp.api.bean.RegisterOneBean;
import org.renvirex.www.cgmp.api.bean.post_params.ImageCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.MobileCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.RegisterParametersBean;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IRegisterContract {

    interface IView {


        /**
         * 显示图形验证码
         * @param imageCodeBean 根据服务器返回的各字段填充
         */
        void showImageCode(ImageCodeBean imageCodeBean);

        /**
         * 显示正在发送状态
         */
        void showSending();

        /**
         * 发送完成后恢复按钮状态
         */
        void sendingComplete();

        /**
         * 注册第一步成功后进入第二步
         * @param registerOneBean 注册第一步的返回结果
         */
        void GotoNext(RegisterOneBean registerOneBean);
    }

    /**
     * RegisterActivity calls getImageCode, getMobileCode and RegisterOneStep; SendCode is marked
     * deprecated and is not called there.
     */
    interface IPresenter extends IBasePresenter {

        /**
         * 注册第一步
         * @param registerParametersBean 注册第一步的参数生成Bean
         */
        void RegisterOneStep(RegisterParametersBean registerParametersBean);


        /**
         * 서버로 부터 모바일 코드 가져오기
         * @param mobileCodeParametersBean 모바일 코드 요청 파라미터Bean
         */
        void getMobileCode(MobileCodeParametersBean mobileCodeParametersBean);

        /**
         * 发送验证码
         * @param mobileCodeParametersBean
         */
        @Deprecated
        void SendCode(MobileCodeParametersBean mobileCodeParametersBean);


        /**
         * 获取图形验证码
         * @param imageCodeParametersBean
         */
        void getImageCode(ImageCodeParametersBean imageCodeParametersBean);
    }
}
