/*
 * Shows downloaded video categories in a list and switches between browsing and an edit mode for
 * selecting and deleting them. When browsing, a tap opens the category's items; when editing, it
 * toggles selection, and the select-all and delete labels are recomputed from the adapter data.
 * The presenter drives edit mode and the list through the view methods. A handler polls
 * presenter.getData every second between onResume and onPause. Network callbacks start or pause
 * all downloads depending on Wi-Fi, mobile data and the cellular download setting.
 */
package org.renvirex.www.cgmp.module.video.local_catagory;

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
import org.renvirex.www.cgmp.adapter.VideoDownloadCategoryAdapter;
import org.renvirex.www.cgmp.adapter.item.DownloadCategoryListItem;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.RecyclerViewHelper;
import org.renvirex.www.cgmp.app.my.MyWeakReferenceHandler;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.di.components.DaggerVideoLocalCatagoryComponent;
import org.renvirex.www.cgmp.di.modules.VideoLocalCatagoryModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.video.local_items.VideoLocalItemsActivity;
import org.renvirex.www.cgmp.module.video.main.VideoActivity;

import zlc.season.rxdownload2.entity.DownloadRecord;

public class VideoLocalCategoryActivity
    extends BaseActivity<IVideoLocalCategoryContract.IPresenter>
    implements IVideoLocalCategoryContract.IView {
  /**
   * Message code of the polling loop and its delay in milliseconds between refreshes.
   */
  static final int UPDATA_DOWNLOAD_STATE = 500;
  static final int UPDATA_DOWNLOAD_STATE_PERIOD = 1000;
  @Inject
  VideoDownloadCategoryAdapter mVideoDownloadCategoryAdapter;
  @BindView(R.id.rv_video_list)
  RecyclerView rvVideoCategoryList;
  @BindView(R.id.select_footer_container)
  RelativeLayout downloadFooterContainer;
  @BindView(R.id.select_all)
  TextView selectAll;
  @BindView(R.id.delete)
  TextView delete;

  private Handler timerHandler;
  /**
   * Set only by showEditor, and decides whether a row tap selects or opens.
   */
  private boolean mIsEditing;

  @Override
  protected void initInjector() {
    DaggerVideoLocalCatagoryComponent.builder()
        .applicationComponent(getAppComponent())
        .videoLocalCatagoryModule(new VideoLocalCatagoryModule(this))
        .build()
        .inject(this);
  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_video_local_list;
  }

  @Override
  protected boolean needRegisterNetworkChangeObserver() {
    return true;
  }

  @Override
  protected void initViews() {
    initBar();

    RecyclerViewHelper.initRecyclerViewV(mContext, rvVideoCategoryList, false, mVideoDownloadCategoryAdapter);
    mVideoDownloadCategoryAdapter.setEmptyView(R.layout.local_video_empty_list, rvVideoCategoryList);

    mVideoDownloadCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Subtracts the header count to turn the adapter position into a data index, while
        // notifyItemChanged below keeps the adapter position.
        final DownloadCategoryListItem item = (DownloadCategoryListItem) adapter.getItem(position - mVideoDownloadCategoryAdapter.getHeaderLayoutCount());
        if (item != null) {
          if (mIsEditing) {
            // 编辑状态
            item.setSelected(!item.isSelected());
            mVideoDownloadCategoryAdapter.notifyItemChanged(position);

            List<DownloadCategoryListItem> datas = mVideoDownloadCategoryAdapter.getData();
            // Recounts over all rows after each tap: select-all holds only when every row is
            // selected. With 3 rows and 2 selected it is false and the delete label shows 2.
            boolean isSelectAll = true;
            int selectCount = 0;
            for (int i = 0; i < datas.size(); i++) {
              if (!datas.get(i).isSelected()) {
                isSelectAll = false;
              } else {
                selectCount++;
              }
            }

            updateSelectAllView(isSelectAll);
            updateDeleteView(selectCount);
          } else {
            // 非编辑状态
            DownloadRecord info = item.getDownloadRecordList().get(0);
            VideoLocalItemsActivity.activityStart(mContext, item.getCatName(), info.getExtra2());
          }
        }
      }
    });

    mVideoDownloadCategoryAdapter.getEmptyView().findViewById(R.id.btn_go_see).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        VideoActivity.activityStart(VideoLocalCategoryActivity.this);
      }
    });
    // Inflating with the parent but without attaching gives the padding footer the list's layout
    // params; the adapter adds it as a footer.
    View footer = getLayoutInflater().inflate(R.layout.footer_padding, (ViewGroup) rvVideoCategoryList.getParent(), false);
    mVideoDownloadCategoryAdapter.addFooterView(footer);

    mPresenter.getData(true);

    // The handler reads the presenter through mReference and does nothing once that returns null.
    timerHandler = new VideoLocalCategoryTimerHandler(mPresenter);

  }

  private void initBar() {
    String title = getResources().getString(R.string.local_video_title);
    initToolBar(toolbar, title, getResources().getColor(R.color.video));
    ibBack.setVisibility(View.VISIBLE);
    toolbarTitle.setText(title);
    toolbarTitle.setVisibility(View.VISIBLE);

    initStatusBar(R.color.video);

    // The editor button stays hidden until updateCategoryList receives at least one category.
    toolbarEditor.setText(getResources().getString(R.string.toolbar_editor));
    toolbarEditor.setVisibility(View.GONE);
  }

  @Override
  public void updateCategoryItem(int itemCount) {
    // Treats the argument as the adapter position of the row to redraw.
    mVideoDownloadCategoryAdapter.notifyItemChanged(itemCount);
  }

  @Override
  public void updateCategoryList(List<DownloadCategoryListItem> downloadCategoryList) {
    if (downloadCategoryList.size() > 0) {
      toolbarEditor.setVisibility(View.VISIBLE);
    } else {
      toolbarEditor.setVisibility(View.GONE);
    }
    mVideoDownloadCategoryAdapter.setNewData(downloadCategoryList);
  }

  @Override
  public void notifyItemInserted(int changedItemCount) {
    mVideoDownloadCategoryAdapter.notifyItemInserted(changedItemCount);
  }

  @Override
  public void showDeleteSuccess() {
    ToastUtils.showShort(getString(R.string.delete_success));
    // Calls onEdit, the same call the toolbar editor button makes, once the toast is shown.
    mPresenter.onEdit();
  }

  @Override
  public void showEditor(boolean isEditor) {
    mIsEditing = isEditor;
    if (isEditor) {
      toolbarEditor.setText(getResources().getString(R.string.toolbar_cancel_editor));
      // The delete footer only appears when there is at least one category to act on.
      if (mVideoDownloadCategoryAdapter.getData().size() > 0) {
        downloadFooterContainer.setVisibility(View.VISIBLE);
      }
    } else {
      toolbarEditor.setText(getResources().getString(R.string.toolbar_editor));
      downloadFooterContainer.setVisibility(View.GONE);
      // Leaving edit mode resets the select-all label and sets the delete label back to zero.
      updateSelectAllView(false);
    }

  }

  public static void activityStart(Context context) {
    Intent intent = new Intent(context, VideoLocalCategoryActivity.class);
    context.startActivity(intent);
  }


  @OnClick({R.id.toolbar_editor, R.id.select_all, R.id.delete})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.toolbar_editor:
        mPresenter.onEdit();
        break;
      case R.id.select_all:
        mPresenter.onSelectAll();
        break;
      case R.id.delete:
        // onDelete is called at most once, and only when at least one row is selected; with none
        // selected the tap does nothing.
        List<DownloadCategoryListItem> datas = mVideoDownloadCategoryAdapter.getData();
        for (int i = 0;i < datas.size(); i++){
          DownloadCategoryListItem item = datas.get(i);
          if (item.isSelected() ){
            mPresenter.onDelete();
            break;
          }
        }

        break;
    }
  }

  private int getDataCount() {
    return mVideoDownloadCategoryAdapter.getData().size();
  }

  @Override
  protected void updateViews(boolean isRefresh) {

  }

  /**
   * Each poll removes any pending poll before refreshing and scheduling the next, so repeated
   * starts never run two loops at once.
   */
  private static class VideoLocalCategoryTimerHandler extends MyWeakReferenceHandler<IVideoLocalCategoryContract.IPresenter> {
    VideoLocalCategoryTimerHandler(IVideoLocalCategoryContract.IPresenter iPresenter) {
      super(iPresenter);
    }

    @Override
    public void handleMessage(Message msg) {
      IVideoLocalCategoryContract.IPresenter presenter = mReference.get();
      if (presenter == null) {
        return;
      }
      if (msg.what == UPDATA_DOWNLOAD_STATE) {
        removeMessages(UPDATA_DOWNLOAD_STATE);

        presenter.getData(true);

        sendEmptyMessageDelayed(UPDATA_DOWNLOAD_STATE, UPDATA_DOWNLOAD_STATE_PERIOD);
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Drops every pending message so the polling loop cannot fire again after the activity is
    // gone.
    timerHandler.removeCallbacksAndMessages(null);
    Nulls.allNull(mContext, timerHandler);
    super.onDestroy();
  }

  private void updateDeleteView(int count) {
    if (count > 0) {
      // With a count above zero the label ends with the count in parentheses, for example "(2)",
      // and uses the highlight color; zero restores the plain resource label.
      delete.setText("\u522a\u9664(" + count + ")");
      delete.setTextColor(getResources().getColor(R.color.default_statusbar));
    } else {
      delete.setText(R.string.delete);
      delete.setTextColor(getResources().getColor(R.color.primary_text));
    }
  }

  @Override
  public void updateSelectAllView(boolean isSelectAll) {
    if (isSelectAll) {
      selectAll.setText(R.string.cancel_select_all);
      selectAll.setTextColor(getResources().getColor(R.color.default_statusbar));

      // Selecting all makes the delete count equal to the number of rows in the adapter.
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

    // Starts polling at once on resume; onPause removes the pending message, which stops the loop.
    timerHandler.sendEmptyMessage(UPDATA_DOWNLOAD_STATE);

  }

  @Override
  protected void onPause() {
    super.onPause();
    timerHandler.removeMessages(UPDATA_DOWNLOAD_STATE);

  }

  @Override
  public void onNetConnected(NetworkType networkType) {
    // Only the activity in front reacts, so the same network change does not trigger these actions
    // from screens behind it.
    if (!ActivityUtils.getTopActivity().equals(this)) {
      return;
    }

    LogCG.d("net connected type %s", networkType.toString());

    // On Wi-Fi all downloads restart. With mobile data they restart only if
    // "download_with_cellular" is set; otherwise they are paused and the user is asked. With
    // neither, nothing changes.
    if (NetworkUtils.isWifiConnected()) {
      MyApplication.getRxDownloadInstance()
          .startAllAuto()
          .subscribe();
    } else if (NetworkUtils.getMobileDataEnabled()) {
      if (!SPUtils.getInstance().getBoolean("download_with_cellular")) {
        MyApplication.getRxDownloadInstance()
            .pauseAllAuto()
            .subscribe();
        showConnectDialogDownload(mContext);
      } else {
        MyApplication.getRxDownloadInstance()
            .startAllAuto()
            .subscribe();
      }
    }
  }

  @Override
  public void onNetDisconnected() {
    super.onNetDisconnected();
    if (!ActivityUtils.getTopActivity().equals(this)) {
      return;
    }
    // The dialog appears only when Wi-Fi and mobile data are both switched off.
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
    // Once the user allows cellular use, all downloads are restarted.
    super.allowUseCellularPlay();
    MyApplication.getRxDownloadInstance()
        .startAllAuto()
        .subscribe();
  }
}
