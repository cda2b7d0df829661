/*
 * Shows one picture category as a two-column grid with pull-down refresh and paged load-more. The
 * category id and a JSON channel description come from the arguments, and the presenter is
 * borrowed from the host PictureActivity. Its loadList is given this fragment, and results come
 * back through fillList or fillMoreList, which wrap each row in a PictureInfoItem. Refresh and
 * load-more each switch the other off while they run, and loadMoreEnd, loadMoreComplete and
 * initLoadMoreAndRefresh switch them back on.
 */
package org.renvirex.www.cgmp.module.picture;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.PictureItemAdapter;
import org.renvirex.www.cgmp.adapter.item.PictureInfoItem;
import org.renvirex.www.cgmp.api.bean.PictureInfoBean;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.table.PictureTopTabTable;
import org.renvirex.www.cgmp.module.base.BaseFragment;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

/**
 * Picture page fragment
 */

public class PictureFragment extends BaseFragment<IBasePresenter> implements IPictureContract.IView {
    private static final String CATID = "CATID";
    private static final String CATNAME = "CATNAME";
    private static final String CHANNEL_INFO = "CHANNEL_INFO";

    public final int FIRST_PAGE = 1;
    /**
     * Page limit used until setMaxPage replaces it.
     */
    private final int DEFAULT_MAX_PAGE = 100;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mPictureItemRV;

    private int mCatId;
    private String mCatName;
    private String strChannelInfo;
    //当前页
    private int mCurrentPage = FIRST_PAGE;
    //最大页
    private int mMaxPage = DEFAULT_MAX_PAGE;

    private PictureItemAdapter mPictureItemAdapter;

    private PictureTopTabTable objChannelInfo;
    private PicturePresenter picturePresenter;

    public PictureFragment() {
    }


    public static PictureFragment newInstance(int catId, String catName, String ChannelInfo) {
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putInt(CATID, catId);
        args.putString(CATNAME, catName);
        args.putString(CHANNEL_INFO, ChannelInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_picture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCatId = getArguments().getInt(CATID);
            mCatName = getArguments().getString(CATNAME);
            strChannelInfo = getArguments().getString(CHANNEL_INFO);
        }
        // The channel argument is a JSON string that the application's Gson parses into a
        // PictureTopTabTable, whose music URL is passed on whenever a picture is opened.
        objChannelInfo = MyApplication.getGson().fromJson(strChannelInfo, PictureTopTabTable.class);
        // The host activity must be a PictureActivity, because the fragment shares that activity's
        // presenter instead of making its own.
        picturePresenter = ((PictureActivity)getActivity()).getPresenter();
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        if (picturePresenter == null) {
            picturePresenter = ((PictureActivity)getActivity()).getPresenter();
        }
        //Initialization recyclerView
        initRecyclerView();
    }

    public void setCurrentPage(int currentPage) {
        this.mCurrentPage = currentPage;
    }

    public void setMaxPage(int maxPage) {
        this.mMaxPage = maxPage;
    }

    public int getMaxPage() {
        return mMaxPage;
    }

