/*
 * Fills HomeFragment with a presenter. inject builds a HomeModel from the AppComponent's
 * getNetApi() result, sets it on a new HomePresenter, then sets the presenter on the fragment
 * through HomeFragment_MembersInjector and returns the fragment. The AppComponent held from the
 * Builder is the only state, and each inject call creates new presenter and model objects.
 */
package com.jk724.health.data.inject;

import com.jk724.health.data.AppComponent;
import com.jk724.health.data.home.HomeModel;
import com.jk724.health.data.home.HomePresenter;
import com.jk724.health.data.home.HomePresenter_Factory;
import com.jk724.health.view.common.base.BasePresenter_MembersInjector;
import com.jk724.health.view.home.HomeFragment;
import com.jk724.health.view.home.HomeFragment_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerHomeComponent implements HomeComponent {
  private AppComponent appComponent;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private HomeModel getHomeModel() {
    // A null from getNetApi() throws NullPointerException with this message.
    return new HomeModel(Preconditions.checkNotNull(appComponent.getNetApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private HomePresenter getHomePresenter() {
    return injectHomePresenter(HomePresenter_Factory.newHomePresenter());
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public HomeFragment inject(HomeFragment homeFragment) {
    return injectHomeFragment(homeFragment);
  }

  private HomePresenter injectHomePresenter(HomePresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, getHomeModel());
    return instance;
  }

  /**
   * The presenter is fully set up, model included, before it reaches the fragment.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectMPresenter(instance, getHomePresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public HomeComponent build() {
      // Throws IllegalStateException unless appComponent(...) was called with a non-null value
      // first.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
