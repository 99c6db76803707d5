/*
 * Draft screen with two tabs, switching an article draft fragment and a video draft fragment in
 * one container by hiding and showing them. currentPage is written by the tab listener and read by
 * the right title button. That button toggles edit mode on the visible fragment's adapter and
 * bottom bar. On recreation the existing fragments are looked up by tag instead of being added
 * again.
 */
package com.jk724.health.view.my.user;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.ui.TabLayoutIndicatorRunable;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

@Route(path = "/my/draft")
public class MyDrafActivity extends BaseActivity {

    @BindView(R.id.tab_my_draft)
    TabLayout tabMyDraft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * 0 means the article tab and 1 means the video tab; this decides which fragment the right
     * button acts on.
     */
    private int currentPage = 0;
    ArticleDraftFragment articleDraftFragment;
    VideoDraftFragment videoDraftFragment;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);
        ButterKnife.bind(this);
        initView();
        // A null state means first creation, so both fragments are created and added. Otherwise
        // the fragment manager has already restored them, and only the fields are re-pointed by
        // tag.
        if(savedInstanceState ==null){
            addChildFragment();
        } else {
            articleDraftFragment = (ArticleDraftFragment) getFragmentManager().findFragmentByTag("articleDraft");
            videoDraftFragment = (VideoDraftFragment) getFragmentManager().findFragmentByTag("videoDraft");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void refreshData() {

    }

    /**
     * Both fragments go into the same container in one transaction. A second transaction then
     * hides the video fragment so the article tab's content shows first. The tags must match the
     * lookups in onCreate.
     */
    private void addChildFragment() {
        articleDraftFragment = new ArticleDraftFragment();
        videoDraftFragment = new VideoDraftFragment();

        //提交事务
        getFragmentManager().beginTransaction()
                .add(R.id.fl_container, articleDraftFragment, "articleDraft")
                .add(R.id.fl_container, videoDraftFragment, "videoDraft")
                .commit();
        getFragmentManager().beginTransaction().hide(videoDraftFragment).show(articleDraftFragment).commit();
    }

    private void initView() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        tvTitle.setText("我的草稿");
        // Posted to run later on the UI thread rather than during onCreate.
        tabMyDraft.post(new TabLayoutIndicatorRunable(tabMyDraft));
        initTab();
    }

    private void initTab() {
        tabMyDraft.addTab(tabMyDraft.newTab().setText("专栏"));
        tabMyDraft.addTab(tabMyDraft.newTab().setText("视频"));
        // The listener is registered after both tabs are added, so the automatic selection of the
        // first tab does not call it before the fragment fields are assigned.
        tabMyDraft.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction fm = getFragmentManager().beginTransaction();
                if (tab.getPosition() == 0) {
                    currentPage = 0;
                    fm.hide(videoDraftFragment).show(articleDraftFragment);
                    // The label is read from the target fragment's adapter, so each tab keeps its
                    // own edit state when you switch back and forth.
                    tvRight.setText(articleDraftFragment.mAdapter.isEdit()?"完成":"编辑");
                } else {
                    currentPage = 1;
                    fm.hide(articleDraftFragment).show(videoDraftFragment);
                    tvRight.setText(videoDraftFragment.mAdapter.isEdit()?"完成":"编辑");
                }
                fm.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Flips the visible fragment's adapter edit flag and sets the label to match. The
            // bottom bar shows only while editing, and the list is redrawn so its rows reflect the
            // new mode.
            case R.id.tv_right:
                if (currentPage == 0) {
                    boolean isEdit = !articleDraftFragment.mAdapter.isEdit();
                    articleDraftFragment.mAdapter.setEdit(isEdit);
                    tvRight.setText(isEdit?"完成":"编辑");
                    articleDraftFragment.rlButtom.setVisibility(isEdit?View.VISIBLE:View.GONE);
                    articleDraftFragment.setUserVisibleHint(false);
                    articleDraftFragment.mAdapter.notifyDataSetChanged();
                } else {
                    boolean isEdit = !videoDraftFragment.mAdapter.isEdit();
                    videoDraftFragment.mAdapter.setEdit(isEdit);
                    tvRight.setText(isEdit?"完成":"编辑");
                    videoDraftFragment.rlButtom.setVisibility(isEdit?View.VISIBLE:View.GONE);
                    videoDraftFragment.mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

}
