/*
 * ListView adapter that shows each BrandCategoryInfo in a BrandItemView, reusing the recycled view
 * when the list hands one back.
 */
package com.jk724.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jk724.health.ui.BrandItemView;

import java.util.List;

public class AllBrandAdapter extends BaseAdapter {
    private Context context;
    private List<BrandCategoryInfo> infos;
    public AllBrandAdapter(Context context) {
      this.context = context;
    }
    public AllBrandAdapter(Context context,List<BrandCategoryInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    /**
     * Only swaps the reference; callers must call notifyDataSetChanged for the list to redraw.
     */
    public void setList(List<BrandCategoryInfo> infos){
        this.infos = infos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandCategoryInfo info = getItem(position);
        if(convertView == null) convertView =  new BrandItemView(context);
        BrandItemView brandItemInfo = (BrandItemView) convertView;
        brandItemInfo.setBrandItemInfo(info);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0.
        return 0;
    }

    @Override
    public BrandCategoryInfo getItem(int position) {
        return infos.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is not reached before setList or the
        // two-argument constructor supplies one.
        return infos == null ? 0 :infos.size();
    }

}
