/*
 * Copies launch arguments into a ManagerDetailActivity. inject casts the target to that activity
 * and sets its healthManagerId field from the string extra of the same name on the intent that
 * started it.
 */
package com.jk724.health.dietitian.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ManagerDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fills healthManagerId from the launching intent's extras. A missing extra leaves it null.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast fails with ClassCastException if inject is handed any object other than a
    // ManagerDetailActivity.
    ManagerDetailActivity substitute = (ManagerDetailActivity)target;
    substitute.healthManagerId = substitute.getIntent().getStringExtra("healthManagerId");
  }
}
