/*
 * Declares the contract between the local radio items screen and its presenter. The view side
 * refreshes the whole episode list, single rows or inserted and removed ranges, toggles the editor
 * and select-all controls, and reports a successful delete. The presenter side handles edit,
 * selection, select-all and delete actions, reverses the list, starts or pauses a service download
 * by URL, and opens playback for a position and column.
 */
package org.renvirex.www.cgmp.module.radio.local_items;

import android.content.Context;

import java.util.List;

import org.renvirex.www.cgmp.adapter.item.DownloadEpisodeListItem;
import org.renvirex.www.cgmp.module.base.IBasePresenter;
import org.renvirex.www.cgmp.module.base.IBaseView;

public interface IRadioLocalItemsContract {
    interface IView extends IBaseView {
        void showEditor(boolean editable);

        void updateSelectAllView(boolean selectAll);

        void updateItemsList(List<DownloadEpisodeListItem> downloadCagoryEpisodesListForView);

        void updateListItem(int position);

        void updateItem(int index);

        void notifyItemRangeInserted(int positionStart, int itemCount);
        
        void notifyItemRangeRemoved(int fromIndex, int size);

        void showDeleteSuccess();
    }

    interface IPresenter extends IBasePresenter {
        void onEdit();

        void onSelect(int position, boolean status);

        void onSelectAll();

        void onDelete();

        void reverseList();

        void serviceDownload(String url);

        void pauseServiceDownload(String url);

        void startPlayActivity(Context context, int position, int column);
    }
}
