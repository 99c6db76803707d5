/*
 * Holds up to three feedback photos for a grid, with a camera placeholder item kept last while
 * fewer than three photos exist. addItem moves the placeholder to the end after each new photo.
 * The close button on a photo removes it through onClick and remove, and remove puts the
 * placeholder back when the list had been full. getPath joins the stored original paths of the
 * real photos for submission.
 */
package com.jk724.health.view.my.user;

import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.UrlFormater;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.view.common.adapter.base.BaseAdatper;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends BaseAdatper<FeedBackAdapter.FeedResult,BaseViewHolder> implements View.OnClickListener {

    /**
     * Single placeholder instance that is reused every time; FeedResult does not override equals,
     * so contains and remove find it by identity and need this same object.
     */
    private FeedResult defaultAdd;
    public FeedBackAdapter() {
        super(R.layout.item_feedphot,new ArrayList<>());
        defaultAdd = new FeedResult(0, ImageLoaderUtils.getResourceUrl(R.drawable.share_order_btn_cam),null);
        addData(defaultAdd);
    }

    /**
     * Trace from [placeholder]: the first call gives [p1, placeholder] and notifies an insert at
     * 0, and the second gives [p1, p2, placeholder]. The third gives [p1, p2, p3] with no
     * placeholder and refreshes slot 2, which the placeholder used to occupy.
     */
    public void addItem(String url){
        FeedResult result = new FeedResult(1, Uri.parse(UrlFormater.formatImgUrl(url, "230")),url);
        List<FeedResult> data = getData();
        data.remove(defaultAdd);
        data.add(result);
        int size = data.size();
        if (size<3){
            data.add(defaultAdd);
            notifyItemInserted(size-1);
        }else{
            //刷新
            notifyItemChanged(2);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedResult item) {
        if (item.type == 0){
            //空
            helper.getView(R.id.iv_close).setVisibility(View.GONE);
        }else{
            View view = helper.getView(R.id.iv_close);
            view.setVisibility(View.VISIBLE);
            if (view.getTag() == null) {
                view.setOnClickListener(this);
            }
            // The tag holds this row's data index (layout position minus headers) and is rewritten
            // on every bind because recycled views move between rows; the listener itself is
            // attached only on the first bind.
            view.setTag(helper.getLayoutPosition()- getHeaderLayoutCount());
        }
        //加载
        ImageLoaderUtils.getInstance().loadUriImage(item.url,(LoaderImageView)
                helper.getView(R.id.iv_photo));

    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag != null && tag instanceof  Integer){
            int position = (Integer) tag;
            remove(position);
        }
    }

    @Override
    public void remove(int position) {
        // A missing placeholder means three photos were shown, so after the removal a slot is free
        // again and the placeholder is appended.
        if (getData().contains(defaultAdd)){
            super.remove(position);
        }else{
            super.remove(position);
            addData(defaultAdd);
        }
    }

    /*获取url*/
    public String getPath(){
        List<FeedResult> data = getData();
        StringBuilder sb = new StringBuilder();
        for (FeedResult d : data) {
            if (d.type != 0 ){
                sb.append(d.path).append("|");
            }
        }
        // Drops the trailing separator, so paths a and b give "a|b"; when no photo exists nothing
        // is appended and the builder stays empty.
        int length = sb.length();
        if (length >0){
            sb.deleteCharAt(length-1);
        }
        return sb.toString();
    }

    /**
     * Type 0 is the placeholder, with a drawable URI and a null path; type 1 is a photo whose url
     * is the formatted display URI and whose path is the original string given to addItem.
     */
    public static class FeedResult{
        public Uri url;
        public int type;
        public String path;
        public FeedResult(int type, Uri url,String path) {
            this.type = type;
            this.url = url;
            this.path = path;
        }
    }
}
