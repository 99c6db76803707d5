/*
 * Binds UploadLogisticsInfoActivity's title, courier-company spinner and tracking-code field from
 * its view tree. It routes debounced clicks on the back button to target.onViewClicked(). unbind
 * clears those fields and the listener; it may be called only once, and a second call throws.
 */
package com.jk724.health.view.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class UploadLogisticsInfoActivity_ViewBinding implements Unbinder {
  private UploadLogisticsInfoActivity target;

  private View view2131253193;

  @UiThread
  public UploadLogisticsInfoActivity_ViewBinding(UploadLogisticsInfoActivity target) {
    // With no source view given, the activity's decor view is searched, since it holds the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadLogisticsInfoActivity_ViewBinding(final UploadLogisticsInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the view is missing or of another type; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sp_Logistics_Company = Utils.findRequiredViewAsType(source, R.id.sp_logistics_company, "field 'sp_Logistics_Company'", Spinner.class);
    target.et_Logistics_Code = Utils.findRequiredViewAsType(source, R.id.et_logistics_code, "field 'et_Logistics_Code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener later.
    view2131253193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadLogisticsInfoActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.sp_Logistics_Company = null;
    target.et_Logistics_Code = null;

    view2131253193.setOnClickListener(null);
    view2131253193 = null;
  }
}
