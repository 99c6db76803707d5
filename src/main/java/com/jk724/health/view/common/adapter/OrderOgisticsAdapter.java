/*
 * Shows logistics tracking entries. Each entry has an action text, a time, and optional detail
 * sub-rows that are inflated into a LinearLayout. There are two view types: FIRST_ITEM uses the
 * "first" layout and 0 uses the plain one. getItemViewType forces FIRST_ITEM at adapter position
 * 0; at other positions the delegate picks FIRST_ITEM only when the entry's text equals "完成".
 * Detail sub-rows of data index 0 are drawn green, and the rest are drawn dark text with grey
 * time.
 */
package com.jk724.health.view.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.OgisticsResponse;
import com.jk724.health.common.net.support.bean.OgisticsResponse.ResultBean.ItemsBean;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.view.common.adapter.base.BaseAdatper;

import java.util.List;

public class OrderOgisticsAdapter extends BaseAdatper<OgisticsResponse.ResultBean.ItemsBean,BaseViewHolder>{

    private Context mContext;
    /**
     * Only a view-type key. It must differ from 0 and must match the layout registered below.
     */
    private static final int FIRST_ITEM = 123;

    public OrderOgisticsAdapter(List<OgisticsResponse.ResultBean.ItemsBean> data,final Context context){
        super(data);
        mContext = context;
        setMultiTypeDelegate(new MultiTypeDelegate<OgisticsResponse.ResultBean.ItemsBean>() {
            @Override
            protected int getItemType(OgisticsResponse.ResultBean.ItemsBean itemsBean) {
                // equals is called on getContext(), so every item needs non-null text here.
                if(itemsBean.getContext().equals("完成")){
                    return FIRST_ITEM;
                }
                return 0;
            }
        });
        // Both keys that the delegate can return must be registered here, or a row of that type
        // has no layout.
        getMultiTypeDelegate()
                .registerItemType(FIRST_ITEM,R.layout.item_order_orgistics_first)
                .registerItemType(0,R.layout.item_order_orgistics);
    }

    @Override
    public int getItemViewType(int position) {
        // The first adapter position always gets the first-item layout, whatever its text. Other
        // positions defer to the base, which asks the delegate above.
        return position==0?FIRST_ITEM:super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemsBean item) {
        helper.setText(R.id.tv_orgistics_action,item.getContext());
        helper.setText(R.id.tv_orgistics_time,item.getFormatedTime());

        List<ItemsBean.TmsItemsBean> tmsItems = item.getTmsItems();
        LinearLayout ll_details = helper.getView(R.id.ll_details);
        View v_divider = helper.getView(R.id.v_divider);
        if (StringUtils.isEmptyList(tmsItems)) {
            ll_details.setVisibility(View.GONE);
            v_divider.setVisibility(View.GONE);
        } else {
            ll_details.setVisibility(View.VISIBLE);
            v_divider.setVisibility(View.VISIBLE);
            // Recycled holders still contain the detail views from their previous item. Clearing
            // them first stops sub-rows from piling up on each rebind.
            ll_details.removeAllViews();
            View view;
            for (ItemsBean.TmsItemsBean tmsItemsBean : tmsItems) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_logistcis_details, null);
                TextView tv_orgistics_action = (TextView) view.findViewById(R.id.tv_orgistics_action);
                TextView tv_orgistics_time = (TextView) view.findViewById(R.id.tv_orgistics_time);
                // getHolderPosition removes header rows. For example, with one header, layout
                // position 1 becomes 0, so its details turn green.
                if(getHolderPosition(helper)==0){
                    tv_orgistics_action.setTextColor(mContext.getResources().getColor(R.color.color_1aad19));
                    tv_orgistics_time.setTextColor(mContext.getResources().getColor(R.color.color_1aad19));
                }else{
                    tv_orgistics_action.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tv_orgistics_time.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                }
                tv_orgistics_action.setText(tmsItemsBean.getContext());
                tv_orgistics_time.setText(tmsItemsBean.getFormatedTime());
                ll_details.addView(view);
            }
        }
    }
}
