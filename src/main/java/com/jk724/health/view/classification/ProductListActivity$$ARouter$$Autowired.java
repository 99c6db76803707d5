/*
 * Copies the launching intent's extras into ProductListActivity's @Autowired fields when ARouter
 * calls inject with that activity.
 */
package com.jk724.health.view.classification;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductListActivity substitute = (ProductListActivity)target;
    // An absent boolean extra yields false, which replaces the field's initial true. Absent string
    // extras leave keyword, saleCategoryId and productBrandId null.
    substitute.isHaveResearch = substitute.getIntent().getBooleanExtra("isHaveResearch", false);
    substitute.keyword = substitute.getIntent().getStringExtra("keyword");
    substitute.saleCategoryId = substitute.getIntent().getStringExtra("saleCategoryId");
    substitute.productBrandId = substitute.getIntent().getStringExtra("productBrandId");
  }
}
