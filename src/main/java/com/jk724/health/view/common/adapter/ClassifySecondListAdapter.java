/*
 * Renders a mixed secondary-category grid from one list: items coded "title" become full-width
 * title rows, items coded "img" become brand logo tiles, and all others become category tiles with
 * an image and a name. getItemViewType reads each item's code, onCreateViewHolder picks the
 * matching layout, and convert binds by the same type. Tapping a brand tile or a category tile
 * opens the product-brand page, with the item ID passed in a different argument slot for each.
 */
package com.jk724.health.view.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.DisplayUtils;
import com.jk724.health.data.bean.ClassifyItemAble;
import com.jk724.health.view.common.adapter.base.BaseAdatper;

public class ClassifySecondListAdapter extends BaseAdatper<ClassifyItemAble, BaseViewHolder> {
    public static final int TYPE_NOMAL = 0;
    public static final int TYPE_FULL_ITEM = 1;
    public static final int TYPE_NOMAL_IMG = 2;

    public static final String TYPE_TITLE = "title";
    public static final String TYPE_IMG = "img";

    private Context mContext;


    public ClassifySecondListAdapter(Context context) {
        super(R.layout.item_recommend_header, null);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, final ClassifyItemAble item) {
        // The type is derived again from the item's code at this position rather than stored on
        // the holder.
        int type = getItemViewType(getHolderPosition(holder));
        if (type == TYPE_FULL_ITEM) {
            // title rows need no binding

        } else if (type == TYPE_NOMAL_IMG) {//商标
            LoaderImageView imageView = holder.getView(R.id.iv_brandName);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams(); //取控件当前的布局参数
            //宽度为屏幕宽度的3分之一-边距 高度按比例缩放
            int width = (DisplayUtils.getWidthPixels()-321) / 3;
            // On a 1080-pixel-wide screen the tile is (1080 - 321) / 3 = 253 pixels wide and 253 *
            // 2 / 5 = 101 pixels high, both by integer division.
            int height = width * 2 /5;//根据图片宽高设置需要显示的高度
            linearParams.height = height;
            linearParams.width = width;
            imageView.setLayoutParams(linearParams);
            ImageLoaderUtils.getInstance().loadImage(item.getImg(), imageView, "");

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Brand tiles pass the ID as the last argument with an empty string before it.
                    RouterHelper.jumpToProductBrand("product-brand", false, item.getName(), "",item.getId() );
                }
            });
        } else {
            LoaderImageView imageView_brandImg = holder.getView(R.id.iv_type);
            ImageLoaderUtils.getInstance().loadImage(item.getImg(), imageView_brandImg);
            holder.setText(R.id.tv_typeName,item.getName());
            imageView_brandImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Category tiles pass the ID as the fourth argument and an empty string last,
                    // the reverse of the brand tile call.
                    RouterHelper.jumpToProductBrand("product-brand", false, item.getName(),item.getId(),"");
                }
            });
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // The two custom types inflate their own layouts through createBaseViewHolder after
        // setting the inflater from the parent's context; the default type uses the parent class's
        // path and the constructor's layout.
        if (viewType == TYPE_FULL_ITEM) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
            holder = createBaseViewHolder(parent, R.layout.item_recommond_title);
        } else if (viewType == TYPE_NOMAL_IMG) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
            holder = createBaseViewHolder(parent, R.layout.item_recommend_footer);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Any code other than the two constants, including null, falls back to the base type;
        // calling equals on the constant means a null code is never dereferenced.
        ClassifyItemAble item = mData.get(position);
        String code = item.getCode();
        if (TYPE_TITLE.equals(code)) {//标题
            return TYPE_FULL_ITEM;
        } else if (TYPE_IMG.equals(code)) {//图片
            return TYPE_NOMAL_IMG;
        }
        return super.getItemViewType(position);
    }

    /**
     * Empty override: the parent class's attach handling is not invoked.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }
}
