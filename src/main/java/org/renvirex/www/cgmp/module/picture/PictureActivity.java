/*
 * Hosts the picture screen: a TabLayout over a ViewPager with one fragment per selected channel,
 * PicAlbumFragment for album channels and PictureFragment for the rest. The presenter supplies
 * selected and unselected channel tables through loadData, which rebuilds mFragments and the two
 * Channel lists. The channel dialog then edits these lists in place through the OnChannelListener
 * callbacks. On dismiss the pager is refreshed and the new channel order is saved to the database.
 * mFragments and mSelectedData have to stay index-aligned, because both are handed to the pager
 * adapter together.
 */
package org.renvirex.www.cgmp.module.picture;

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
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.db.dao.TopTabDaoHelper;
import org.renvirex.www.cgmp.db.table.PictureTopTabTable;
import org.renvirex.www.cgmp.di.components.DaggerPictureComponent;
import org.renvirex.www.cgmp.di.modules.PictureModule;
import org.renvirex.www.cgmp.entity.Channel;
import org.renvirex.www.cgmp.listener.OnChannelListener;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.channel.ChannelDialogFragment;

public class PictureActivity extends BaseActivity<IPictureContract.IPresenter> implements IPictureContract.IView, OnChannelListener {
    /**
     * Channel type that selects PicAlbumFragment; any other type gets PictureFragment.
     */
    public static final String TOP_TYPE_PARAM_ALBUM = "album";
    public static final String TOP_TYPE_PARAM_PIC = "pic";
    /**
     * Kept in the same order as mFragments; moves and removals change both lists at the same
     * index.
     */
    public List<Channel> mSelectedData = new ArrayList<>();
    public List<Channel> mUnSelectedData = new ArrayList<>();
    /**
     * Rebuilt on each dialog dismiss as selected followed by unselected channels, only for saving.
     */
    public List<Channel> mAllData = new ArrayList<>();
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @Inject
    ViewPagerAdapter mPagerAdapter;
    /**
     * Stays false until loadData has run, so the channel dialog cannot open before the lists are
     * filled.
     */
    private boolean mFinishLoad = false;
    /**
     * Tab that was showing when the dialog opened, restored on dismiss if it still exists.
     */
    private int mChannelPosition = 0;
    @BindView(R.id.tab_more)
    ImageButton mibTabMore;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_picture;
    }

    @Override
    protected void initInjector() {
        // initViews hands mPagerAdapter to the pager, so this injection has to have run before
        // then.
        DaggerPictureComponent
                .builder()
                .applicationComponent(getAppComponent())
                .pictureModule(new PictureModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        initBar();
        //设置适配器
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initBar() {
        String mTitleName = getResources().getString(R.string.picture_title);
        initToolBar(toolbar, mTitleName, getResources().getColor(R.color.pics));
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(mTitleName);
        toolbarTitle.setVisibility(View.VISIBLE);
        initStatusBar(R.color.pics);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    public void loadData(List<PictureTopTabTable> selectedTables, List<PictureTopTabTable> unselectedTables) {
        // All three lists are cleared and refilled in one loop, so fragment i and selected channel
        // i always match. Each Channel carries its table as JSON so a fragment can be rebuilt from
        // it later.
        mFragments.clear();
        mSelectedData.clear();
        mUnSelectedData.clear();
        for (PictureTopTabTable channel : selectedTables) {
            if (channel.getType().equals(TOP_TYPE_PARAM_ALBUM)) {
                // Example: tables [album A, pic B] give [PicAlbumFragment A, PictureFragment B]
                // and two TYPE_MY_CHANNEL entries.
                mFragments.add(PicAlbumFragment.newInstance(channel.getId().intValue(), channel.getTitle(), MyApplication.getGson().toJson(channel)));
            } else {
                mFragments.add(PictureFragment.newInstance(channel.getId().intValue(), channel.getTitle(), MyApplication.getGson().toJson(channel)));
            }
            mSelectedData.add(new Channel(Channel.TYPE_MY_CHANNEL, channel.getTitle(), channel.getId().intValue(), MyApplication.getGson().toJson(channel)));
        }
        for (PictureTopTabTable channel : unselectedTables) {
            // Unselected channels get no fragment until onMoveToMyChannel creates one.
            mUnSelectedData.add(new Channel(Channel.TYPE_OTHER_CHANNEL, channel.getTitle(), channel.getId().intValue(), MyApplication.getGson().toJson(channel)));
        }
        mPagerAdapter.setItems(mFragments, mSelectedData);

        mFinishLoad = true;
    }

    @OnClick(R.id.tab_more)
    public void onViewClicked() {
        if (!mFinishLoad)
            return;
        mChannelPosition = mViewPager.getCurrentItem();
        // The dialog gets this activity's lists and reports each edit back through the callbacks
        // below.
        final ChannelDialogFragment dialogFragment = ChannelDialogFragment.newInstance(mSelectedData, mUnSelectedData);
        dialogFragment.initBar(getResources().getString(R.string.picture_title), getResources().getColor(R.color.pics));
        dialogFragment.setOnChannelListener(this);
        dialogFragment.show(getSupportFragmentManager(), "CHANNEL");
        dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The pager is notified only here, after every edit, so it sees the final fragment
                // list at once.
                mPagerAdapter.notifyDataSetChanged();
                // A non-negative position from the dialog wins. Otherwise the old tab is kept if
                // it still exists, else tab 0; for example, old tab 5 with 3 channels left goes to
                // 0.
                if (dialogFragment.getmChannelPosition() >= 0) {
                    mViewPager.setCurrentItem(dialogFragment.getmChannelPosition());
                } else {
                    if (mChannelPosition < mSelectedData.size()) {
                        mViewPager.setCurrentItem(mChannelPosition);
                    } else {
                        mViewPager.setCurrentItem(0);
                    }
                }
                // Selected channels come first, so the saved order matches the tab order.
                mAllData.clear();
                mAllData.addAll(mSelectedData);
                mAllData.addAll(mUnSelectedData);
                //保存在数据库中，让其保证是最新的
                TopTabDaoHelper.updateChannelsType(mPresenter.getDaoSession().getPictureTopTabTableDao(), mAllData);
            }
        });
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        try {
            // The same move is applied to both lists so the fragment stays paired with its
            // channel.
            listMove(mSelectedData, starPos, endPos);
            listMove(mFragments, starPos, endPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void listMove(List list, int starPos, int endPos) {
        try {
            // Example: moving index 0 to 2 in [a, b, c] removes a to leave [b, c], then inserts it
            // at 2, giving [b, c, a].
            Object temp = list.get(starPos);
            list.remove(starPos);
            list.add(endPos, temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoveToMyChannel(int starPos, int endPos) {
        Channel tempFromUnselectTitle = null;
        try {
            tempFromUnselectTitle = mUnSelectedData.remove(starPos);
            mSelectedData.add(endPos, tempFromUnselectTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The fragment type is read from the channel's stored JSON, using the same album rule
            // as loadData.
            if (MyApplication.getGson().fromJson(tempFromUnselectTitle.getStrChannelDetailInfo(), PictureTopTabTable.class).getType().equals(TOP_TYPE_PARAM_ALBUM)) {
                mFragments.add(PicAlbumFragment.newInstance(tempFromUnselectTitle.getTitleCode(), tempFromUnselectTitle.getmTitle(), tempFromUnselectTitle.getStrChannelDetailInfo()));
            } else {
                mFragments.add(PictureFragment.newInstance(tempFromUnselectTitle.getTitleCode(), tempFromUnselectTitle.getmTitle(), tempFromUnselectTitle.getStrChannelDetailInfo()));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {
        try {
            // Removes the fragment at the same index as the channel, so the two lists stay
            // aligned.
            mUnSelectedData.add(endPos, mSelectedData.remove(starPos));
            mFragments.remove(starPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void actionStart(Context context) {
        // Starts with no extras; the channels are fetched later through updateViews.
        Intent intent = new Intent(context, PictureActivity.class);
        context.startActivity(intent);
    }

    public PicturePresenter getPresenter() {
        // Lets the tab fragments use PicturePresenter methods beyond the contract; it works only
        // when the injected presenter is a PicturePresenter.
        return (PicturePresenter) mPresenter;
    }

    public void method() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
