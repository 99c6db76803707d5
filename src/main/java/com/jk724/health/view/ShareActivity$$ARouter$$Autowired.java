/*
 * Copies the title, desc, img and url string extras of a ShareActivity's launching intent into its
 * fields. target must be a ShareActivity or the cast throws. An absent extra leaves its field
 * null, and the fields must stay non-private.
 */
package com.jk724.health.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareActivity substitute = (ShareActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.desc = substitute.getIntent().getStringExtra("desc");
    substitute.img = substitute.getIntent().getStringExtra("img");
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
