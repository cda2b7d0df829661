/*
 * Builds a search screen with hot keywords and one result page per category, shown as tabs over a
 * ViewPager. Dagger sets the two adapters in initInjector, initViews wires the keyword list,
 * pager, search button and keyboard action, and updateViews fetches the hot keywords and the
 * categories, the latter rebuilding mFragments. A search stores the trimmed keyword in mKeyWords
 * and sends it to the page on screen; other pages get it through searchPage when selected, so
 * mKeyWords and mFragments are the state every search path reads.
 */
package org.renvirex.www.cgmp.module.search;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.HotKeywordsAdapter;
import org.renvirex.www.cgmp.adapter.UserSearchVPAdapter;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.HotKeywordsBean;
import org.renvirex.www.cgmp.api.bean.SearchCategoryBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.di.components.DaggerUserSearchComponent;
import org.renvirex.www.cgmp.di.modules.UserSearchModule;
import org.renvirex.www.cgmp.module.base.BaseActivity2;

/**
 * 搜索: hot keywords, and one result page per search category, each a UserSearchFragment.
 */
public class UserSearchActivity extends BaseActivity2 {
    /**
     * How many hot keywords the list asks for.
     */
    private static final int HOT_KEYWORDS_LIMIT = AppConfig.HOT_KEYWORD_LIMIT;

    @Inject
    UserSearchVPAdapter mUserSearchVPAdapter;
    @Inject
    HotKeywordsAdapter mHotKeywordsAdapter;

    private EditText mEtKeyword;
    private ViewPager mViewPager;
    /**
     * Result pages in category order, indexed by pager position; empty until the category request
     * succeeds.
     */
    private final List<UserSearchFragment> mFragments = new ArrayList<>();
    /**
     * Last searched keyword; stays empty until a search passes the empty check, so page changes
     * before that search nothing.
     */
    private String mKeyWords = "";

    public static void activityStart(Context context) {
        context.startActivity(new Intent(context, UserSearchActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_user_search;
    }

    @Override
    protected void initInjector() {
        // initViews sets the injected adapters on the list and pager, so they must be set before
        // it runs.
        DaggerUserSearchComponent.builder()
                .applicationComponent(getAppComponent())
                .userSearchModule(new UserSearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        initToolBar(findViewById(R.id.toolbar), true, "搜索");
        mEtKeyword = findViewById(R.id.et_search_keyword);
        mViewPager = findViewById(R.id.view_pager);
        RecyclerView rvHotKeywords = findViewById(R.id.rv_hot_keywords);
        TabLayout tabLayout = findViewById(R.id.tab_layout);

        rvHotKeywords.setLayoutManager(new LinearLayoutManager(this));
        rvHotKeywords.setAdapter(mHotKeywordsAdapter);
        mHotKeywordsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped keyword fills the box so that search() reads it from there just like
                // typed text.
                HotKeywordsBean.DataBean keyword = (HotKeywordsBean.DataBean) adapter.getData().get(position);
                mEtKeyword.setText(keyword.getKeywords());
                search();
            }
        });

        mViewPager.setAdapter(mUserSearchVPAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page searches the current keyword when it is shown.
                searchPage(position);
            }
        });

        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Both requests are bound to DESTROY, so their results are dropped once the activity is
        // destroyed.
        RetrofitService.getHotKeywords(HOT_KEYWORDS_LIMIT)
                .compose(this.<HotKeywordsBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<HotKeywordsBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull HotKeywordsBean hotKeywordsBean) {
                        // A code other than 1 leaves the list as it was, with no message.
                        if (hotKeywordsBean.getCode() == 1) {
                            mHotKeywordsAdapter.setNewData(hotKeywordsBean.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogCG.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        RetrofitService.userSearchCategory()
                .compose(this.<SearchCategoryBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<SearchCategoryBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull SearchCategoryBean searchCategoryBean) {
                        // A failing code or an empty category list shows the server's message and
                        // keeps the current pages.
                        if (searchCategoryBean.getCode() != 1 || ObjectUtils.isEmpty(searchCategoryBean.getData())) {
                            ToastShort(searchCategoryBean.getMsg());
                            return;
                        }
                        // The pages are rebuilt from scratch, one new fragment per category in
                        // server order, each told its model and model name.
                        mFragments.clear();
                        for (SearchCategoryBean.DataBean category : searchCategoryBean.getData()) {
                            UserSearchFragment fragment = UserSearchFragment.newInstance();
                            fragment.setModel(category.getModel());
                            fragment.setModelName(category.getModelname());
                            mFragments.add(fragment);
                        }
                        mUserSearchVPAdapter.setFragments(mFragments);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogCG.e(e.getMessage());
                        // A failed category request keeps the current pages.
                        ToastShort("發生錯誤，請重試。");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void search() {
        // Trimming means a box holding only spaces counts as empty.
        mKeyWords = mEtKeyword.getText().toString().trim();
        if (mKeyWords.isEmpty()) {
            ToastShort("請輸入搜索內容");
            return;
        }
        // Hides the hot keywords for good; nothing in this class shows them again.
        findViewById(R.id.rv_hot_keywords).setVisibility(View.GONE);
        // Only the visible page is searched here.
        searchPage(mViewPager.getCurrentItem());
    }

    private void searchPage(int position) {
        // Covers the time before the first search, before categories load, and positions past the
        // page count.
        if (!mKeyWords.isEmpty() && position >= 0 && position < mFragments.size()) {
            mFragments.get(position).search(mKeyWords);
        }
    }
}
