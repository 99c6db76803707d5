/*
 * Collection screen with two tabs, for products and for content, switching two fragments in one
 * container by hiding and showing them. The right title button toggles edit mode on whichever
 * fragment currentPage names. Edit state lives in each fragment's adapter, so the button label is
 * recomputed on every tab change. After recreation the fragments are recovered by tag rather than
 * created again.
 */
package com.jk724.health.view.my.user;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.ui.TabLayoutIndicatorRunable;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

@Route(path = "/users/my-collections")
public class MyNewCollectionsActivity extends BaseActivity {

    @BindView(R.id.tab_my_order)
    TabLayout tabMyOrder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Set by the tab listener: 0 for products, 1 for content. The right button uses it to decide
     * which fragment to change.
     */
    private int currentPage = 0;
    ProductCollectionFragment productCollectionFragment;
    ContentCollectionFragment contentCollectionFragment;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_collection);
        ButterKnife.bind(this);
        initView();
        // Only first creation adds fragments. On recreation the fragment manager already holds
        // them, and adding them again would put duplicates in the container.
        if(savedInstanceState ==null){
            addChildFragment();
        } else {
            productCollectionFragment = (ProductCollectionFragment) getFragmentManager().findFragmentByTag("product");
            contentCollectionFragment = (ContentCollectionFragment) getFragmentManager().findFragmentByTag("content");
        }
    }

    /**
     * Both fragments are added together and then the content fragment is hidden, so products
     * appear first. The tags "product" and "content" are what onCreate uses to find them again.
     */
    private void addChildFragment() {
        productCollectionFragment = new ProductCollectionFragment();
        contentCollectionFragment = new ContentCollectionFragment();

        //提交事务
        getFragmentManager().beginTransaction()
                .add(R.id.fl_container, productCollectionFragment, "product")
                .add(R.id.fl_container, contentCollectionFragment, "content")
                .commit();
        getFragmentManager().beginTransaction().hide(contentCollectionFragment).show(productCollectionFragment).commit();
    }

    private void initView() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        tvTitle.setText("我的收藏");
        // Queued on the tab layout so that it runs after onCreate instead of immediately.
        tabMyOrder.post(new TabLayoutIndicatorRunable(tabMyOrder));
        initTab();
    }

    private void initTab() {
        tabMyOrder.addTab(tabMyOrder.newTab().setText("商品"));
        tabMyOrder.addTab(tabMyOrder.newTab().setText("内容"));
        // Added after both tabs exist, so the first tab's initial selection does not reach this
        // listener while the fragment fields may still be null.
        tabMyOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction fm = getFragmentManager().beginTransaction();
                if (tab.getPosition() == 0) {
                    currentPage = 0;
                    fm.hide(contentCollectionFragment).show(productCollectionFragment);
                    // Shows the label that matches the newly visible fragment's adapter edit flag.
                    tvRight.setText(productCollectionFragment.mAdapter.isEdit()?"完成":"编辑");
                } else {
                    currentPage = 1;
                    fm.hide(productCollectionFragment).show(contentCollectionFragment);
                    tvRight.setText(contentCollectionFragment.mAdapter.isEdit()?"完成":"编辑");
                }
                fm.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Inverts the edit flag of the fragment for currentPage, then updates the label and
            // the bottom bar's visibility to match. notifyDataSetChanged makes the list rebind its
            // rows for the new mode.
            case R.id.tv_right:
                if (currentPage == 0) {
                    boolean isEdit = !productCollectionFragment.mAdapter.isEdit();
                    productCollectionFragment.mAdapter.setEdit(isEdit);
                    tvRight.setText(isEdit?"完成":"编辑");
                    productCollectionFragment.rlButtom.setVisibility(isEdit?View.VISIBLE:View.GONE);
                    productCollectionFragment.setUserVisibleHint(false);
                    productCollectionFragment.mAdapter.notifyDataSetChanged();
                } else {
                    boolean isEdit = !contentCollectionFragment.mAdapter.isEdit();
                    contentCollectionFragment.mAdapter.setEdit(isEdit);
                    tvRight.setText(isEdit?"完成":"编辑");
                    contentCollectionFragment.rlButtom.setVisibility(isEdit?View.VISIBLE:View.GONE);
                    contentCollectionFragment.mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

}
