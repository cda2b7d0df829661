/*
 * Shows the video categories as swipeable tabs, one VideoCategoryFragment per shown channel, and
 * lets the user reorder, add or hide channels through ChannelDialogFragment. updateViews asks the
 * presenter for data, and the presenter calls back loadData. loadData rebuilds the page and
 * channel lists and hands them to the injected pager adapter. The OnChannelListener callbacks move
 * entries between mSelectedData and mUnSelectedData and add or remove pages to match. When the
 * dialog is dismissed, the pager is refreshed, a tab is reselected and both channel lists are
 * written back to the tab table.
 */
package org.renvirex.www.cgmp.module.video.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.db.dao.TopTabDaoHelper;
import org.renvirex.www.cgmp.db.table.VideoTopTabTable;
import org.renvirex.www.cgmp.di.components.DaggerVideoComponent;
import org.renvirex.www.cgmp.di.modules.VideoModule;
import org.renvirex.www.cgmp.entity.Channel;
import org.renvirex.www.cgmp.listener.OnChannelListener;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.channel.ChannelDialogFragment;
import org.renvirex.www.cgmp.module.video.catagory.VideoCategoryFragment;

public class VideoActivity extends BaseActivity<IVideoContract.IPresenter> implements IVideoContract.IView, OnChannelListener {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_more)
    ImageButton mibTabMore;

    /**
     * Filled during initInjector; initViews hands it to the pager, so it must be set before the
     * views are initialised.
     */
    @Inject
    ViewPagerAdapter mPagerAdapter;

    /**
     * 我的频道中的数据
     */
    public List<Channel> mSelectedData = new ArrayList<>();
    /**
     * 频道推荐中的数据
     */
    public List<Channel> mUnSelectedData = new ArrayList<>();
    /**
     * 我的频道与频道推荐中的数据
     */
    public List<Channel> mAllData = new ArrayList<>();
    /**
     * 打开频道对话框前所在的频道位置
     */
    private int mChannelPosition = 0;

    /**
     * Holds one page per shown channel; loadData builds it in the same order as mSelectedData, and
     * the move callbacks add or remove pages alongside channel moves.
     */
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Becomes true only after loadData has run; until then the channel lists are empty and the
     * more-tabs button does nothing.
     */
    private boolean mFinishLoad = false;

    public static void activityStart(Context context) {
        context.startActivity(new Intent(context, VideoActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_video;
    }

    @Override
    protected void initInjector() {
        // Builds the component from the application component plus a VideoModule holding this
        // activity, then fills the @Inject fields, including the base class's mPresenter and this
        // class's mPagerAdapter.
        DaggerVideoComponent.builder().applicationComponent(getAppComponent())
                .videoModule(new VideoModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        initBar();
        mViewPager.setAdapter(mPagerAdapter);
        // Links the tab strip to the pager so its tabs follow the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initBar() {
        initStatusBar(R.color.video);
        String title = getResources().getString(R.string.video_title);
        initToolBar(toolbar, title, getResources().getColor(R.color.video));
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The result arrives asynchronously in loadData, on the main thread.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(List<VideoTopTabTable> selectedTabs, List<VideoTopTabTable> unSelectedTabs) {
        // All three lists are cleared first, so a repeated load replaces the tabs rather than
        // appending to them.
        mFragments.clear();
        mSelectedData.clear();
        mUnSelectedData.clear();
        //显示的数据
        for (VideoTopTabTable selectedTab : selectedTabs) {
            // Tab ids are Longs narrowed to int; the same int selects the fragment's category and
            // identifies the channel.
            mFragments.add(VideoCategoryFragment.newInstance(selectedTab.getId().intValue()));
            // Besides the title and id, each Channel carries the whole row serialised to JSON by
            // the shared Gson.
            mSelectedData.add(new Channel(Channel.TYPE_MY_CHANNEL, selectedTab.getTitle(), selectedTab.getId().intValue(), MyApplication.getGson().toJson(selectedTab)));
        }
        //隐藏的数据
        for (VideoTopTabTable unSelectedTab : unSelectedTabs) {
            mUnSelectedData.add(new Channel(Channel.TYPE_OTHER_CHANNEL, unSelectedTab.getTitle(), unSelectedTab.getId().intValue(), MyApplication.getGson().toJson(unSelectedTab)));
        }

        // Pages and their channels are passed together, in the same order.
        mPagerAdapter.setItems(mFragments, mSelectedData);
        mFinishLoad = true;
    }

    @OnClick({R.id.tab_more})
    public void onViewClicked() {
        //防止没加载完成就进行其他操作
        if (!mFinishLoad) {
            return;
        }
        // Remembered so the user can return to the same tab if no channel is tapped in the dialog.
        mChannelPosition = mViewPager.getCurrentItem();
        //因为需要传入 dialog 内部改变，需要是 final
        final ChannelDialogFragment dialogFragment = ChannelDialogFragment.newInstance(mSelectedData, mUnSelectedData);
        dialogFragment.initBar(getResources().getString(R.string.video_title), getResources().getColor(R.color.video));
        dialogFragment.setOnChannelListener(this);
        dialogFragment.show(getSupportFragmentManager(), "CHANNEL");
        //当 dialog 完全生命周期结束时的操作
        dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Pages are refreshed first, so the tab selected below is chosen from the edited
                // page list.
                mPagerAdapter.notifyDataSetChanged();
                //当点击了 dialog 中频道 item时，dialog 会有一个 position 值，使用这个 position 来跳转到该 item.
                // 若点击的不是 dialog 中频道 item，则根据本页面频道位置跳转（使用下面clause条件来判断）
                if (dialogFragment.getmChannelPosition() >= 0) {
                    mViewPager.setCurrentItem(dialogFragment.getmChannelPosition());
                } else {
                    // Example: when the user was on tab 5 and only 3 channels remain shown, 5 < 3
                    // is false, so the pager goes to tab 0.
                    if (mChannelPosition < mSelectedData.size()) {
                        //跳到原频道
                        mViewPager.setCurrentItem(mChannelPosition);
                    } else {
                        //跳到第一个
                        mViewPager.setCurrentItem(0);
                    }
                }
                //更新数据库
                mAllData.clear();
                mAllData.addAll(mSelectedData);
                mAllData.addAll(mUnSelectedData);
                // Writes both lists back through the presenter's DAO; on the next load the
                // presenter splits the rows by channel type and orders them by index.
                TopTabDaoHelper.updateChannelsType(mPresenter.getmDbDao(), mAllData);
            }
        });

    }

    /**
     * Moves a shown channel and the page at the same indices, so both lists stay aligned. Example:
     * moving from 0 to 2 on [A,B,C] gives [B,C,A].
     */
    @Override
    public void onItemMove(int starPos, int endPos) {
        try {
            listMove(mSelectedData, starPos, endPos);
            listMove(mFragments, starPos, endPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the hidden channel at starPos, inserts it into the shown list at endPos, and appends a
     * new page built from its title code.
     */
    @Override
    public void onMoveToMyChannel(int starPos, int endPos) {
        try {
            Channel model = mUnSelectedData.remove(starPos);
            mSelectedData.add(endPos, model);
            mFragments.add(VideoCategoryFragment.newInstance(model.getTitleCode()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the shown channel at starPos into the hidden list at endPos and drops the page at the
     * same index.
     */
    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {
        try {
            mUnSelectedData.add(endPos, mSelectedData.remove(starPos));
            mFragments.remove(starPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw List type lets one helper move both Channel and Fragment entries. The entry is
     * removed before it is inserted, so endPos counts positions in the shortened list.
     */
    private void listMove(List list, int starPos, int endPos) {
        try {
            Object o = list.get(starPos);
            list.remove(starPos);
            list.add(endPos, o);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Redraws the pages from the current lists whenever the activity pauses, in addition to
        // the refresh done when the dialog is dismissed.
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
