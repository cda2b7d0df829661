// Stand-in for com.github.rubensousa.bottomsheetbuilder (not served by any registry): written from this app's callers.
//
// createDialog() inflates the menu resource (android.view.MenuInflater into a PopupMenu's menu) and
// shows one clickable cell per visible item (icon if any, then title) in a BottomSheetMenuDialog:
// MODE_GRID puts 4 cells per row, MODE_LIST one row per item. A 取消 TextView closes the sheet (or
// runs the setTvCloseOnClickListener listener). Tapping an item calls the item listener with the
// MenuItem, then dismisses the sheet. themeRes is passed to the dialog (use a BottomSheetDialog theme).
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;

public class BottomSheetBuilder {
    public static final int MODE_LIST = 0;
    public static final int MODE_GRID = 1;
    private static final int GRID_COLUMNS = 4;

    private final Context context;
    private final int themeRes;
    private int mode = MODE_LIST;
    private int menuRes;
    private boolean expandOnStart;
    private BottomSheetItemClickListener itemClickListener;
    private View.OnClickListener closeListener;

    public BottomSheetBuilder(Context context, int themeRes) {
        this.context = context;
        this.themeRes = themeRes;
    }

    public BottomSheetBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BottomSheetBuilder setMenu(int menuRes) {
        this.menuRes = menuRes;
        return this;
    }

    public BottomSheetBuilder expandOnStart(boolean expandOnStart) {
        this.expandOnStart = expandOnStart;
        return this;
    }

    public BottomSheetBuilder setItemClickListener(BottomSheetItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public BottomSheetBuilder setTvCloseOnClickListener(View.OnClickListener listener) {
        this.closeListener = listener;
        return this;
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public BottomSheetMenuDialog createDialog() {
        final BottomSheetMenuDialog dialog = new BottomSheetMenuDialog(context, themeRes);
        dialog.setExpandOnStart(expandOnStart);
        Menu menu = new PopupMenu(context, new View(context)).getMenu();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, dp(8), 0, 0);
        LinearLayout row = null;
        int cells = 0;
        // Only top-level items are turned into cells here; the library shows each submenu as a
        // header followed by its own items, which this stub does not do.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (row == null || mode == MODE_LIST || cells % GRID_COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                root.addView(row);
            }
            cells++;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(mode == MODE_GRID ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            cell.setGravity(mode == MODE_GRID ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
            cell.setPadding(dp(16), dp(12), dp(16), dp(12));
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(context);
                icon.setImageDrawable(item.getIcon());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(48), dp(48));
                if (mode == MODE_LIST) {
                    lp.rightMargin = dp(16);
                    lp.width = lp.height = dp(24);
                }
                cell.addView(icon, lp);
            }
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            cell.addView(title);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBottomSheetItemClick(item);
                    }
                    dialog.dismiss();
                }
            });
            if (mode == MODE_GRID) {
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            } else {
                row.addView(cell, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        if (mode == MODE_GRID && row != null) {
            // Pad the last grid row so its cells keep the column width.
            while (cells++ % GRID_COLUMNS != 0) {
                row.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
            }
        }

        TextView close = new TextView(context);
        close.setText("取消");
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, dp(14), 0, dp(14));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClick(v);
                } else {
                    dialog.dismiss();
                }
            }
        });
        root.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        return dialog;
    }
}
