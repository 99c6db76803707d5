/*
 * Supplies PayResultPresenter instances. Because the presenter extends the raw BasePresenter, the
 * model injected after construction is a plain BaseModel taken from the provider on each get().
 */
package com.jk724.health.data.cart.placeorder;

import com.jk724.health.view.common.base.BaseModel;
import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayResultPresenter_Factory implements Factory<PayResultPresenter> {
  private final Provider<BaseModel> mModelProvider;

  public PayResultPresenter_Factory(Provider<BaseModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  @Override
  public PayResultPresenter get() {
    PayResultPresenter instance = new PayResultPresenter();
    // Injection happens after the no-arg constructor returns.
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    return instance;
  }

  public static PayResultPresenter_Factory create(Provider<BaseModel> mModelProvider) {
    return new PayResultPresenter_Factory(mModelProvider);
  }

  /**
   * Builds a presenter without setting its model.
   */
  public static PayResultPresenter newPayResultPresenter() {
    return new PayResultPresenter();
  }
}
