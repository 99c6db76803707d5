/*
 * Mobile-login MVP pair: the presenter requests a code, logs in or binds a mobile number, and the
 * view receives the matching success callbacks or an account error message.
 */
package com.jk724.health.view.login;

import com.jk724.health.view.common.base.BaseContract;

public class MobileLoginContract {
    public interface View extends BaseContract.BaseView{
        void sendSuccess(int delayTime);
        void loginSuccess();
        void showAccoutErorr(String content);
        void bindMobileSuccess();
    }
    public interface Presenter<T> extends BaseContract.BasePresenter<T>{
        void getMobileCode(String url,String mobile);
        void login(String...args);
        void bindMobile(String...args);
    }
}
