/*
 * Fetches one health manager's messages page by page through NetApi, sending the request on an IO
 * thread and handling the result on the main thread. mList is the adapter's backing list, and
 * skipCount is the offset of the next page. A refresh resets the offset and clears the list when
 * its answer arrives, while the adapter's load-more callback asks for the next offset. Each row
 * shows the sender, content, time and any reply. It also shows an answer button that calls into
 * the host activity when that activity reports it owns the page.
 */
package com.jk724.health.dietitian.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.UserMessagesResponce;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.dietitian.activity.ManagerDetailActivity;
import com.jk724.health.data.JKApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the messages users left for one health manager, newest pages of 50. The
 * "healthManagerId" argument is required; ManagerDetailActivity reloads it after a new message.
 */
public class UserMessagesFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private NetApi netApi;
    private MessagesAdapter adapter;
    private String healthManagerId;
    /**
     * Offset of the next page to request. It grows by one page size only on a non-empty response,
     * so a failed or empty load asks for the same offset again.
     */
    private int skipCount = 0;
    /**
     * Shared by reference with MessagesAdapter, so changes here show after notifyDataSetChanged.
     */
    private List<UserMessagesResponce.ResultBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Text view inside the adapter's empty view; its text is set once a load leaves the list
     * empty.
     */
    private TextView tv_spec;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_usermessages, null);
        initView(view);
        // The first load runs as a refresh, so it starts from offset 0.
        getUserMessages(true);
        return view;
    }

    private void initView(View view) {
        netApi = JKApplication.getApp().getAppComponent().getNetApi();
        // The fragment must be created with an arguments bundle, or getArguments() returns null
        // and this throws; a missing key leaves the id null.
        healthManagerId = getArguments().getString("healthManagerId");

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessagesAdapter(mList);
        adapter.setEnableLoadMore(true);
        // The adapter calls onLoadMoreRequested on this fragment, which requests the page at
        // skipCount.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        View default_specile = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_specile, null);
        tv_spec = (TextView) default_specile.findViewById(R.id.tv_spec);
        adapter.setEmptyView(default_specile);
    }

    public void getUserMessages(boolean isRefresh) {
        if (isRefresh) {
            skipCount = 0;
        }
        // Captures the offset this request was sent for, so its response can be checked against
        // skipCount when it arrives.
        final int requestSkip = skipCount;
        netApi.getUserMessages(healthManagerId, String.valueOf(JK724Constant.MAXRESULT_COUNT), String.valueOf(skipCount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<UserMessagesResponce>() {
                    @Override
                    public void onNextSuccess(UserMessagesResponce value) {
                        // Drops a stale response. If a refresh reset skipCount to 0 while a
                        // load-more for offset 50 was pending, that load-more answer no longer
                        // matches and is ignored.
                        if (requestSkip != skipCount) {
                            return;
                        }
                        UserMessagesResponce.ResultBean resultBean = value.getResult();
                        // Offset 0 means this answers a refresh, so earlier pages are replaced
                        // rather than appended to.
                        if (skipCount == 0) {
                            mList.clear();
                        }
                        if (resultBean == null || StringUtils.isEmptyList(resultBean.getItems())) {
                            adapter.loadMoreEnd();
                        } else {
                            mList.addAll(resultBean.getItems());
                            skipCount += JK724Constant.MAXRESULT_COUNT;
                            // Worked example with a page size of 50 and a total of 120: the offset
                            // goes to 50, then 100, then 150, which is at least 120, so the third
                            // page ends load-more.
                            if (skipCount >= resultBean.getTotalCount()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        // Sets the empty-view text only when nothing at all has been loaded.
                        if (StringUtils.isEmptyList(mList)) {
                            tv_spec.setText("还没有留言，快来抢沙发吧~");
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        // skipCount is not advanced on error, so a later load-more requests the
                        // same page again.
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Never a refresh, so skipCount stays where the last successful page left it.
        getUserMessages(false);
    }

    class MessagesAdapter extends BaseQuickAdapter<UserMessagesResponce.ResultBean.ItemsBean, BaseViewHolder> {

        public MessagesAdapter(@Nullable List<UserMessagesResponce.ResultBean.ItemsBean> data) {
            super(R.layout.item_user_message, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final UserMessagesResponce.ResultBean.ItemsBean item) {
            LoaderImageView ivIcon = helper.getView(R.id.iv_message_icon);
            ImageLoaderUtils.getInstance().loadCircleImage(item.getUserPic(), ivIcon);
            helper.setText(R.id.tv_message_name, item.getUserName());
            helper.setText(R.id.tv_message_content, item.getContent());
            helper.setText(R.id.tv_message_time, UIHelper.getShowTime(item.getCreationTime()));
            TextView tvReply = helper.getView(R.id.tv_message_reply);
            // Rows are recycled, so visibility is set in both branches; otherwise a previous row's
            // reply state would carry over.
            if (TextUtils.isEmpty(item.getReplyContent())) {
                tvReply.setVisibility(View.GONE);
            } else {
                tvReply.setVisibility(View.VISIBLE);
                tvReply.setText("回复：" + item.getReplyContent());
            }
            // The manager who owns this page may answer a message; the input bar is the host's.
            TextView tvAnswer = helper.getView(R.id.tv_message_answer);
            // The host must be a ManagerDetailActivity, or this cast throws. The result is null
            // while the fragment is detached, which hides the button.
            final ManagerDetailActivity activity = (ManagerDetailActivity) getActivity();
            if (activity != null && activity.isOwnHealthCollege) {
                tvAnswer.setVisibility(View.VISIBLE);
                tvAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes this row's message id, captured through the final item, to the
                        // host activity.
                        activity.AnswerMsg(item.getId());
                    }
                });
            } else {
                tvAnswer.setVisibility(View.GONE);
            }
        }
    }
}
