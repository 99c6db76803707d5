/*
 * onCreate picks the mode from whether the "bundleData" extra is present, fills the fragments
 * list, and hands that list to a pager adapter that the tab strip follows. In browse mode the list
 * holds one fragment per entry of the status and name arrays. In choose mode it holds a single
 * fragment that receives the bundle and any earlier selection. The fragments list is shared state:
 * the adapter serves pages from it, and commitChoose later reads the coupons of its first entry to
 * build the result.
 */
package com.jk724.health.view.my.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.CouponResult;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：未使用、已使用、已过期三栏，每栏一个 MyCouponFragment。
 * With the "bundleData" extra (goodIds, totalAmount, selectIds) it is the chooser for order
 * confirmation: one list of the coupons usable for those goods, and 确定 returns the ids of the
 * chosen coupons as the "selectIds" string list.
 */
@Route(path = "/users/coupons")
public class MyCouponActivity extends BaseActivity {

    /**
     * Parallel to COUPON_NAMES, so index i gives both a fragment's status and its tab title. For
     * example, i = 2 makes the fragment with status 2, titled 已过期.
     */
    private static final int[] COUPON_STATUS = new int[]{0, 1, 2};
    private static final String[] COUPON_NAMES = new String[]{"未使用", "已使用", "已过期"};

    private TextView tvTitle;
    private TabLayout tabCoupon;
    private ViewPager vpCoupon;
    private TextView tvConfirm;
    private List<MyCouponFragment> fragments = new ArrayList<>();
    /**
     * True when the extra was supplied. It is set once in onCreate and read again by getPageTitle.
     */
    private boolean isChoose;

    /**
     * Left empty, so this screen takes nothing from the app component.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        tvTitle = findViewById(R.id.tv_title);
        tabCoupon = findViewById(R.id.tab_coupon);
        vpCoupon = findViewById(R.id.vp_coupon);
        tvConfirm = findViewById(R.id.tv_coupon_confirm);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle bundle = getIntent().getBundleExtra("bundleData");
        // A null bundle means the screen was opened to browse coupons, not to pick them for an
        // order.
        isChoose = bundle != null;
        if (isChoose) {
            tvTitle.setText("选择优惠券");
            tabCoupon.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
            MyCouponFragment fragment = new MyCouponFragment();
            fragment.setCouponUseStatus(0);
            fragment.setSelected(true);
            fragment.setEmpty("可用");
            fragment.setBundleDat(bundle);
            // Passing the earlier ids lets the list start with those coupons marked. With no list,
            // the fragment keeps its own default.
            ArrayList<String> selectIds = bundle.getStringArrayList("selectIds");
            if (selectIds != null) {
                fragment.setSelectIds(selectIds);
            }
            fragments.add(fragment);
        } else {
            tvTitle.setText("我的优惠券");
            tvConfirm.setVisibility(View.GONE);
            for (int i = 0; i < COUPON_STATUS.length; i++) {
                MyCouponFragment fragment = new MyCouponFragment();
                fragment.setCouponUseStatus(COUPON_STATUS[i]);
                fragment.setSelected(false);
                fragment.setEmpty(COUPON_NAMES[i]);
                fragments.add(fragment);
            }
        }

        // Setting the limit to the page count keeps every fragment alive while swiping. With three
        // pages, no page is ever more than two away, which is within the limit of three, so none
        // is destroyed and rebuilt.
        vpCoupon.setOffscreenPageLimit(fragments.size());
        vpCoupon.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // In choose mode there is one page and the tab strip is hidden, so the title is
                // fixed.
                return isChoose ? "可用" : COUPON_NAMES[position];
            }
        });
        // Called after setAdapter so the tabs are built from the adapter's page count and titles.
        tabCoupon.setupWithViewPager(vpCoupon);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitChoose();
            }
        });
    }

    /**
     * Collects the ids of coupons marked selected in the first fragment, which is the only one in
     * choose mode, and returns them as "selectIds" with RESULT_OK. For example, three coupons with
     * the second selected yield a one-item list. If the fragment has no data, the list is empty,
     * so the caller gets an empty selection rather than a cancel.
     */
    private void commitChoose() {
        ArrayList<String> selectIds = new ArrayList<>();
        List<CouponResult> coupons = fragments.get(0).getCouponsData();
        if (coupons != null) {
            for (CouponResult coupon : coupons) {
                if (coupon.isSelect()) {
                    selectIds.add(coupon.getId());
                }
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("selectIds", selectIds);
        setResult(RESULT_OK, data);
        finish();
    }
}
