/*
 * Base for the app's fragments: onCreateView inflates the layout named by getLayoutId, binds views
 * with ButterKnife, runs the subclass hooks in a fixed order and returns the view. The presenter
 * field is filled by whatever injection the subclass performs in setupActivityComponent, and
 * onDestroy detaches it and drops the reference. Loading and toast requests are passed to the host
 * only when it is a BaseActivity; otherwise they do nothing.
 */
package com.jk724.health.view.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有fragment的基类，与BaseActivity相对应
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    @Inject
    protected P mPresenter;

    /**
     * Host activity captured in onCreate; while it is still null, showLoadding and showToast fail
     * the instanceof check and do nothing.
     */
    protected Activity mActivity;

    /**
     * Subclasses that unbind do it themselves in onDestroyView.
     */
    protected Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    /**
     * initView runs first, then setupActivityComponent, then initData: several fragments build
     * their adapters in initView and use them while they set up the component.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are bound before any hook runs, so @BindView fields are already set inside
        // initView.
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        // The component comes from the application object, and injection runs on each view
        // creation, after initView has run.
        setupActivityComponent(JKApplication.getApp().getAppComponent());
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected void initData() {
    }

    //和Fragment绑定，设置注入
    protected abstract void setupActivityComponent(AppComponent appComponent);

    public void showLoadding(boolean isShow) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoadding(isShow);
        }
    }

    public void showToast(String text) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showToast(text);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers subclasses whose injection left this field unset; clearing it
        // drops the reference to the presenter once the fragment is destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }
}
