/*
 * Supplies one ManageListFragment page per tag, passes the tag's id to the page and uses the tag's
 * name as the tab title.
 */
package com.jk724.health.view.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jk724.health.common.net.support.bean.HealthManagerTagsResponce;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ManageFragmentAdapter extends FragmentPagerAdapter {
    private List<HealthManagerTagsResponce.ResultBean> infos = new ArrayList<>();

    public ManageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Clears before adding, so each call replaces the tags. An empty collection leaves zero pages,
     * and a null one fails in addAll.
     */
    public void addData(Collection<HealthManagerTagsResponce.ResultBean> list) {
        infos.clear();
        infos.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * FragmentPagerAdapter calls this only for positions whose fragment has not been created yet,
     * so later data changes keep existing pages as they are.
     */
    @Override
    public Fragment getItem(int i) {
        ManageListFragment manageListFragment=new ManageListFragment();
        manageListFragment.setTagID(infos.get(i).getId());
        return manageListFragment;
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
