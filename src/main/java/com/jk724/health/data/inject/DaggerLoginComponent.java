/*
 * Provides presenters to the two login screens. MobileLoginActivity receives a
 * MobileLoginPresenter and LoginActivity receives a ThirdLoginPresenter. Each presenter gets a
 * fresh model built around the AppComponent's getNetApi() value, set before the presenter reaches
 * the view. Only the AppComponent reference is kept, every inject call creates new objects, and
 * build() throws unless a non-null AppComponent was set.
 */
package com.jk724.health.data.inject;

import com.jk724.health.data.AppComponent;
import com.jk724.health.data.login.MobileLoginModel;
import com.jk724.health.data.login.MobileLoginPresenter;
import com.jk724.health.data.login.MobileLoginPresenter_Factory;
import com.jk724.health.data.login.ThirdLoginModel;
import com.jk724.health.data.login.ThirdLoginPresenter;
import com.jk724.health.data.login.ThirdLoginPresenter_Factory;
import com.jk724.health.view.common.base.BaseActivity_MembersInjector;
import com.jk724.health.view.common.base.BasePresenter_MembersInjector;
import com.jk724.health.view.login.LoginActivity;
import com.jk724.health.view.login.MobileLoginActivity;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Copied from the Builder in initialize and never changed afterwards.
   */
  private AppComponent appComponent;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private MobileLoginModel getMobileLoginModel() {
    // Fails with NullPointerException and the given message if getNetApi() returns null.
    return new MobileLoginModel(Preconditions.checkNotNull(appComponent.getNetApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private MobileLoginPresenter getMobileLoginPresenter() {
    return injectMobileLoginPresenter(MobileLoginPresenter_Factory.newMobileLoginPresenter());
  }

  private ThirdLoginModel getThirdLoginModel() {
    return new ThirdLoginModel(Preconditions.checkNotNull(appComponent.getNetApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ThirdLoginPresenter getThirdLoginPresenter() {
    // Creates the presenter first, then injectThirdLoginPresenter sets its mModel. This presenter
    // is the one LoginActivity receives.
    return injectThirdLoginPresenter(ThirdLoginPresenter_Factory.newThirdLoginPresenter());
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public MobileLoginActivity inject(MobileLoginActivity activity) {
    return injectMobileLoginActivity(activity);
  }

  @Override
  public LoginActivity inject(LoginActivity activity) {
    return injectLoginActivity(activity);
  }

  private MobileLoginPresenter injectMobileLoginPresenter(MobileLoginPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, getMobileLoginModel());
    return instance;
  }

  private MobileLoginActivity injectMobileLoginActivity(MobileLoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMobileLoginPresenter());
    return instance;
  }

  private ThirdLoginPresenter injectThirdLoginPresenter(ThirdLoginPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, getThirdLoginModel());
    return instance;
  }

  /**
   * LoginActivity is paired with ThirdLoginPresenter, while MobileLoginActivity is paired with
   * MobileLoginPresenter.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getThirdLoginPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public LoginComponent build() {
      // Throws IllegalStateException with the AppComponent class name when no dependency was
      // supplied.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here with NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
