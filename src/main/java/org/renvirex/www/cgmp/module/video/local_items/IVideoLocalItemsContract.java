/*
 * Declares the contract between a screen listing downloaded episodes and its presenter. The view
 * side refreshes single rows, row ranges or the whole list, and switches the editor, select-all
 * and delete-success feedback. The presenter side takes edit, select, select-all, delete and
 * reverse-order requests, plus download start and pause requests keyed by URL.
 */
package org.renvirex.www.cgmp.module.video.local_items;

import java.util.List;

import org.renvirex.www.cgmp.adapter.item.DownloadEpisodeListItem;
import org.renvirex.www.cgmp.module.base.IBasePresenter;
import org.renvirex.www.cgmp.module.base.IBaseView;

public interface IVideoLocalItemsContract {
    interface IView extends IBaseView {
        void updateItemsList(List<DownloadEpisodeListItem> itemList);
        void updateItem(int position);
        void updateListItem(int position);
        void notifyItemRangeRemoved(int positionStart, int itemCount);
        void notifyItemRangeInserted(int positionStart, int itemCount);
        void showDeleteSuccess();
        void showEditor(boolean isVisible);
        void updateSelectAllView(boolean allSelect);
    }

    interface IPresenter extends IBasePresenter {
        void onEdit();
        void onDelete();
        void pauseServiceDownload(String url);
        void serviceDownload(String url);
        void onSelect(int position, boolean isSelected);
        void onSelectAll();
        void reverseList();
    }
}
