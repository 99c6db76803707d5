/*
 * Dagger members injector that fills BasePresenter.mModel. injectMembers asks the Provider for one
 * model and writes it through the static injectMModel, which other injectors can also call for the
 * same field.
 */
package com.jk724.health.view.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<M extends BaseModel, V extends BaseContract.BaseView> implements MembersInjector<BasePresenter<M, V>> {
    private final Provider<M> mModelProvider;

    public BasePresenter_MembersInjector(Provider<M> mModelProvider) {
        this.mModelProvider = mModelProvider;
    }

    public static <M extends BaseModel, V extends BaseContract.BaseView> MembersInjector<BasePresenter<M, V>> create(Provider<M> mModelProvider) {
        return new BasePresenter_MembersInjector<>(mModelProvider);
    }

    @Override
    public void injectMembers(BasePresenter<M, V> instance) {
        injectMModel(instance, this.mModelProvider.get());
    }

    public static <M extends BaseModel, V extends BaseContract.BaseView> void injectMModel(BasePresenter<M, V> instance, M mModel) {
        // Writes the protected field directly, which is possible because this class is in the same
        // package.
        instance.mModel = mModel;
    }
}
