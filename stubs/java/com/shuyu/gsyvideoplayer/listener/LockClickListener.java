// Stand-in for com.shuyu.gsyvideoplayer (not served by any registry): written from this app's callers.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Told when the full-window lock button is tapped; lock is the new state.
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
