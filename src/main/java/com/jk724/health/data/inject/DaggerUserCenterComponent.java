/*
 * Supplies presenters to the order list and order detail screens, and also accepts MyFragment. For
 * each order screen, inject creates a model around the AppComponent's getNetApi() value, sets it
 * on a new presenter, then sets that presenter on the activity and returns it. MyFragment is
 * returned as passed, with nothing set on it. The AppComponent copied from the Builder is the only
 * state, and no presenter or model is shared between calls.
 */
package com.jk724.health.data.inject;

import com.jk724.health.data.AppComponent;
import com.jk724.health.data.my.order.MyProductOrderModel;
import com.jk724.health.data.my.order.MyProductOrderPresenter;
import com.jk724.health.data.my.order.MyProductOrderPresenter_Factory;
import com.jk724.health.data.my.order.OrderDetailModel;
import com.jk724.health.data.my.order.OrderDetailPresenter;
import com.jk724.health.data.my.order.OrderDetailPresenter_Factory;
import com.jk724.health.view.common.base.BaseActivity_MembersInjector;
import com.jk724.health.view.common.base.BasePresenter_MembersInjector;
import com.jk724.health.view.my.MyFragment;
import com.jk724.health.view.my.order.MyProductOrderActivity;
import com.jk724.health.view.my.order.OrderDetailActivity;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerUserCenterComponent implements UserCenterComponent {
  /**
   * Non-null once build() succeeds, and read by both model getters.
   */
  private AppComponent appComponent;

  private DaggerUserCenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private MyProductOrderModel getMyProductOrderModel() {
    // Each call fetches getNetApi() anew; a null result throws NullPointerException with this
    // message.
    return new MyProductOrderModel(Preconditions.checkNotNull(appComponent.getNetApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private MyProductOrderPresenter getMyProductOrderPresenter() {
    return injectMyProductOrderPresenter(MyProductOrderPresenter_Factory.newMyProductOrderPresenter());
  }

  private OrderDetailModel getOrderDetailModel() {
    return new OrderDetailModel(Preconditions.checkNotNull(appComponent.getNetApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private OrderDetailPresenter getOrderDetailPresenter() {
    // The model is placed on the presenter inside injectOrderDetailPresenter before the presenter
    // is handed to any view.
    return injectOrderDetailPresenter(OrderDetailPresenter_Factory.newOrderDetailPresenter());
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public MyProductOrderActivity inject(MyProductOrderActivity activity) {
    return injectMyProductOrderActivity(activity);
  }

  @Override
  public OrderDetailActivity inject(OrderDetailActivity activity) {
    return injectOrderDetailActivity(activity);
  }

  @Override
  public MyFragment inject(MyFragment fragment) {
    return fragment;
  }

  private MyProductOrderPresenter injectMyProductOrderPresenter(
      MyProductOrderPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, getMyProductOrderModel());
    return instance;
  }

  private MyProductOrderActivity injectMyProductOrderActivity(MyProductOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyProductOrderPresenter());
    return instance;
  }

  private OrderDetailPresenter injectOrderDetailPresenter(OrderDetailPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, getOrderDetailModel());
    return instance;
  }

  /**
   * Uses BaseActivity_MembersInjector, the same path as MyProductOrderActivity.
   */
  private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getOrderDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public UserCenterComponent build() {
      // Throws IllegalStateException naming AppComponent when it was never set.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserCenterComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent fails here with NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
