/*
 * Callbacks for entering and leaving edit mode, used between the history screen and its fragments.
 */
package org.renvirex.www.cgmp.module.mine.play_history;

public interface OnEditListener {
    void onEdit();
    void onCancelEdit();
}
