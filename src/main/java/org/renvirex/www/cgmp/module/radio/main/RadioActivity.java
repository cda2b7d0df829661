/*
 * Shows radio categories as tabs over a ViewPager and lets the user rearrange them in a channel
 * dialog. updateViews asks the presenter for data. loadData then builds one RadioCategoryFragment
 * per selected tab, plus Channel lists for the selected and unselected tabs. The dialog's move
 * callbacks edit mSelectedData, mUnSelectedData and mFragments together. On dismiss, the pager is
 * refreshed, a page is chosen, and every channel's type is written back through TopTabDaoHelper.
 */
package org.renvirex.www.cgmp.module.radio.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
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
import org.renvirex.www.cgmp.db.table.RadioTopTabTable;
import org.renvirex.www.cgmp.di.components.DaggerRadioComponent;
import org.renvirex.www.cgmp.di.modules.RadioModule;
import org.renvirex.www.cgmp.entity.Channel;
import org.renvirex.www.cgmp.listener.OnChannelListener;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.channel.ChannelDialogFragment;
import org.renvirex.www.cgmp.module.radio.catagory.RadioCategoryFragment;

/**
 *    Desc: 电台
 */
public class RadioActivity extends BaseActivity<RadioPresenter> implements IRadioContract.IView, OnChannelListener {

    @Inject
    ViewPagerAdapter mPagerAdapter;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_more)
    ImageButton mibTabMore;

    /**
     * Page shown when the dialog opened. On dismiss it is restored only if it still exists.
     */
    private int mChannelPosition = 0;
    public List<Channel> mSelectedData = new ArrayList<>(); //我的频道数据
    public List<Channel> mUnSelectedData = new ArrayList<>(); //推荐频道数据

    List<Fragment> mFragments = new ArrayList<>();

    /**
     * Set by loadData. Until then the more button does nothing, so the dialog never opens with
     * empty lists.
     */
    private boolean mFinishLoad = false;
    /**
     * Scratch list rebuilt on each dismiss from the selected and unselected channels.
     */
    public List<Channel> mAllData = new ArrayList<>();


    public static void activityStart(Context context){
        context.startActivity(new Intent(context,RadioActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_radio;
    }

    @Override
    protected void initInjector() {
        DaggerRadioComponent.builder()
                .applicationComponent(getAppComponent())
                .radioModule(new RadioModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        initBar();
        // The adapter is set before setupWithViewPager, so the tabs take their titles from it.
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initBar(){
        String title = getResources().getString(R.string.radio_title);
        // toolbar, ibBack and toolbarTitle are inherited fields.
        initToolBar(toolbar, title, getResources().getColor(R.color.radio));
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
        initStatusBar(R.color.radio);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The radio status-bar colour is applied again each time the activity returns to the
        // foreground.
        initStatusBar(R.color.radio);
    }

    @Override
    public void loadData(List<RadioTopTabTable> dataS, List<RadioTopTabTable> dataU) {
        // All three lists are cleared first, so a repeated load does not duplicate tabs or
        // channels.
        mFragments.clear();
        mSelectedData.clear();
        mUnSelectedData.clear();
        for (RadioTopTabTable topTab : dataS) {
            mFragments.add(RadioCategoryFragment.newInstance(topTab.getId().intValue()));
            // Each channel stores its tab row as Gson JSON next to its title and id.
            mSelectedData.add(new Channel(Channel.TYPE_MY_CHANNEL, topTab.getTitle(), topTab.getId().intValue(), MyApplication.getGson().toJson(topTab)));
        }
        for (RadioTopTabTable topTab : dataU) {
            mUnSelectedData.add(new Channel(Channel.TYPE_OTHER_CHANNEL, topTab.getTitle(), topTab.getId().intValue(), MyApplication.getGson().toJson(topTab)));
        }
        // Only selected channels become pages. Unselected ones feed the dialog alone.
        mPagerAdapter.setItems(mFragments,mSelectedData);
        mFinishLoad = true;
    }

    @OnClick(R.id.tab_more)
    public void onViewClicked() {
        if (!mFinishLoad) {
            return;
        }
        mChannelPosition = mViewPager.getCurrentItem();
        ChannelDialogFragment dialogFragment = ChannelDialogFragment.newInstance(mSelectedData,mUnSelectedData);

        dialogFragment.initBar(getResources().getString(R.string.radio), getResources().getColor(R.color.radio));
        dialogFragment.setOnChannelListener(this);
        dialogFragment.show(getSupportFragmentManager(), "CHANNEL");
        dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The adapter is notified before setCurrentItem, so the pager knows the new tab
                // set first.
                mPagerAdapter.notifyDataSetChanged();
                // A non-negative dialog position wins. Otherwise the old page is kept if it still
                // exists. Example: on page 4 of 5, if the user removes two tabs, 4 < 3 fails and
                // page 0 is shown.
                if (dialogFragment.getmChannelPosition() >= 0) {
                    mViewPager.setCurrentItem(dialogFragment.getmChannelPosition());
                } else {
                    if (mChannelPosition < mSelectedData.size()) {
                        mViewPager.setCurrentItem(mChannelPosition);
                    } else {
                        mViewPager.setCurrentItem(0);
                    }
                }

                mAllData.clear();
                mAllData.addAll(mSelectedData);
                mAllData.addAll(mUnSelectedData);

                // Every channel is passed, so both selected and unselected types are saved.
                TopTabDaoHelper.updateChannelsType(mPresenter.getDbDao(), mAllData);
            }
        });

    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        // An exception from a bad position is printed, not propagated to the dialog.
        try {
            listMove(mSelectedData, starPos, endPos);
            // Fragments move with the same positions as the channels, so each page follows its
            // tab.
            listMove(mFragments, starPos, endPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoveToMyChannel(int starPos, int endPos) {
        try {
            Channel channel = mUnSelectedData.remove(starPos);
            mSelectedData.add(endPos, channel);
            // The new page is appended at the end of mFragments, built from the channel's title
            // code.
            mFragments.add(RadioCategoryFragment.newInstance(channel.getTitleCode()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {
        try {
            Channel channel = mSelectedData.remove(starPos);
            mUnSelectedData.add(endPos, channel);
            // The page is removed at the channel's old index in mSelectedData.
            mFragments.remove(starPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 集合元素换位
     *
     * @param channels 要换位元素所在集合
     * @param starPos  元素原来的位置
     * @param endPos   元素要移到的位置
     */
    private void listMove(List channels, int starPos, int endPos) {
        // endPos is an index into the list after the removal. For [A,B,C] moving 0 to 2: removing
        // A gives [B,C], and adding at 2 gives [B,C,A].
        try {
            Object temp = channels.get(starPos);
            channels.remove(starPos);
            channels.add(endPos, temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter is notified again each time the activity pauses.
        mPagerAdapter.notifyDataSetChanged();
    }
}
