// Stand-in for com.ms.square.android.expandabletextview (not served by any registry): written from this app's callers.
//
// Layout contract (children are found by position, no library ids): child 0 is the TextView that
// shows the text; child 1 (optional) is the expand/collapse toggle, e.g. an ImageButton. The
// collapsed line count is child 0's android:maxLines (3 when unset). The toggle is shown only when
// the text is longer than that; tapping it expands/collapses (the toggle turns 180 degrees when
// expanded). setText shows a new text collapsed. Children are stacked vertically.
package com.ms.square.android.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private TextView mTv;
    private View mToggle;
    private int mMaxCollapsedLines = 3;
    private boolean mCollapsed = true;
    private boolean mRelayout;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(VERTICAL);
        mTv = (TextView) getChildAt(0);
        int maxLines = mTv.getMaxLines();
        if (maxLines > 0 && maxLines < Integer.MAX_VALUE) {
            mMaxCollapsedLines = maxLines;
        }
        if (getChildCount() > 1) {
            mToggle = getChildAt(1);
            mToggle.setOnClickListener(this);
        }
    }

    public void setText(CharSequence text) {
        mCollapsed = true;
        mRelayout = true;
        mTv.setText(text);
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        mRelayout = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout || getVisibility() == GONE || mTv == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        if (mToggle != null) {
            mToggle.setVisibility(GONE);
        }
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTv.getLineCount() <= mMaxCollapsedLines) {
            return;
        }
        if (mCollapsed) {
            mTv.setMaxLines(mMaxCollapsedLines);
        }
        if (mToggle != null) {
            mToggle.setVisibility(VISIBLE);
            mToggle.setRotation(mCollapsed ? 0f : 180f);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
