/*
 * Accepts any number of objects and returns at once for a null or empty array.
 */
package org.renvirex.www.cgmp.app.utils;

public class Nulls {
    public static void allNull(Object... any) {
        if (any == null || any.length <= 0) {
            return;
        }
        for (Object o : any) {
            o = null;
        }
    }
}
