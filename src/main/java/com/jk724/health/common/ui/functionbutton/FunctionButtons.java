/*
 * Horizontal strip of function buttons that inflates a RecyclerView, fills it through
 * FunctionAdapter and routes each tap by the entry's code. setData replaces the whole list.
 */
package com.jk724.health.common.ui.functionbutton;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.R;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.data.bean.FunctionAble;

import java.util.List;

public class FunctionButtons extends FrameLayout {

    private RecyclerView rlv_function;

    private FunctionAdapter adapter;
    private Context mContext;

    public FunctionButtons(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionButtons(Context context) {
        this(context, null);
    }


    /**
     * The other constructors chain to this one, which inflates the layout and wires the list.
     */
    public FunctionButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.functionbuttons_layout, this);
        rlv_function = (RecyclerView) findViewById(R.id.rlv_function);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_function.setLayoutManager(linearLayoutManager);
        adapter = new FunctionAdapter(mContext);
        rlv_function.setAdapter(adapter);

        // Routing: code "ntkf-service" opens the service screen with true, "ntkf-dietitian" opens
        // it with false, and any other code, or an empty one, opens the entry's URL.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //营养师服务端给的code固定ntkf-dietitian  ntkf-service
                FunctionAble functionAble = (FunctionAble) FunctionButtons.this.adapter.getData().get(position);
                if (!TextUtils.isEmpty(functionAble.getCode())) {
                    if ("ntkf-service".equals(functionAble.getCode())) {
                        RouterHelper.startToService(mContext, true);
                    } else if ("ntkf-dietitian".equals(functionAble.getCode())) {
                        RouterHelper.startToService(mContext, false);
                    } else {
                        RouterHelper.openUrl(((FunctionAble) FunctionButtons.this.adapter.getData().get(position)).getUrl());
                    }
                } else {
                    RouterHelper.openUrl(((FunctionAble) FunctionButtons.this.adapter.getData().get(position)).getUrl());
                }

            }
        });

    }


    /**
     * Hands the list to the adapter, which replaces its previous entries.
     */
    public void setData(List<FunctionAble> info) {
        adapter.setNewData(info);
    }


}
