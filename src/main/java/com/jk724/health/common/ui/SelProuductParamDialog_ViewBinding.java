/*
 * A ButterKnife binder for SelProuductParamDialog. The constructor resolves each bound field from
 * the source view and wires the three clickable views to onViewClicked. The clickable views are
 * also kept in fields so that unbind can detach their listeners. unbind clears every bound field
 * and can run only once.
 */
package com.jk724.health.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class SelProuductParamDialog_ViewBinding implements Unbinder {
  private SelProuductParamDialog target;

  /**
   * Holds the add-to-cart button; the name is used as it stands.
   */
  private View view2131230819;

  private View view2131230820;

  private View view2131231098;

  @UiThread
  public SelProuductParamDialog_ViewBinding(SelProuductParamDialog target) {
    // Without an explicit root, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelProuductParamDialog_ViewBinding(final SelProuductParamDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of the wrong type; the quoted text
    // names the field in that error.
    target.tvProductpopPrice = Utils.findRequiredViewAsType(source, R.id.tv_productpop_price, "field 'tvProductpopPrice'", TextView.class);
    target.tvProductpopName = Utils.findRequiredViewAsType(source, R.id.tv_productpop_name, "field 'tvProductpopName'", TextView.class);
    target.livProductpopImg = Utils.findRequiredViewAsType(source, R.id.liv_productpop_img, "field 'livProductpopImg'", LoaderImageView.class);
    target.llSpecificationTagcontainer = Utils.findRequiredViewAsType(source, R.id.ll_specification_tagcontainer, "field 'llSpecificationTagcontainer'", LinearLayout.class);
    target.ccvProductPop = Utils.findRequiredViewAsType(source, R.id.ccv_product_pop, "field 'ccvProductPop'", CountControlerView.class);
    target.btSpecilState = Utils.findRequiredViewAsType(source, R.id.bt_specilState, "field 'btSpecilState'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_productpop_add_shoppingcart, "field 'btProductpopAddShoppingcart' and method 'onViewClicked'");
    target.btProductpopAddShoppingcart = Utils.castView(view, R.id.bt_productpop_add_shoppingcart, "field 'btProductpopAddShoppingcart'", Button.class);
    view2131230819 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_productpop_buy_now, "field 'btProductpopBuyNow' and method 'onViewClicked'");
    target.btProductpopBuyNow = Utils.castView(view, R.id.bt_productpop_buy_now, "field 'btProductpopBuyNow'", Button.class);
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_productpop_close, "method 'onViewClicked'");
    view2131231098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelProuductParamDialog target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductpopPrice = null;
    target.tvProductpopName = null;
    target.livProductpopImg = null;
    target.llSpecificationTagcontainer = null;
    target.ccvProductPop = null;
    target.btSpecilState = null;
    target.btProductpopAddShoppingcart = null;
    target.btProductpopBuyNow = null;

    // Detaching listeners releases the anonymous classes that hold the dialog.
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
  }
}
