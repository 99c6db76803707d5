/*
 * Binds article results to list rows showing an optional thumbnail, title, formatted publish time
 * and author name. The adapter starts with an empty ArrayList as its data.
 */
package com.jk724.health.view.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.bean.ArticalResult;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.view.common.adapter.base.BaseAdatper;

import java.util.ArrayList;

public class ArticalListAdapter extends BaseAdatper<ArticalResult, BaseViewHolder> {

    protected Context mContext;

    public ArticalListAdapter(Context context) {
        super(R.layout.item_artical_list, new ArrayList<ArticalResult>());
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArticalResult articalResult) {

        LoaderImageView liv_artical_img = baseViewHolder.getView(R.id.liv_artical_list_img);
        // Both branches set the frame's visibility because rows are recycled; without the VISIBLE
        // branch, a row that once had no image would stay hidden when rebound to an article that
        // has one.
        if (TextUtils.isEmpty(articalResult.getImgUrl())) {
            baseViewHolder.getView(R.id.fl_img).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.fl_img).setVisibility(View.VISIBLE);
            ImageLoaderUtils.getInstance().loadImage(articalResult.getImgUrl(), liv_artical_img);
        }
        baseViewHolder.setText(R.id.tv_artical_list_title, articalResult.getTitle());
        baseViewHolder.setText(R.id.tv_artical_list_time, UIHelper.getShowTime(articalResult.getEnabledTime()));
        baseViewHolder.setText(R.id.tv_author, articalResult.getCreatorName());
        // The author view is forced visible on every bind, overriding any hidden state left by the
        // layout or a previous bind.
        baseViewHolder.getView(R.id.tv_author).setVisibility(View.VISIBLE);
    }

}
