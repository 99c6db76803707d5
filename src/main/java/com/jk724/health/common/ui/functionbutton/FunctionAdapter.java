/*
 * Binds home-screen function entries into items that each take a quarter of the screen width. Each
 * item shows a text label and a circular image loaded from the entry's URL.
 */
package com.jk724.health.common.ui.functionbutton;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.DisplayUtils;
import com.jk724.health.data.bean.FunctionAble;
import com.jk724.health.view.common.adapter.base.BaseAdatper;

public class FunctionAdapter extends BaseAdatper<FunctionAble, BaseViewHolder> {
    /**
     * Computed once per adapter; on a 1080-pixel-wide screen each item is 270 pixels wide, so four
     * items fill one screen.
     */
    private final int whidth = DisplayUtils.getWidthPixels() / 4;

    public FunctionAdapter(Context context) {
        // Starts with a null data list, which setNewData fills later.
        super(R.layout.item_home_function, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, FunctionAble item) {
        helper.setText(R.id.tv_function_item, item.getText());
        ImageLoaderUtils.getInstance().loadCircleImage(item.getImgUrl(), (LoaderImageView) helper.getView(R.id.iv_function_item));
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View dialogItemView = super.getItemView(layoutResId, parent);
        // Only items of the function layout get the fixed width and full parent height.
        if (layoutResId == R.layout.item_home_function) {
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(whidth, ViewGroup.LayoutParams.MATCH_PARENT);// 指定子View的宽,高
            dialogItemView.setLayoutParams(params);
        }
        return dialogItemView;
    }

}
