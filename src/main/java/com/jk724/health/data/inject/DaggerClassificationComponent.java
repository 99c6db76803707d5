/*
 * Supplies presenters to the category fragment, the product list screen and the product detail
 * screen. For each inject call it creates a new model around the AppComponent's getNetApi() value,
 * sets it as the presenter's model, then sets that presenter on the view and hands the same view
 * back. The only state is the AppComponent reference copied from the Builder. No instance is kept
 * between calls, so injecting the same view twice replaces its presenter with a new one. build()
 * refuses to run until a non-null AppComponent has been given.
 */
package com.jk724.health.data.inject;

import com.jk724.health.data.AppComponent;
import com.jk724.health.data.classification.ClassifyModel;
import com.jk724.health.data.classification.ClassifyPresenter;
import com.jk724.health.data.classification.ClassifyPresenter_Factory;
import com.jk724.health.data.classification.ProductListModel;
import com.jk724.health.data.classification.ProductListPresenter;
import com.jk724.health.data.classification.ProductListPresenter_Factory;
import com.jk724.health.data.classification.productdetail.ProductDetailsModel;
import com.jk724.health.data.classification.productdetail.ProductDetailsPresenter;
import com.jk724.health.data.classification.productdetail.ProductDetailsPresenter_Factory;
import com.jk724.health.view.classification.ClassifyFragment;
import com.jk724.health.view.classification.ClassifyFragment_MembersInjector;
import com.jk724.health.view.classification.ProductListActivity;
import com.jk724.health.view.classification.productdetail.ProductDetailsActivity;
import com.jk724.health.view.common.base.BaseActivity_MembersInjector;
import com.jk724.health.view.common.base.BasePresenter_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerClassificationComponent implements ClassificationComponent {
  /**
   * Read on every model creation; the Builder guarantees it is non-null.
   */
  private AppComponent appComponent;

  private DaggerClassificationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * getNetApi() is called again for each model. A null result throws NullPointerException with the
   * given message instead of reaching the model constructor.
   */
  private ClassifyModel getClassifyModel() {
    return new ClassifyModel(Preconditions.checkNotNull(appComponent.getNetApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters: the presenter gets its model inside injectClassifyPresenter, so callers only
   * ever see a presenter with mModel already set.
   */
  private ClassifyPresenter getClassifyPresenter() {
    return injectClassifyPresenter(ClassifyPresenter_Factory.newClassifyPresenter());
  }

  private ProductListModel getProductListModel() {
    return new ProductListModel(Preconditions.checkNotNull(appComponent.getNetApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ProductListPresenter getProductListPresenter() {
    return injectProductListPresenter(ProductListPresenter_Factory.newProductListPresenter());
  }

  private ProductDetailsModel getProductDetailsModel() {
    return new ProductDetailsModel(Preconditions.checkNotNull(appComponent.getNetApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ProductDetailsPresenter getProductDetailsPresenter() {
    return injectProductDetailsPresenter(ProductDetailsPresenter_Factory.newProductDetailsPresenter());
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public ClassifyFragment inject(ClassifyFragment view) {
    return injectClassifyFragment(view);
  }

  @Override
  public ProductListActivity inject(ProductListActivity view) {
    return injectProductListActivity(view);
  }

  @Override
  public ProductDetailsActivity inject(ProductDetailsActivity activity) {
    return injectProductDetailsActivity(activity);
  }

  private ClassifyPresenter injectClassifyPresenter(ClassifyPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, getClassifyModel());
    return instance;
  }

  /**
   * The fragment is filled through ClassifyFragment_MembersInjector, while both activities go
   * through BaseActivity_MembersInjector.
   */
  private ClassifyFragment injectClassifyFragment(ClassifyFragment instance) {
    ClassifyFragment_MembersInjector.injectMPresenter(instance, getClassifyPresenter());
    return instance;
  }

  private ProductListPresenter injectProductListPresenter(ProductListPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, getProductListModel());
    return instance;
  }

  private ProductListActivity injectProductListActivity(ProductListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getProductListPresenter());
    return instance;
  }

  private ProductDetailsPresenter injectProductDetailsPresenter(ProductDetailsPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, getProductDetailsModel());
    return instance;
  }

  /**
   * For example, one call runs getProductDetailsPresenter, which in turn runs
   * getProductDetailsModel, so one view gets one new presenter and one new model.
   */
  private ProductDetailsActivity injectProductDetailsActivity(ProductDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getProductDetailsPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ClassificationComponent build() {
      // Throws IllegalStateException with the AppComponent class name when the dependency was
      // never supplied.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassificationComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException rather than later at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
