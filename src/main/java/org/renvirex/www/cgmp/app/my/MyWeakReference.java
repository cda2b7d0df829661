/*
 * Holds one object weakly, so subclasses can use it without keeping it reachable.
 */
package org.renvirex.www.cgmp.app.my;

import java.lang.ref.WeakReference;

public class MyWeakReference<T> {
    protected WeakReference<T> mReference;

    public MyWeakReference(T weakObject) {
        mReference = new WeakReference<>(weakObject);
    }
}
