/*
 * Lists the downloaded episodes of one radio album and lets the user select and delete them, pause
 * or resume each download, or play the completed ones. The presenter loads the list and pushes it
 * back through the view callbacks (updateItemsList, showEditor, updateSelectAllView and others).
 * While the activity is resumed, a weak-reference handler asks the presenter to reload the list
 * once per second. Network callbacks and the cellular-download choice start or pause all automatic
 * downloads. mItemToDownload carries a tapped record across that choice. Playing writes the
 * completed episodes to a JSON file keyed by album id, then opens the player at the chosen
 * episode.
 */
package org.renvirex.www.cgmp.module.radio.local_items;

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
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.tianma.netdetector.lib.NetworkType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.RadioDownloadItemsAdapter;
import org.renvirex.www.cgmp.adapter.item.DownloadEpisodeListItem;
import org.renvirex.www.cgmp.adapter.item.RadioProgramsItem;
import org.renvirex.www.cgmp.api.bean.RadioProgramsBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.RecyclerViewHelper;
import org.renvirex.www.cgmp.app.helper.RxDownloadHelper;
import org.renvirex.www.cgmp.app.my.MyWeakReferenceHandler;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.di.components.DaggerRadioLocalItemsComponent;
import org.renvirex.www.cgmp.di.modules.RadioLocalItemsModule;
import org.renvirex.www.cgmp.entity.RadioDownloadExtra6Entity;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.radio.music_player.PlayState;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class RadioLocalItemsActivity extends BaseActivity<IRadioLocalItemsContract.IPresenter> implements IRadioLocalItemsContract.IView {

    @BindView(R.id.rv_radio_list)
    RecyclerView rvRadioList;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.select_footer_container)
    RelativeLayout downloadFooterContainer;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.iv_sort)
    ImageView mIvSort;
    @BindView(R.id.rl_sort_container)
    RelativeLayout mRlSortContainer;

    @Inject
    RadioDownloadItemsAdapter mRadioDownloadItemsAdapter;

    /**
     * Album number from the intent; handed to the Dagger module and to the player on play.
     */
    private String mAlbumNum;
    private String mCatTitle;
    /**
     * Album id from the intent (0 when absent); names the saved playlist JSON file and is passed
     * to the player.
     */
    private int mCatId;
    /**
     * Set only by showEditor; decides whether tapping a row toggles its selection or acts on its
     * download.
     */
    private boolean mIsEditing;

    /**
     * Record the user tapped while not on Wi-Fi, waiting for the cellular decision;
     * allowUseCellularDownload downloads it and both decision paths reset it to null.
     */
    private DownloadRecord mItemToDownload;
    private static final int UPDATA_DOWNLOAD_STATE = 500;
    /**
     * Delay in milliseconds between list reloads, so the list refreshes about once per second
     * while resumed.
     */
    private static final int UPDATA_DOWNLOAD_STATE_PERIOD = 1000;
    private Handler timerHandler;
    /**
     * Written by the dialog buttons and read in the dismiss listener, so dismissing the dialog any
     * other way leaves it false and nothing plays.
     */
    private boolean play = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate so they are already set if the base class's
        // creation path uses them; initInjector needs mAlbumNum for the module.
        Intent intent = getIntent();
        mCatTitle = intent.getStringExtra("title");
        mAlbumNum = intent.getStringExtra("album_num");
        mCatId = intent.getIntExtra("album_id", 0);
        super.onCreate(savedInstanceState);
        // The handler references the presenter weakly, so a pending refresh message does not keep
        // the presenter alive.
        timerHandler = new RadioLocalItemsTimerHandler(mPresenter);
    }

    @Override
    protected void initInjector() {
        // The module receives this view and the album number; inject fills the presenter,
        // EventBus, DaoSession and the adapter through the members injector.
        DaggerRadioLocalItemsComponent.builder()
                .applicationComponent(getAppComponent())
                .radioLocalItemsModule(new RadioLocalItemsModule(this, mAlbumNum)).build().inject(this);
    }

    @OnClick({R.id.delete, R.id.rl_sort_container, R.id.select_all, R.id.toolbar_editor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_editor:
                mPresenter.onEdit();
                break;
            case R.id.rl_sort_container:
                mPresenter.reverseList();
                break;
            case R.id.select_all:
                mPresenter.onSelectAll();
                break;
            case R.id.delete:
                // Calls onDelete at most once, and only if at least one row is selected; the break
                // stops the scan at the first selected row, so a tap with nothing selected does
                // nothing.
                List<DownloadEpisodeListItem> data = mRadioDownloadItemsAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    DownloadEpisodeListItem item = data.get(i);
                    if (item.isSelected()) {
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
    protected void initViews() {
        initBar();
        mRlSortContainer.setVisibility(View.VISIBLE);
        RecyclerViewHelper.initRecyclerViewV(mContext, rvRadioList, false, mRadioDownloadItemsAdapter);
        mRadioDownloadItemsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The header count is subtracted to turn the adapter position into a data index;
                // notifyItemChanged below still uses the unadjusted position.
                DownloadEpisodeListItem item = (DownloadEpisodeListItem) adapter.getItem(position - mRadioDownloadItemsAdapter.getHeaderLayoutCount());
                if (item == null) return;
                DownloadRecord record = item.getDownloadRecord();
                if (record == null) return;

                if (mIsEditing) {
                    boolean selected = item.isSelected();
                    item.setSelected(!selected);
                    mRadioDownloadItemsAdapter.notifyItemChanged(position);
                    List<DownloadEpisodeListItem> data = mRadioDownloadItemsAdapter.getData();
                    // 遍历list集合
                    // 如果是全部的条目都是选中状态，那么，全选按钮就应该是全选状态，
                    // 只要由一个条目不是选中状态，那么，全选按钮就不是全选状态
                    boolean isAllCheck = true;
                    // updateSelectAllView resets the delete label (to 0 or to the full count), so
                    // updateDeleteView must run after it to show the real count. Example: 3 rows
                    // with 2 selected gives isAllCheck false and selectedCount 2, so the label
                    // ends as "刪除(2)".
                    int selectedCount = 0;
                    for (int i = 0; i < data.size(); i++) {
                        DownloadEpisodeListItem videoItem = data.get(i);
                        if (!videoItem.isSelected()) {
                            // 不是选中状态
                            isAllCheck = false;
                        } else {
                            selectedCount++;
                        }
                    }
                    updateSelectAllView(isAllCheck);
                    updateDeleteView(selectedCount);
                } else if (record.getFlag() == DownloadFlag.COMPLETED) {
                    // Builds a playlist of completed rows only and finds the tapped row's place in
                    // it. Example: rows [COMPLETED, STARTED, COMPLETED] with position 2 give a
                    // list of 2 and index 1. index is matched against the raw position.
                    List<DownloadEpisodeListItem> radioDownloadList = new ArrayList<>();
                    int index = 0;
                    for (int i = 0; i < mRadioDownloadItemsAdapter.getData().size(); i++) {
                        DownloadEpisodeListItem radioDownloadItem = mRadioDownloadItemsAdapter.getData().get(i);
                        DownloadRecord radioDownload = radioDownloadItem.getDownloadRecord();
                        if (radioDownload.getFlag() == DownloadFlag.COMPLETED) {
                            radioDownloadList.add(radioDownloadItem);
                            if (i == position) {
                                index = radioDownloadList.size() - 1;
                            }
                        }
                    }
                    LogCG.i("radioDownloadList size %d index %d position %d", radioDownloadList.size(), index, position);
                    if (radioDownloadList.size() > 0 && index < radioDownloadList.size()) {
                        showPlayOption(radioDownloadList, index);
                    }
                } else if (record.getFlag() == DownloadFlag.WAITING || record.getFlag() == DownloadFlag.STARTED) {
                    // A queued or running download is paused by tapping it.
                    mPresenter.pauseServiceDownload(record.getUrl());
                } else {
                    // Any other state (for example paused or failed) starts the download. Wi-Fi
                    // starts it at once. On mobile data, the "download_with_cellular" preference
                    // being true skips the confirmation dialog. With no network, a disconnect
                    // dialog is shown instead.
                    mItemToDownload = record;
                    if (NetworkUtils.isWifiConnected()) {
                        mPresenter.serviceDownload(record.getUrl());
                    } else if (NetworkUtils.getMobileDataEnabled()) {
                        boolean notShow = SPUtils.getInstance().getBoolean("download_with_cellular");
                        if (!notShow) {
                            showConnectDialogDownload(mContext);
                        } else {
                            mPresenter.serviceDownload(record.getUrl());
                        }
                    } else {
                        showDisconnectDialog(mContext, getString(R.string.network_break), getString(R.string.network_check));
                    }
                }
            }
        });

        // Inflated with the list's parent only for layout parameters and not attached; the adapter
        // adds it as a footer so the last row is not covered.
        View footerPadding = getLayoutInflater().inflate(R.layout.footer_padding, (ViewGroup) rvRadioList.getParent(), false);
        mRadioDownloadItemsAdapter.addFooterView(footerPadding);

        // First load; later reloads come from the timer handler.
        mPresenter.getData(true);

    }

    @OnClick(R.id.rl_sort_container)
    public void onViewClicked() {
    }

    private void initBar() {
        initToolBar(toolbar, this.mCatTitle, getResources().getColor(R.color.video));
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(this.mCatTitle);
        toolbarTitle.setVisibility(View.VISIBLE);
        initStatusBar(R.color.video);
        toolbarEditor.setText(getResources().getString(R.string.toolbar_editor));
        // The editor button stays hidden until updateItemsList receives a non-empty list.
        toolbarEditor.setVisibility(View.GONE);
    }

    @Override
    public void updateListItem(int position) {
        mRadioDownloadItemsAdapter.notifyItemChanged(position);
    }

    @Override
    public void updateItemsList(List<DownloadEpisodeListItem> data) {
        // Editing is offered only when there is at least one item.
        if (data.size() > 0) {
            toolbarEditor.setVisibility(View.VISIBLE);
        }else {
            toolbarEditor.setVisibility(View.GONE);
        }
        mRadioDownloadItemsAdapter.setNewData(data);
    }

    public void updateOrder(List<DownloadEpisodeListItem> list, int order) {
        // Only 1 means ascending ("正序"); any other value shows descending. The list passed in
        // replaces the adapter data.
        if (order == 1) {
            mTvSort.setText("正序");
            mIvSort.setImageResource(R.drawable.vector_icon_sort_ascendant);
        } else {
            mTvSort.setText("倒序");
            mIvSort.setImageResource(R.drawable.vector_icon_sort_descendant);
        }
        mRadioDownloadItemsAdapter.setNewData(list);
    }


    @Override
    public void showDeleteSuccess() {
        ToastUtils.showShort("刪除成功");
        // Calls onEdit again, as the editor button does, to follow a successful delete.
        mPresenter.onEdit();
    }

    @Override
    public void showEditor(boolean isEdit) {
        this.mIsEditing = isEdit;
        if (isEdit) {
            toolbarEditor.setText(getResources().getString(R.string.toolbar_cancel_editor));
            // With an empty list, entering edit mode changes only the button text; the
            // delete/select-all footer and the sort bar stay as they were.
            if (mRadioDownloadItemsAdapter.getData().size() > 0) {
                downloadFooterContainer.setVisibility(View.VISIBLE);
                mRlSortContainer.setVisibility(View.GONE);
            }
        } else {
            toolbarEditor.setText(getResources().getString(R.string.toolbar_editor));
            downloadFooterContainer.setVisibility(View.GONE);
            mRlSortContainer.setVisibility(View.VISIBLE);
            // Leaving edit mode resets both the select-all label and the delete count to 0.
            updateSelectAllView(false);
        }
    }

    /**
     * The extra keys must match the ones read in onCreate.
     */
    public static void activityStart(Context context, String title, String albumNum, int albumId) {
        Intent intent = new Intent(context, RadioLocalItemsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("album_num", albumNum);
        intent.putExtra("album_id", albumId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_radio_local_list;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Used as the delete count when every row is selected.
     */
    private int getDataCount() {
        return mRadioDownloadItemsAdapter.getData().size();
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        mRadioDownloadItemsAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        mRadioDownloadItemsAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    private void updateDeleteView(int selectedCount) {
        // A positive count shows "刪除(n)" highlighted; zero or less shows the plain delete label.
        if (selectedCount > 0) {
            delete.setText("刪除" + "(" + selectedCount + ")");
            delete.setTextColor(getResources().getColor(R.color.default_statusbar));
        } else {
            delete.setText(R.string.delete);
            delete.setTextColor(getResources().getColor(R.color.primary_text));
        }
    }

    @Override
    public void updateSelectAllView(boolean isAllCheck) {
        if (isAllCheck) {
            selectAll.setText(R.string.cancel_select_all);
            selectAll.setTextColor(getResources().getColor(R.color.default_statusbar));
            // When everything is selected, the delete count equals the total number of rows,
            // including rows that are not downloaded.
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
        // Starts the once-per-second refresh loop; onPause removes pending messages to stop it.
        timerHandler.sendEmptyMessage(UPDATA_DOWNLOAD_STATE);
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        timerHandler.removeMessages(UPDATA_DOWNLOAD_STATE);
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        super.onNetConnected(networkType);
        // Only the activity on top reacts, so other activities that also observe the network do
        // not start or pause downloads or show a second dialog.
        if (!ActivityUtils.getTopActivity().equals(this)) {
            return;
        }
        LogCG.d("net connected type %s", networkType.toString());
        if (NetworkUtils.isWifiConnected()) {
            MyApplication.getRxDownloadInstance().startAllAuto().subscribe();
        } else if (NetworkUtils.getMobileDataEnabled()) {
            boolean doesNotShowUseCellularDownload = SPUtils.getInstance().getBoolean("download_with_cellular");
            if (!doesNotShowUseCellularDownload) {
                // Without the saved cellular permission, all downloads pause and any earlier
                // tapped record is forgotten before asking. If the user then allows cellular,
                // serviceDownload is reached with a null record, and the catch below handles the
                // resulting exception.
                MyApplication.getRxDownloadInstance().pauseAllAuto().subscribe();
                mItemToDownload = null;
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
        // The dialog appears only when both Wi-Fi and mobile data are switched off, not just on a
        // drop in connectivity.
        if (!NetworkUtils.getWifiEnabled() && !NetworkUtils.getMobileDataEnabled()) {
            showDisconnectDialog(mContext, getString(R.string.network_break), getString(R.string.network_check));
        }
    }

    @Override
    protected void doNotAllowUseCellularDownload() {
        super.doNotAllowUseCellularDownload();
        // Denial path: pause every automatic download and drop the pending record.
        MyApplication.getRxDownloadInstance().pauseAllAuto().subscribe();
        mItemToDownload = null;
    }

    @Override
    protected void allowUseCellularDownload() {
        super.allowUseCellularDownload();
        // Allow path: resume all downloads, then start the record that triggered the question, if
        // there is one.
        MyApplication.getRxDownloadInstance().startAllAuto().subscribe();
        try {
            mPresenter.serviceDownload(mItemToDownload.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mItemToDownload = null;
    }

    @Override
    public void updateItem(int position) {
        mRadioDownloadItemsAdapter.notifyItemChanged(position);
    }

    public void showPlayOption(List<DownloadEpisodeListItem> radioDownloadList, int index) {
        int normalColor = getResources().getColor(R.color.primary_text);
        // Reset so that a true left over from an earlier dialog cannot trigger playback.
        play = false;

        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false)//
                .bgColor(getResources().getColor(R.color.white))//
                .cornerRadius(5)//
                .content("是否播放?\n" + radioDownloadList.get(index).getTitle())//
                .contentGravity(Gravity.CENTER)//
                .contentTextColor(normalColor)//
                .dividerColor(getResources().getColor(R.color.secondary_text))//
                .btnText("關閉", "播放")//
                .btnTextSize(15.5f, 15.5f)//
                .btnTextColor(normalColor, normalColor)//
                .btnPressColor(getResources().getColor(R.color.video))//
                .widthScale(0.85f)//
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                play = false;
            }
        }, new OnBtnClickL() {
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
                    List<RadioProgramsItem> radioProgramsItems = transferProgramsType(radioDownloadList, index);
                    String json = MyApplication.getGson().toJson(radioProgramsItems);
                    // Example: album id 12 writes to AppConfig.JSON_PATH + "12-radio-list.json".
                    // The player is opened only if the write succeeds; otherwise an IO error toast
                    // is shown.
                    boolean isToSaveJson = FileIOUtils.writeFileFromString(AppConfig.JSON_PATH + mCatId + "-radio-list.json", json);
                    if (isToSaveJson) {
                        DownloadEpisodeListItem item = radioDownloadList.get(index);
                        // The starting episode is extra5 of the tapped record, parsed as an int; a
                        // non-numeric value throws here.
                        RadioPlayActivity.activityStart(mContext, mAlbumNum, mCatId, mCatTitle, Integer.parseInt(item.getDownloadRecord().getExtra5()));
                    } else {
                        ToastShort(getString(R.string.io_error));
                    }
                }
            }
        });
    }

    /**
     * Turns each completed download into a player item, using the metadata stored as extra6 on the
     * record. Duration is parsed from a string. Only the item at index is marked selected, and the
     * local path is built from the saved directory and file name.
     */
    private List<RadioProgramsItem> transferProgramsType(List<DownloadEpisodeListItem> radioDownloadList, int index) {
        List<RadioProgramsItem> itemList = new ArrayList<>();
        for (int i = 0; i < radioDownloadList.size(); i++) {
            DownloadEpisodeListItem item = radioDownloadList.get(i);
            RadioDownloadExtra6Entity entity = RxDownloadHelper.getRadioDownloadExtra6Entity(item.getDownloadRecord().getExtra6());
            RadioProgramsBean.DataBean.RowsBean radio = new RadioProgramsBean.DataBean.RowsBean();
            radio.setTitle(entity.getTitle());
            radio.setPic(entity.getPic());
            radio.setDuration(Integer.parseInt(entity.getDuration()));
            radio.setMusic_url(entity.getMusicUrl());
            radio.setId(entity.getId());
            radio.setCover(entity.getCover());
            radio.setShare_desc(entity.getShare_desc());
            radio.setShare_image(entity.getShare_image());
            radio.setShare_title(entity.getShare_title());
            radio.setShare_url(entity.getShare_url());

            RadioProgramsItem radioProgramsItem = new RadioProgramsItem(0L, PlayState.INIT, radio);
            radioProgramsItem.setLocalPath(RxDownloadHelper.getLocalPath(entity.getSavePath(), entity.getSaveName()));
            radioProgramsItem.setSelected(i == index);
            itemList.add(radioProgramsItem);
        }
        return itemList;
    }

    /**
     * Static so it holds no reference to the activity; it reaches the presenter through the weak
     * reference in the base handler.
     */
    private static class RadioLocalItemsTimerHandler extends MyWeakReferenceHandler<IRadioLocalItemsContract.IPresenter> {

        RadioLocalItemsTimerHandler(IRadioLocalItemsContract.IPresenter iPresenter) {
            super(iPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            IRadioLocalItemsContract.IPresenter presenter = mReference.get();
            // Once the presenter is collected, the message is dropped and no new one is queued, so
            // the loop ends.
            if (presenter == null) return;
            if (msg.what == UPDATA_DOWNLOAD_STATE) {
                presenter.getData(true);
                // Removing pending messages before rescheduling keeps a single chain alive even if
                // onResume queued another message.
                this.removeMessages(UPDATA_DOWNLOAD_STATE);
                this.sendEmptyMessageDelayed(UPDATA_DOWNLOAD_STATE, UPDATA_DOWNLOAD_STATE_PERIOD);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending refresh messages so no reload runs after the activity is gone.
        timerHandler.removeCallbacksAndMessages(null);
        Nulls.allNull(mContext, timerHandler);
        super.onDestroy();
    }
}
