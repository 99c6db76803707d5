/*
 * Shows a two-level category screen: a vertical list of first-level categories next to a
 * three-column grid of second-level items. After injection, initData attaches the fragment to the
 * presenter, starts the presenter and requests the navigation list. The presenter answers through
 * setData and notifyNavigationChanged. The first FIRSTLIST notice loads the second list for index
 * 0 once, and tapping a different first-level row loads that row's second list. The presenter is
 * detached and released in onDestroy.
 */
package com.jk724.health.view.classification;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.R;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.bean.ClassifyItemAble;
import com.jk724.health.data.classification.ClassifyPresenter;
import com.jk724.health.data.inject.DaggerClassificationComponent;
import com.jk724.health.view.common.adapter.ClassifyMianListAdapter;
import com.jk724.health.view.common.adapter.ClassifySecondListAdapter;
import com.jk724.health.view.common.base.BaseFragment;

import java.util.List;

import javax.inject.Inject;

public class ClassifyFragment extends BaseFragment implements ClassifyContract.View {
    private static final int SPAN_NUM = 3;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rcy_classify)
    RecyclerView rcyClassify;

    @BindView(R.id.ryc_classify_navigation)
    RecyclerView rycNavigation;

    @Inject
    ClassifyPresenter mPresenter;

    private ClassifyMianListAdapter classifyMianListAdapter;
    private ClassifySecondListAdapter secondListAdapter;
    /**
     * Cleared by the first FIRSTLIST notice, so the default second list for index 0 is requested
     * only once per fragment.
     */
    private boolean isFirstTime = true;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("商品分类");
        initNavigationRecyclerView();
        initSecondListRecyclerView();
    }

    private void initNavigationRecyclerView() {
        rycNavigation.setLayoutManager(new LinearLayoutManager(getActivity()));
        rycNavigation.setAdapter(classifyMianListAdapter = new ClassifyMianListAdapter());
        classifyMianListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing, so it never repeats the
                // same second-list request.
                if (classifyMianListAdapter.getSelected() != position) {
                    // 点击一级分类，重新加载二级分类
                    classifyMianListAdapter.setSelected(position);
                    mPresenter.getSecondClassifyList(position);
                }

            }
        });
    }

    private void initSecondListRecyclerView() {

        rcyClassify.setAdapter(secondListAdapter = new ClassifySecondListAdapter(getContext()));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), SPAN_NUM);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 1 span all SPAN_NUM columns and every other item spans one
                // column. With 3 columns, a type-1 item takes a whole row and the next three items
                // share the row after it.
                int itemViewType = secondListAdapter.getItemViewType(position);
                // 导航项占满整行
                if (itemViewType == 1){
                    return SPAN_NUM;
                }
                return 1;
            }
        });
        rcyClassify.setLayoutManager(gridLayoutManager);
    }


    @Override
    protected void initData() {
        initPresenter();
    }
    private void initPresenter(){
        // The view is attached before the presenter starts and before the navigation request goes
        // out.
        mPresenter.attachView(this);
        mPresenter.initPresenter();
        loadData();
    }

    public void loadData() {
        mPresenter.getClassfyNavigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the classification component from the app-wide component and injects mPresenter
        // into this fragment.
        DaggerClassificationComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setData(List<ClassifyItemAble>... list) {
        // Needs at least two lists: index 0 feeds the first-level adapter and index 1 the
        // second-level grid. Passing fewer throws ArrayIndexOutOfBoundsException.
        classifyMianListAdapter.setNewData(list[0]);
        secondListAdapter.setNewData(list[1]);
    }

    @Override
    public void notifyNavigationChanged(int viewId, int selectedIndex) {
        switch (viewId) {
            case FIRSTLIST:
                if (isFirstTime) {
                    isFirstTime = false;
                    // Only the first navigation load triggers this. Later FIRSTLIST notices just
                    // redraw the first-level list.
                    mPresenter.getSecondClassifyList(0);
                }
                classifyMianListAdapter.notifyDataSetChanged();
                break;
            case SECONDLIST:
                secondListAdapter.notifyDataSetChanged();
                // A SECONDLIST notice carries the first-level index to highlight, which keeps the
                // navigation selection in step with the grid.
                classifyMianListAdapter.setSelected(selectedIndex);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // mPresenter is set to null after detaching, so a later call skips a second detach.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the hosting activity, not just this fragment.
        getActivity().finish();
    }
}
