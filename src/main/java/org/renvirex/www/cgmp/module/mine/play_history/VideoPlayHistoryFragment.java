/*
 * Shows the video play history as a sectioned list and switches between play mode and edit mode.
 * The presenter loads the history and hands it back through updateItemsList, which replaces the
 * adapter data. In play mode a tap on a record starts playback. In edit mode a tap toggles the
 * record's selection, and the select-all and delete labels in the footer are recomputed from the
 * adapter data. The hosting activity starts and ends edit mode through the OnEditListener
 * callbacks, and it must implement OnEditListener because getActivity() is cast to it. Every
 * resume after the first schedules a delayed reload.
 */
package org.renvirex.www.cgmp.module.mine.play_history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.PlayHistoryAdapter;
import org.renvirex.www.cgmp.app.helper.RecyclerViewHelper;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.table.BaseHistoryTable;
import org.renvirex.www.cgmp.di.components.DaggerPlayHistoryFragmentComponent;
import org.renvirex.www.cgmp.di.modules.PlayHistoryFragmentModule;
import org.renvirex.www.cgmp.entity.PlayHistorySection;
import org.renvirex.www.cgmp.module.base.BaseFragment2;

public class VideoPlayHistoryFragment extends BaseFragment2<VideoPlayHistoryPresenter>
        implements IPlayHistoryContract.IView, OnEditListener {
    @BindView(R.id.rv_history_list)
    RecyclerView mRvHistoryList;
    @BindView(R.id.select_all)
    TextView mSelectAll;
    @BindView(R.id.delete)
    TextView mDelete;
    @BindView(R.id.select_footer_container)
    RelativeLayout mSelectFooterContainer;
    @Inject
    PlayHistoryAdapter mPlayHistoryAdapter;
    /**
     * Lets the first onResume skip the reload, because initViews has already asked for data.
     */
    private boolean mIsFirst = true;
    /**
     * Holds at most one pending delayed reload; it is replaced in updateHistory and cancelled in
     * onPause.
     */
    private Timer mTimer;

    @Override
    protected void initInjector() {
        // Builds the component with this fragment as the module's view and injects
        // mPlayHistoryAdapter and the base-class fields, which initViews then uses.
        DaggerPlayHistoryFragmentComponent.builder()
                .applicationComponent(getAppComponent())
                .playHistoryFragmentModule(new PlayHistoryFragmentModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_play_history;
    }

    @Override
    protected void initViews() {
        RecyclerViewHelper.initRecyclerViewV(
                mContext,
                mRvHistoryList,
                false,
                mPlayHistoryAdapter);
        // The empty layout appears whenever the adapter has no sections.
        mPlayHistoryAdapter
                .setEmptyView(
                        R.layout.history_video_empty_list,
                        mRvHistoryList);
        mPlayHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null, for example for a position outside the data list, so
                // the tap is ignored.
                PlayHistorySection itemSection = (PlayHistorySection) adapter.getItem(position);
                if (null == itemSection) {
                    return;
                }
                // Header rows are only date labels with no record behind them.
                if (itemSection.isHeader) {
                    return;
                }
                BaseHistoryTable dataTable = itemSection.t;
                if (mPresenter.isEditing()) {
                    boolean isSelected = itemSection.isSelected();
                    itemSection.setSelected(!isSelected);

                    mPlayHistoryAdapter.notifyItemChanged(position);

                    // Rescans every row after each toggle, skipping headers. For example, with 3
                    // records of which 2 are selected, selectAll ends false and selectedSize is 2.
                    boolean selectAll = true;
                    List<PlayHistorySection> data = mPlayHistoryAdapter.getData();
                    int selectedSize = 0;
                    for (int i = 0; i < data.size(); i++) {
                        PlayHistorySection section = data.get(i);
                        if (section.isHeader) {
                            continue;
                        }
                        if (!section.isSelected()) {
                            selectAll = false;
                        } else {
                            selectedSize++;
                        }
                    }

                    // updateSelectAllView(false) resets the delete label to zero, so
                    // updateDeleteView must run after it to show the real count.
                    updateSelectAllView(selectAll);
                    updateDeleteView(selectedSize);
                } else {
                    // Passes the record's id, narrowed from Long to int, as the position argument.
                    mPresenter.startPlayActivity(
                            mContext,
                            dataTable.getCatId(),
                            dataTable.getId().intValue());
                }
            }
        });
        // Inflating against the list's parent with attachToRoot false resolves the layout params
        // without attaching the view there; the adapter then holds it as a footer.
        View layout = getActivity()
                .getLayoutInflater()
                .inflate(R.layout.footer_padding, (ViewGroup) mRvHistoryList.getParent(), false);
        mPlayHistoryAdapter.addFooterView(layout);
        // Initial non-appending load; the later resume reloads rely on mIsFirst to avoid repeating
        // it.
        mPresenter.getData(false);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        LogCG.i("updateViews isRefresh %s", isRefresh);
        // The presenter ignores this call while a load is running or edit mode is on.
        mPresenter.getData(false);
    }

    @Override
    public void updateListItem(int position) {
        mPlayHistoryAdapter.notifyItemChanged(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirst) {
            mIsFirst = false;
        } else {
            updateHistory();
        }
    }

    @Override
    public void onPause() {
        // Cancels a pending reload so that it does not fire while the fragment is paused.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onPause();
    }

    private void updateHistory() {
        // Runs on the Timer's own thread 500 ms after scheduling; the presenter delivers its
        // result on the main thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mPresenter.getData(false);
            }
        };
        // Cancelling the previous timer merges rapid repeated resumes into a single reload.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(task, 500);
    }


    @Override
    public void updateItemsList(List<PlayHistorySection> sections) {
        // A null or empty result leaves nothing to select, so the host activity is told to leave
        // edit mode.
        if (ObjectUtils.isEmpty(sections)) {
            ((OnEditListener) getActivity()).onCancelEdit();
        }
        LogCG.i("updateItemsList data size %d", sections == null ? 0 : sections.size());
        mPlayHistoryAdapter.setNewData(sections);
    }

    @Override
    public void showDeleteSuccess() {
        ToastUtils.showShort(getString(R.string.delete_success));
        // Leaving edit mode after a delete hides the footer and resets the labels.
        onCancelEdit();
    }

    @OnClick({R.id.select_all, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all:
                mPresenter.onSelectAll();
                break;
            case R.id.delete:
                // Delete goes ahead only if at least one non-header row is selected; otherwise the
                // click does nothing.
                List<PlayHistorySection> data = mPlayHistoryAdapter.getData();
                boolean willDelete = false;
                for (int i = 0; i < data.size(); i++) {
                    PlayHistorySection section = data.get(i);
                    if (section.isHeader) {
                        continue;
                    }
                    if (section.isSelected()) {
                        willDelete = true;
                        break;
                    }
                }
                if (!willDelete) {
                    return;
                }
                mPresenter.onDelete();
                break;
            default:
                break;
        }
    }

    /**
     * Counts record rows only. For example, 2 date headers over 3 records make 5 rows and return
     * 3.
     */
    private int getDataSize() {
        int size = 0;
        List<PlayHistorySection> data = mPlayHistoryAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            PlayHistorySection section = data.get(i);
            if (section.isHeader) {
                continue;
            }
            size++;
        }
        return size;
    }

    /**
     * A positive size shows the count in the label, as in 刪除(2), with the highlight color; zero
     * restores the plain label.
     */
    private void updateDeleteView(int size) {
        if (size > 0) {

            mDelete.setText("刪除(" + size + ")");
            mDelete.setTextColor(getResources().getColor(R.color.default_statusbar));
        } else {
            mDelete.setText(R.string.delete);
            mDelete.setTextColor(getResources().getColor(R.color.primary_text));
        }
    }

    @Override
    public void updateSelectAllView(boolean selectAll) {
        // When selectAll is true the label offers to cancel and the delete count becomes the
        // number of all records; otherwise the delete count is reset to 0.
        if (selectAll) {
            mSelectAll.setText(R.string.cancel_select_all);
            mSelectAll.setTextColor(getResources().getColor(R.color.default_statusbar));
            updateDeleteView(getDataSize());
        } else {
            mSelectAll.setText(R.string.select_all);
            mSelectAll.setTextColor(getResources().getColor(R.color.primary_text));
            updateDeleteView(0);
        }
    }

    @Override
    public void updateItem(int position) {
        mPlayHistoryAdapter.notifyItemChanged(position);
    }

    @Override
    public void onEdit() {
        LogCG.i("VideoPlayHistoryFragment onEdit");
        mPresenter.onEdit();
        // The size includes header rows, but headers only exist alongside records, so any rows at
        // all mean there is something to select.
        if (mPlayHistoryAdapter.getData().size() > 0) {
            mSelectFooterContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancelEdit() {
        LogCG.i("VideoPlayHistoryFragment onCancelEdit");
        // Skips the presenter when it is null, but still resets the views and notifies the host.
        if (null != mPresenter) {
            mPresenter.onCancelEdit();
        }
        mSelectFooterContainer.setVisibility(View.GONE);
        updateSelectAllView(false);
        ((OnEditListener) getActivity()).onCancelEdit();
    }
}
