/*
 * Base for fragments that inflate their layout once, keep it across view recreation and load data
 * lazily. onCreateView inflates, binds views, runs the subclass's injection and view setup, and
 * returns the cached root on every later call. onActivityCreated and setUserVisibleHint can each
 * trigger the first updateViews(false), and a shared flag lets only one of them do so. The loading
 * and error methods drive the optional empty layout, and a retry from that layout calls
 * updateViews again.
 */
package org.renvirex.www.cgmp.module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.di.components.ApplicationComponent;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.widget.EmptyLayout;
import org.renvirex.www.cgmp.widget.StatusBarCompat;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends IBasePresenter>
        extends RxFragment
        implements IBaseView, EmptyLayout.OnRetryListener {

    /**
     * Host activity, captured in onCreate; null before that.
     */
    protected Context mContext;
    protected View mRootView;
    @Nullable
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @Inject
    protected EventBus mEventBus;
    @Inject
    protected T mPresenter;
    @Inject
    protected DaoSession mDaoSession;
    /**
     * Set once the visibility path has run updateViews. It is never reset, so that path loads at
     * most once per instance, even if the view is rebuilt.
     */
    private boolean mIsMulti = false;

    private boolean isCreated = false;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;
    @BindView(R.id.toolbar_logo)
    protected FrameLayout toolbarLogo;

    @BindView(R.id.toolbar_editor)
    protected TextView toolbarEditor;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogCG.i(getClass().getCanonicalName() + " onCreate");
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        isCreated = true;
    }

    @Override
    public void onResume() {
        LogCG.i(getClass().getCanonicalName() + " onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        LogCG.i(getClass().getCanonicalName() + " onPause");
        super.onPause();
    }


    @Override
    public void onDestroy() {
        LogCG.i(getClass().getCanonicalName() + " onDestroy");
        super.onDestroy();
        Nulls.allNull(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        LogCG.i(getClass().getCanonicalName() + " onCreateView");
        // Inflation, binding, injection and view setup happen only on the first call. initInjector
        // runs before initViews, so setup code sees whatever the injector assigned.
        if (mRootView == null) {
            // No parent is passed, so the root is not attached here; the returned view is attached
            // by the caller.
            mRootView = inflater.inflate(attachLayoutRes(), null);
            ButterKnife.bind(this, mRootView);
            initInjector();
            initViews();
        }
        // A reused root may still sit in its old container, and a View can have only one parent,
        // so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogCG.i(getClass().getCanonicalName() + " onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is already visible when its activity is created. One that is
        // hidden at this point waits for setUserVisibleHint(true) instead.
        if (getUserVisibleHint() && mRootView != null && !mIsMulti) {
            mIsMulti = true;
            updateViews(false);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        LogCG.i(getClass().getSimpleName() + " setUserVisibleHint isVisibleToUser %s \nisVisible() %s\n" +
                        "mRootView %s \n mIsMulti %s",
                isVisibleToUser, isVisible(), mRootView, mIsMulti);
        // Loads only when visible, with a view, and not loaded before. In every case the hint is
        // passed on to the superclass.
        if (isVisibleToUser && isVisible() && mRootView != null && !mIsMulti) {
            super.setUserVisibleHint(isVisibleToUser);
            mIsMulti = true;
            updateViews(false);
        } else {
            super.setUserVisibleHint(isVisibleToUser);
        }

        if (!isCreated) return;
    }

    @Override
    public void showLoading() {
        // This sets status 1, and showNetError sets status 2. Both calls are skipped when the
        // layout has no empty_layout view.
        if (mEmptyLayout != null)
            mEmptyLayout.setEmptyStatus(1);
    }

    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) mEmptyLayout.hide();
    }

    @Override
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(2);
            // Registers this fragment so that a retry from the empty layout reaches onRetry.
            mEmptyLayout.setRetryListener(this);
        }
    }


    @Override
    public void onRetry() {
        // Calls updateViews directly, bypassing the one-time flag, so a retry can run any number
        // of times.
        updateViews(false);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Delegates to RxFragment, so streams composed with this transformer end at the matching
        // lifecycle event of this fragment.
        return bindToLifecycle();
    }

    protected ApplicationComponent getAppComponent() {
        return MyApplication.getAppComponent();
    }

    /**
     * The host activity must be a BaseActivity; any other host fails with a ClassCastException.
     */
    protected void initToolBar(Toolbar toolbar, boolean homeAsUpEnabled, String title) {
        ((BaseActivity) getActivity()).initToolBar(toolbar, homeAsUpEnabled, title);
    }

    protected void initToolBar(Toolbar toolbar, String title, int titleColor) {
        ((BaseActivity) getActivity()).initToolBar(toolbar, title, titleColor, false);
    }

    //添加沉浸式状态栏
    protected void initStatusBar(int color) {
        // color is a color resource id, resolved to a color value before it is passed to
        // StatusBarCompat.
        StatusBarCompat.compat(getActivity(), getResources().getColor(color));
    }

    protected void initStatusBar() {
        StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.default_statusbar));
    }

    /**
     * 绑定布局
     */
    protected abstract int attachLayoutRes();

    /**
     * 初始化注入
     */
    protected abstract void initInjector();

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 更新视图
     */
    protected abstract void updateViews(boolean isRefresh);
}
