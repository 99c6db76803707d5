/*
 * Shows a guide screen with two buttons. Tapping the up button changes which views are visible,
 * and tapping the down button closes the screen. The views and the click handler are bound in
 * onCreate after the layout is set.
 */
package com.jk724.health.view.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

@Route(path = "/guide/page")
public class GuidePageActivity extends BaseActivity {


    @BindView(R.id.iv_btn_down)
    ImageView ivBtnDown;
    @BindView(R.id.iv_btn_up)
    ImageView iv_btn_up;
    @BindView(R.id.ll_classfiy)
    LinearLayout ll_classfiy;
    @BindView(R.id.tv_health_school)
    TextView tv_health_school;

    /**
     * This screen needs no injected dependencies.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_btn_up, R.id.iv_btn_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_down:
                finish();
                break;
            case R.id.iv_btn_up:
                // The up tap works one way only. It shows the down button and the school text and
                // hides the up button and the classify layout, so the down button is left as the
                // only bound button on screen, and it finishes the activity.
                ivBtnDown.setVisibility(View.VISIBLE);
                tv_health_school.setVisibility(View.VISIBLE);
                iv_btn_up.setVisibility(View.GONE);
                ll_classfiy.setVisibility(View.GONE);
                break;
        }
    }
}
