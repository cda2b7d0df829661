/*
 * Keeps the sectioned play-history list and drives its edit mode. `onEdit` shows the selection
 * markers, `onSelect` and `onSelectAll` mark sections, `onCancelEdit` clears marks and markers,
 * and `onDelete` removes the selected sections and any headers left empty. `onDelete` then deletes
 * the matching stored records through the radio or video helper chosen by the type string. After
 * each change the view is refreshed through `updateItemsList` or `updateListItem`. This class
 * never fills the list itself (`getData` is empty); subclasses fill `mPlayHistorySectionList`,
 * which is protected.
 */
package org.renvirex.www.cgmp.module.mine.play_history;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.RadioPlayHistoryDaoHelper;
import org.renvirex.www.cgmp.db.dao.VideoPlayDetailInfoDaoHelper;
import org.renvirex.www.cgmp.entity.PlayHistorySection;
import org.greenrobot.greendao.AbstractDao;

public class BasePlayHistoryPresenter implements IPlayHistoryContract.IPresenter {

    /**
     * onDelete compares the type with these values; any other type string removes entries from the
     * list only and deletes nothing from storage.
     */
    static protected final String HISTORY_TYPE_VIDEO = "history_type_video";
    static protected final String HISTORY_TYPE_RADIO = "history_type_radio";
    private IPlayHistoryContract.IView mView;
    /**
     * Headers and items are interleaved; onDelete treats a header as owning the items that follow
     * it up to the next header.
     */
    protected List<PlayHistorySection> mPlayHistorySectionList = new ArrayList<>();
    protected Context mContext;
    protected boolean mIsEditing = false;
    protected AbstractDao mPlayHistoryDao;
    private String mType;

    public BasePlayHistoryPresenter(IPlayHistoryContract.IView view,
                                    Context context,
                                    AbstractDao dao,
                                    String type) {
        mPlayHistoryDao = dao;
        mContext = context;
        mView = view;
        mType = type;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public boolean isEditing() {
        return mIsEditing;
    }

    @Override
    public void onEdit() {
        mIsEditing = true;
        for (PlayHistorySection section : mPlayHistorySectionList) {
            section.setSelectedVisible(true);
        }
        mView.updateItemsList(mPlayHistorySectionList);
    }

    @Override
    public void onCancelEdit() {
        mIsEditing = false;
        selectAll = false;
        for (PlayHistorySection section : mPlayHistorySectionList) {
            section.setSelected(false);
            section.setSelectedVisible(false);
        }
        mView.updateItemsList(mPlayHistorySectionList);
    }

    /**
     * Flipped on each onSelectAll call. It is reset by onCancelEdit but not by onSelect.
     */
    private boolean selectAll = false;
    @Override
    public void onSelect(int index, boolean isSelected) {
        // An index at or past the end is ignored, so a stale position cannot update a removed row.
        if (index >= mPlayHistorySectionList.size()) {
            return;
        }
        mPlayHistorySectionList.get(index).setSelected(isSelected);
        // Only the one changed row is refreshed, not the whole list.
        mView.updateListItem(index);
    }

    @Override
    public void startPlayActivity(Context context, int mediaType, int index) {
    }

    @Override
    public void onSelectAll() {
        // A pure toggle: for example, select all, then unselect one item through onSelect; the
        // next call unselects everything rather than selecting that item again.
        selectAll = !selectAll;
        for (PlayHistorySection section : mPlayHistorySectionList) {
            section.setSelected(selectAll);
        }
        mView.updateItemsList(mPlayHistorySectionList);
        mView.updateSelectAllView(selectAll);
    }

    @Override
    public void onDelete() {
        // First pass: the iterator removes selected sections safely while looping; ids are taken
        // only from sections carrying an entity in t, so headers add none.
        List<Long> selectedItemIds = new ArrayList<>();
        Iterator<PlayHistorySection> iterator = mPlayHistorySectionList.iterator();
        while (iterator.hasNext()) {
            PlayHistorySection section = iterator.next();
            if (section.isSelected()) {
                if (ObjectUtils.isNotEmpty(section.t)) {
                    selectedItemIds.add(section.t.getId());
                }
                iterator.remove();
            }
        }
        // do the jobs below: delete empty headers
        List<PlayHistorySection> emptyHeaderList = new ArrayList<>();
        // Second pass: for [H1, H2, a, H3], H1 is followed by a header and H3 is last, so both go,
        // leaving [H2, a]. They are collected first and removed after the loop, so indexes stay
        // valid while scanning.
        int len = mPlayHistorySectionList.size();
        for (int i = 0; i < len; i++) {
            PlayHistorySection section = mPlayHistorySectionList.get(i);
            if (section.isHeader) {
                if (i+1 < len) {
                    if (mPlayHistorySectionList.get(i+1).isHeader) {
                        emptyHeaderList.add(section);
                    }
                } else { // a header at the end has no items
                    emptyHeaderList.add(section);
                }
            }
        }
        mPlayHistorySectionList.removeAll(emptyHeaderList); // delete empty headers

        // Stored records are deleted only after the in-memory list has been pruned; the view is
        // refreshed and told of success in every case.
        if (HISTORY_TYPE_RADIO.equals(mType)) {
            RadioPlayHistoryDaoHelper.delRadioPlayHistory(selectedItemIds);
        } else if (HISTORY_TYPE_VIDEO.equals(mType)) {
            VideoPlayDetailInfoDaoHelper.delVideoPlayHistory(selectedItemIds);
        }
        mView.updateItemsList(mPlayHistorySectionList);
        mView.showDeleteSuccess();
    }

    @Override
    public void onDetach() {
        // The list is emptied before the references are handed to Nulls.
        mPlayHistorySectionList.clear();
        Nulls.allNull(mContext, mPlayHistorySectionList);
    }
}
