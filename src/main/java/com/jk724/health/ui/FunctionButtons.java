/*
 * Wraps a horizontally scrolling RecyclerView from functionbuttons_layout, backed by a
 * FunctionAdapter that init creates once. setData only passes the BrandInfo list on to that
 * adapter, which does the rendering.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jk724.health.R;
import com.jk724.health.adapter.FunctionAdapter;
import com.jk724.health.bean.BrandInfo;

import java.util.List;

public class FunctionButtons extends FrameLayout{

    private RecyclerView rlv_function; // 功能按钮组的容器
    private FunctionAdapter adapter;

    public FunctionButtons(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionButtons(Context context) {
        this(context, null);
    }

    public FunctionButtons(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Inflates into this frame so the RecyclerView is found among its children.
        View.inflate(getContext(), R.layout.functionbuttons_layout, this);
        rlv_function = (RecyclerView) findViewById(R.id.rlv_function);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation lays the buttons out in a single row that scrolls sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_function.setLayoutManager(layoutManager);
        adapter = new FunctionAdapter(getContext());
        rlv_function.setAdapter(adapter);
    }

    public void setData(List<BrandInfo> list){
        // The adapter exists from construction onward, so this can be called as soon as the view
        // is built.
        adapter.setData(list);
    }
}
