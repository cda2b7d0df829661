/*
 * Contract between a play-history view and its presenter: the presenter owns the section list and
 * edit state, and pushes each change back through the view's update methods. `updateItemsList`
 * refreshes everything, `updateListItem` refreshes one row, and `updateSelectAllView` mirrors the
 * select-all toggle.
 */
package org.renvirex.www.cgmp.module.mine.play_history;

import android.content.Context;

import java.util.List;

import org.renvirex.www.cgmp.entity.PlayHistorySection;
import org.renvirex.www.cgmp.module.base.IBasePresenter;
import org.renvirex.www.cgmp.module.base.IBaseView;

public interface IPlayHistoryContract {
    interface IView extends IBaseView {
        Context getContext();
        void updateItem(int index);
        void updateItemsList(List<PlayHistorySection> sectionsList);
        void updateListItem(int index);
        void showDeleteSuccess();

        void updateSelectAllView(boolean isAllSelected);
    }

    interface IPresenter extends IBasePresenter {
        void startPlayActivity(Context context, int index, int mediaType);
        boolean isEditing();
        void onEdit();
        void onCancelEdit();
        /**
         * The position is an index into the full section list, headers included.
         */
        void onSelect(int position, boolean isSelected);
        void onSelectAll();
        void onDelete();
    }
}
