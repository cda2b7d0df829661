/*
 * Shows the list of downloaded radio categories and lets the user either open one or switch to an
 * edit mode to select and delete entries. The presenter supplies list data through
 * updateCategoryList and drives edit mode through showEditor. While the screen is resumed, a
 * static handler asks the presenter to reload every second; onPause stops it and onDestroy clears
 * it. Network changes are handled only while this activity is on top: Wi-Fi restarts all
 * downloads, and mobile data pauses them and shows a prompt unless the cellular download
 * preference is set.
 */
package org.renvirex.www.cgmp.module.radio.local_catagory;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tianma.netdetector.lib.NetworkType;

import java.util.List;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.RadioDownloadCategoryAdapter;
import org.renvirex.www.cgmp.adapter.item.DownloadCategoryListItem;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.RecyclerViewHelper;
import org.renvirex.www.cgmp.app.my.MyWeakReferenceHandler;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.di.components.DaggerRadioLocalCatagoryComponent;
import org.renvirex.www.cgmp.di.modules.RadioLocalCatagoryModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.radio.local_items.RadioLocalItemsActivity;
import org.renvirex.www.cgmp.module.radio.main.RadioActivity;

/**
 * 下载列表页
 */
public class RadioLocalCategoryActivity extends BaseActivity<IRadioLocalCatagoryContract.IPresenter>
        implements IRadioLocalCatagoryContract.IView {

    /**
     * Injected adapter backing the list. Its data is the source for selection counts and for the
     * select-all total.
     */
    @Inject
    RadioDownloadCategoryAdapter mRadioDownloadCategoryAdapter;

    @BindView(R.id.rv_radio_list)
    RecyclerView rvRadioCatagoryList;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.select_footer_container)
    RelativeLayout downloadFooterContainer;

    /**
     * Edit-mode flag, written only by showEditor. While it is true, item clicks toggle selection;
     * otherwise they open the category.
     */
    private boolean mIsEditing;
    /**
     * Message code that the timer handler reposts to itself. UPDATE_DOWNLOAD_STATE_PERIOD is the
     * delay between reloads, in milliseconds.
     */
    private static final int UPDATE_DOWNLOAD_STATE = 500;
    public static final int UPDATE_DOWNLOAD_STATE_PERIOD = 1000;
    /**
     * Created at the end of initViews. onResume, onPause and onDestroy all use it, so it must
     * exist before the activity resumes.
     */
    private Handler timerHandler;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_radio_local_list;
    }

    @Override
    protected void initInjector() {
        DaggerRadioLocalCatagoryComponent.builder()
                .applicationComponent(getAppComponent())
                .radioLocalCatagoryModule(new RadioLocalCatagoryModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initBar();
        RecyclerViewHelper.initRecyclerViewV(mContext, rvRadioCatagoryList, false, mRadioDownloadCategoryAdapter);

        // The empty view set here is looked up again below to wire its button, so this call must
        // come first.
        mRadioDownloadCategoryAdapter.setEmptyView(R.layout.local_radio_empty_list, rvRadioCatagoryList);

        mRadioDownloadCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The click position counts header views while getItem indexes data, hence the
                // subtraction. notifyItemChanged below uses the raw position i because it
                // addresses the adapter's own rows.
                final DownloadCategoryListItem item = (DownloadCategoryListItem)
                        baseQuickAdapter.getItem(i - mRadioDownloadCategoryAdapter.getHeaderLayoutCount());
                // Null when the position maps to no data item, so such clicks are ignored.
                if (item != null) {
                    if (mIsEditing) {
                        item.setSelected(!item.isSelected());
                        mRadioDownloadCategoryAdapter.notifyItemChanged(i);
                        // Recounts all items after each toggle. Example: three items with two
                        // selected give isAllSelected false and selectCount 2.
                        boolean isAllSelected = true;
                        int selectCount = 0;
                        List<DownloadCategoryListItem> data = mRadioDownloadCategoryAdapter.getData();
                        for (int pos = 0; pos < data.size(); pos++) {
                            if (!data.get(pos).isSelected()) {
                                isAllSelected = false;
                            } else {
                                selectCount++;
                            }
                        }
                        updateSelectAllView(isAllSelected);
                        // Must follow updateSelectAllView, which itself resets the delete label
                        // (to 0 in the example). Calling this afterwards restores the real count,
                        // so the example shows "刪除(2)".
                        updateDeleteView(selectCount);
                    } else {
                        // Opens the category using its first download record: extra2 is passed
                        // through and extra4 is parsed as an int. An empty record list or a
                        // non-numeric extra4 throws here.
                        RadioLocalItemsActivity.activityStart(mContext, item.getCatName(),
                                item.getDownloadRecordList().get(0).getExtra2(),
                                Integer.parseInt(item.getDownloadRecordList().get(0).getExtra4()));
                    }
                }
            }
        });

        // 添加底部留白的View
        View footerPaddingView = getLayoutInflater().inflate(R.layout.footer_padding, (ViewGroup) rvRadioCatagoryList.getParent(), false);
        mRadioDownloadCategoryAdapter.addFooterView(footerPaddingView);

        // 空布局点击去添加内容
        mRadioDownloadCategoryAdapter.getEmptyView().findViewById(R.id.btn_go_see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioActivity.activityStart(RadioLocalCategoryActivity.this);
            }
        });

        // Initial load, using the same true flag that the timer handler passes on each periodic
        // reload.
        mPresenter.getData(true);

        // The handler holds the presenter rather than the activity. If that reference is lost,
        // handleMessage returns without doing anything.
        timerHandler = new RadioLocalCategoryTimerHandler(mPresenter);
    }

    private void initBar() {
        String title = getResources().getString(R.string.local_radio_title);
        initToolBar(toolbar, title, getResources().getColor(R.color.video));
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
        initStatusBar(R.color.video);

        toolbarEditor.setText(getResources().getString(R.string.toolbar_editor));
        toolbarEditor.setVisibility(View.GONE);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void updateCategoryItem(int position) {
        mRadioDownloadCategoryAdapter.notifyItemChanged(position);
    }

    @Override
    public void updateCategoryList(List<DownloadCategoryListItem> items) {
        // The editor toggle is offered only when the list has something to edit.
        if (items.size() > 0) {
            toolbarEditor.setVisibility(View.VISIBLE);
        } else {
            toolbarEditor.setVisibility(View.GONE);
        }
        mRadioDownloadCategoryAdapter.setNewData(items);
    }

    @Override
    public void notifyItemInserted(int position) {
        mRadioDownloadCategoryAdapter.notifyItemInserted(position);
    }

    @Override
    public void showDeleteSuccess() {
        ToastUtils.showShort("刪除成功");
        // After a delete, this makes the same presenter call as the toolbar editor button.
        mPresenter.onEdit();
    }

    @Override
    public void showEditor(boolean mIsEditing) {
        this.mIsEditing = mIsEditing;
        if (mIsEditing) {
            toolbarEditor.setText(getResources().getString(R.string.toolbar_cancel_editor));
            // The selection footer appears only when the list has items. Leaving edit mode always
            // hides it and resets the select-all and delete labels.
            if (mRadioDownloadCategoryAdapter.getData().size() > 0) {
                downloadFooterContainer.setVisibility(View.VISIBLE);
            }
        } else {
            toolbarEditor.setText(getResources().getString(R.string.toolbar_editor));
            downloadFooterContainer.setVisibility(View.GONE);
            updateSelectAllView(false);
        }
    }

    public static void activityStart(Context context) {
        context.startActivity(new Intent(context, RadioLocalCategoryActivity.class));
    }

    @OnClick({R.id.select_all, R.id.toolbar_editor, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all:
                mPresenter.onSelectAll();
                break;
            case R.id.toolbar_editor:
                mPresenter.onEdit();
                break;
            case R.id.delete:
                // onDelete is called at most once, and only when at least one item is selected;
                // the break ends the scan at the first selected item.
                List<DownloadCategoryListItem> data = mRadioDownloadCategoryAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelected()) {
                        mPresenter.onDelete();
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending reloads before teardown, so no message reaches the presenter after the
        // activity is destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        Nulls.allNull(mContext, timerHandler);
    }

    private int getDataCount() {
        return mRadioDownloadCategoryAdapter.getData().size();
    }

    private void updateDeleteView(int selectCount) {
        if (selectCount > 0) {
            delete.setText("刪除(" + selectCount + ")");
            delete.setTextColor(getResources().getColor(R.color.default_statusbar));
        } else {
            delete.setText(R.string.delete);
            delete.setTextColor(getResources().getColor(R.color.primary_text));
        }
    }

    @Override
    public void updateSelectAllView(boolean isAllSelected) {
        // Selecting all sets the delete count to the full item count; clearing the selection sets
        // it to 0.
        if (isAllSelected) {
            selectAll.setText(R.string.cancel_select_all);
            selectAll.setTextColor(getResources().getColor(R.color.default_statusbar));
            updateDeleteView(getDataCount());
        } else {
            selectAll.setText(R.string.select_all);
            selectAll.setTextColor(getResources().getColor(R.color.primary_text));
            updateDeleteView(0);
        }
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the reload loop immediately; the handler then reposts the message every
        // UPDATE_DOWNLOAD_STATE_PERIOD.
        timerHandler.sendEmptyMessage(UPDATE_DOWNLOAD_STATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the loop while the screen is paused; onResume restarts it.
        timerHandler.removeMessages(UPDATE_DOWNLOAD_STATE);
    }


    @Override
    public void onNetConnected(NetworkType networkType) {
        super.onNetConnected(networkType);
        // Network callbacks are ignored unless this activity is the top one.
        if (!ActivityUtils.getTopActivity().equals(this)) {
            return;
        }
        LogCG.d("net connected type %s", networkType.toString());
        if (NetworkUtils.isWifiConnected()) {
            MyApplication.getRxDownloadInstance().startAllAuto().subscribe();
        } else if (NetworkUtils.getMobileDataEnabled()) {
            // An unset preference reads as false, so downloads pause and the dialog shows unless
            // the user has opted in to cellular downloads.
            if (!SPUtils.getInstance().getBoolean("download_with_cellular")) {
                // 禁止在2g/3g/4g网络下下载，进行暂停并提示
                MyApplication.getRxDownloadInstance().pauseAllAuto().subscribe();
                showConnectDialogDownload(mContext);
            } else {
                MyApplication.getRxDownloadInstance().startAllAuto().subscribe();
            }
        }
    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        if (!ActivityUtils.getTopActivity().equals(this)) {
            return;
        }
        // The dialog appears only when neither Wi-Fi nor mobile data is enabled.
        if (!NetworkUtils.getWifiEnabled() && !NetworkUtils.getMobileDataEnabled()) {
            showDisconnectDialog(mContext, getString(R.string.network_break), getString(R.string.network_check));
        }
    }

    @Override
    protected void doNotAllowUseCellularPlay() {
        super.doNotAllowUseCellularPlay();
    }

    @Override
    protected void allowUseCellularPlay() {
        super.allowUseCellularPlay();
        // Once cellular use is allowed, all downloads are restarted.
        MyApplication.getRxDownloadInstance()
                .startAllAuto()
                .subscribe();
    }


    /**
     * Static, so it holds no implicit activity reference; it reaches only the presenter, through
     * mReference.
     */
    private static class RadioLocalCategoryTimerHandler extends MyWeakReferenceHandler<IRadioLocalCatagoryContract.IPresenter> {

        RadioLocalCategoryTimerHandler(IRadioLocalCatagoryContract.IPresenter iPresenter) {
            super(iPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            IRadioLocalCatagoryContract.IPresenter presenter = mReference.get();
            if (null == presenter) {
                return;
            }
            if (msg.what == UPDATE_DOWNLOAD_STATE) {
                // Removing pending copies before reposting keeps a single reload chain, even when
                // onResume has sent an extra message.
                removeMessages(UPDATE_DOWNLOAD_STATE);
                presenter.getData(true);
                sendEmptyMessageDelayed(UPDATE_DOWNLOAD_STATE, UPDATE_DOWNLOAD_STATE_PERIOD);
            }
        }
    }


}
