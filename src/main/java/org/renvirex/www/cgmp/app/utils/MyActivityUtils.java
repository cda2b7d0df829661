/*
 * Declares an empty class with no fields or methods.
 */
package org.renvirex.www.cgmp.app.utils;

public class MyActivityUtils {
}
