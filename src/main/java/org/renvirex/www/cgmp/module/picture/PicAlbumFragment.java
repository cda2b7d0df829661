/*
 * Shows one album category as a paged list with pull-to-refresh and load-more. onCreate reads the
 * category id, name and channel JSON from the arguments and borrows the presenter from the hosting
 * PictureActivity. updateViews asks it for the first page, and the presenter answers through
 * fillList, fillMoreList, setMaxPage and the load-more callbacks. mCurrentPage and mMaxPage are
 * shared between the scroll listener and those callbacks. Refresh and load-more each switch the
 * other off while a request is running.
 */
package org.renvirex.www.cgmp.module.picture;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.PicAlbumAdapter;
import org.renvirex.www.cgmp.adapter.item.PicAlbumItem;
import org.renvirex.www.cgmp.api.bean.AlbumInfoBean;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.table.PictureTopTabTable;
import org.renvirex.www.cgmp.module.base.BaseFragment;

public class PicAlbumFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String CATID = "CATID";
    private static final String CATNAME = "CATNAME";
    private static final String CHANNEL_INFO = "CHANNEL_INFO";
    private int mCatId;
    private String strChannelInfo;
    /**
     * Channel record parsed from strChannelInfo in onCreate; its music URL is passed on whenever a
     * row opens the large-picture view.
     */
    private PictureTopTabTable mObjChannelInfo;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mPicAlbumRV;
    private PicAlbumAdapter mPicAlbumAdapter;
    private PicturePresenter mPicAlbumPresenter;
    public final int FIRST_PAGE = 1;
    //LoadMore
    private final int DEFAULT_MAX_PAGE = 100;
    /**
     * Page bound used by load-more until the presenter calls setMaxPage; asking for a page past it
     * ends loading without a request.
     */
    private int mMaxPage = DEFAULT_MAX_PAGE;
    private int mCurrentPage = FIRST_PAGE;
    /**
     * Tells packageData whether the batch starts the list, in which case its first row becomes the
     * title row.
     */
    boolean isFirstPage;
    private String mCatName;

    public PicAlbumFragment() {
    }

    /* PicAlbumFragment newInstance */
    public static PicAlbumFragment newInstance(int CatId, String CatName, String ChannelDetailInfo) {
        // The channel goes in as a JSON string because the Bundle only carries it as text until
        // onCreate parses it back.
        PicAlbumFragment fragment = new PicAlbumFragment();
        Bundle args = new Bundle();
        args.putInt(CATID, CatId);
        args.putString(CATNAME, CatName);
        args.putString(CHANNEL_INFO, ChannelDetailInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_picture;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCatId = getArguments().getInt(CATID);
            mCatName = getArguments().getString(CATNAME);
            strChannelInfo = getArguments().getString(CHANNEL_INFO);
        }
        mObjChannelInfo = MyApplication.getGson().fromJson(strChannelInfo, PictureTopTabTable.class);
        // The cast requires the host to be PictureActivity; every tab fragment shares the
        // activity's presenter.
        mPicAlbumPresenter = ((PictureActivity) getActivity()).getPresenter();
    }

    @Override
    protected void initViews() {
        // Tried again here in case onCreate got null from the activity.
        if (mPicAlbumPresenter == null) {
            mPicAlbumPresenter = ((PictureActivity) getActivity()).getPresenter();
        }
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
        // The adapter, header and listeners are created only while the RecyclerView has no layout
        // manager, so a second initViews on the same view does not rebuild them.
        if (mPicAlbumRV.getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mPicAlbumRV.setLayoutManager(linearLayoutManager);

            mPicAlbumAdapter = new PicAlbumAdapter(null);

            // Inflated against the parent without attaching, so the header gets the parent's
            // layout params while the adapter owns it.
            View empty_view = getActivity().getLayoutInflater().inflate(R.layout.item_empty_catagory_header, (ViewGroup) mPicAlbumRV.getParent(), false);
            mPicAlbumAdapter.setHeaderView(empty_view);

            mPicAlbumRV.setAdapter(mPicAlbumAdapter);
            mPicAlbumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the large-picture view at index 0 for the clicked album's id, with
                    // this channel's music URL.
                    PictureLargeActivity.activityStart(mContext, 0, mPicAlbumAdapter.getData().get(position).getBean().getId(), mObjChannelInfo.getMusic_url(), PictureActivity.TOP_TYPE_PARAM_ALBUM);
                }
            });
            mPicAlbumAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_pic_play:
                            // The play button opens the same view as a row click, with an extra
                            // argument of 2000.
                            PictureLargeActivity.activityStart(mContext, 0, 2000, mPicAlbumAdapter.getData().get(position).getBean().getId(), mObjChannelInfo.getMusic_url(), PictureActivity.TOP_TYPE_PARAM_ALBUM);
                            break;
                    }
                }
            });
            //设置MoreListener
            mPicAlbumAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            //加载更多禁止下拉刷新
                            mSwipeRefreshLayout.setEnabled(false);
                            // Example: with mMaxPage 3, pages 2 and 3 are requested; when
                            // mCurrentPage goes from 3 to 4, loading ends with no request.
                            ++mCurrentPage;
                            if (mCurrentPage > mMaxPage) {
                                loadMoreEnd();
                            } else {
                                mPicAlbumPresenter.loadList(mCurrentPage, mCatId, PicAlbumFragment.this, true);
                            }
                        }
                    }
                    , mPicAlbumRV
            );
        }

        //下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPicAlbumAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
                mCurrentPage = FIRST_PAGE;//初始化当前的页码为第一页
                //请求数据
                mPicAlbumPresenter.loadList(FIRST_PAGE, mCatId, PicAlbumFragment.this, true);
            }
        });
    }


    //LoadMore or Refresh
    public void loadMoreEnd() {
        // Marks that no more pages remain and re-enables pull-to-refresh, which the load-more
        // listener turned off.
        LogCG.d("loadMoreEnd");
        mPicAlbumAdapter.loadMoreEnd();
        mSwipeRefreshLayout.setEnabled(true);
    }

    public void loadMoreComplete() {
        // Ends one load-more round so the next can fire, and gives pull-to-refresh back.
        mPicAlbumAdapter.loadMoreComplete();
        mSwipeRefreshLayout.setEnabled(true);
    }

    public void initLoadMoreAndRefresh() {
        // Undoes onRefresh: stops the spinner and turns load-more back on.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        mPicAlbumAdapter.setEnableLoadMore(true);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        LogCG.d("picture Fragment updateViews mCatId %d", mCatId);
        // Always asks for the first page without a dialog, whatever isRefresh is; mCurrentPage is
        // not reset here.
        mPicAlbumPresenter.loadList(FIRST_PAGE, mCatId, this, false);
    }

    public void fillList(List<AlbumInfoBean.DataBean.RowsBean> list, String title, int totalCount) {
        // Replaces all data, so the first row of this batch becomes the title row.
        isFirstPage = true;
        mPicAlbumAdapter.setNewData(packageData(list, isFirstPage));
        mPicAlbumAdapter.setmCatTitle(title);
        mPicAlbumAdapter.setmTotalCount(totalCount);
        mPicAlbumAdapter.notifyDataSetChanged();
        mPicAlbumRV.scrollToPosition(0);
    }

    public void fillMoreList(List<AlbumInfoBean.DataBean.RowsBean> list) {
        // Only a batch that belongs to page 1 gets a title row; later pages are appended as
        // content rows.
        isFirstPage = mCurrentPage == FIRST_PAGE;
        mPicAlbumAdapter.addData(packageData(list, isFirstPage));
        mPicAlbumAdapter.notifyDataSetChanged();
    }

    // On the first page the first item is the title item (type 0), the rest are content items (type 1)
    private List<PicAlbumItem> packageData(List<AlbumInfoBean.DataBean.RowsBean> list, boolean isFirstPage) {
        List<PicAlbumItem> albumItems = new ArrayList<>();
        // A null list gives an empty result, so setNewData clears the list and addData adds
        // nothing.
        if (list != null) {
            // Example: three rows on the first page become types 0, 1, 1; the same rows on page 2
            // become 1, 1, 1.
            for (int i = 0; i < list.size(); i++) {
                if (isFirstPage) {
                    if (i == 0) {
                        albumItems.add(new PicAlbumItem(0, list.get(i)));
                    } else {
                        albumItems.add(new PicAlbumItem(1, list.get(i)));
                    }
                } else {
                    albumItems.add(new PicAlbumItem(1, list.get(i)));
                }
            }
        }
        return albumItems;
    }

    public void setSwipeRefreshEnable(boolean b) {
        mSwipeRefreshLayout.setEnabled(b);
    }
}
