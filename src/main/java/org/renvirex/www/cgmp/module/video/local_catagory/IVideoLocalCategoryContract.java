/*
 * Declares the contract between the local video category list and its presenter: the view shows,
 * updates and inserts category rows, toggles edit mode, and sets the select-all and delete
 * feedback. The presenter handles edit, select-all, delete and per-row selection.
 */
package org.renvirex.www.cgmp.module.video.local_catagory;

import java.util.List;

import org.renvirex.www.cgmp.adapter.item.DownloadCategoryListItem;
import org.renvirex.www.cgmp.module.base.IBasePresenter;
import org.renvirex.www.cgmp.module.base.IBaseView;

public interface IVideoLocalCategoryContract {
  interface IView extends IBaseView {

    void updateCategoryList(List<DownloadCategoryListItem> downloadCategoryList);

    void updateCategoryItem(int itemCount);

    void notifyItemInserted(int changedItemCount);

    void showDeleteSuccess();

    void showEditor(boolean isEditor);

    void updateSelectAllView(boolean isSelectAll);
  }

  interface IPresenter extends IBasePresenter {

    void onEdit();

    void onSelectAll();

    void onDelete();

    void onSelect(int position, boolean isSelected);
  }
}
