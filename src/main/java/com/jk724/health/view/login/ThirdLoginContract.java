/*
 * Third-party login MVP pair: ThirdLogin takes an open ID, and the view hears of success or of a
 * needed phone binding for that ID.
 */
package com.jk724.health.view.login;

import com.jk724.health.view.common.base.BaseContract;

public class ThirdLoginContract {
    public interface View extends BaseContract.BaseView{
        void loginSuccess();

        void skipPhoneBind(String openid);
        void disLoadingshow();
    }
    public interface Presenter<T> extends BaseContract.BasePresenter<T>{
        void ThirdLogin(String openId);
    }
}
