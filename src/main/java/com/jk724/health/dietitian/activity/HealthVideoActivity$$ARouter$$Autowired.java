/*
 * Fills a HealthVideoActivity's draftId, id and editBean fields from the extras of the intent that
 * started it, using the field names as keys. inject casts its argument to that activity, so it
 * must be given one; a missing extra leaves its field null.
 */
package com.jk724.health.dietitian.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jk724.health.common.net.support.bean.VideoDetailsResponce;

public class HealthVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HealthVideoActivity substitute = (HealthVideoActivity)target;
    substitute.draftId = substitute.getIntent().getStringExtra("draftId");
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.editBean = (VideoDetailsResponce.ResultBean) substitute.getIntent().getParcelableExtra("editBean");
  }
}
