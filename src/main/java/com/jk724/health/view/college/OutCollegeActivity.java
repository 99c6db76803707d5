package com.jk724.health.view.college;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

/**
 * 商学院 opened from 我的, outside the main tabs: hosts CollegeFragment and gives its title bar a
 * back arrow.
 */
@Route(path = "/out/college")
public class OutCollegeActivity extends BaseActivity {

    private CollegeFragment collegeFragment;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_college);
        if (savedInstanceState == null) {
            collegeFragment = new CollegeFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, collegeFragment)
                    .commit();
        } else {
            collegeFragment = (CollegeFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment hides its arrow as a tab; here, once its view exists, the arrow closes
        // this screen.
        View fragmentView = collegeFragment == null ? null : collegeFragment.getView();
        if (fragmentView != null) {
            View ivBack = fragmentView.findViewById(R.id.iv_back);
            if (ivBack != null) {
                ivBack.setVisibility(View.VISIBLE);
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }
}
