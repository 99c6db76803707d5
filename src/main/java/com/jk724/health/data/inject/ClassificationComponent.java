/*
 * Declares injection entry points for the category fragment, the product list activity and the
 * product detail activity. Every binding they need is taken from the AppComponent this component
 * depends on.
 */
package com.jk724.health.data.inject;

import com.jk724.health.data.AppComponent;
import com.jk724.health.view.classification.ClassifyFragment;
import com.jk724.health.view.classification.ProductListActivity;
import com.jk724.health.view.classification.productdetail.ProductDetailsActivity;

import dagger.Component;

/**
 * function:    分类 组建
 */

@Component(dependencies = AppComponent.class)
public interface ClassificationComponent {

    ClassifyFragment inject(ClassifyFragment view);

    ProductListActivity inject(ProductListActivity view);
    ProductDetailsActivity inject(ProductDetailsActivity activity);
}
