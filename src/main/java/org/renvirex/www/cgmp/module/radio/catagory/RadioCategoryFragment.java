/*
 * Shows one radio tab's categories in a pull-to-refresh list and opens a category's programs when
 * its image or open-album control is tapped. The tab id travels in the fragment arguments under
 * "catid_int", is read in onCreate and passed to the Dagger module in initInjector, so injection
 * has to follow onCreate. The presenter fills the list through loadData and loadMoreData, while
 * loadMoreEnd, loadMoreComplete and initLoadMoreAndRefresh switch the adapter's load-more and the
 * swipe control back on; starting a refresh turns load-more off and starting a load-more turns
 * swipe off.
 */
package org.renvirex.www.cgmp.module.radio.catagory;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.RadioCategoryAdapter;
import org.renvirex.www.cgmp.adapter.item.RadioCategoryItem;
import org.renvirex.www.cgmp.api.bean.RadioCategoryBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.di.components.DaggerRadioCatagoryComponent;
import org.renvirex.www.cgmp.di.modules.RadioCategoryModule;
import org.renvirex.www.cgmp.module.base.BaseFragment;
import org.renvirex.www.cgmp.module.radio.programs.RadioProgramsActivity;

public class RadioCategoryFragment extends BaseFragment<RadioCategoryPresenter> implements IRadioCategoryView {
    @BindView(R.id.rv_radio_category)
    RecyclerView mRvRadioCategory;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Inject
    RadioCategoryAdapter mRadioCategoryAdapter;

    /**
     * Stays 0 when the fragment was built without arguments.
     */
    private int mTabId;

    /**
     * Puts the tab id in the arguments bundle, which Android keeps when it recreates the fragment,
     * rather than in a field.
     */
    public static RadioCategoryFragment newInstance(int tab) {
        RadioCategoryFragment fragment = new RadioCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("catid_int", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTabId = getArguments().getInt("catid_int");
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_radio_catagory;
    }

    @Override
    protected void initInjector() {
        // Builds the component with this fragment and mTabId; the presenter and the adapter are
        // set here, so initViews depends on this having run.
        DaggerRadioCatagoryComponent.builder()
                .applicationComponent(getAppComponent())
                .radioCategoryModule(new RadioCategoryModule(this, mTabId))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        initStatusBar(R.color.radio);
        mRvRadioCategory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Load-more stays off until initLoadMoreAndRefresh turns it on.
        mRadioCategoryAdapter.setEnableLoadMore(false);
        mRadioCategoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The image and the open-album view lead to the same screen for the tapped
                    // row's id.
                    case R.id.iv_radio_category_prephoto:
                    case R.id.tv_open_album:
                        // Adapter items are RadioCategoryItem, whose row bean supplies the id.
                        RadioCategoryBean.DataBean.RowsBean rowsBean = ((RadioCategoryItem) adapter.getData()
                                .get(position)).getRowsBean();
                        RadioProgramsActivity.activityStart(mContext, rowsBean.getId(), -1);
                        break;
                    default:
                        break;
                }
            }
        });
        mRvRadioCategory.setAdapter(mRadioCategoryAdapter);
        mRadioCategoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Swipe is off while a page is fetched; loadMoreEnd or loadMoreComplete turns it
                // back on.
                mSwipeRefreshLayout.setEnabled(false);
                mPresenter.getMoreData();
            }
        }, mRvRadioCategory);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is off during a refresh; initLoadMoreAndRefresh restores it.
                mRadioCategoryAdapter.setEnableLoadMore(false);
                mPresenter.getData(true);
            }
        });
    }

    @Override
    public void loadData(List<RadioCategoryItem> data) {
        LogCG.i("data size : %d", data.size());
        // Replaces the whole list and jumps to the top, so new data is shown from its first row.
        mRadioCategoryAdapter.setNewData(data);
        mRvRadioCategory.scrollToPosition(0);
    }

    @Override
    public void loadMoreData(List<RadioCategoryItem> data) {
        // Appends the rows and ends the load-more spinner so the next page can be requested;
        // notifyDataSetChanged then redraws every row.
        mRadioCategoryAdapter.addData(data);
        mRadioCategoryAdapter.loadMoreComplete();
        mRadioCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * For when no pages remain: the adapter stops asking for more and swipe comes back.
     */
    public void loadMoreEnd() {
        LogCG.d("loadMoreEnd");
        mRadioCategoryAdapter.loadMoreEnd();
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void loadNoData() {
        // Unlike loadMoreEnd, leaves the swipe control as it is.
        mRadioCategoryAdapter.loadMoreEnd();
    }

    public void loadMoreComplete() {
        mRadioCategoryAdapter.loadMoreComplete();
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Final reset after a load: stops the refresh spinner and allows both swipe and load-more
     * again.
     */
    public void initLoadMoreAndRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        mRadioCategoryAdapter.setEnableLoadMore(true);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Passes false whatever isRefresh is; pull-to-refresh goes through onRefresh with true
        // instead.
        mPresenter.getData(false);
    }

    /**
     * Lets callers switch pull-to-refresh off while their own loading view is showing.
     */
    public void setSwipeRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }
}
