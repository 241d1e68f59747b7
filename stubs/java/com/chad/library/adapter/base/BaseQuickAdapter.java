// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter):
// a RecyclerView.Adapter over a List, one layout per row filled by convert(), item clicks and
// load-more; only the members the app calls, written from its callers (not served by the Maven registry).
// Load-more has no footer row here: binding the last row asks for the next page.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable;
    // true while a requested page has not been answered, or after loadMoreEnd / loadMoreFail:
    // no further page is asked for until setEnableLoadMore(true), loadMoreComplete or setNewData.
    private boolean loadMoreBlocked;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
        if (position == mData.size() - 1 && loadMoreEnable && !loadMoreBlocked && loadMoreListener != null) {
            loadMoreBlocked = true;
            // asked after the bind pass, so the listener may change the data
            recyclerView.post(() -> loadMoreListener.onLoadMoreRequested());
        }
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadMoreBlocked = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnable = true;
        this.loadMoreBlocked = false;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        loadMoreBlocked = false;
    }

    /** The page asked for has arrived; the next one may be asked for. */
    public void loadMoreComplete() {
        loadMoreBlocked = false;
    }

    /** There are no more pages. */
    public void loadMoreEnd() {
        loadMoreBlocked = true;
    }

    /** The page could not be loaded; no page is asked for until load-more is enabled again. */
    public void loadMoreFail() {
        loadMoreBlocked = true;
    }
}
