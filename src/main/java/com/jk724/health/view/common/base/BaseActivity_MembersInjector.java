/*
 * Dagger members injector that fills a BaseActivity's mPresenter field: create wraps a presenter
 * provider, and injectMembers takes one presenter from it per call and writes it in through
 * injectMPresenter.
 */
package com.jk724.health.view.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseActivity<P>> {
    private final Provider<P> mPresenterProvider;

    public BaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends BasePresenter> MembersInjector<BaseActivity<P>> create(Provider<P> mPresenterProvider) {
        return new BaseActivity_MembersInjector<>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseActivity<P> instance) {
        // Each call asks the provider again, so whether activities share one presenter depends on
        // how the provider is scoped.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends BasePresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
