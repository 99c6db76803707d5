/*
 * Dagger Factory for ProductDetailsPresenter, built in two steps: the no-argument constructor
 * creates the instance, then BasePresenter_MembersInjector sets its mModel. Each get() returns a
 * new presenter and asks the provider for a model again.
 */
package com.jk724.health.data.classification.productdetail;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailsPresenter_Factory implements Factory<ProductDetailsPresenter> {

    private final Provider<ProductDetailsModel> mModelProvider;

    public ProductDetailsPresenter_Factory(Provider<ProductDetailsModel> mModelProvider) {
        this.mModelProvider = mModelProvider;
    }

    @Override
    public ProductDetailsPresenter get() {
        ProductDetailsPresenter instance = newProductDetailsPresenter();
        // The model is set only after construction, so mModel is still unset inside the
        // constructor.
        BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
        return instance;
    }

    public static ProductDetailsPresenter_Factory create(Provider<ProductDetailsModel> mModelProvider) {
        return new ProductDetailsPresenter_Factory(mModelProvider);
    }

    public static ProductDetailsPresenter newProductDetailsPresenter() {
        return new ProductDetailsPresenter();
    }
}
