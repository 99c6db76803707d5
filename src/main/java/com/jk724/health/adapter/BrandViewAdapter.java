/*
 * RecyclerView adapter for a brand's product strip, where an item with ID -1 stands for a see-all
 * tile. Each ViewHolder gets the adapter as its click listener and reports its adapter position;
 * onItemClick then opens the URL stored in that tile's CoverThumbnailImage, or the product detail
 * page for any other ID. setData swaps the list and redraws, and a null list shows nothing.
 */
package com.jk724.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.bean.ProductInfo;
import com.jk724.health.interf.MyOnClickLinstener;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.JK724Utils;

import java.util.List;

import org.json.JSONException;

public class BrandViewAdapter extends RecyclerView.Adapter<BrandViewAdapter.ViewHolder> implements MyOnClickLinstener {
    private Context context;
    private List<ProductInfo> infos;
    public BrandViewAdapter(Context context) {
      this.context = context;
    }

    public void setData(List<ProductInfo> data){
        this.infos = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter itself is passed as the listener, so every item's click ends in onItemClick
        // below.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.brand_product_item,null),this);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductInfo info = infos.get(position);
        // The -1 tile shows the seeall drawable and clears both texts, since a recycled holder may
        // still show a product's name and price.
        if (info.ID == -1) {
            ImageLoadUtils.loadImage(context,R.drawable.seeall,holder.imageView);
            holder.name.setText("");
            holder.price.setText("");
        } else {
            ImageLoadUtils.loadImage(context, info.CoverThumbnailImage, R.drawable.def_smalllogo, holder.imageView);
            holder.name.setText(info.ProName);
            // Example: a ProPreferentialPrice of 39.9 shows as "￥ 39.9".
            holder.price.setText("￥ " + info.ProPreferentialPrice);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView imageView;
        TextView name;
        TextView price;
        MyOnClickLinstener clickLinstener;
        public ViewHolder(View itemView,MyOnClickLinstener clickLinstener) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_brand_item);
            name = (TextView) itemView.findViewById(R.id.tv_name_brand_item);
            price = (TextView) itemView.findViewById(R.id.tv_price_brand_item);
            this.clickLinstener = clickLinstener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(clickLinstener!=null){
                clickLinstener.onItemClick(v,getAdapterPosition());
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        ProductInfo info = infos.get(position);
        int id = info.ID;
        // For the -1 tile CoverThumbnailImage carries a link rather than an image; an empty one
        // makes the click do nothing.
        if(id == -1){
            String url = info.CoverThumbnailImage;
            if(!TextUtils.isEmpty(url)){
                // startToWap declares JSONException, which is only logged here.
                try {
                    JK724Utils.startToWap(context, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else{
            JK724Utils.startProductDetail(context, id);
        }
    }
}
