/*
 * Sets up a RecyclerView in one call. Each public method picks a layout manager and passes it to
 * init, which installs the manager, optionally adds a divider, and then attaches the adapter.
 */
package org.renvirex.www.cgmp.app.helper;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 初始化: vertical, horizontal or grid, optionally with dividers.
 */
public class RecyclerViewHelper {

    public static void initRecyclerViewV(Context context, RecyclerView view, boolean isDivided, RecyclerView.Adapter adapter) {
        init(context, view, new LinearLayoutManager(context, RecyclerView.VERTICAL, false), isDivided, adapter);
    }

    public static void initRecyclerViewH(Context context, RecyclerView view, boolean isDivided, RecyclerView.Adapter adapter) {
        init(context, view, new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), isDivided, adapter);
    }

    /**
     * GridLayoutManager is a LinearLayoutManager, which lets it share init. Its orientation here
     * is vertical, so the divider draws lines under items but none between columns. A column count
     * below 1 makes GridLayoutManager throw IllegalArgumentException.
     */
    public static void initRecyclerViewG(Context context, RecyclerView view, boolean isDivided, RecyclerView.Adapter adapter, int column) {
        init(context, view, new GridLayoutManager(context, column), isDivided, adapter);
    }

    private static void init(Context context, RecyclerView view, LinearLayoutManager layoutManager, boolean isDivided, RecyclerView.Adapter adapter) {
        view.setLayoutManager(layoutManager);
        if (isDivided) {
            // The divider follows the manager's orientation: a vertical list gets lines between
            // rows, and a horizontal list gets lines between columns.
            view.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));
        }
        view.setAdapter(adapter);
    }
}
