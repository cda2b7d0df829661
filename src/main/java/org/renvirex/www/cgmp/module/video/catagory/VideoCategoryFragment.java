/*
 * Fragment that shows one video category as a two-column grid. newInstance stores the category id
 * in the arguments and onCreate reads it back. initInjector then builds the component with that
 * id, so the injected presenter is tied to it. initViews sets up the grid, a fixed header view,
 * item clicks that open the player, and header items that span the full width. updateViews asks
 * the presenter for the first load, and the resulting list replaces the adapter data in loadData.
 */
package org.renvirex.www.cgmp.module.video.catagory;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.VideoMultiListAdapter;
import org.renvirex.www.cgmp.adapter.item.VideoCategoryMultipleItem;
import org.renvirex.www.cgmp.api.bean.VideoCategoryListBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.di.components.DaggerVideoCatagoryComponent;
import org.renvirex.www.cgmp.di.modules.VideoCatagoryModule;
import org.renvirex.www.cgmp.module.base.BaseFragment;
import org.renvirex.www.cgmp.module.base.IBasePresenter;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;

public class VideoCategoryFragment extends BaseFragment<IBasePresenter> implements IVideoCatagoryView {


    @BindView(R.id.rv_video_category)
    RecyclerView mRvVideoCategory;
    @Inject
    VideoMultiListAdapter mAdapter;
    private int mCatId;

    /**
     *
     * @param catid 分类ID
     * @return videocategoryFragment
     */
    public static VideoCategoryFragment newInstance(int catid) {
        VideoCategoryFragment videoCategoryFragment = new VideoCategoryFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreate.
        bundle.putInt("catid_int", catid);
        videoCategoryFragment.setArguments(bundle);
        return videoCategoryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            //根据catid_int获取分类id
            mCatId = getArguments().getInt("catid_int");
        }
    }

    @Override
    protected void initInjector() {
        // Reads mCatId, so it relies on onCreate having read the arguments; without arguments the
        // default 0 is passed to the module.
        DaggerVideoCatagoryComponent.builder()
                .applicationComponent(getAppComponent())
                .videoCatagoryModule(new VideoCatagoryModule(this,mCatId))
                .build().inject(this);
    }
    @Override
    protected void initViews() {
        //初始化GridLayout布局
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        //设置RecycleView的布局方式
        mRvVideoCategory.setLayoutManager(manager);
        // Load-more and up-fetch are switched off to match the presenter, which loads the whole
        // category in one request and answers more-data calls with nothing.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mRvVideoCategory.setAdapter(mAdapter);
        //设置headerView
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.item_empty_catagory_header, (ViewGroup) mRvVideoCategory.getParent(), false);
        mAdapter.setHeaderView(inflate);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogCG.i("click position : %d", position);
                // Assumes every data item is a VideoCategoryMultipleItem; the wrapped bean's id is
                // what the player activity receives.
                VideoCategoryListBean.DataBean categoryBean = ((VideoCategoryMultipleItem) adapter.getData().get(position)).getCategoryBean();
                VideoGsyPlayActivity.activityStart(mContext, categoryBean.getId());
            }
        });
        //头部条目占满一整行
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Header-type items take both columns of the 2-span grid and all others take one,
                // so normal items sit two per row.
                if (mAdapter.getData().get(position).getItemType() == VideoCategoryMultipleItem.ITEM_TYPE_HEADER)
                    return 2;
                else
                    return 1;
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Always requests a first load whatever isRefresh is, since the presenter would ignore a
        // refresh anyway.
        mPresenter.getData(false);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_video_catagory;
    }

    @Override
    public void loadMoreData(List<VideoCategoryMultipleItem> list) {

    }

    @Override
    public void loadData(List<VideoCategoryMultipleItem> multipleItemList) {
        mAdapter.setNewData(multipleItemList);
    }

    @Override
    public void loadNoData() {

    }

    @Override
    public void loadAdData(VideoCategoryListBean.DataBean dataBean) {
    }
}
