/*
 * Only shows the activity_health_column layout; setupActivityComponent is left empty, so this
 * screen takes nothing from the AppComponent it is given.
 */
package com.jk724.health.dietitian.activity;

import android.os.Bundle;

import com.jk724.health.R;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

public class HealthColumnActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_column);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
