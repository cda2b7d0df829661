/*
 * Hosts the favorites screen, with tabs backed by a ViewPager whose pages are
 * FavoriteChildFragment instances. updateViews asks the presenter for data, and the result arrives
 * through loadData, which builds the page list and the selected and unselected channel lists from
 * tab table rows. The channel dialog opened from tab_more edits those lists through the
 * OnChannelListener callbacks. On dismiss the pager is refreshed, a page is selected, and every
 * channel's type is written back to the favorite tab table. The toolbar editor button appears only
 * when the current child page has items and toggles that page's edit mode.
 */
package org.renvirex.www.cgmp.module.favorite;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.FavoriteListAdapter;
import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.adapter.item.FavoriteItem;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.dao.TopTabDaoHelper;
import org.renvirex.www.cgmp.db.table.FavoriteTopTabTable;
import org.renvirex.www.cgmp.di.components.DaggerFavoriteComponent;
import org.renvirex.www.cgmp.di.modules.FavoriteModule;
import org.renvirex.www.cgmp.entity.Channel;
import org.renvirex.www.cgmp.listener.OnChannelListener;
import org.renvirex.www.cgmp.module.base.BaseFragment;
import org.renvirex.www.cgmp.module.channel.ChannelDialogFragment;
import org.renvirex.www.cgmp.module.favorite.child.FavoriteChildFragment;

public class FavoriteFragment extends BaseFragment<FavoritePresenter> implements OnChannelListener {


    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @Inject
    ViewPagerAdapter mPagerAdapter;
    @BindView(R.id.tab_more)
    ImageButton mibTabMore;

    /**
     * Child page at the pager's current index, set by showEditor; null until showEditor first
     * runs.
     */
    private FavoriteChildFragment mCurrFragment;

