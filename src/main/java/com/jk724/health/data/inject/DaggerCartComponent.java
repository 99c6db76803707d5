/*
 * Wires the cart and order screens. Each inject call builds a fresh model from the AppComponent's
 * getNetApi() result, places it in a new presenter, then sets that presenter on the given view and
 * returns the same view. Only the AppComponent reference is held as state, copied from the Builder
 * at construction. Nothing else is cached, so two inject calls give two separate
 * presenter-and-model pairs. The Builder must receive a non-null AppComponent before build(),
 * otherwise build() throws IllegalStateException.
 */
package com.jk724.health.data.inject;

import com.jk724.health.data.AppComponent;
import com.jk724.health.data.cart.CartModel;
import com.jk724.health.data.cart.CartPresenter;
import com.jk724.health.data.cart.CartPresenter_Factory;
import com.jk724.health.data.cart.placeorder.ConfirmOrderModel;
import com.jk724.health.data.cart.placeorder.ConfirmOrderPresenter;
import com.jk724.health.data.cart.placeorder.ConfirmOrderPresenter_Factory;
import com.jk724.health.data.cart.placeorder.PayCenterModel;
import com.jk724.health.data.cart.placeorder.PayCenterPresenter;
import com.jk724.health.data.cart.placeorder.PayCenterPresenter_Factory;
import com.jk724.health.view.cart.CartFragment;
import com.jk724.health.view.cart.CartFragment_MembersInjector;
import com.jk724.health.view.cart.placeorder.ConfirmOrderActivity;
import com.jk724.health.view.cart.placeorder.PayCenterActivity;
import com.jk724.health.view.common.base.BaseActivity_MembersInjector;
import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerCartComponent implements CartComponent {
  /**
   * Set once in initialize and read by every model getter. It is never null after build(), because
   * the Builder rejects a missing or null value.
   */
  private AppComponent appComponent;

  private DaggerCartComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Throws NullPointerException with the given message if getNetApi() returns null, so the failure
   * shows here rather than later inside the model.
   */
  private CartModel getCartModel() {
    return new CartModel(Preconditions.checkNotNull(appComponent.getNetApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The presenter is created without a model and receives one through injectCartPresenter before
   * it is returned.
   */
  private CartPresenter getCartPresenter() {
    return injectCartPresenter(CartPresenter_Factory.newCartPresenter());
  }

  private ConfirmOrderModel getConfirmOrderModel() {
    return new ConfirmOrderModel(Preconditions.checkNotNull(appComponent.getNetApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ConfirmOrderPresenter getConfirmOrderPresenter() {
    return injectConfirmOrderPresenter(ConfirmOrderPresenter_Factory.newConfirmOrderPresenter());
  }

  private PayCenterModel getPayCenterModel() {
    return new PayCenterModel(Preconditions.checkNotNull(appComponent.getNetApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private PayCenterPresenter getPayCenterPresenter() {
    return injectPayCenterPresenter(PayCenterPresenter_Factory.newPayCenterPresenter());
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public CartFragment inject(CartFragment view) {
    return injectCartFragment(view);
  }

  @Override
  public ConfirmOrderActivity inject(ConfirmOrderActivity view) {
    return injectConfirmOrderActivity(view);
  }

  @Override
  public PayCenterActivity inject(PayCenterActivity view) {
    return injectPayCenterActivity(view);
  }

  private CartPresenter injectCartPresenter(CartPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, getCartModel());
    return instance;
  }

  /**
   * Uses the fragment's own members injector rather than the BaseActivity one used for the two
   * activities. The presenter already holds its model when it is set.
   */
  private CartFragment injectCartFragment(CartFragment instance) {
    CartFragment_MembersInjector.injectMPresenter(instance, getCartPresenter());
    return instance;
  }

  private ConfirmOrderPresenter injectConfirmOrderPresenter(ConfirmOrderPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, getConfirmOrderModel());
    return instance;
  }

  private ConfirmOrderActivity injectConfirmOrderActivity(ConfirmOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getConfirmOrderPresenter());
    return instance;
  }

  private PayCenterPresenter injectPayCenterPresenter(PayCenterPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, getPayCenterModel());
    return instance;
  }

  private PayCenterActivity injectPayCenterActivity(PayCenterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPayCenterPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming AppComponent when appComponent(...) was never called.
     */
    public CartComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCartComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException, so build() only sees an unset field if
      // this method was skipped.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
