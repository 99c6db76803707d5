/*
 * Supplies one CollegeListFragment page per tag to a ViewPager and uses the tag's name as the page
 * title. The tag list is held here and replaced as a whole by addData; the page count and titles
 * are read straight from it.
 */
package com.jk724.health.view.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jk724.health.common.net.support.bean.HealthManagerTagsResponce;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollegeFragmentAdapter extends FragmentPagerAdapter {
    private List<HealthManagerTagsResponce.ResultBean> infos = new ArrayList<>();

    public CollegeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * This replaces rather than appends, because the old tags are cleared first, so passing 4 tags
     * leaves exactly 4 pages. A null argument fails in addAll.
     */
    public void addData(Collection<HealthManagerTagsResponce.ResultBean> list) {
        infos.clear();
        infos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        CollegeListFragment collegeListFragment = new CollegeListFragment();
        collegeListFragment.setTagID(infos.get(i).getId());
        return collegeListFragment;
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
