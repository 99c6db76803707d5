/*
 * Sets the inherited BaseModel field of an existing PayResultPresenter by delegating to
 * BasePresenter_MembersInjector. It pulls from the provider on each injectMembers call.
 */
package com.jk724.health.data.cart.placeorder;

import com.jk724.health.view.common.base.BaseModel;
import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayResultPresenter_MembersInjector
    implements MembersInjector<PayResultPresenter> {
  private final Provider<BaseModel> mModelProvider;

  public PayResultPresenter_MembersInjector(Provider<BaseModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<PayResultPresenter> create(Provider<BaseModel> mModelProvider) {
    return new PayResultPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(PayResultPresenter instance) {
    // Calling this again replaces the model with the provider's current value.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
  }
}
