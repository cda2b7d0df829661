/*
 * Single-method listener that receives an integer progress value.
 */
package org.renvirex.www.cgmp.app.update;

public interface Callback {
    void callback(int progress);
}
