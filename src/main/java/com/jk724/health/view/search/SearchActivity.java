/*
 * Search screen where the user types a keyword or taps a saved or popular one, then goes to the
 * product-brand listing with it. History storage and the hot-word request go through SearchModel,
 * which setupActivityComponent creates and attaches; the model calls setHotWorld back when the
 * request succeeds. The history and hot tags are rebuilt in every onResume, so keywords saved
 * before leaving show up on return. The isGetting flag, shared with SearchModel, stops a second
 * hot-word request from starting while one is running.
 */
package com.jk724.health.view.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.HotWordsResponse;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.SearchEditText;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/search/search")
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_btnClassfiy)
    ImageView ivBtnClassfiy;
    @BindView(R.id.iv_search_flag)
    ImageView ivSearchFlag;
    @BindView(R.id.iv_search_x)
    ImageView ivSearchX;
    @BindView(R.id.et_search)
    SearchEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.flowLayout1)
    TagFlowLayout flowLayout_history;
    @BindView(R.id.flowLayout2)
    TagFlowLayout flowLayout_hot;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.iv_history_delete)
    ImageView ivHistoryDelete;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Set in initFlowLayout before any tag adapter is built, because each tag view is inflated
     * through it.
     */
    private LayoutInflater mInflater;
    @BindView(R.id.ryc_keywordhelper)
    RecyclerView rycKeywordhelper;
    @BindView(R.id.history_listview)
    ListView historyListview;
    private String keyWords;
    /**
     * Names of the latest hot words. The hot-tag click handler indexes into this list, so its
     * positions match the adapter built from the same list.
     */
    private List<String> strings;
    private TagAdapter<String> flowListAdapter;
    private SearchModel mModel;
    /**
     * True while a hot-word request is running. setHotWorld clears it on success and SearchModel's
     * error callback clears it on failure, which is why it is not private.
     */
    boolean isGetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to come before initView, because the listeners attach to the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setOnclickListeners();
        addTextChangedListeners();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // mModel must exist before onResume, which reads history and requests hot words through
        // it.
        this.mModel = new SearchModel(appComponent.getNetApi());
        mModel.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initFlowLayout();
    }

    private void addTextChangedListeners() {
        // Enter with an empty field only shows a toast. Otherwise the keyword is searched and then
        // saved under the same preference key the history tags read.
        etSearch.SetOnEnterClick(new SearchEditText.OnEnterClickLinstener() {
            @Override
            public void OnEnterClick() {
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_LONG).show();
                } else {
                    keyWords = etSearch.getText().toString();
                    searchData(keyWords);
                    mModel.saveHistory(keyWords);
                }
            }
        });

        etSearch.setOnTextChangedListener(new SearchEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence beforeChanged, CharSequence afterChanged, int startPosition, int count) {
                // Reacts only when the field switches between empty and non-empty. Typing "a" into
                // an empty field hides the history list and shows suggestions and the clear
                // button; further letters change nothing; deleting the last letter reverses the
                // switch.
                if (TextUtils.isEmpty(afterChanged) && !TextUtils.isEmpty(beforeChanged)) {
                    historyListview.setVisibility(View.VISIBLE);
                    rycKeywordhelper.setVisibility(View.GONE);
                    ivSearchX.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(afterChanged) && TextUtils.isEmpty(beforeChanged)) {
                    historyListview.setVisibility(View.GONE);
                    rycKeywordhelper.setVisibility(View.VISIBLE);
                    ivSearchX.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void searchData(String keyWords) {
        // Hides the keyboard before leaving for the results screen.
        UIHelper.hideSoftInputMethod(etSearch);
        RouterHelper.jumpToProductBrand("product-brand", true, keyWords, null,null);
    }

    private void setOnclickListeners() {
        ivHistoryDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivSearchX.setOnClickListener(this);
        ivBtnClassfiy.setOnClickListener(this);
    }

    /**
     * Runs on every resume, so the history section reflects whatever is stored now; a null or
     * empty history hides the section entirely.
     */
    private void initFlowLayout() {
        //flowLayout 历史进行初始化
        mInflater = getLayoutInflater();
        List<String> allHistorys = mModel.getHistorys();
        if (allHistorys != null && allHistorys.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
            //flowLayout history
            setFlowlayoutAdapter(flowLayout_history, allHistorys);
        } else {
            llHistory.setVisibility(View.GONE);
        }
        //hot热门
        getHotWorld();
    }

    /**
     * Shows the loading indicator and sends the request only if none is running. A repeated resume
     * during a request does nothing.
     */
    public void getHotWorld() {
        if (!isGetting) {
            showLoadding(true);
            isGetting = true;
            mModel.getHotWords();
        }
    }

    public void setHotWorld(List<HotWordsResponse.HotWordsResult> result) {
        // Cleared before the empty check, so a later resume can fetch again even when this
        // response had no words.
        isGetting = false;
        if (result != null && result.size() > 0) {
            llHot.setVisibility(View.VISIBLE);
            // A fresh list each time. With two results, two tags appear in the order the server
            // returned them.
            strings = new ArrayList<>();
            for (HotWordsResponse.HotWordsResult hotWordsResult : result) {
                strings.add(hotWordsResult.getName());
            }
            //flowLayout hot
            setFlowlayoutAdapter(flowLayout_hot, strings);
        } else {
            llHot.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a tag adapter whose views take their text from the captured list by position, not
     * from dataBean. flowListAdapter keeps only the most recent adapter.
     */
    private void setFlowlayoutAdapter(TagFlowLayout flowLayout, List<String> list) {
        flowLayout.setAdapter(flowListAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String dataBean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, flowLayout, false);
                tv.setText(list.get(position));
                return tv;
            }
        });

        // Both tag layouts get their click listeners again on every call. A history click re-reads
        // the stored history and picks the keyword at the tapped position; saving a keyword that
        // is already stored leaves the set unchanged.
        flowLayout_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent, boolean isChecked) {
                String s = mModel.getHistorys().get(position);
                mModel.saveHistory(s);
                searchData(s);
                return true;
            }
        });

        flowLayout_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent, boolean isChecked) {
                String s = strings.get(position);
                mModel.saveHistory(s);
                searchData(s);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of each of the four views registered in setOnclickListeners.
        switch (v.getId()) {
            case R.id.iv_history_delete:
                popUpDialog();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_search_x:
                // Clearing the text fires the non-empty-to-empty branch of the text listener,
                // which brings the history list back and hides the clear button.
                etSearch.setText("");
                break;
            case R.id.iv_btnClassfiy:
                RouterHelper.jumpToProductClassfiy();
                break;
        }
    }

    /**
     * Confirm removes all stored history and hides the section at once; cancel only closes the
     * dialog.
     */
    private void popUpDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否删除？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mModel.removeHistorys();
                        llHistory.setVisibility(View.GONE);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }


}