    private void initRecyclerView() {
        // The layout manager serves as a once-only flag: the adapter, header and item listeners
        // are set up only on the first call, while the refresh listener below is set on every
        // call.
        if (mPictureItemRV.getLayoutManager() == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            mPictureItemRV.setLayoutManager(gridLayoutManager);
            mPictureItemAdapter = new PictureItemAdapter(null);
            // The header is inflated against the RecyclerView's parent only for its layout params,
            // with attachToRoot false; the adapter is what adds it.
            View header = getActivity().getLayoutInflater().inflate(
                    R.layout.item_empty_catagory_header
                    , (ViewGroup) mPictureItemRV.getParent(), false);
            mPictureItemAdapter.setHeaderView(header);
            mPictureItemRV.setAdapter(mPictureItemAdapter);

            //Subject items span the full row
            mPictureItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                    // Header-type items span both grid columns and normal items take one, so
                    // pictures sit two to a row.
                    return (mPictureItemAdapter.getData().get(i).getItemType() == PictureInfoItem.ITEM_TYPE_HEADER) ? 2 : 1;
                }
            });
            //Listening to click event
            mPictureItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PictureLargeActivity.activityStart(mContext, position, mCatId, objChannelInfo.getMusic_url(), "pic");
                }
            });
            mPictureItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    adapter.getData();
                    if (view.getId() == R.id.iv_pic_play) {
                        // A tap on the play icon opens the same screen from index 0 with the
                        // values passed here, not from the tapped position.
                        PictureLargeActivity.activityStart(mContext, 0, 2000, mCatId, objChannelInfo.getMusic_url(), "pic");
                    }
                }
            });
            //Loading more
            mPictureItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Refresh is disabled so that it cannot run alongside a page load; loadMoreEnd
                    // or loadMoreComplete enables it again.
                    mSwipeRefreshLayout.setEnabled(false);
                    mCurrentPage++;
                    // The counter rises before the check. With mMaxPage 5 and mCurrentPage 5, the
                    // counter becomes 6, and since 6 > 5 the adapter is told there is no more data
                    // and no request is sent.
                    if (mCurrentPage > mMaxPage) {
                        loadMoreEnd();
                        return;
                    }
                    picturePresenter.loadList(mCurrentPage, mCatId, PictureFragment.this, true);
                }
            }, mPictureItemRV);
        }
        //Pull down refresh
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off during a refresh and the counter is reset, so the next
                // load-more asks for page 2 again.
                mPictureItemAdapter.setEnableLoadMore(false);
                mCurrentPage = FIRST_PAGE;
                picturePresenter.loadList(FIRST_PAGE, mCatId, PictureFragment.this, true);
            }
        });
    }

    /**
     * Marks that no further pages exist and lets the user pull to refresh again.
     */
    public void loadMoreEnd() {
        LogCG.d("loadMoreEnd");
        mPictureItemAdapter.loadMoreEnd();
        mSwipeRefreshLayout.setEnabled(true);
    }

    public void loadMoreComplete() {
        mPictureItemAdapter.loadMoreComplete();
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Stops the refresh spinner and turns refresh and load-more back on, undoing what onRefresh
     * switched off.
     */
    public void initLoadMoreAndRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        mPictureItemAdapter.setEnableLoadMore(true);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        LogCG.d("picture Fragment updateViews mCatId %d", mCatId);
        // Initial load of page one; unlike refresh and load-more, it passes false as the last
        // loadList argument.
        picturePresenter.loadList(FIRST_PAGE, mCatId, PictureFragment.this, false);
    }

    boolean isFirstPage;

    public void fillList(List<PictureInfoBean.DataBean.RowsBean> list, String catTitle, int catCount) {
        // A full list always counts as page one, so its first row becomes the header; the adapter
        // gets the category title and total count, and the grid scrolls back to the top.
        isFirstPage = true;
        mPictureItemAdapter.setNewData(packageData(list, isFirstPage));
        mPictureItemAdapter.setmCatTitle(catTitle);
        mPictureItemAdapter.setmTotalCount(catCount);
        mPictureItemAdapter.notifyDataSetChanged();
        mPictureItemRV.scrollToPosition(0);
    }

    public void fillMoreList(List<PictureInfoBean.DataBean.RowsBean> list) {
        // Rows are appended, and the first appended row becomes a header only while mCurrentPage
        // is still FIRST_PAGE; for example, rows for page 3 are all normal items.
        isFirstPage = (mCurrentPage == FIRST_PAGE);
        mPictureItemAdapter.addData(packageData(list, isFirstPage));
        mPictureItemAdapter.notifyDataSetChanged();
    }


    // On the first page the first row is the subject item (type 0), the rest are picture items (type 1)
    private List<PictureInfoItem> packageData(List<PictureInfoBean.DataBean.RowsBean> list, boolean isFirstPage) {
        // A null list yields an empty result. Three rows on page one give HEADER, NORMAL, NORMAL,
        // while the same rows on a later page give three NORMAL items.
        List<PictureInfoItem> pictureInfoItems = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (isFirstPage) {
                    if (i == 0) {
                        pictureInfoItems.add(new PictureInfoItem(PictureInfoItem.ITEM_TYPE_HEADER, list.get(i)));
                    } else {
                        pictureInfoItems.add(new PictureInfoItem(PictureInfoItem.ITEM_TYPE_NORMAL, list.get(i)));

                    }
                } else {
                    pictureInfoItems.add(new PictureInfoItem(PictureInfoItem.ITEM_TYPE_NORMAL, list.get(i)));
                }
            }
        }
        return pictureInfoItems;
    }

    public void setSwipeRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

}
