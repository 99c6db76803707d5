/*
 * Supplies one ProductListFragment page per navigation entry and uses the entry's name as the page
 * title. addData replaces the whole entry list and notifies the pager.
 */
package com.jk724.health.view.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jk724.health.common.net.support.bean.ClassifyNavigationResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private List<ClassifyNavigationResult> infos = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A null collection fails in addAll, and an empty one leaves zero pages.
     */
    public void addData(Collection<ClassifyNavigationResult> list) {
        infos.clear();
        infos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        ProductListFragment productListFragment = new ProductListFragment();
        // The local called name holds the entry's code, and the page receives that code as its
        // keyword. The title comes from getName instead.
        String name = infos.get(i).getCode();
        productListFragment.setKeyWord(name);
        return productListFragment;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return infos.get(position).getName();
    }
}
