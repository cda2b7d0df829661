/*
 * Shows play history as two tabs, video and radio, each a fragment in a ViewPager linked to a
 * TabLayout. A toolbar button switches edit mode on the fragment of the current tab. `mEditState`
 * and the button label track whether editing is on, and `mCurrFragment` follows tab selection.
 * Leaving a tab cancels editing on that tab's fragment and resets the state, so the next tab
 * starts out not editing. The pager adapter is injected in `initInjector`, and `loadData` fills it
 * before it is attached to the pager.
 */
package org.renvirex.www.cgmp.module.mine.play_history;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.PlayHistoryVPAdapter;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.di.components.DaggerPlayHistoryComponent;
import org.renvirex.www.cgmp.di.modules.PlayHistoryModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

/**
 * 播放记录
 */

public class PlayHistoryActivity extends BaseActivity<IBasePresenter> implements OnEditListener {
    /**
     * Two edit states; mEditState always holds one of them and decides what the toolbar button
     * does next.
     */
    private final int EDIT_STATE_INITIAL = 0;
    private final int EDIT_STATE_EDITING = 1;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Inject
    PlayHistoryVPAdapter mPagerAdapter;
    /**
     * Fragments and titles share order: index i is tab i, which onTabSelected relies on when it
     * indexes by tab position.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();

    private int mEditState = EDIT_STATE_INITIAL;

    /**
     * Must implement OnEditListener, since the toolbar handler casts it to that type.
     */
    Fragment mCurrFragment;

    public static void activityStart(Context context) {
        context.startActivity(new Intent(context, PlayHistoryActivity.class));
    }

    @Override
    protected void initInjector() {
        // Builds the component from the application component and a module holding this activity,
        // then fills the @Inject fields, including mPagerAdapter.
        DaggerPlayHistoryComponent.builder()
                .applicationComponent(getAppComponent())
                .playHistoryModule(new PlayHistoryModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_play_history;
    }

    @Override
    protected void initViews() {
        initBar();
        // The fragments and titles must be in the adapter before it is attached, so the tabs can
        // be built from it.
        loadData();
        mViewPager.setAdapter(mPagerAdapter);
        // Creates one tab per adapter page, titled from mTitles.
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurrFragment = mFragments.get(tab.getPosition());
                LogCG.i("TabLayout onTabSelected text %s position %d, tag %s",
                            tab.getText(), tab.getPosition(), tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Editing is cancelled on the fragment being left, not on the new one, and the
                // label and state reset so the new tab starts out not editing.
                mEditState = EDIT_STATE_INITIAL;
                toolbarEditor.setText(getResources().getString(R.string.toolbar_editor));
                ((OnEditListener)mFragments.get(tab.getPosition())).onCancelEdit();
                LogCG.i("TabLayout onTabUnselected text %s position %d, tag %s",
                            tab.getText(), tab.getPosition(), tab.getTag());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogCG.i("TabLayout onTabReselected text %s position %d, tag %s",
                            tab.getText(), tab.getPosition(), tab.getTag());
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick(R.id.toolbar_editor)
    public void onViewClicked() {
        // Toggle: in the initial state the label becomes cancel and the current fragment enters
        // edit mode; otherwise both are reverted.
        if (mEditState == EDIT_STATE_INITIAL) {
            toolbarEditor.setText(getResources().getString(R.string.toolbar_cancel_editor));
            ((OnEditListener)mCurrFragment).onEdit();
            mEditState = EDIT_STATE_EDITING;
        } else {
            toolbarEditor.setText(getResources().getString(R.string.toolbar_editor));
            ((OnEditListener)mCurrFragment).onCancelEdit();
            mEditState = EDIT_STATE_INITIAL;
        }
    }

    @Override
    public void onEdit() {
    }

    @Override
    public void onCancelEdit() {
        // Resets only the label and state and does not call any fragment, so a fragment that calls
        // this when it leaves edit mode causes no call back into itself.
        toolbarEditor.setText(getResources().getString(R.string.toolbar_editor));
        mEditState = EDIT_STATE_INITIAL;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initBar() {
        // The status bar and toolbar share the same colour.
        initStatusBar(R.color.video);
        String title = getResources().getString(R.string.play_history);
        initToolBar(toolbar, title, getResources().getColor(R.color.video));
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarEditor.setText(getResources().getString(R.string.toolbar_editor));
        toolbarEditor.setVisibility(View.VISIBLE);
    }

    private void loadData() {
        // Clearing first keeps repeated calls from adding the fragments twice.
        mFragments.clear();
        mFragments.add(new VideoPlayHistoryFragment());
        // The first fragment (video) is marked current, so the toolbar button works before any tab
        // change.
        mCurrFragment = mFragments.get(0);
        mFragments.add(new RadioPlayHistoryFragment());
        mTitles.add(getResources().getString(R.string.video_title));
        mTitles.add(getResources().getString(R.string.radio_title));
        mPagerAdapter.setItems(mFragments, mTitles);
    }

    @Override
    protected void onDestroy() {
        // The base class finishes its teardown first; after that the lists and the adapter are
        // released.
        super.onDestroy();
        mCurrFragment = null;
        if (mFragments != null) {
            mFragments.clear();
            mFragments = null;
        }
        if (mTitles != null) {
            mTitles.clear();
            mTitles = null;
        }
        mPagerAdapter = null;
    }
}
