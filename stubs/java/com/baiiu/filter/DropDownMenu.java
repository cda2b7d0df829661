// Stand-in for com.baiiu.filter (not served by any registry): written from this app's callers.
//
// Layout contract: in XML, DropDownMenu holds exactly one child, the page content (the app uses a
// FrameLayout @+id/mFilterContentView). onFinishInflate takes that single child (by position, so
// no library id is needed) and rebuilds itself as: a tab strip (one tab per MenuAdapter menu) on
// top, and below it the content with a dimming mask and the opened filter view laid over it.
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.util.UIUtil;

/** Tab strip whose tabs drop down the MenuAdapter's filter views over the content. */
public class DropDownMenu extends LinearLayout {
    private LinearLayout tabStrip;
    private View maskView;
    private FrameLayout frameLayoutContainer;
    private MenuAdapter menuAdapter;
    private int openPosition = -1;

    public DropDownMenu(Context context) {
        super(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 1) {
            throw new IllegalStateException("DropDownMenu needs exactly one child (the content view)");
        }
        View content = getChildAt(0);
        removeAllViews();
        setOrientation(VERTICAL);

        tabStrip = new LinearLayout(getContext());
        tabStrip.setOrientation(HORIZONTAL);
        tabStrip.setBackgroundColor(Color.WHITE);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, UIUtil.dp(getContext(), 44)));
        View divider = new View(getContext());
        divider.setBackgroundColor(0xffdddddd);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        FrameLayout body = new FrameLayout(getContext());
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        body.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88000000);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        body.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        frameLayoutContainer = new FrameLayout(getContext());
        frameLayoutContainer.setVisibility(GONE);
        body.addView(frameLayoutContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** (Re)builds the tabs; the filter views are fetched from the adapter when a tab opens. */
    public void setMenuAdapter(MenuAdapter adapter) {
        close();
        menuAdapter = adapter;
        tabStrip.removeAllViews();
        frameLayoutContainer.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextColor(0xff333333);
            tab.setText(adapter.getMenuTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openPosition == position) {
                        close();
                    } else {
                        open(position);
                    }
                }
            });
            tabStrip.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            frameLayoutContainer.addView(new View(getContext()));
        }
    }

    private void open(int position) {
        View view = menuAdapter.getView(position, frameLayoutContainer);
        if (view != null && view != frameLayoutContainer.getChildAt(position)) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frameLayoutContainer.removeViewAt(position);
            frameLayoutContainer.addView(view, position);
        }
        for (int i = 0; i < frameLayoutContainer.getChildCount(); i++) {
            View child = frameLayoutContainer.getChildAt(i);
            child.setVisibility(i == position ? VISIBLE : GONE);
            if (i == position) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = menuAdapter.getBottomMargin(position);
                child.setLayoutParams(lp);
            }
        }
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        openPosition = position;
        maskView.setVisibility(VISIBLE);
        frameLayoutContainer.setVisibility(VISIBLE);
    }

    /** Hides the opened filter view, if any. */
    public void close() {
        openPosition = -1;
        if (frameLayoutContainer != null) {
            frameLayoutContainer.setVisibility(GONE);
            maskView.setVisibility(GONE);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(false);
            }
        }
    }

    /** Shows text on the tab at position (e.g. the picked value). */
    public void setPositionIndicatorText(int position, String text) {
        if (tabStrip != null && position >= 0 && position < tabStrip.getChildCount()) {
            ((TextView) tabStrip.getChildAt(position)).setText(text);
        }
    }
}
