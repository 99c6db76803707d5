/*
 * Presenter base that holds an injected model, an attached view and an optional array of busy
 * flags, one per request code. creatLoading must be called before any flag is used; until then
 * getLoading reports busy for every code. getLoading works as test-and-set, and setLoading or
 * changLoading releases a code.
 */
package com.jk724.health.view.common.base;

import javax.inject.Inject;

/**
 * 与Contract 接合,可以避免造成内存泄露
 */
public class BasePresenter<M extends BaseModel, V extends BaseContract.BaseView> implements IPresenter {
    protected final String TAG = this.getClass().getSimpleName();
    @Inject
    protected M mModel;
    protected V mView;
    //注意如果要使用的话，一定要先调用creat方法
    private boolean[] isRequestLoading;

    //    获取loading状态，防止多次请求
//    true ,目前正在请求
//    false,请求已经完成
    public boolean getLoading(int requestCode) {
        // For example, after creatLoading(3), getLoading(1) returns false and marks code 1 busy. A
        // second getLoading(1) returns true until setLoading(1, false). Codes at or past the array
        // length always read as busy.
        if (isRequestLoading != null) {
            if (requestCode < isRequestLoading.length) {
                boolean current = isRequestLoading[requestCode];
                if (!current) {
                    isRequestLoading[requestCode] = !current;
                    //当前状况是可以继续请求的
                    return false;
                } else {
                    //    正在请求中
                    return true;
                }
            } else {
                //    数组越界
                return true;
            }
        } else {
            //    数组没有被创建，返回正在请求
            return true;
        }
    }

    //    切换请求状态
    public void changLoading(int requestCode) {
        if (isRequestLoading != null) {
            if (requestCode < isRequestLoading.length) {
                Boolean current = isRequestLoading[requestCode];
                // Toggles the flag. Calling it on an idle code therefore marks that code busy.
                isRequestLoading[requestCode] = !current;
            }
        }
    }

    public void setLoading(int requestCode, boolean laoding) {
        if (isRequestLoading != null) {
            if (requestCode < isRequestLoading.length) {
                isRequestLoading[requestCode] = laoding;
            }
        }
    }

    public void creatLoading(int size) {
        // A new array starts with every code idle and discards any earlier states.
        isRequestLoading = new boolean[size];
    }

    public void attachView(V v) {
        this.mView = v;
    }

    public void detachView() {
        // The view reference is dropped first. The model is then torn down and nulled, so the
        // presenter cannot use either one afterwards.
        mView = null;
        if (mModel != null) {
            mModel.onDestory();
            mModel = null;
        }
    }


}
