/*
 * Shows a category tree for the intent's ID, filtered as a country, brand or category depending on
 * the isBrand and isCountry extras.
 */
package com.jk724.health.activity;

import android.content.Intent;

import com.jk724.health.R;
import com.jk724.health.ui.CategoryTreeLayout;

public class CategoryTreeActivity extends BaseActivity {
    private CategoryTreeLayout ctl_category_tree;
    private boolean            isBrand;
    private int                id;
    private boolean            isCountry;

    @Override
    protected void initView() {
        // The layout is loaded first because initBody looks up ctl_category_tree in it.
        loadLayout(R.layout.activity_category_tree);
        initTitle();
        initBody();
    }

    private void initTitle() {
        Intent intent = getIntent();
        isBrand = intent.getBooleanExtra("isBrand", false);
        // isCountry is read only when isBrand is set. Without isBrand, the ID is used as a
        // category ID, and it defaults to 0 when absent.
        if (isBrand)
            isCountry = intent.getBooleanExtra("isCountry", false);
        id = intent.getIntExtra("ID", 0);
        mTitle.setText(intent.getStringExtra("title"));

    }

    private void initBody() {
        ctl_category_tree = (CategoryTreeLayout) findViewById(R.id.ctl_category_tree);
        if (isBrand){
            if (isCountry){
                ctl_category_tree.setCountryID(id);
            }else {
                ctl_category_tree.setBrandID(id);
            }
        }else {
            ctl_category_tree.setCategoryID(id);
        }
        ctl_category_tree.hind();
    }
}
