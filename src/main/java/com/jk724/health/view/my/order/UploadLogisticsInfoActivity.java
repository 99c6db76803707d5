/*
 * Shows a screen with a spinner of five fixed options and a text field for a code. onCreate
 * inflates the layout, binds the views and sets the title. It then calls configView, which fills
 * the spinner. The back button closes the screen.
 */
package com.jk724.health.view.my.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

@Route(path = "/my/uploadlogistics")
public class UploadLogisticsInfoActivity extends BaseActivity implements UploadLogisticsInfoContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sp_logistics_company)
    Spinner sp_Logistics_Company;
    @BindView(R.id.et_logistics_code)
    EditText et_Logistics_Code;

    private void configView() {
        // Fixed, in-code entries; the spinner shows them in this order and starts on the first.
        String[] list = {"顺丰", "天天", "申通", "圆通", "中通"};
        MyAdapter adapter = new MyAdapter(this, android.R.layout.simple_spinner_item, list);
        // The open list uses the dropdown item layout, while the closed spinner keeps
        // simple_spinner_item.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_Logistics_Company.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Adds nothing to ArrayAdapter. As an inner class, each instance keeps a reference to the
     * activity.
     */
    class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(@NonNull Context context, int resource, @NonNull String[] objects) {
            super(context, resource, objects);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_logisticsinfo);
        ButterKnife.bind(this);
        tvTitle.setText("上传物流信息");
        // Must come after ButterKnife.bind, because configView uses the bound spinner field.
        configView();
    }
}
