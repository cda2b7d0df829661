/*
 * Wraps either a BaseHistoryTable row or a header string as one entry of a sectioned list, with
 * the same two selection flags as FavoriteSection. The flags sit on this wrapper, so every newly
 * built section starts with both false.
 */
package org.renvirex.www.cgmp.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import org.renvirex.www.cgmp.db.table.BaseHistoryTable;

/**
 * PlayHistorySection
 */
public class PlayHistorySection extends SectionEntity<BaseHistoryTable> {
    private boolean selectedVisible = false;
    private boolean selected = false;

    public PlayHistorySection(BaseHistoryTable baseHistoryTable) {
        super(baseHistoryTable);
    }

    public PlayHistorySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public boolean isSelectedVisible() {
        return selectedVisible;
    }

    public void setSelectedVisible(boolean selectedVisible) {
        this.selectedVisible = selectedVisible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
