// Stand-in for com.flyco.dialog (not served by any registry): written from this app's callers.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
