/*
 * Overlay that sits over content and stays hidden until setEmptyStatus shows it with either a
 * centred spinner (STATUS_LOADING) or a full-size error text (STATUS_NO_NET). Tapping that text,
 * when a retry listener is set, switches back to the spinner and then calls the listener. hide
 * removes the overlay again.
 */
package org.renvirex.www.cgmp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中、网络错误时覆盖在内容上的视图: status 1 shows a spinner, status 2 a tappable error text.
 */
public class EmptyLayout extends FrameLayout {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;

    private final ProgressBar mLoading;
    private final TextView mErrorText;
    private OnRetryListener mRetryListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoading = new ProgressBar(context);
        mErrorText = new TextView(context);
        mErrorText.setText("網絡異常，點擊重試");
        mErrorText.setGravity(Gravity.CENTER);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Match-parent size makes the whole overlay area the tap target for a retry.
        addView(mErrorText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mErrorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    // Switching to loading first lets onRetry set another status, such as
                    // STATUS_NO_NET after a fresh failure, without it being overwritten.
                    setEmptyStatus(STATUS_LOADING);
                    mRetryListener.onRetry();
                }
            }
        });
        hide();
    }

    /**
     * Any other status value leaves both children gone while the overlay itself is still shown
     * over the content.
     */
    public void setEmptyStatus(int status) {
        setVisibility(VISIBLE);
        mLoading.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        mErrorText.setVisibility(status == STATUS_NO_NET ? VISIBLE : GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setRetryListener(OnRetryListener retryListener) {
        mRetryListener = retryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
