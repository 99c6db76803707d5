/*
 * Shows the user's collected products in a pull-to-refresh list with paging, an edit mode for
 * multi-select and a confirmed bulk delete. The activity owns the views and MyCollectionsModel
 * owns the data: the adapter is built over the model's products list. The model reaches back into
 * the public fields here to reset select-all, switch the footer, end refreshes and notify the
 * adapter. A refresh runs on every resume and on pull-down, the next page loads when the last item
 * shows while the footer still reports more data, and deletes go through a confirmation dialog to
 * the model.
 */
package com.jk724.health.view.my.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jk724.health.R;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import com.jk724.health.common.ui.JkFooterLayout;
import com.jk724.health.common.ui.JkHeaderLayout;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.adapter.MyCollectionsAdapter;
import com.jk724.health.view.common.base.BaseActivity;
import com.kevin.ultimaterecyclerview.UltimateRecyclerView;
import com.kevin.wraprecyclerview.WrapRecyclerView;

public class MyCollectionsActivity  extends BaseActivity {

    /**
     * Created in setupActivityComponent; initView reads its product list, so the model must exist
     * before onCreate reaches initView.
     */
    private MyCollectionsModel mModel;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;
    private WrapRecyclerView wrapRecyclerView;
    public JkFooterLayout footerLayout;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    public MyCollectionsAdapter mAdapter;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.checkbox_all)
    public CheckBox checkboxAll;
    /**
     * Public and reset by the model at the start of every list load, so select-all does not carry
     * over to newly fetched rows.
     */
    public boolean isCheckAll = false;
    private A_CustomAlertDialog delectDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from offset 0 each time the screen comes back to the foreground, replacing the
        // whole list.
        mModel.getCollectionlist(true);
    }

    private void initEvent() {
        ultimateRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WrapRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WrapRecyclerView> refreshView) {
                mModel.getCollectionlist(true);
            }
        });
        ultimateRecyclerView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The model sets the footer state after each page; while it reports no more data,
                // reaching the end requests nothing.
                boolean hasMoreData = footerLayout.isHasMoreData();
                if (hasMoreData) {
                    mModel.getCollectionlist(false);
                }
            }
        });
    }

    private void initView() {
        delectDialog = new A_CustomAlertDialog(mContext);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        tvTitle.setText("我的收藏");
        ultimateRecyclerView.setHeaderLayout(new JkHeaderLayout(mContext));
        footerLayout = new JkFooterLayout(mContext);
        ultimateRecyclerView.setSecondFooterLayout(footerLayout);
        wrapRecyclerView = ultimateRecyclerView.getRefreshableView();
        wrapRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the model's own list, so rows change only when the model alters
        // that list and calls notifyDataSetChanged.
        wrapRecyclerView.setAdapter(mAdapter = new MyCollectionsAdapter(mContext, mModel.getProducts(), null));
        mAdapter.setEmptyView( JK724Utils.getEemptyDefaultView(this, R.layout.view_default_collection));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        mModel = new MyCollectionsModel(appComponent.getNetApi());
        mModel.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a model that was never created; onDestory also drops the model's
        // reference to this activity.
        if (mModel != null){
            mModel.onDestory();
            mModel = null;
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_right,R.id.ll_cheAll,R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right://编辑
                // isEdit is the state before the toggle. Entering edit mode shows "完成" and the
                // bottom delete bar, and leaving it restores "编辑" and hides the bar; the full
                // rebind lets every row redraw for the new mode.
                boolean isEdit = mAdapter.isEdit();
                mAdapter.setEdit(!isEdit);
                tvRight.setText(isEdit?"编辑":"完成");
                rlButtom.setVisibility(isEdit?View.GONE:View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_cheAll://全选
                // Toggles the activity's own flag rather than reading the checkbox, then mirrors
                // it on the checkbox and passes it to the adapter.
                isCheckAll = !isCheckAll;
                checkboxAll.setChecked(isCheckAll);
                mAdapter.setCheckall(isCheckAll);
                break;
            case R.id.tv_delete://删除
                delectDialog.setMessage("确定要删除吗？").setLeftButton("取消",new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        delectDialog.dismiss();
                    }
                }).setRightButton("确定",new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // Deletion runs only after confirmation; the model itself checks that at
                        // least one product is selected.
                        mModel.deletSelect();
                        delectDialog.dismiss();
                    }
                }).setIsCancel(true).show();
                break;

        }
    }
}
