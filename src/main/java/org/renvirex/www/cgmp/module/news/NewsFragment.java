/*
 * Shows news channels as swipeable tabs, one child page per selected channel, and lets the user
 * rearrange channels in a dialog. The presenter's getData result arrives in loadData, which
 * rebuilds the channel and page lists and hands them to the pager adapter. The more button opens
 * the channel dialog only after that load has run. The dialog reports each drag through the
 * OnChannelListener callbacks, which edit these same lists. When the dialog closes, the pager is
 * refreshed, a page is reselected and both channel lists are written back through TopTabDaoHelper.
 */
package org.renvirex.www.cgmp.module.news;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.db.dao.TopTabDaoHelper;
import org.renvirex.www.cgmp.db.table.NewsTopTabTable;
import org.renvirex.www.cgmp.di.components.DaggerNewsComponent;
import org.renvirex.www.cgmp.di.modules.NewsModule;
import org.renvirex.www.cgmp.entity.Channel;
import org.renvirex.www.cgmp.listener.OnChannelListener;
import org.renvirex.www.cgmp.module.base.BaseFragment;
import org.renvirex.www.cgmp.module.channel.ChannelDialogFragment;
import org.renvirex.www.cgmp.module.news.child.NewsChildFragment;

/**
 * 模块化的新闻界面
 */