    /**
     * Handed to the channel dialog, which changes them through the move callbacks; mAllData is
     * rebuilt from both on dismiss for saving.
     */
    public List<Channel> mSelectedData = new ArrayList<>();
    public List<Channel> mUnSelectedData = new ArrayList<>();
    public List<Channel> mAllData = new ArrayList<>();
    /**
     * Page index captured when the dialog opens, so it can be restored on dismiss.
     */
    private int mChannelPosition = 0;
    /**
     * Pages in tab order, passed to mPagerAdapter through setItems.
     */
    List<Fragment> mFragments = new ArrayList<>();

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Ends edit mode on the page being left, because showEditor below switches
            // mCurrFragment to the new page.
            if (mCurrFragment != null) {
                mCurrFragment.onEdit(false);
            } else {
                LogCG.e("mCurrFragment is Null position %d", position);
            }
            showEditor();

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Stays false until loadData runs; tab_more clicks are ignored before then, so the dialog
     * never opens on unfilled lists.
     */
    private boolean mFinishLoad = false;


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_favorite;
    }

    @Override
    protected void initInjector() {
        // Builds the component from the app component and a module tied to this fragment, which
        // fills the injected fields.
        DaggerFavoriteComponent.builder()
                .applicationComponent(getAppComponent())
                .favoriteModule(new FavoriteModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        String title = getResources().getString(R.string.favorite_title);
        // toolbar
        initToolBar(toolbar, title, getResources().getColor(R.color.favorite_toolbar));
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);

        toolbarEditor.setText(getResources().getString(R.string.toolbar_editor));
        // Kept hidden until showEditor finds items on the current page.
        toolbarEditor.setVisibility(View.GONE);

        // viewPager
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Replaces any earlier single listener; onDestroy removes it again.
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);
    }

    /**
     * Requires mFragments to hold an entry at the pager's current index; get throws otherwise.
     */
    public void showEditor() {
        mChannelPosition = mViewPager.getCurrentItem();
        mCurrFragment = (FavoriteChildFragment) mFragments.get(mChannelPosition);

        // size stays 0 when the adapter or its data is null or empty, which hides the editor
        // button.
        int size = 0;
        List<FavoriteItem> childData = null;
        if (mCurrFragment != null) {
            FavoriteListAdapter adapter = mCurrFragment.getmFavoriteListAdapter();
            if (adapter != null) {
                childData = adapter.getData();
                if (ObjectUtils.isNotEmpty(childData)) {
                    size = childData.size();
                }
            }

        }
        LogCG.i("tabTitle %s, data size %d",
                mCurrFragment.getmTabTitle(), size);
        if (size > 0) {
            toolbarEditor.setVisibility(View.VISIBLE);
        } else {
            toolbarEditor.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateViews(boolean reload) {
        mPresenter.getData(false);

    }

    /**
     * Clears and rebuilds all three lists. Each selected row becomes both a child page and a
     * TYPE_MY_CHANNEL channel, in the same order; each unselected row becomes only a
     * TYPE_OTHER_CHANNEL channel. Table ids are narrowed to int.
     */
    public void loadData(List<FavoriteTopTabTable> selectedData,
                         List<FavoriteTopTabTable> unSelectedData) {

        mFragments.clear();
        mSelectedData.clear();
        mUnSelectedData.clear();
        for (FavoriteTopTabTable item : selectedData) {
            mFragments.add(FavoriteChildFragment.newInstance(item.getId().intValue(),
                    item.getTitle(), item.getType()));
            mSelectedData.add(new Channel(Channel.TYPE_MY_CHANNEL, item.getTitle(), item.getType(),
                    item.getId().intValue()));
        }

        for (FavoriteTopTabTable item : unSelectedData) {
            mUnSelectedData.add(new Channel(Channel.TYPE_OTHER_CHANNEL, item.getTitle(), item.getType(),
                    item.getId().intValue()));
        }
        mPagerAdapter.setItems(mFragments, mSelectedData);
        // Makes the pager rebuild its pages and tab titles from the new items.
        mPagerAdapter.notifyDataSetChanged();
        mFinishLoad = true;

    }


    @OnClick({R.id.tab_more, R.id.toolbar_editor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles edit mode on the current page with the no-argument onEdit.
            case R.id.toolbar_editor:
                LogCG.i("tab title %s", mCurrFragment.getmTabTitle());
                mCurrFragment.onEdit();
                break;
            case R.id.tab_more:
                if(!mFinishLoad){
                    return;
                }
                // Remembered so the same page can be restored if the dialog reports no position of
                // its own.
                mChannelPosition = mViewPager.getCurrentItem();
                int statusBar = getResources().getColor(R.color.favorite_statusbar);
                final ChannelDialogFragment dialogFragment =
                        ChannelDialogFragment.newInstance(mSelectedData, mUnSelectedData);
                dialogFragment.initBar(
                        getResources().getString(R.string.favorite),
                        statusBar);
                // While the dialog is open, this fragment receives its move callbacks and updates
                // the lists.
                dialogFragment.setOnChannelListener(this);
                dialogFragment.show(getChildFragmentManager(), "CHANNEL");
                dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        LogCG.i("onDismiss");
                        mPagerAdapter.notifyDataSetChanged();
                        // A position chosen in the dialog wins; otherwise the old page is kept if
                        // it still exists, else the first page. With the pager on index 4 and only
                        // 3 tabs left selected, it falls back to 0.
                        if (dialogFragment.getmChannelPosition() >= 0) {
                            mViewPager.setCurrentItem(
                                    dialogFragment.getmChannelPosition());
                        } else {
                            if (mChannelPosition < mSelectedData.size()) {
                                mViewPager.setCurrentItem(mChannelPosition);
                            } else {
                                mViewPager.setCurrentItem(0);
                            }
                        }
                        // Selected channels first, then unselected ones, written back so the tab
                        // table records each channel's type.
                        mAllData.clear();
                        mAllData.addAll(mSelectedData);
                        mAllData.addAll(mUnSelectedData);
                        TopTabDaoHelper.updateChannelsType(mDaoSession.getFavoriteTopTabTableDao(),
                                                mAllData);
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemMove(int starPos, int endPos) {
        try {
            //更改栏目列表中的数据
            listMove(mSelectedData, starPos, endPos);

            //更改页面列表中的数据
            listMove(mFragments, starPos, endPos);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the element, then inserts it at endPos counted in the shortened list: [A,B,C] moved
     * from 0 to 2 gives [B,C,A]. Exceptions are printed, not thrown.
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
    public void onMoveToMyChannel(int starPos, int endPos) {
        try {
            //更改栏目列表中的数据
            Channel channel = mUnSelectedData.remove(starPos); //要移动的栏目项
            mSelectedData.add(endPos, channel);
            //更改页面列表中的数据
            mFragments.add(FavoriteChildFragment.newInstance(
                    channel.getTitleCode(), channel.getmTitle(), channel.getTabType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {
        try {
            //更改栏目列表中的数据
            Channel channel = mSelectedData.remove(starPos); //要移动的栏目项
            mUnSelectedData.add(endPos, channel);

            //更改页面列表中的数据
            mFragments.remove(starPos);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Removed before the superclass call tears the fragment down.
        mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        LogCG.i("onPause");
        mPagerAdapter.notifyDataSetChanged();
        super.onPause();
    }

    /**
     * Sets an explicit edit state on the current page, unlike the toggle in onViewClicked.
     */
    public void onChildEditor(boolean edit) {
        if (mCurrFragment != null) {
            mCurrFragment.onEdit(edit);
        }
    }

    /**
     * Only swaps the button label between edit and cancel; the no-argument showEditor controls its
     * visibility.
     */
    public void showEditor(boolean edit) {
        if (edit) {
            toolbarEditor.setText(getResources().getString(R.string.toolbar_cancel_editor));
        } else {
            toolbarEditor.setText(getResources().getString(R.string.toolbar_editor));
        }
    }

    public void onDelete(List<FavoriteItem> items) {
        // Once the remaining items are null or empty, the editor button is hidden.
        if (items != null && items.size() > 0) {
            toolbarEditor.setVisibility(View.VISIBLE);
        } else {
            toolbarEditor.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes each child page from the child fragment manager; commitAllowingStateLoss avoids
        // the exception plain commit throws after state has been saved.
        for (int i = 0; i < mFragments.size(); i++) {
            getChildFragmentManager().beginTransaction()
                    .remove(mFragments.get(i))
                    .commitAllowingStateLoss();
        }

    }
}
