/*
 * Shows the radio play history as a list grouped under date headers. The user can tap a row to
 * resume playback or pick rows to delete. Dagger injection supplies the presenter and adapter,
 * initViews sets up the list and starts the first load, and the presenter answers through
 * updateItemsList and the update methods. The hosting activity drives edit mode through
 * OnEditListener: onEdit shows the select/delete footer, and row taps in edit mode toggle
 * selection and refresh the select-all and delete labels. Leaving edit mode hides the footer,
 * resets the labels and tells the activity, so the activity must implement OnEditListener.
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

public class RadioPlayHistoryFragment extends BaseFragment2<RadioPlayHistoryPresenter>
        implements OnEditListener, IPlayHistoryContract.IView {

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
     * The first onResume skips the reload, because initViews has already asked for the data.
     */
    private boolean mIsFirst = true;

    @Override
    protected void initInjector() {
        // Fills mPresenter and mPlayHistoryAdapter, which initViews uses, and passes this fragment
        // to the module as its view.
        DaggerPlayHistoryFragmentComponent.builder()
                .applicationComponent(getAppComponent())
                .playHistoryFragmentModule(new PlayHistoryFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        RecyclerViewHelper.initRecyclerViewV(mContext, mRvHistoryList, false, mPlayHistoryAdapter);
        mPlayHistoryAdapter.setEmptyView(R.layout.history_video_empty_list, mRvHistoryList);
        mPlayHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows hold only a date label and no table row, so taps on them, and on
                // missing items, are ignored.
                PlayHistorySection section = (PlayHistorySection) adapter.getItem(position);
                if (null == section) {
                    return;
                }
                if (section.isHeader) {
                    return;
                }
                BaseHistoryTable historyTable = section.t;
                if (mPresenter.isEditing()) {
                    // 是否选中
                    boolean selected = section.isSelected();
                    section.setSelected(!selected);
                    mPlayHistoryAdapter.notifyItemChanged(position);
                    // 判断是否全部选中
                    List<PlayHistorySection> list = mPlayHistoryAdapter.getData();
                    boolean allSelected = true;
                    int selectedSize = 0;
                    // Recounts every non-header row after each toggle. With three rows of which
                    // two are selected, allSelected ends false and selectedSize is 2. A list with
                    // no rows leaves allSelected true.
                    for (int i = 0; i < list.size(); i++) {
                        PlayHistorySection playHistorySection = list.get(i);
                        if (!playHistorySection.isHeader) {
                            if (!playHistorySection.isSelected()) {
                                allSelected = false;
                            } else {
                                selectedSize++;
                            }
                        }
                    }
                    // Order matters: updateSelectAllView also rewrites the delete label (to 0 when
                    // not all rows are selected), so updateDeleteView must run second to show the
                    // real count.
                    updateSelectAllView(allSelected);
                    updateDeleteView(selectedSize);
                } else {
                    // Outside edit mode, a tap opens playback at the stored category, id and play
                    // position.
                    mPresenter.startPlayActivity(mContext, historyTable.getCatId(), historyTable.getId().intValue(), historyTable.getPlayPosition());
                }

            }
        });

        // The parent is passed only for layout parameters, and addFooterView then attaches the
        // padding view.
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.footer_padding, (ViewGroup) mRvHistoryList.getParent(), false);
        mPlayHistoryAdapter.addFooterView(footerView);
        mPresenter.getData(false);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        LogCG.i("updateViews isRefresh %s", isRefresh);
        mPresenter.getData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsFirst) {
            updateHistory();
        } else {
            mIsFirst = false;
        }
    }

    /**
     * Runs one load 500 ms later on a Timer thread. Cancelling the timer inside the task ends that
     * thread after its single run.
     */
    private void updateHistory() {
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mPresenter.getData(false);
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 500);
    }

    @Override
    public void updateListItem(int position) {
        mPlayHistoryAdapter.notifyItemChanged(position);
    }

    @Override
    public void updateItemsList(List<PlayHistorySection> list) {
        // An empty or null result tells the activity to leave edit mode. The list still goes to
        // the adapter, which then shows the empty-list layout set in initViews.
        if (ObjectUtils.isEmpty(list)) {
            ((OnEditListener) getActivity()).onCancelEdit();
        }
        LogCG.i("updateItemsList data size %d", list == null ? 0 : list.size());
        mPlayHistoryAdapter.setNewData(list);
    }

    @Override
    public void showDeleteSuccess() {
        ToastUtils.showShort(getString(R.string.delete_success));
        // A successful delete also leaves edit mode, which resets the footer and the labels.
        onCancelEdit();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_play_history;
    }


    @OnClick({R.id.delete, R.id.select_all})
    public void onViewClicked(View view) {
        // Both footer buttons share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.delete:
                List<PlayHistorySection> list = mPlayHistoryAdapter.getData();
                // onDelete runs at most once, and only when some non-header row is selected; the
                // break stops at the first selected row.
                for (int i = 0, len = list.size(); i < len; i++) {
                    PlayHistorySection section = list.get(i);
                    if (!section.isHeader) {
                        if (section.isSelected()) {
                            mPresenter.onDelete();
                            break;
                        }
                    }
                }
                break;
            case R.id.select_all:
                mPresenter.onSelectAll();
                break;
        }
    }

    /**
     * Counts only non-header rows, so the delete label shows the number of history entries and
     * leaves out date headers.
     */
    private int getDataSize() {
        List<PlayHistorySection> list = mPlayHistoryAdapter.getData();
        int selectedSize = 0;
        for (int i = 0, len = list.size(); i < len; i++) {
            PlayHistorySection section = list.get(i);
            if (!section.isHeader) {
                selectedSize++;
            }
        }
        return selectedSize;
    }

    private void updateDeleteView(int selectedSize) {
        // A count above zero shows the number in the label in the highlight colour. Zero restores
        // the plain label and colour.
        if (selectedSize > 0) {
            mDelete.setText("刪除(" + selectedSize + ")");
            mDelete.setTextColor(getResources().getColor(R.color.default_statusbar));
        } else {
            mDelete.setText(R.string.delete);
            mDelete.setTextColor(getResources().getColor(R.color.primary_text));
        }
    }

    @Override
    public void updateSelectAllView(boolean allSelected) {
        // Selecting all sets the delete count to every entry through getDataSize; otherwise the
        // count resets to zero.
        if (allSelected) {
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
        // The footer appears only if the adapter holds some item, but the presenter enters edit
        // mode either way.
        if (mPlayHistoryAdapter.getData().size() > 0) {
            mSelectFooterContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancelEdit() {
        LogCG.i("VideoPlayHistoryFragment onCancelEdit");
        mPresenter.onCancelEdit();
        // Hides the footer and resets the labels before telling the activity, and the cast
        // requires the activity to implement OnEditListener.
        mSelectFooterContainer.setVisibility(View.GONE);
        updateSelectAllView(false);
        // 退出编辑通知 activity 修改编辑按钮的状态
        ((OnEditListener) getActivity()).onCancelEdit();
    }
}
