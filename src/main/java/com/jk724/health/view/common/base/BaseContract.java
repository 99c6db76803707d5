package com.jk724.health.view.common.base;

/**
 *
 * 建立与Activity/Fragment 交互的桥梁
 */
public class BaseContract {
    //    base View
    public interface BaseView {

    }

    //    base presenter
    public interface BasePresenter<T> {

    }
}
