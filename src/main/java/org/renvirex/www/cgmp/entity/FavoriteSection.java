/*
 * Wraps either a FavoriteTable row or a header label as one section-list entry, and adds two
 * per-entry flags, selectedVisible and selected, both false until set. The flags live only on this
 * wrapper, not on the table row.
 */
package org.renvirex.www.cgmp.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import org.renvirex.www.cgmp.db.table.FavoriteTable;

/**
 * FavoriteSection
 */
public class FavoriteSection extends SectionEntity<FavoriteTable>{
    private boolean selectedVisible = false;
    private boolean selected = false;

    public FavoriteSection(FavoriteTable favoriteTable) {
        super(favoriteTable);
    }

    public FavoriteSection(boolean isHeader, String header) {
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
