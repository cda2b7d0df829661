package org.renvirex.www.cgmp.module.mine.settings.aboutus;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ObjectUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.StartUpConfigBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.widget.AboutUsContentLayout;

/**
 * about us
 *
 */

public class AboutUSActivity extends BaseActivity {

    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.ll_footer_container)
    LinearLayout mLlFooterContainer;
    @BindView(R.id.tv_copyright)
    TextView mTvCopyright;
    @BindView(R.id.ll_about_us_container)
    LinearLayout mLlAboutUsContainer;

    /**
     * Holds the about section parsed from the local file; it is set only on the fallback path
     * after a failed request.
     */
    private StartUpConfigBean.DataBean.AboutBean mLocalAboutBean = null;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        initStatusBar();

        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("關於我們");
        toolbarTitle.setVisibility(View.VISIBLE);

        // The request starts only after the toolbar is set up, so the loading indicator shown in
        // onSubscribe appears over a finished screen.
        getStartUpConfig();
    }

    private void getStartUpConfig() {
        // The stream emits one config bean, and flatMap reduces it to the about section of data
        // entry 0. An empty data list or a null data or about value throws inside apply, which
        // arrives at onError and so triggers the local fallback.
        RetrofitService.getAllStartUpConfig("all")
                .observeOn(Schedulers.io())
                .flatMap(new Function<StartUpConfigBean, ObservableSource<StartUpConfigBean.DataBean.AboutBean>>() {
                    @Override
                    public ObservableSource<StartUpConfigBean.DataBean.AboutBean> apply(@NonNull StartUpConfigBean bean) throws Exception {
                        return Observable.just(bean.getData().get(0).getAbout());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StartUpConfigBean.DataBean.AboutBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is kept so onComplete can dispose of it; the loading
                        // indicator stays up until onComplete or onError hides it.
                        mDisposable = d;
                        showLoading();
                    }

                    @Override
                    public void onNext(@NonNull StartUpConfigBean.DataBean.AboutBean bean) {
                        // observeOn(mainThread) above makes this run on the UI thread, which the
                        // view updates in assignViews require.
                        assignViews(bean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On any failure the loading indicator is hidden first, then the cached
                        // JSON is tried, so the page still shows content when offline.
                        hideLoading();
                        loadLocalData();
                        e.printStackTrace();
                        LogCG.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        if (mDisposable != null)
                            mDisposable.dispose();
                        mDisposable = null;
                    }
                });
    }

    /**
     * Each section is applied only when it is non-empty, so a missing header, content, sub_content
     * or footer leaves that part of the layout as it already was.
     */
    private void assignViews(@NonNull StartUpConfigBean.DataBean.AboutBean bean) {

        if (ObjectUtils.isEmpty(bean))
            return;
        if (ObjectUtils.isNotEmpty(bean.getHeader())) {
            mTvHeaderTitle.setText(bean.getHeader().get(0).getTitle());
            mTvHeaderTitle.setBackgroundColor(getResources().getColor(R.color.white));
        }

        if (ObjectUtils.isNotEmpty(bean.getContent())) {
            // The container is cleared before blocks are added, so a second call, for example from
            // a later fallback, replaces the blocks instead of appending duplicates.
            mLlAboutUsContainer.removeAllViews();
            for (int i = 0; i < bean.getContent().size(); i++) {
                mLlAboutUsContainer.addView(new AboutUsContentLayout(mContext, null, bean.getContent().get(i)));

                // divider line between content blocks
                if (i < bean.getContent().size() - 1) {
                    // Dividers are 200dp wide and 2px tall and are centred. For three content
                    // blocks, they are added after i = 0 and i = 1 only, so the last block has no
                    // divider below it.
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(200), 2);
                    lineParams.gravity = Gravity.CENTER_HORIZONTAL;
                    View v = new View(mContext);
                    v.setBackgroundColor(getResources().getColor(R.color.divider_grey));
                    v.setLayoutParams(lineParams);
                    mLlAboutUsContainer.addView(v);
                }

            }

        }


        if (ObjectUtils.isNotEmpty(bean.getSub_content())) {
            // Footer lines are rebuilt from scratch each time; each one is a centred 12sp TextView
            // with a 6dp top margin.
            mLlFooterContainer.removeAllViews();
            for (int i = 0; i < bean.getSub_content().size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setGravity(Gravity.CENTER);
                tv.setText(bean.getSub_content().get(i).getFooter_title());
                tv.setTextSize(12);
                LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvParams.setMargins(0, ConvertUtils.dp2px(6), 0, 0);
                // Inserting at index i keeps the footer lines in the same order as the sub_content
                // list.
                mLlFooterContainer.addView(tv, i, tvParams);
            }
        }


        if (ObjectUtils.isNotEmpty(bean.getFooter())) {
            mTvCopyright.setText(bean.getFooter().get(0).getCopyright());
        }
    }

    private void loadLocalData() {
        try {
            // Reads the whole file as a string, parses the full config with the app's Gson and
            // takes the about section of data entry 0. A missing file, a parse error or an empty
            // list throws, and the catch block only logs it, leaving the page as laid out.
            mLocalAboutBean = MyApplication.getGson().fromJson(FileIOUtils.readFile2String(AppConfig.JSON_PATH + "startup_config.json"), StartUpConfigBean.class).getData().get(0).getAbout();
            assignViews(mLocalAboutBean);
        } catch (Exception e) {
            e.printStackTrace();
            LogCG.e(e.getMessage());
        }

    }

    @Override
    protected void updateViews(boolean isRefreshNeeded) {

    }

    /**
     * Launches this screen from any context; the intent carries no extras.
     */
    public static void activityStart(Context context) {
        context.startActivity(new Intent(context, AboutUSActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
