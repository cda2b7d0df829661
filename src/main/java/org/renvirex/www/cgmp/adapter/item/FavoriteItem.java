/*
 * Pairs a favorites table row with the two list flags selectedVisible and selected, so a list can
 * show checkboxes and track which rows are chosen without changing the row itself. The constructor
 * sets all three fields and plain setters replace them.
 */
package org.renvirex.www.cgmp.adapter.item;

import org.renvirex.www.cgmp.db.table.FavoriteTable;

public class FavoriteItem {
    private boolean selectedVisible = false;
    private boolean selected = false;

    /**
     * Package-private, so classes in this package can read or replace the row directly without
     * going through the setter.
     */
    FavoriteTable favoriteTable;

    public FavoriteItem(boolean selectedVisible, boolean selected, FavoriteTable favoriteTable) {
        this.selectedVisible = selectedVisible;
        this.selected = selected;
        this.favoriteTable = favoriteTable;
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

    public FavoriteTable getFavoriteTable() {
        return favoriteTable;
    }

    public void setFavoriteTable(FavoriteTable favoriteTable) {
        this.favoriteTable = favoriteTable;
    }
}
