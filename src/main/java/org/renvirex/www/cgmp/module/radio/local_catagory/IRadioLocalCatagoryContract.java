/*
 * Contract between the downloaded-categories screen and its presenter: the view redraws list rows,
 * the toolbar editor state and the select-all and delete controls, while the presenter handles
 * selection, edit-mode toggling, select-all and deletion.
 */
package org.renvirex.www.cgmp.module.radio.local_catagory;

import java.util.List;

import org.renvirex.www.cgmp.adapter.item.DownloadCategoryListItem;
import org.renvirex.www.cgmp.module.base.IBasePresenter;
import org.renvirex.www.cgmp.module.base.IBaseView;

public interface IRadioLocalCatagoryContract {
    public interface IView extends IBaseView {
        void updateCategoryItem(int position);

        void updateCategoryList(List<DownloadCategoryListItem> items);

        void notifyItemInserted(int position);

        void showDeleteSuccess();

        void showEditor(boolean mIsEditing);

        void updateSelectAllView(boolean mIsSelectAll);
    }

    public interface IPresenter extends IBasePresenter {
        void onSelect(int pos, boolean isSelected);

        void onEdit();

        void onDelete();

        void onSelectAll();
    }
}
