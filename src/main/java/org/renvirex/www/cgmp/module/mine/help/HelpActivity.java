/*
 * Shows a help screen that lists guide titles from the startup config service and opens the
 * matching article when a title is tapped. initViews sets up the toolbar and starts
 * getStartUpConfig. That stream takes the help section of the first config entry and hands it to
 * assignViews on the main thread. If the request or that extraction fails, loadLocalData reads the
 * same config from a local JSON file and renders it through assignViews too. The subscription is
 * kept in mDisposable so that both completion and onDestroy can dispose it.
 */
package org.renvirex.www.cgmp.module.mine.help;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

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
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.base.BaseActivity;

/**
 * Info: 帮助文档
 */
public class HelpActivity extends BaseActivity {

    /**
     * Set in onSubscribe and cleared on completion or in onDestroy; null means no request is being
     * tracked.
     */
    private Disposable mDisposable;

    /**
     * Receives one row per help item plus the dividers between them, and is emptied at the start
     * of each assignViews call that has items.
     */
    @BindView(R.id.ll_help_title)
    LinearLayout mllHelpItem;

    /**
     * Help section parsed from the local config file; assigned only on the fallback path after the
     * network stream fails.
     */
    private StartUpConfigBean.DataBean.HelpBean mLocalHelpBean = null;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_help;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("用戶指南");
        toolbarTitle.setVisibility(View.VISIBLE);

        initStatusBar(R.color.default_statusbar);
        getStartUpConfig();
    }

    private void getStartUpConfig() {
        RetrofitService.getAllStartUpConfig("all")
                .observeOn(Schedulers.io())
                .flatMap(new Function<StartUpConfigBean, ObservableSource<StartUpConfigBean.DataBean.HelpBean >>() {

                    @Override
                    public ObservableSource<StartUpConfigBean.DataBean.HelpBean> apply(@io.reactivex.annotations.NonNull StartUpConfigBean startUpConfigBean) throws Exception {
                        // Only the first data entry is read. A null or empty data list throws
                        // here, which sends the stream to onError and so to the local fallback.
                        StartUpConfigBean.DataBean.HelpBean helpBean = startUpConfigBean.getData().get(0).getHelp();
                        return Observable.just(helpBean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<StartUpConfigBean.DataBean.HelpBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<StartUpConfigBean.DataBean.HelpBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        mDisposable = d;
                        // The loading indicator stays up through onNext and is hidden only in
                        // onComplete or onError.
                        showLoading();
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull StartUpConfigBean.DataBean.HelpBean helpBean) {
                        assignViews(helpBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        hideLoading();
                        // On network or parsing failure the list is built from the locally stored
                        // config instead.
                        loadLocalData();

                        e.printStackTrace();
                        LogCG.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                        mDisposable = null;
                    }
                });
    }

    private void assignViews(@NonNull StartUpConfigBean.DataBean.HelpBean helpBean) {
        // A null or empty help bean, or one with an empty list, leaves whatever rows are already
        // shown untouched.
        if(ObjectUtils.isEmpty(helpBean)) return;

        if (ObjectUtils.isNotEmpty(helpBean.getList())) {

            // Clearing first keeps a repeated call from appending a second copy of every row.
            mllHelpItem.removeAllViews();

            for (int i = 0; i < helpBean.getList().size(); i++) {
                RelativeLayout relativeLayout =
                        (RelativeLayout) getLayoutInflater()
                                .inflate(R.layout.layout_help, null);
                // Each row is full width and fixed at 50dp high.
                relativeLayout.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                ConvertUtils.dp2px(50)));

                TextView textView = relativeLayout.findViewById(R.id.tv_help_title);
                // Copied into final locals so each click listener keeps its own item's title and
                // url, not the loop index.
                final String title = helpBean.getList().get(i).getTitle();
                final String url = helpBean.getList().get(i).getUrl();

                textView.setText(title);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the item's url and title with the "article_type_help" type; the
                        // remaining arguments are null or 0.
                        ArticleActivity.activityStart(HelpActivity.this,
                                url, title, null,
                                0, "article_type_help", null,
                                null);
                    }
                });

                mllHelpItem.addView(relativeLayout);

                //添加下划线
                if (i < helpBean.getList().size() - 1) {
                    // Dividers go only between rows. For three items the container ends as row,
                    // divider, row, divider, row: five children. Each divider is full width and
                    // 2px high.
                    LinearLayout.LayoutParams linearParams =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    2);

                    linearParams.gravity = Gravity.CENTER_HORIZONTAL;

                    View view = new View(mContext);
                    view.setBackgroundColor(getResources().getColor(R.color.divider_grey));
                    view.setLayoutParams(linearParams);
                    mllHelpItem.addView(view);
                }
            }
        }
    }

    private boolean loadLocalData() {
        try {
            // A missing file or a config without data makes a later line throw, and the catch
            // turns that into a false return.
            String data = FileIOUtils.readFile2String(AppConfig.JSON_PATH + "startup_config.json");
            StartUpConfigBean beanList = MyApplication.getGson().fromJson(data,
                    StartUpConfigBean.class);
            mLocalHelpBean = beanList.getData().get(0).getHelp();
            assignViews(mLocalHelpBean);

        } catch (Exception e) {
            e.printStackTrace();
            LogCG.e(e.getMessage());
            return false;
        }
        // True only means the local help section was parsed and passed to assignViews.
        return true;
    }

    public static void activityStart(Context context) {

        // Takes no extras, because the screen loads all of its content itself.
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @Override
    protected void onDestroy() {
        // Disposes a request still in flight so that its callbacks never reach a destroyed
        // activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
