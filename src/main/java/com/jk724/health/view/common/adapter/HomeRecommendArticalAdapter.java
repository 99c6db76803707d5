/*
 * Binds recommended articles to tiles that show a cover image and a title.
 */
package com.jk724.health.view.common.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.data.bean.ArticalAble;
import com.jk724.health.view.common.adapter.base.BaseAdatper;

public class HomeRecommendArticalAdapter extends BaseAdatper<ArticalAble, BaseViewHolder> {


    public HomeRecommendArticalAdapter() {
        super(R.layout.item_recommend_artical, null);
    }


    /**
     * Sets only the image and the title; no click listener is attached here.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArticalAble articalResult) {
        LoaderImageView liv_recommend_artical = (LoaderImageView) baseViewHolder.getView(R.id.liv_recommendartical_img);
        ImageLoaderUtils.getInstance().loadImage(articalResult.getImage(), liv_recommend_artical, "");
        baseViewHolder.setText(R.id.tv_recommendartical_title, articalResult.getTitle());
    }
}
