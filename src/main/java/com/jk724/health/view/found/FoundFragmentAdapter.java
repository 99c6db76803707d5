/*
 * Supplies a ViewPager with one ArticalListFragment per navigation category and uses the category
 * names as page titles.
 */
package com.jk724.health.view.found;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jk724.health.common.net.support.bean.ArticalNavigationResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FoundFragmentAdapter extends FragmentPagerAdapter {

    private List<ArticalNavigationResponse.ArticalNavigationResult> infos = new ArrayList<>();

    public FoundFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces rather than appends: the previous categories are cleared before the new list is
     * copied in.
     */
    public void addData(Collection<ArticalNavigationResponse.ArticalNavigationResult> list) {
        infos.clear();
        infos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position; the
        // category id is set before the fragment loads its data.
        ArticalListFragment articalListFragment = new ArticalListFragment();
        articalListFragment.setCategoryID(infos.get(position).getId());
        return articalListFragment;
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
