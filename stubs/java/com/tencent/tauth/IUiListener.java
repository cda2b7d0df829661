// Stand-in for com.tencent.tauth / com.tencent.connect (not served by any registry): written from this app's callers.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
