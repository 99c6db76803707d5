/*
 * Dagger MembersInjector that fills mModel on a ProductDetailsPresenter that already exists. It
 * delegates to BasePresenter_MembersInjector.injectMModel with a model taken from the provider on
 * each injectMembers call.
 */
package com.jk724.health.data.classification.productdetail;

import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsPresenter_MembersInjector implements MembersInjector<ProductDetailsPresenter> {
    private final Provider<ProductDetailsModel> mModelProvider;

    public ProductDetailsPresenter_MembersInjector(Provider<ProductDetailsModel> mModelProvider) {
        this.mModelProvider = mModelProvider;
    }

    public static MembersInjector<ProductDetailsPresenter> create(Provider<ProductDetailsModel> mModelProvider) {
        return new ProductDetailsPresenter_MembersInjector(mModelProvider);
    }

    @Override
    public void injectMembers(ProductDetailsPresenter instance) {
        // Calling this again replaces mModel with whatever the provider returns at that time.
        BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    }

}
