/*
 * A base RxJava observer for network calls that passes only responses reporting success on to the
 * subclass's onNextSuccess. On an HTTP error it parses the error body as a BaseResponse. If the
 * body is flagged as unauthorized, a logged-in user is logged out, the saved cart count is zeroed
 * and two actions are broadcast to MainActivity. Otherwise the server's error message is shown as
 * a toast. After that handling, onErrorHappend gets the original throwable, whether or not it was
 * an HTTP error.
 */
package com.jk724.health.common.net.support.bean.base;

import android.content.Intent;

import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.JKToast;
import com.jk724.health.common.util.LogUtil;
import com.jk724.health.common.util.SPUtil;
import com.jk724.health.data.JKApplication;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class NetObserver<T extends BaseResponse> implements Observer<T> {


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        LogUtil.log_service_result(String.valueOf(t.isSuccess()));
        // A response that is not successful is neither passed on nor reported as an error, so
        // subclasses hear nothing about it.
        if (t.isSuccess()) {
            onNextSuccess(t);
        }
    }

    //下一个成功回调
    public abstract void onNextSuccess(T t);

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            Response<?> response = httpException.response();
            ResponseBody responseBody = response.errorBody();
            try {
                // Any exception while reading or parsing the body, or from a missing error object
                // in the toast branch, is caught and only printed.
                BaseResponse baseResponse = JKApplication.getApp().getGson().fromJson(responseBody.string(), BaseResponse.class);
                boolean isUnAuthorizedRequest = baseResponse.isUnAuthorizedRequest();
                if (isUnAuthorizedRequest) {
                    // The logout steps run only while a user is marked as logged in, so repeated
                    // unauthorized replies do not repeat them.
                    if (UserConstant.isLogin) {
                        JK724Utils.outLogin();
                        SPUtil.setParam(JKApplication.getApp(), "carcount", 0);
                        Intent intentCar = new Intent("MainActivity");
                        intentCar.putExtra("action", "outLogin");
                        JKApplication.getApp().sendBroadcast(intentCar);
                        Intent intent = new Intent("MainActivity");
                        intent.putExtra("action", "shopCount");
                        JKApplication.getApp().sendBroadcast(intent);
                    }
                } else {
                    JKToast.showToast(baseResponse.getError().getMessage());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // This call runs for non-HTTP errors too, and for HTTP errors after the logout or toast
        // handling above.
        onErrorHappend(e);
    }

    public abstract void onErrorHappend(Throwable e);
}
