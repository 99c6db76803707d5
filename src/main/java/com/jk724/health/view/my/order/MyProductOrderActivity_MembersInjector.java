/*
 * Supplies MyProductOrderActivity with its presenter. create wraps a Provider, and each
 * injectMembers call asks that Provider for one presenter and passes it to
 * BaseActivity_MembersInjector.injectMPresenter together with the activity.
 */
package com.jk724.health.view.my.order;

import com.jk724.health.data.my.order.MyProductOrderPresenter;
import com.jk724.health.view.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProductOrderActivity_MembersInjector
    implements MembersInjector<MyProductOrderActivity> {
  private final Provider<MyProductOrderPresenter> mPresenterProvider;

  public MyProductOrderActivity_MembersInjector(
      Provider<MyProductOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyProductOrderActivity> create(
      Provider<MyProductOrderPresenter> mPresenterProvider) {
    return new MyProductOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyProductOrderActivity instance) {
    // get runs on every injection, so whether two activities share one presenter depends on the
    // Provider's scope, not on this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
