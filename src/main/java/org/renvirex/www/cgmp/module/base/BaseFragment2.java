/*
 * Base for fragments that inflate their layout once, reuse it when the view is recreated, and load
 * data lazily. On its first call, onCreateView inflates, binds the optional empty layout, runs the
 * subclass's injection and then its view setup, and caches the root. The first updateViews(false)
 * comes from either onActivityCreated or setUserVisibleHint, whichever first finds the fragment
 * visible with a view, and a shared flag stops the other. The loading and error methods act on the
 * empty layout only when the layout contains one.
 */
package org.renvirex.www.cgmp.module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public abstract class BaseFragment2<T extends IBasePresenter>
        extends RxFragment
        implements IBaseView, EmptyLayout.OnRetryListener {

    /**
     * Set from getActivity() in onCreate, so it stays null until the fragment is created.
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
     * Shared by onActivityCreated and setUserVisibleHint, so only the first of them to pass its
     * checks loads. It is never cleared, so later view recreation does not reload through these
     * paths.
     */
    private boolean mIsMulti = false;

    private boolean isCreated = false;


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
        // The whole setup runs only while no root is cached. Injection precedes initViews, so view
        // setup can rely on the fields initInjector fills.
        if (mRootView == null) {
            // The root is inflated without a parent; the returned view is attached by the caller.
            mRootView = inflater.inflate(attachLayoutRes(), null);
            ButterKnife.bind(this, mRootView);
            initInjector();
            initViews();
        }
        // A cached root can still be attached to a previous container, and adding a View that
        // already has a parent throws, so it is removed first.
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
        // Loads here only if the fragment is already marked visible. Otherwise the load is left to
        // a later setUserVisibleHint(true).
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
        // First load needs visibility, a view, and no earlier load. The hint always goes to the
        // superclass.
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
        // Status 1 here and status 2 in showNetError; both do nothing when empty_layout is missing
        // from the layout.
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
            // This fragment becomes the retry listener, so a retry leads to onRetry.
            mEmptyLayout.setRetryListener(this);
        }
    }


    @Override
    public void onRetry() {
        // Ignores the one-time flag, so each retry reloads.
        updateViews(false);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Uses RxFragment's lifecycle binding, which completes a stream at the lifecycle event
        // matching the one current when it was subscribed.
        return bindToLifecycle();
    }

    protected ApplicationComponent getAppComponent() {
        return MyApplication.getAppComponent();
    }

    /**
     * Casts the host activity to BaseActivity, so hosting this fragment elsewhere fails with a
     * ClassCastException.
     */
    protected void initToolBar(Toolbar toolbar, boolean homeAsUpEnabled, String title) {
        ((BaseActivity) getActivity()).initToolBar(toolbar, homeAsUpEnabled, title);
    }

    /**
     * Same host requirement. This overload passes false as the last argument to the activity's
     * method.
     */
    protected void initToolBar(Toolbar toolbar, String title, int titleColor) {
        ((BaseActivity) getActivity()).initToolBar(toolbar, title, titleColor, false);
    }

    //添加沉浸式状态栏
    protected void initStatusBar(int color) {
        // Takes a color resource id, not a color value; it is resolved through the fragment's
        // resources.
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
