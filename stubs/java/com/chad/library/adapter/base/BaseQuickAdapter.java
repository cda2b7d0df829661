// Stand-in for com.chad.library.adapter.base (BRVAH 2.x, not served by any registry): written from this app's callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over one item layout. Adapter positions are laid out as
 * [header views][data rows][load-more row][footer views]; when an empty view is set and there is no
 * data, the empty view is the only row. Listener positions and getItem/getData indexes are data
 * indexes (adapter position minus getHeaderLayoutCount()).
 * Load more: with a listener set and load more enabled, a status row follows the data; when that
 * row is bound (the list shows its end) the listener is called once, and not again until
 * loadMoreComplete() (or setNewData). loadMoreEnd() shows "no more", loadMoreFail() shows a
 * tap-to-retry row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int SLIDEIN_BOTTOM = 0x00000004;

    /**
     * Unlike BRVAH, which gives each kind of special row one fixed view type, this stub gives each
     * header and each footer its own type (the base plus the view's index) and uses base values
     * other than the library's. Code that compares view types against the library's constants
     * therefore does not match here.
     */
    protected static final int HEADER_VIEW = 0x10000000;
    protected static final int FOOTER_VIEW = 0x20000000;
    protected static final int LOADING_VIEW = 0x30000001;
    protected static final int EMPTY_VIEW = 0x30000002;

    private static final int LOAD_IDLE = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private View mEmptyView;
    private FrameLayout mEmptyLayout;
    private RecyclerView mRecyclerView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private SpanSizeLookup mSpanSizeLookup;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = LOAD_IDLE;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + oldSize, newData.size());
        }
    }

    // ---- headers, footers, empty view ----

    public int getHeaderLayoutCount() {
        return isEmptyShown() ? 0 : mHeaders.size();
    }

    public void setHeaderView(View header) {
        if (mHeaders.isEmpty()) {
            mHeaders.add(header);
        } else {
            mHeaders.set(0, header);
        }
        notifyDataSetChanged();
    }

    /**
     * Each added footer becomes its own adapter row after the load-more row in this stub. BRVAH
     * instead stacks all footers in one LinearLayout row, so its footer count is 0 or 1, and
     * adapter positions after the data differ.
     */
    public void addFooterView(View footer) {
        mFooters.add(footer);
        notifyDataSetChanged();
    }

    public void setFooterView(View footer) {
        if (mFooters.isEmpty()) {
            mFooters.add(footer);
        } else {
            mFooters.set(0, footer);
        }
        notifyDataSetChanged();
    }

    /** Inflates into the RecyclerView given to bindToRecyclerView / setOnLoadMoreListener. */
    public void setEmptyView(int layoutResId) {
        if (mRecyclerView == null) {
            throw new IllegalStateException("bindToRecyclerView must be called before setEmptyView(int)");
        }
        setEmptyView(layoutResId, mRecyclerView);
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        setEmptyView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    private boolean isEmptyShown() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    void dispatchChildClick(BaseViewHolder holder, View v) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (mOnItemChildClickListener != null && position >= 0) {
            mOnItemChildClickListener.onItemChildClick(this, v, position);
        }
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    /**
     * Binding again just replaces the RecyclerView here, while BRVAH throws when the adapter
     * already has a RecyclerView.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    /** Animations are not implemented: rows appear without a load animation. */
    public void openLoadAnimation(int animationType) {
    }

    /** Pull-up fetching is not implemented (callers only turn it off). */
    public void setUpFetchEnable(boolean upFetchEnable) {
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mLoadMoreStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        if (oldCount != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        }
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_IDLE);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(LOAD_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LOAD_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
        if (getLoadMoreViewCount() > 0) {
            notifyItemChanged(getLoadMorePosition());
        }
    }

    /**
     * Turns load more off when the rows do not fill the list (checked after the next layout) and
     * back on when they do.
     */
    public void disableLoadMoreIfNotFullPage() {
        disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    public void disableLoadMoreIfNotFullPage(final RecyclerView recyclerView) {
        setEnableLoadMore(false);
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int last = manager.findLastCompletelyVisibleItemPosition();
                if (manager.findFirstCompletelyVisibleItemPosition() > 0 || (last != RecyclerView.NO_POSITION && last + 1 < getItemCount())) {
                    setEnableLoadMore(true);
                }
            }
        });
    }

    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    private int getLoadMorePosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    private void bindLoadMoreView(BaseViewHolder holder) {
        TextView view = (TextView) holder.itemView;
        if (mLoadMoreStatus == LOAD_IDLE) {
            mLoadMoreStatus = LOAD_LOADING;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadMoreStatus != LOAD_LOADING) {
                        return;
                    }
                    if (getLoadMoreViewCount() > 0) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    } else {
                        mLoadMoreStatus = LOAD_IDLE; // turned off before the request went out
                    }
                }
            });
        }
        switch (mLoadMoreStatus) {
            case LOAD_FAIL:
                view.setText("加載失敗，點擊重試");
                break;
            case LOAD_END:
                view.setText("沒有更多了");
                break;
            default:
                view.setText("加載中…");
                break;
        }
    }

    /**
     * The load-more row here is a plain TextView with fixed status texts set in bindLoadMoreView.
     * BRVAH instead inflates the layout of its LoadMoreView, whose loading, fail and end views it
     * shows or hides.
     */
    private View createLoadMoreView(Context context) {
        TextView view = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff999999);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreStatus == LOAD_FAIL) {
                    setLoadMoreStatus(LOAD_IDLE);
                }
            }
        });
        return view;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return 1;
        }
        return mHeaders.size() + mData.size() + getLoadMoreViewCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return EMPTY_VIEW;
        }
        if (position < mHeaders.size()) {
            return HEADER_VIEW + position;
        }
        int p = position - mHeaders.size();
        if (p < mData.size()) {
            return getDefItemViewType(p);
        }
        p -= mData.size();
        if (p < getLoadMoreViewCount()) {
            return LOADING_VIEW;
        }
        return FOOTER_VIEW + p - getLoadMoreViewCount();
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** Header, footer, load-more and empty rows: not data rows. */
    static boolean isSpecialViewType(int type) {
        return type == EMPTY_VIEW || type == LOADING_VIEW || (type >= HEADER_VIEW && type < LOADING_VIEW);
    }

    /** Rows that span the whole grid row. */
    protected boolean isFixedViewType(int type) {
        return isSpecialViewType(type);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == EMPTY_VIEW) {
            holder = createBaseViewHolder(detach(mEmptyLayout));
        } else if (viewType == LOADING_VIEW) {
            holder = createBaseViewHolder(createLoadMoreView(mContext));
        } else if (viewType >= FOOTER_VIEW && viewType < LOADING_VIEW) {
            holder = createBaseViewHolder(detach(mFooters.get(viewType - FOOTER_VIEW)));
        } else if (viewType >= HEADER_VIEW && viewType < FOOTER_VIEW) {
            holder = createBaseViewHolder(detach(mHeaders.get(viewType - HEADER_VIEW)));
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            final K itemHolder = holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = itemHolder.getLayoutPosition() - getHeaderLayoutCount();
                    if (mOnItemClickListener != null && position >= 0) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), parent, false));
    }

    /** Layout of data rows of this view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    /**
     * This stub always builds a plain BaseViewHolder and casts it, unlike BRVAH, which creates the
     * adapter's own holder subclass by reflection. An adapter declared with a BaseViewHolder
     * subclass as K fails with ClassCastException when the holder is used as that type.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            bindLoadMoreView(holder);
        } else if (!isSpecialViewType(type)) {
            convertItem(holder, type, getItem(position - getHeaderLayoutCount()));
        }
    }

    /** Binds a data row; section adapters route header rows to convertHead. */
    protected void convertItem(K holder, int viewType, T item) {
        convert(holder, item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    return mSpanSizeLookup == null ? 1
                            : mSpanSizeLookup.getSpanSize(gridManager, position - getHeaderLayoutCount());
                }
            });
        }
    }
}
