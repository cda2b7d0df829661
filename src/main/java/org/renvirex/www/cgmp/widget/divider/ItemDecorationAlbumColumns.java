/*
 * Item decoration that splits a fixed spacing across the columns of a grid so that every cell
 * gives up the same width. It also puts the spacing above every row except the first.
 */
package org.renvirex.www.cgmp.widget.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线: spacing between the cells of a grid with the given number of columns.
 */
public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    private final int mSpacing;
    private final int mColumns;

    public ItemDecorationAlbumColumns(int spacingPx, int columns) {
        mSpacing = spacingPx;
        mColumns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, keeps the offsets it was
        // given.
        if (position < 0) return;
        int column = position % mColumns;
        // With spacing 30 and 3 columns, columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10,
        // 0, so each cell gives up 20 pixels; mColumns must not be zero.
        outRect.left = column * mSpacing / mColumns;
        outRect.right = mSpacing - (column + 1) * mSpacing / mColumns;
        if (position >= mColumns) {
            outRect.top = mSpacing;
        }
    }
}
