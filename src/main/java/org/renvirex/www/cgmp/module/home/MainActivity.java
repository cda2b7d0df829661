/*
 * Hosts four bottom-bar tabs as fragments in one container, switching them by hide and show inside
 * a single transaction and tracking the visible one by tag in the static currentFragmentName.
 * While the stored agree_protocol flag is false, a protocol panel covers the screen. Confirming
 * the panel stores the flag, recolors the status bar, reveals the navigation bar and starts the
 * storage-permission request or the update check. The status bar color is derived from
 * currentFragmentName, so the name must be updated before initStatusBar runs. onCreate starts
 * CoreService if it is not running, and both exit paths pause downloads and stop that service.
 */
package org.renvirex.www.cgmp.module.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.tianma.netdetector.lib.NetworkType;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.service.CoreService;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.di.components.DaggerMainComponent;
import org.renvirex.www.cgmp.di.modules.MainModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.base.BaseFragment;
import org.renvirex.www.cgmp.module.favorite.FavoriteFragment;
import org.renvirex.www.cgmp.module.index.IndexFragment;
import org.renvirex.www.cgmp.module.mine.MineFragment;
import org.renvirex.www.cgmp.module.news.NewsFragment;

import zlc.season.rxdownload2.RxDownload;

public class MainActivity extends BaseActivity<IMainContract.IPresenter> {

    /**
     * Tab positions, in the order the four items are added in initBottomNavBar; the switch in
     * onTabSelected relies on that order.
     */
    public static final int NAVI_INDEX_FRAGMENT = 0;
    public static final int NAVI_NEWS_FRAGMENT = 1;
    public static final int NAVI_FAVORITE_FRAGMENT = 2;
    public static final int NAVI_MINE_FRAGMENT = 3;
    /**
     * Fragment tags used to add fragments, to find them again with findFragmentByTag, and as the
     * values of currentFragmentName.
     */
    public static final String INDEX_FRAGMENT = "IndexFragment";
    public static final String NEWS_FRAGMENT = "NewsFragment";
    public static final String FAVORITE_FRAGMENT = "FavoriteFragment";
    public static final String MINE_FRAGMENT = "MineFragment";
    /**
     * Static, so it outlives this activity instance and is shared with any caller of the static
     * accessors; it starts as the index tag to match setDefaultFragment.
     */
    public static String currentFragmentName = INDEX_FRAGMENT;
    @BindView(R.id.bottom_navigation)
    BottomNavigationBar bottomNavigation;
    /**
     * Cached fragment references, each refreshed from the fragment manager by tag on every tab
     * selection before use.
     */
    private IndexFragment mIndexFragment;
    private NewsFragment mNewsFragment;
    private FavoriteFragment mFavoriteFragment;
    private MineFragment mMineFragment;
    /**
     * Time of the last hint-showing back press, in milliseconds; starting at 0 makes the first
     * press always show the hint.
     */
    private long mExitTime = 0;

    /**
     * Protocol panel views, looked up by id in initViews rather than bound with BindView.
     */
    private CheckBox cbAgreeProtocol;
    private Button btnConfirm;
    private Button btnBack;
    private TextView tvProtocol;
    private TextView tvPersonal;
    private RelativeLayout rlProtocolContainer;

    /**
     * Adds the index fragment only when the container is empty, so a container the fragment
     * manager already holds a fragment for is not given a second one.
     */
    private void setDefaultFragment() {
        if (null == (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.id_fragment_container)) {
            //获取Fragment实例
            Fragment indexFragment = new IndexFragment();
            //开启一个事务
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            //向事务中添加一个Fragment，id_fragment_container 为容器的id
            transaction.add(R.id.id_fragment_container, indexFragment, MainActivity.INDEX_FRAGMENT);
            //提交事务
            transaction.commit();
            //存储当前Fragment
            currentFragmentName = INDEX_FRAGMENT;
        }
    }

    public static void setCurrentFragmentName(String currentFragmentName) {
        MainActivity.currentFragmentName = currentFragmentName;
    }

    public static String getCurrentFragmentName() {
        return MainActivity.currentFragmentName;
    }

