/*
 * Stand-in for WrapRecyclerView (com.kevin.wraprecyclerview): a RecyclerView that shows header
 * views above and footer views below the adapter it is given. The given adapter is wrapped, so
 * its rows' layout positions count the header rows in front of them.
 */
package com.kevin.wraprecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class WrapRecyclerView extends RecyclerView {

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private WrapAdapter mWrapAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.release();
            mWrapAdapter = null;
        }
        if (adapter != null) {
            mWrapAdapter = new WrapAdapter(adapter);
        }
        super.setAdapter(mWrapAdapter);
    }

    /**
     * Adds a row above the adapter's rows, below the headers added before.
     */
    public void addHeaderView(View view) {
        fitRowParams(view);
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyItemInserted(mHeaderViews.size() - 1);
        }
    }

    /**
     * Adds a row below the adapter's rows, below the footers added before.
     */
    public void addFooterView(View view) {
        fitRowParams(view);
        mFooterViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyItemInserted(mWrapAdapter.getItemCount() - 1);
        }
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFooterViews.size();
    }

    private static void fitRowParams(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (!(lp instanceof LayoutParams)) {
            view.setLayoutParams(new LayoutParams(lp.width, lp.height));
        }
    }

    /**
     * Header rows, then the wrapped adapter's rows, then footer rows. Changes the wrapped adapter
     * reports are passed on shifted by the header count.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private static final int HEADER_TYPE_BASE = 0x20000000;
        private static final int FOOTER_TYPE_BASE = 0x30000000;

        private final Adapter mAdapter;
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + mHeaderViews.size() + i, toPosition + mHeaderViews.size() + i);
                }
            }
        };

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            mAdapter.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mAdapter.getItemCount() + mFooterViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = mHeaderViews.size();
            if (position < headers) {
                return HEADER_TYPE_BASE + position;
            }
            int inner = position - headers;
            int innerCount = mAdapter.getItemCount();
            if (inner < innerCount) {
                return mAdapter.getItemViewType(inner);
            }
            return FOOTER_TYPE_BASE + (inner - innerCount);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View fixed = null;
            if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + mHeaderViews.size()) {
                fixed = mHeaderViews.get(viewType - HEADER_TYPE_BASE);
            } else if (viewType >= FOOTER_TYPE_BASE && viewType < FOOTER_TYPE_BASE + mFooterViews.size()) {
                fixed = mFooterViews.get(viewType - FOOTER_TYPE_BASE);
            }
            if (fixed != null) {
                if (fixed.getParent() instanceof ViewGroup) {
                    ((ViewGroup) fixed.getParent()).removeView(fixed);
                }
                return new ViewHolder(fixed) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int inner = position - mHeaderViews.size();
            if (inner >= 0 && inner < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, inner);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int inner = position - mHeaderViews.size();
            if (inner >= 0 && inner < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, inner, payloads);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (!isFixedType(holder.getItemViewType())) {
                mAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        private boolean isFixedType(int viewType) {
            return (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + mHeaderViews.size())
                    || (viewType >= FOOTER_TYPE_BASE && viewType < FOOTER_TYPE_BASE + mFooterViews.size());
        }
    }
}
