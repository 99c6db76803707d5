/*
 * Shows top-level category names, highlighting the one whose select flag is set, and tracks which
 * position is selected.
 */
package com.jk724.health.view.common.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.data.bean.ClassifyItemAble;
import com.jk724.health.view.common.adapter.base.BaseAdatper;

public class ClassifyMianListAdapter extends BaseAdatper<ClassifyItemAble, BaseViewHolder> {


    /**
     * Index of the currently selected item; it starts at 0, so the first item is expected to carry
     * the select flag at the start.
     */
    private int selected;

    public ClassifyMianListAdapter() {
        super(R.layout.item_classify_main_list, null);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassifyItemAble classifyNavigationResult) {
        baseViewHolder.setText(R.id.tv_classify_main, classifyNavigationResult.getName());
        baseViewHolder.getView(R.id.tv_classify_main).setSelected(classifyNavigationResult.isSelect());
    }

    public int getSelected() {
        return selected;
    }


    /**
     * Moves the select flag from the old index to now and redraws; a call with the current index
     * does nothing. Both indices must be valid positions in the data.
     */
    public void setSelected(int now) {

        if (selected != now) {
            mData.get(selected).setSelect(false);
            mData.get(now).setSelect(true);
            selected = now;
            notifyDataSetChanged();
        }

    }
}
