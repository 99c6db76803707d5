/*
 * ListView adapter for selected brands, where each row shows a brand's picture, name, subtitle and
 * description from a BrandSelectionInfo. New rows inflate brand_selection_view and create a
 * ViewHolder caching the four views; recycled rows reuse the holder from the tag, so findViewById
 * runs once per row view.
 */
package com.jk724.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.bean.BrandSelectionInfo;
import com.jk724.health.utils.ImageLoadUtils;

import java.util.List;

public class BrandSelectionAdapter extends BaseAdapter{
    private Context context;
    private List<BrandSelectionInfo> info;
    public BrandSelectionAdapter(Context context){
        this.context = context;
    }

    public BrandSelectionAdapter(Context context,List<BrandSelectionInfo> info){
        this.context = context;
        this.info = info;
    }
    @Override
    public int getCount() {
        // A null list counts as empty until one is passed to the two-argument constructor.
        return info == null ? 0 : info.size();
    }

    @Override
    public BrandSelectionInfo getItem(int position) {
        return info.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This local hides the info list field for the rest of the method.
        BrandSelectionInfo info = getItem(position);
        ViewHolder holder;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.brand_selection_view,null);
            // the holder stores itself as the view's tag
            new ViewHolder(convertView);
        }
        // Works for both branches because the holder's constructor set the tag before this line.
        holder = (ViewHolder) convertView.getTag();
        ImageLoadUtils.loadImage(context,info.Pic,R.drawable.def_logo,holder.toutu);
        holder.name.setText(info.BrandName);
        holder.title.setText(info.SubName);
        holder.discrip.setText(info.Description);
        return convertView;
    }

    /**
     * Caches the four row views; one holder belongs to each inflated row view.
     */
    class ViewHolder {
        ImageView toutu;
        TextView name;
        TextView title;
        TextView discrip;

        public ViewHolder(View convertView) {
            toutu = (ImageView) convertView.findViewById(R.id.iv_brand_selection);
            name = (TextView) convertView.findViewById(R.id.tv_name_brand_selection);
            title = (TextView) convertView.findViewById(R.id.tv_title_brand_selection);
            discrip = (TextView) convertView.findViewById(R.id.tv_discrip_brand_selection);
            convertView.setTag(this);
        }
    }
}