    /**
     * Adds a hide of the fragment tagged currentFragmentName to the caller's transaction, so it
     * must run while currentFragmentName still names the outgoing tab; it does nothing when no
     * fragment has that tag yet.
     */
    private void hideCurrentFragment(FragmentTransaction transaction) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(currentFragmentName);
        if (null != currentFragment) {
            transaction.hide(currentFragment);
        }
    }

    /**
     * Styles the bar, adds four items whose positions match the NAVI_ constants, and installs the
     * listener that swaps fragments.
     */
    private void initBottomNavBar() {
        //设置样式
        bottomNavigation.setActiveColor(R.color.bottom_active_color)
                .setInActiveColor(R.color.bottom_inactive_color)
                .setBarBackgroundColor(R.color.bottom_background_color)
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        //添加按钮
        bottomNavigation.addItem(new BottomNavigationItem(R.drawable.icon_home, R.string.main_page))
                .addItem(new BottomNavigationItem(R.drawable.icon_info_n, R.string.news))
                .addItem(new BottomNavigationItem(R.drawable.icon_love_n, R.string.favorite))
                .addItem(new BottomNavigationItem(R.drawable.icon_mine_n, R.string.mine))
                .initialise();
        //设置监听事件
        bottomNavigation.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                //获取事务
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Each case looks up the target by tag, creates and adds it if absent, hides the
                // current fragment, shows the target and records its tag, all in one transaction.
                // Example: going from index to news for the first time adds NewsFragment, hides
                // IndexFragment, shows NewsFragment, and sets currentFragmentName to the news tag.
                switch (position) {
                    //前往首页
                    case NAVI_INDEX_FRAGMENT:
                        LogCG.i("index fragment tab");
                        setStatusBarColor(R.color.index_statusbar);
                        mIndexFragment = (IndexFragment) getSupportFragmentManager()
                                .findFragmentByTag(INDEX_FRAGMENT);
                        if (null == mIndexFragment) {
                            mIndexFragment = new IndexFragment();
                            //向事务中添加一个Fragment，id_fragment_container 为容器的id
                            transaction.add(R.id.id_fragment_container, mIndexFragment, INDEX_FRAGMENT);
                        }
                        //隐藏当前Fragment
                        hideCurrentFragment(transaction);
                        transaction.show(mIndexFragment);
                        //存储当前Fragment
                        currentFragmentName = INDEX_FRAGMENT;
                        break;
                    case NAVI_NEWS_FRAGMENT:
                        LogCG.i("news fragment tab");
                        setStatusBarColor(R.color.news_statusbar);
                        mNewsFragment = (NewsFragment) getSupportFragmentManager()
                                .findFragmentByTag(NEWS_FRAGMENT);
                        if (null == mNewsFragment) {
                            mNewsFragment = new NewsFragment();
                            transaction.add(R.id.id_fragment_container, mNewsFragment, NEWS_FRAGMENT);
                        }
                        hideCurrentFragment(transaction);
                        transaction.show(mNewsFragment);
                        currentFragmentName = NEWS_FRAGMENT;
                        break;
                    case NAVI_FAVORITE_FRAGMENT:
                        LogCG.i("favorite fragment tab");
                        setStatusBarColor(R.color.favorite_statusbar);
                        mFavoriteFragment = (FavoriteFragment) getSupportFragmentManager()
                                .findFragmentByTag(FAVORITE_FRAGMENT);
                        if (null == mFavoriteFragment) {
                            mFavoriteFragment = new FavoriteFragment();
                            transaction.add(R.id.id_fragment_container, mFavoriteFragment, FAVORITE_FRAGMENT);
                        }
                        hideCurrentFragment(transaction);
                        // Editing mode is switched off each time this tab is shown.
                        mFavoriteFragment.onChildEditor(false);
                        transaction.show(mFavoriteFragment);
                        currentFragmentName = FAVORITE_FRAGMENT;
                        break;
                    case NAVI_MINE_FRAGMENT:
                        LogCG.i("mine fragment tab");
                        setStatusBarColor(R.color.mine_statusbar);
                        mMineFragment = (MineFragment) getSupportFragmentManager()
                                .findFragmentByTag(MINE_FRAGMENT);
                        if (null == mMineFragment) {
                            mMineFragment = new MineFragment();
                            transaction.add(R.id.id_fragment_container, mMineFragment, MINE_FRAGMENT);
                        }
                        hideCurrentFragment(transaction);
                        transaction.show(mMineFragment);
                        currentFragmentName = MINE_FRAGMENT;
                }
                //提交事务
                transaction.commit();
            }

            // Unselect and reselect need no work; reselecting the current tab leaves the visible
            // fragment as it is.
            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    /**
     * Builds the Dagger graph from the application component and a MainModule tied to this
     * activity, then injects this activity's fields.
     */
    @Override
    protected void initInjector() {
        DaggerMainComponent.builder()
                .applicationComponent(getAppComponent())
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews() {
        rlProtocolContainer = findViewById(R.id.protocol_container);
        cbAgreeProtocol = findViewById(R.id.agree);
        tvProtocol = findViewById(R.id.tv_protocol);
        tvPersonal = findViewById(R.id.tv_personal);
        btnConfirm = findViewById(R.id.confirm);
        btnBack = findViewById(R.id.back);
        // SPUtils getBoolean returns false for a key that was never stored, so the panel shows
        // until confirm is pressed.
        Boolean agreeProtocol = SPUtils.getInstance().getBoolean("agree_protocol");
        if (!agreeProtocol) {
            rlProtocolContainer.setVisibility(View.VISIBLE);
            // Unchecking clears the flag; only confirm stores it. Confirm is enabled only while the
            // box is checked.
            cbAgreeProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    btnConfirm.setEnabled(true);
                } else {
                    SPUtils.getInstance().put("agree_protocol", false);
                    btnConfirm.setEnabled(false);
                }
            });
            // The flag is stored first, so initStatusBar picks the tab color, not the protocol
            // background. The permission request and update check start only from this button.
            btnConfirm.setOnClickListener(v -> {
                SPUtils.getInstance().put("agree_protocol", true);
                initStatusBar();
                rlProtocolContainer.setVisibility(View.GONE);
                bottomNavigation.setVisibility(View.VISIBLE);
                requestPermissionsAndUpdate();
            });
            // Back leaves by opening GuideActivity with the flag still unset, so the panel appears
            // again the next time initViews runs.
            btnBack.setOnClickListener(v -> startActivity(new Intent(mContext, GuideActivity.class)));
            tvProtocol.setOnClickListener(v -> WebViewActivity.activityStart(MainActivity.this,
                    "https://h5.media-app.example/news/detail?client=h5&v=2&id=1996&toolbar=0",
                    "用户协议",
                    getColor(R.color.default_statusbar)));
            tvPersonal.setOnClickListener(v -> WebViewActivity.activityStart(MainActivity.this,
                    "https://h5.media-app.example/news/detail?client=h5&v=2&id=1995&toolbar=0",
                    "隐私政策",
                    getColor(R.color.default_statusbar)));
        } else {
            // Already agreed: hide the panel and show the bar; this path makes no permission
            // request or update check.
            rlProtocolContainer.setVisibility(View.GONE);
            bottomNavigation.setVisibility(View.VISIBLE);
        }
        // The default fragment is added before the bar is set up, so the first tab switch has a
        // current fragment to hide.
        setDefaultFragment();
        initBottomNavBar();
    }

    /**
     * Picks the color for currentFragmentName, with unknown names getting the default, then
     * overrides it with the protocol background while the flag is false; when both calls run, the
     * last one wins.
     */
    @Override
    protected void initStatusBar() {
        LogCG.i("currentFragmentName %s", currentFragmentName);
        switch (currentFragmentName) {
            case INDEX_FRAGMENT:
                setStatusBarColor(R.color.index_statusbar);
                break;
            case NEWS_FRAGMENT:
                setStatusBarColor(R.color.news_statusbar);
                break;
            case FAVORITE_FRAGMENT:
                setStatusBarColor(R.color.favorite_statusbar);
                break;
            case MINE_FRAGMENT:
                setStatusBarColor(R.color.mine_statusbar);
                break;
            default:
                setStatusBarColor(R.color.default_statusbar);
        }
        Boolean agreeProtocol = SPUtils.getInstance().getBoolean("agree_protocol");
        if (!agreeProtocol) {
            setStatusBarColor(R.color.protocol_bg);
        }
    }

    /**
     * On any other tab, back selects the index tab with the listener called, which swaps to the
     * index fragment; only on the index tab does back lead toward exit.
     */
    @Override
    public void onBackPressed() {
        if (currentFragmentName.equals(INDEX_FRAGMENT)) {
            _exit();
        } else {
            bottomNavigation.selectTab(NAVI_INDEX_FRAGMENT, true);
        }
    }

    /**
     * Double-press exit. A press more than 2000 ms after mExitTime only shows a hint and restarts
     * the window. A press within 2000 ms pauses downloads, stops CoreService, finishes all
     * activities and ends the process. Example: presses at 10000 and 11500 exit, since 1500 is not
     * over 2000, while presses at 10000 and 12500 show the hint twice.
     */
    private void _exit() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            RxDownload.getInstance(this).pauseAllAuto().subscribe();
            finishAllService();
            ActivityUtils.finishAllActivities();
            System.exit(0);
        }
    }

    /**
     * On API 23 and above without write-storage permission, requests it with code 501 instead of
     * checking for updates; otherwise the update check runs at once.
     */
    private void requestPermissionsAndUpdate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestWriteExternalStoragePermission(501);
        } else {
            checkUpdate();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is looked up by its canonical class name, so a second start is skipped while
        // it runs.
        if (ServiceUtils.isServiceRunning(CoreService.class.getCanonicalName())) {
            LogCG.d("CoreService is running");
        } else {
            startService(new Intent(this, CoreService.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recoloring on every resume keeps the bar in step with currentFragmentName and the
        // protocol flag whenever the activity returns to the foreground.
        initStatusBar();
    }

    /**
     * Returning true opts this activity into the network-change callbacks that onNetConnected and
     * onNetDisconnected receive; both only pass them to the base class.
     */
    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        super.onNetConnected(networkType);
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
    }

    /**
     * Runs the same download pause and service stop as _exit, for when the activity is destroyed
     * without a double back press.
     */
    @Override
    protected void onDestroy() {
        RxDownload.getInstance(this).pauseAllAuto().subscribe();
        finishAllService();
        super.onDestroy();
    }

    /**
     * Stops CoreService with an explicit intent; both exit paths call it.
     */
    private void finishAllService() {
        stopService(new Intent(this, CoreService.class));
    }

    /**
     * Both cellular-play overrides only delegate to the base class.
     */
    @Override
    protected void doNotAllowUseCellularPlay() {
        super.doNotAllowUseCellularPlay();
    }

    @Override
    protected void allowUseCellularPlay() {
        super.allowUseCellularPlay();
    }
}
