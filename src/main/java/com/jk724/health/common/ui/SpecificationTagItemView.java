/*
 * Shows one product specification row: a name label above a flow layout of selectable value tags.
 * setData must run first, since it stores the row index, builds the adapter and registers the
 * click handler. A tap stores the chosen position in the adapter and reports the value's id, or 0
 * on deselect, together with the row index to the listener. setCanCheck then greys out values
 * whose ids are outside a given list, and getSelectString reads back the chosen value text.
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.ProductDetailsResponse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecificationTagItemView extends FrameLayout {

    private MyTagAdapter myTagAdapter;

    private TagFlowLayout tagFlowLayout;
    private TextView tv_name;
    /**
     * Stays -1 until setData gets valid input; it is the row index that is passed back to the
     * listener.
     */
    private int serial_number = -1;
    private onTagClickListener listener;

    public SpecificationTagItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_specification_pop, this);
        tv_name = (TextView) findViewById(R.id.tv_secification_pop);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.tfl_secification_pop);
    }

    public void setListener(onTagClickListener listener) {
        this.listener = listener;
    }

    public int getSerial_number() {
        return serial_number;
    }

    public void setData(ProductDetailsResponse.AllCommoditySpecification info, final int serial_number) {
        // Null info or a negative index leaves the view as it was, including any adapter from an
        // earlier call.
        if (info != null && serial_number >= 0) {
            this.serial_number = serial_number;
            //更新规格名称
            tv_name.setText(info.getProductSpeclName());
            //更新TagAdapter的数据
            final List<ProductDetailsResponse.SpecRelationDetailsInfo> specRelationDetails = info.getSpecRelationDetails();
            // Only a non-empty value list gets a new adapter and click handler.
            if (specRelationDetails != null && specRelationDetails.size() != 0) {
                myTagAdapter = new MyTagAdapter(getContext(), specRelationDetails);
                tagFlowLayout.setAdapter(myTagAdapter);
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent, boolean isChecked) {
                        ProductDetailsResponse.SpecRelationDetailsInfo item = myTagAdapter.getItem(position);
                        // Deselecting sets the adapter's selection to -1, so getSelectString then
                        // returns null.
                        myTagAdapter.setSelected(isChecked ? position : -1);
                        if (listener != null && item != null) {
                            // Reads the field rather than the parameter, so the reported index
                            // follows the latest setData call.
                            listener.onTagClickListener(isChecked ? item.getId() : 0, SpecificationTagItemView.this.serial_number);
                        }
                        return false;
                    }
                });
            }
        }
    }



    /**
     * A null list is ignored; otherwise it replaces the adapter's allowed ids and redraws the
     * tags.
     */
    public void setCanCheck(List<Integer> ids) {
        if (ids != null) {
            myTagAdapter.setCanCheck(ids);
        }
    }

    public String getSelectString() {
        return myTagAdapter.getSelectedString();
    }

    /**
     * @param id 选中的item的 id ，如果取消选择对应的 id 为0
     */
    public interface onTagClickListener {
        void onTagClickListener(int id, int serial_number);
    }

    /**
     * Holds the selected position and a list of allowed ids; an empty allowed list leaves every
     * value enabled.
     */
    public static class MyTagAdapter extends TagAdapter<ProductDetailsResponse.SpecRelationDetailsInfo> {
        private int selected = -1;
        private List<Integer> canCheck = new ArrayList<>();
        public LayoutInflater inflater;

        public MyTagAdapter(Context context, List datas) {
            super(datas);
            inflater = LayoutInflater.from(context);
        }

        public String getSelectedString() {
            if (selected >= 0 && selected < mTagDatas.size()) {
                return mTagDatas.get(selected).getProductSpecValues();
            }
            return null;
        }

        @Override
        public boolean setSelected(int position, ProductDetailsResponse.SpecRelationDetailsInfo specRelationDetailsInfo) {
            // Answers true only for the stored selected position.
            return selected == position;
        }

        @Override
        public View getView(FlowLayout parent, int position, ProductDetailsResponse.SpecRelationDetailsInfo o) {
            TextView tv = (TextView) inflater.inflate(R.layout.item_tag, null);
            tv.setText(o.getProductSpecValues());
            // Example: with allowed ids [3, 5], a value with id 4 is disabled and shown grey,
            // while ids 3 and 5 keep the default look.
            if (canCheck.size() != 0 && !canCheck.contains(o.getId())) {
                tv.setEnabled(false);
                tv.setBackgroundColor(0xffe4e4e4);
                tv.setTextColor(0xff333333);
            }
            return tv;
        }

        public void setCanCheck(List<Integer> ids) {
            // Clearing before addAll makes this replace the allowed ids instead of appending to
            // them.
            if (canCheck.size() != 0) canCheck.clear();
            canCheck.addAll(ids);
            // Makes the flow layout rebuild its tags, so getView applies the new disabled styling.
            notifyDataChanged();
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

    }


}