public class NewsFragment extends BaseFragment<NewsPresenter>
        implements INewsContract.IView, OnChannelListener {
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.tab_more) ImageButton mibTabMore;

    @Inject
    ViewPagerAdapter mPagerAdapter;

    /**
     * Channels shown as tabs; loadData and onItemMove keep them in the same order as mFragments.
     * This list is passed to the channel dialog together with mUnSelectedData.
     */
    public List<Channel> mSelectedData = new ArrayList<>();
    /**
     * Channels the user has not picked; they have no page.
     */
    public List<Channel> mUnSelectedData = new ArrayList<>();
    /**
     * Scratch list refilled on each dialog dismiss, selected channels first and then unselected,
     * only to store their types.
     */
    public List<Channel> mAllData = new ArrayList<>();

    /**
     * Page that was current when the dialog opened, used to restore it on dismiss if it still
     * exists.
     */
    private int mChannelPosition = 0;
    /**
     * Child pages, one per selected channel, built in the same order as mSelectedData by loadData.
     */
    List<Fragment> mFragments = new ArrayList<>();

    //数据加载完成
    private boolean mFinishLoad = false;

    @Override
    protected void initInjector() {
        // Builds the news component from the app component and a NewsModule bound to this view,
        // then fills the presenter, event bus, DAO session and pager adapter fields.
        DaggerNewsComponent.builder()
                .applicationComponent(getAppComponent())
                .newsModule(new NewsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        initBar();
        // mPagerAdapter is only set by initInjector, so injection has to come before this line.
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Uses the news string both for the toolbar set up by the base class and for its visible
     * title, with the news status bar color.
     */
    private void initBar() {
        final String mTitle = getResources().getString(R.string.news);
        initToolBar(toolbar, mTitle, getResources().getColor(R.color.news_statusbar));
        toolbarTitle.setText(mTitle);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The presenter fetches tabs asynchronously and calls back into loadData; its getData does
        // not read isRefresh.
        mPresenter.getData(isRefresh);
    }

    /**
     * Rebuilds the tabs from scratch. selectedTabs become selected tabs with pages (type 3), and
     * unselectedTabs become unselected channels (type 4). Until this runs, the more button does
     * nothing.
     */
    public void loadData(List<NewsTopTabTable> selectedTabs,
                         List<NewsTopTabTable> unselectedTabs) {
        // All three lists are cleared first, so a repeated load replaces the tabs instead of
        // appending to them.
        mFragments.clear();
        mSelectedData.clear();
        mUnSelectedData.clear();

        for (NewsTopTabTable table : selectedTabs) {
            // Each selected row yields a page and a channel at the same index, both built from the
            // row's id, title and model.
            mFragments.add(NewsChildFragment.newInstance(
                    table.getId().intValue(),
                    table.getTitle(),
                    table.getModel()));
            mSelectedData.add(new Channel(
                    Channel.TYPE_MY_CHANNEL,
                    table.getTitle(),
                    table.getModel(),
                    table.getId().intValue()));
        }

        for (NewsTopTabTable table : unselectedTabs) {
            mUnSelectedData.add(new Channel(
                    Channel.TYPE_OTHER_CHANNEL,
                    table.getTitle(),
                    table.getModel(),
                    table.getId().intValue()));
        }

        // The flag is raised only after the adapter has the lists, so the more button cannot open
        // the dialog on a partial load.
        mPagerAdapter.setItems(mFragments, mSelectedData);
        mFinishLoad = true;
    }


    @OnClick(R.id.tab_more)
    public void onViewClicked() {
        // Ignored until loadData has run, for example when the fetch failed.
        if (!mFinishLoad) return;
        //获取频道位置
        mChannelPosition = mViewPager.getCurrentItem();

        final ChannelDialogFragment dialogFragment =
                ChannelDialogFragment.newInstance(mSelectedData, mUnSelectedData);

        dialogFragment.initBar(getResources().getString(R.string.news),
                getResources().getColor(R.color.news_statusbar));

        dialogFragment.setOnChannelListener(this);
        dialogFragment.show(getChildFragmentManager(), "CHANNEL");
        dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mPagerAdapter.notifyDataSetChanged();
                // Page choice: the dialog's position if it is zero or more, else the saved page if
                // it still exists, else the first page. For example, saved page 5 with 3 selected
                // channels left goes to page 0.
                if (dialogFragment.getmChannelPosition() >= 0)
                    mViewPager.setCurrentItem(dialogFragment.getmChannelPosition());
                else if (mChannelPosition < mSelectedData.size())
                    mViewPager.setCurrentItem(mChannelPosition);
                else mViewPager.setCurrentItem(0);

                //存入本地数据库

                mAllData.clear();
                // Selected channels come first, then unselected ones. The combined list goes to
                // TopTabDaoHelper.updateChannelsType with the news tab DAO to store their types.
                mAllData.addAll(mSelectedData);
                mAllData.addAll(mUnSelectedData);
                TopTabDaoHelper.updateChannelsType(mDaoSession.getNewsTopTabTableDao(), mAllData);
            }
        });
    }

    /**
     * 已选item的移动
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            // Both lists move by the same indexes, so each page stays with its tab title.
            listMove(mSelectedData, fromPosition, toPosition);
            listMove(mFragments, fromPosition, toPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes and then reinserts, so toPosition counts in the shortened list: moving 0 to 2 in [A,
     * B, C] gives [B, C, A]. An out-of-range index is printed and the call returns.
     */
    private void listMove(List list, int fromPosition, int toPosition) {
        try {
            Object item = list.get(fromPosition);
            list.remove(fromPosition);
            list.add(toPosition, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 未选item移动至已选
     */
    @Override
    public void onMoveToMyChannel(int fromPosition, int toPosition) {
        try {
            // The channel leaves the unselected list at fromPosition and enters the selected list
            // at toPosition. Its new page is appended at the end of mFragments, built from its
            // title code, title and tab type.
            Channel remove = mUnSelectedData.remove(fromPosition);
            mSelectedData.add(toPosition, remove);
            mFragments.add(NewsChildFragment
                    .newInstance(
                            remove.getTitleCode(),
                            remove.getmTitle(),
                            remove.getTabType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已选item移动至未选
     */
    @Override
    public void onMoveToOtherChannel(int fromPosition, int toPosition) {
        try {
            // The page at fromPosition is dropped only if the channel move before it did not
            // throw.
            mUnSelectedData.add(toPosition, mSelectedData.remove(fromPosition));
            mFragments.remove(fromPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Refreshes the pager adapter on every pause.
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_news;
    }
}
