/*
 * A Fresco SimpleDraweeView whose constructors pass straight through. Its one addition,
 * resetSetting, changes the rounding of the view's drawee hierarchy from an ImageLoaderOption.
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jk724.health.common.imageload.ImageLoaderOption;

/**
 * 图片控件（Fresco SimpleDraweeView），由 ImageLoaderUtils 加载图片
 */
public class LoaderImageView extends SimpleDraweeView {

    public LoaderImageView(Context context) {
        super(context);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 按选项重设显示方式：圆形选项裁成圆形，否则取消圆角
     */
    public void resetSetting(ImageLoaderOption option) {
        // Null rounding params remove a circle set earlier, so the same view can switch between
        // round and plain.
        getHierarchy().setRoundingParams(option.isCircle() ? RoundingParams.asCircle() : null);
    }
}
