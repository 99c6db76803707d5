package com.jk724.health.view.cart;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.router.RouterPath;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

/**
 * Stand-alone cart screen. CartFragment shows its back arrow only inside this host, and the arrow
 * finishes it.
 */
@Route(path = RouterPath.NEW_SHOPPING_CAR)
public class NewShopcarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shopcar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_shopcar_container, new CartFragment())
                    .commit();
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // CartFragment injects its own presenter.
    }
}
