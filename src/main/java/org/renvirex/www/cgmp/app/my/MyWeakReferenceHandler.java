/*
 * A Handler base that refers to its target object only through a weak reference, which subclasses
 * read via mReference.
 */
package org.renvirex.www.cgmp.app.my;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class MyWeakReferenceHandler<T> extends Handler {
    protected WeakReference<T> mReference;

    public MyWeakReferenceHandler(T object) {
        mReference = new WeakReference<>(object);
    }
}
