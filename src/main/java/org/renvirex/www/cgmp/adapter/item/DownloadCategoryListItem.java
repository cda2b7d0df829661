/*
 * Holds one category row for a download list: the download records grouped under a category name,
 * plus two flags for selection. selectedVisible says whether the selection control is shown and
 * selected says whether the row is chosen; nothing ties one flag to the other. The constructor
 * sets every field and plain setters change them.
 */
package org.renvirex.www.cgmp.adapter.item;

import java.util.List;

import zlc.season.rxdownload2.entity.DownloadRecord;

public class DownloadCategoryListItem {
    /**
     * The caller's list reference is kept as is rather than copied, so later changes the caller
     * makes to that list show up here too.
     */
    private List<DownloadRecord> mDownloadRecordList;
    private String catName = null;
    private boolean selectedVisible = false;
    private boolean selected = false;

    public DownloadCategoryListItem(List<DownloadRecord> mDownloadRecordList, String catName, boolean selectedVisible, boolean selected) {
        this.mDownloadRecordList = mDownloadRecordList;
        this.catName = catName;
        this.selectedVisible = selectedVisible;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectedVisible() {
        return selectedVisible;
    }

    public void setSelectedVisible(boolean selectedVisible) {
        this.selectedVisible = selectedVisible;
    }

    public List<DownloadRecord> getDownloadRecordList() {
        return mDownloadRecordList;
    }

    public void setDownloadRecordList(List<DownloadRecord> mDownloadRecordList) {
        this.mDownloadRecordList = mDownloadRecordList;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }
}
