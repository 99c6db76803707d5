package com.jk724.health.view.classification;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.router.RouterPath;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

/**
 * Stand-alone host of the category screen. ClassifyFragment brings its own title bar, presenter
 * and back arrow, which finishes this activity.
 */
@Route(path = RouterPath.NEW_PRODUCT_CLASSFIY)
public class ClassifyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_classify_container, new ClassifyFragment())
                    .commit();
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The fragment injects its own presenter.
    }
}
