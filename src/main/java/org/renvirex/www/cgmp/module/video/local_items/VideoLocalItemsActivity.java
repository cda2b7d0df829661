/*
 * Shows one group's downloaded and downloading episodes in a list and reacts to taps. In edit mode
 * a tap toggles selection and refreshes the select-all and delete controls. Otherwise a tap plays,
 * pauses or starts a download, depending on the record's flag. While the screen is resumed, a
 * handler asks the presenter for fresh data every second. Network callbacks and the
 * cellular-consent hooks pause or resume all downloads, and mItemToDownload holds a tapped record
 * until cellular use is decided. Sort, editor, select-all and delete clicks are forwarded to the
 * presenter.
 */
package org.renvirex.www.cgmp.module.video.local_items;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.tianma.netdetector.lib.NetworkType;

import java.util.List;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.VideoDownloadItemsAdapter;
import org.renvirex.www.cgmp.adapter.item.DownloadEpisodeListItem;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.RecyclerViewHelper;
import org.renvirex.www.cgmp.app.helper.RxDownloadHelper;
import org.renvirex.www.cgmp.app.my.MyWeakReferenceHandler;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.di.components.DaggerVideoLocalItemsComponent;
import org.renvirex.www.cgmp.di.modules.VideoLocalItemsModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.video.local_play.VideoGsyLocalPlayActivity;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class VideoLocalItemsActivity extends BaseActivity<IVideoLocalItemsContract.IPresenter> implements IVideoLocalItemsContract.IView {

    @BindView(R.id.rv_video_list)
    RecyclerView rvVideoList;
    /**
     * Values from the "title" and "catnum_str" extras; mCatNum is passed to VideoLocalItemsModule
     * and to the local play screen.
     */
    private String mTitle;
    private String mCatNum;

    /**
     * Message code for the polling loop; the two delays are in milliseconds, so data is refreshed
     * once a second and also one second after a tap.
     */
    private static final int MSG_UPDATE_DOWNLOAD_STATE = 500;
    private static final int DELAYED_UPDATE_DOWNLOAD_STATE_PERIOD = 1000;
    private final int DELAYED_DOWNLOAD_STATE_ON_CLICK = 1000;
    private Handler timerHandler;
    /**
     * True while edit mode is on, and set only by showEditor; while true, item taps toggle
     * selection instead of acting on the download.
     */
    private boolean mIsEditing;

    @Inject
    VideoDownloadItemsAdapter mVideoDownloadItemsAdapter;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.select_footer_container)
    RelativeLayout downloadFooterContainer;
    @BindView(R.id.rl_sort_container)
    RelativeLayout mRlSortContainer;
    @BindView(R.id.iv_sort)
    ImageView mIvSort;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    /**
     * Last tapped record that was not completed, running or waiting; allowUseCellularDownload
     * starts it, and both cellular hooks and a cellular network change clear it.
     */
    private DownloadRecord mItemToDownload;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_video_local_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so mCatNum and mTitle already hold values if
        // the base class runs initInjector or initViews inside its onCreate; the handler takes
        // mPresenter only after super.onCreate returns.
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mCatNum = intent.getStringExtra("catnum_str");
        super.onCreate(savedInstanceState);
        timerHandler = new VideoLocalItemsTimerHandler(mPresenter);
    }

    /**
     * Static nested class, so it holds no implicit reference to the activity; it reads the
     * presenter through mReference and drops the message when that yields null.
     */
    private static class VideoLocalItemsTimerHandler extends MyWeakReferenceHandler<IVideoLocalItemsContract.IPresenter>{

        VideoLocalItemsTimerHandler(IVideoLocalItemsContract.IPresenter presenter) {
            super(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            IVideoLocalItemsContract.IPresenter presenter = mReference.get();
            if (presenter == null) {
                return;
            }
            // Each tick first removes any other queued ticks, so the extra tick posted after a tap
            // cannot start a second loop; it then refreshes and schedules exactly one next tick.
            if (msg.what == MSG_UPDATE_DOWNLOAD_STATE) {
                removeMessages(MSG_UPDATE_DOWNLOAD_STATE);
                presenter.getData(true);
                sendEmptyMessageDelayed(MSG_UPDATE_DOWNLOAD_STATE, DELAYED_UPDATE_DOWNLOAD_STATE_PERIOD);
            }
        }
    }

    @Override
    protected void initInjector() {
        // Builds the component from the app component and a module carrying this view and mCatNum;
        // inject then fills the @Inject fields, the presenter among them, as
        // VideoLocalItemsActivity_MembersInjector shows.
        DaggerVideoLocalItemsComponent.builder()
                .applicationComponent(getAppComponent())
                .videoLocalItemsModule(new VideoLocalItemsModule(this, mCatNum))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        initBar();
        mRlSortContainer.setVisibility(View.VISIBLE);

        RecyclerViewHelper.initRecyclerViewV(mContext, rvVideoList, false, mVideoDownloadItemsAdapter);
        mVideoDownloadItemsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapterO, View view, int position) {
                // Adapter positions count header views, so the header count is subtracted to get
                // the data index; a missing item or record ends the tap.
                DownloadEpisodeListItem item = (DownloadEpisodeListItem) adapterO.getItem(position - mVideoDownloadItemsAdapter.getHeaderLayoutCount());
                if (item == null) {
                    return;
                }
                DownloadRecord record = item.getDownloadRecord();
                if (record == null) {
                    return;
                }

                // After the toggle every item is rescanned; for example, with 3 items of which 2
                // end up selected, isAllSelected is false and the delete label shows 2.
                if (mIsEditing) {
                    item.setSelected(!item.isSelected());
                    mVideoDownloadItemsAdapter.notifyItemChanged(position);
                    List<DownloadEpisodeListItem> data = mVideoDownloadItemsAdapter.getData();
                    boolean isAllSelected = true;
                    int selectedItemCount = 0;
                    for (int i = 0; i < data.size(); ++i) {
                        if (!data.get(i).isSelected()) {
                            isAllSelected = false;
                        } else {
                            selectedItemCount++;
                        }
                    }
                    // updateSelectAllView resets the delete label to 0 or to the full count, so
                    // updateDeleteView must run after it to show the real selected count.
                    updateSelectAllView(isAllSelected);
                    updateDeleteView(selectedItemCount);
                } else {
                    // 9995: finished download; 9992 / 9991: download running or queued
                    if (record.getFlag() == DownloadFlag.COMPLETED) {
                        showPlayOption(item);
                    } else if ((record.getFlag() == DownloadFlag.STARTED || record.getFlag() == DownloadFlag.WAITING)) {
                        mPresenter.pauseServiceDownload(record.getUrl());
                    }else {
                        // The record is stored before the network checks, so a later cellular
                        // consent through allowUseCellularDownload can still start it.
                        mItemToDownload = record;
                        // On Wi-Fi the download starts at once. On mobile data it starts at once
                        // only when the download_with_cellular preference is true, and otherwise
                        // the user is asked first. With neither, a disconnect dialog is shown.
                        // Download errors are only logged.
                        if (!NetworkUtils.isWifiConnected()) {
                            if (NetworkUtils.getMobileDataEnabled()) {
                                if (!SPUtils.getInstance().getBoolean("download_with_cellular")) {
                                    showConnectDialogDownload(mContext);
                                } else {
                                    RxDownloadHelper.videoDownload(record).subscribe(o -> { }, e -> LogCG.e("error : %s", e));
                                }
                            } else {
                                showDisconnectDialog(mContext,
                                        getString(R.string.network_break),
                                        getString(R.string.network_check));
                            }
                        } else {
                            RxDownloadHelper.videoDownload(record).subscribe(o -> { }, e -> LogCG.e("error : %s", e));
                        }
                    }
                    // After any non-edit tap, a refresh is queued one second later so the changed
                    // flag shows; the handler merges this tick with the running loop.
                    timerHandler.sendEmptyMessageDelayed(MSG_UPDATE_DOWNLOAD_STATE, DELAYED_DOWNLOAD_STATE_ON_CLICK);
                }
            }
        });
        // The padding footer is inflated against the list's parent for its layout params, but it
        // is not attached there, because the adapter adds it.
        View footer = getLayoutInflater().inflate(R.layout.footer_padding, (ViewGroup) rvVideoList.getParent(), false);
        mVideoDownloadItemsAdapter.addFooterView(footer);
        mPresenter.getData(true);
    }

    private void initBar() {
        initToolBar(toolbar, mTitle, getResources().getColor(R.color.video));
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(mTitle);
        toolbarTitle.setVisibility(View.VISIBLE);
        initStatusBar(R.color.video);
        toolbarEditor.setText(getResources().getString(R.string.toolbar_editor));
        // The editor button starts hidden; updateItemsList shows it once the list is non-empty.
        toolbarEditor.setVisibility(View.GONE);
    }

    @Override
    public void updateListItem(int position) {
        mVideoDownloadItemsAdapter.notifyItemChanged(position);
    }

    @Override
    public void updateItemsList(List<DownloadEpisodeListItem> itemList) {
        // Edit mode is offered only when there is at least one item; setNewData replaces the whole
        // adapter list.
        if (itemList.size() > 0) {
            toolbarEditor.setVisibility(View.VISIBLE);
        } else {
            toolbarEditor.setVisibility(View.GONE);
        }
        mVideoDownloadItemsAdapter.setNewData(itemList);
    }

    /**
     * An order of 1 sets the ascending label and icon, and any other value sets the descending
     * ones; the given list then replaces the adapter data.
     */
    public void updateOrder(List<DownloadEpisodeListItem> newList, int order) {
        if (order == 1) {
            mTvSort.setText("正序");
            mIvSort.setImageResource(R.drawable.vector_icon_sort_ascendant);
        } else {
            mTvSort.setText("倒序");
            mIvSort.setImageResource(R.drawable.vector_icon_sort_descendant);
        }
        mVideoDownloadItemsAdapter.setNewData(newList);
    }

    @Override
    public void showDeleteSuccess() {
        mPresenter.onEdit();
        ToastUtils.showShort(getResources().getString(R.string.delete_success));
    }

    @Override
    public void showEditor(boolean isVisible) {
        mIsEditing = isVisible;
        // Entering edit mode shows the select/delete footer only if there is data. Leaving it
        // hides the footer and, through updateSelectAllView(false), resets the select-all text and
        // sets the delete count to 0.
        if (mIsEditing) {
            toolbarEditor.setText(getResources().getString(R.string.toolbar_cancel_editor));
            if (mVideoDownloadItemsAdapter.getData().size() > 0) {
                downloadFooterContainer.setVisibility(View.VISIBLE);
            }
        } else {
            toolbarEditor.setText(getResources().getString(R.string.toolbar_editor));
            downloadFooterContainer.setVisibility(View.GONE);
            updateSelectAllView(false);
        }
    }

    /**
     * Starts this screen with the two extras that onCreate reads back, so the keys must match.
     */
    public static void activityStart(Context context, String title, String catNum_str) {
        Intent intent = new Intent(context, VideoLocalItemsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("catnum_str", catNum_str);
        context.startActivity(intent);
    }

    @OnClick({R.id.rl_sort_container, R.id.toolbar_editor, R.id.select_all, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sort_container:
                mPresenter.reverseList();
                break;
            case R.id.toolbar_editor:
                mPresenter.onEdit();
                break;
            case R.id.select_all:
                mPresenter.onSelectAll();
                break;
            // Delete is forwarded at most once, and only if at least one item is selected; with
            // none selected, the tap does nothing.
            case R.id.delete:
                List<DownloadEpisodeListItem> data = mVideoDownloadItemsAdapter.getData();
                for (int i = 0; i < data.size(); ++i) {
                    if (data.get(i).isSelected()) {
                        mPresenter.onDelete();
                        break;
                    }
                }
                break;
            default:break;
        }
    }

    private int getDataCount() {
        List<DownloadEpisodeListItem> data = mVideoDownloadItemsAdapter.getData();
        return data.size();
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        mVideoDownloadItemsAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        mVideoDownloadItemsAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * A positive count is shown in the label with the highlight color; zero restores the plain
     * delete text and color.
     */
    private void updateDeleteView(int count) {
        if (count > 0) {
            delete.setText("刪除(" + String.valueOf(count) + ")");
            delete.setTextColor(getResources().getColor(R.color.default_statusbar));
        } else {
            delete.setText(R.string.delete);
            delete.setTextColor(getResources().getColor(R.color.primary_text));
        }
    }
    @Override
    public void updateSelectAllView(boolean allSelect) {
        // When all items are selected, the delete count equals the whole data size; for example, 5
        // items give a count of 5.
        if (allSelect) {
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
    protected void onResume() {
        super.onResume();
        // Polling starts at once on resume and stops on pause, so the list refreshes only while
        // the screen is in front.
        timerHandler.sendEmptyMessage(MSG_UPDATE_DOWNLOAD_STATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        timerHandler.removeMessages(MSG_UPDATE_DOWNLOAD_STATE);
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkType type) {
        // Only the top activity reacts, so a hidden instance neither pauses downloads nor shows
        // dialogs.
        if (!ActivityUtils.getTopActivity().equals(this)) {
            return;
        }
        LogCG.d("net connected type %s", type.toString());
        // Wi-Fi, or mobile data with the download_with_cellular preference set, resumes all
        // automatic downloads. Mobile data without that preference pauses them, drops the pending
        // record and asks. With neither network, nothing happens here.
        if (!NetworkUtils.isWifiConnected()) {
            if (NetworkUtils.getMobileDataEnabled()) {
                if (!SPUtils.getInstance().getBoolean("download_with_cellular")) {
                    MyApplication.getRxDownloadInstance().pauseAllAuto().subscribe();
                    mItemToDownload = null;
                    showConnectDialogDownload(mContext);
                } else {
                    MyApplication.getRxDownloadInstance().startAllAuto().subscribe();
                }
            }
        } else {
            MyApplication.getRxDownloadInstance().startAllAuto().subscribe();
        }
    }

    @Override
    public void onNetDisconnected() {
        if (!ActivityUtils.getTopActivity().equals(this)) {
            return;
        }
        // The dialog appears only when both Wi-Fi and mobile data are disabled, not on every lost
        // connection.
        if (!NetworkUtils.getWifiEnabled() && !NetworkUtils.getMobileDataEnabled()) {
            showDisconnectDialog(mContext,
                    getString(R.string.network_break),
                    getString(R.string.network_check));
        }
    }

    @Override
    protected void doNotAllowUseCellularDownload() {
        super.doNotAllowUseCellularDownload();
        MyApplication.getRxDownloadInstance().pauseAllAuto().subscribe();
        mItemToDownload = null;
    }

    @Override
    protected void allowUseCellularDownload() {
        super.allowUseCellularDownload();
        MyApplication.getRxDownloadInstance().startAllAuto().subscribe();
        // A synchronous exception from starting the pending record is caught, so the record is
        // still cleared afterwards; asynchronous errors are logged by the subscriber.
        try {
            RxDownloadHelper.videoDownload(mItemToDownload).subscribe(o -> { }, e -> LogCG.e("error : %s", e));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mItemToDownload = null;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void updateItem(int position) {
        mVideoDownloadItemsAdapter.notifyItemChanged(position);
    }

    private boolean play = false;
    public void showPlayOption(DownloadEpisodeListItem item) {
        // play is reset for each dialog, and only the second button sets it. The player starts in
        // the dismiss listener, so closing the dialog any other way leaves play false and does
        // nothing.
        play = false;
        final com.flyco.dialog.widget.NormalDialog dialog = new com.flyco.dialog.widget.NormalDialog(mContext);
        dialog.isTitleShow(false)
                .bgColor(getResources().getColor(R.color.white))
                .cornerRadius(5)
                .content("是否播放?\n" + item.getTitle())
                .contentGravity(Gravity.CENTER)
                .contentTextColor(getResources().getColor(R.color.primary_text))
                .dividerColor(getResources().getColor(R.color.secondary_text))
                .btnText("關閉", "播放")
                .btnTextSize(15.5f, 15.5f)
                .btnTextColor(getResources().getColor(R.color.primary_text), getResources().getColor(R.color.primary_text))
                .btnPressColor(getResources().getColor(R.color.video))
                .widthScale(0.85f)
                .show();;

        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                      play = false;
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        play = true;
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (play) {
                    // The player receives the record's extra3 value and mCatNum.
                    VideoGsyLocalPlayActivity.activityStart(mContext, item.getDownloadRecord().getExtra3(), mCatNum);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // All pending ticks are removed before teardown, so the handler cannot keep polling after
        // the activity is gone.
        timerHandler.removeCallbacksAndMessages(null);
        Nulls.allNull(timerHandler, mContext);
        super.onDestroy();
    }
}
