/*
 * Shared constants: default category id and tag name, a display separator, and the category and
 * tag labels.
 */
package org.renvirex.www.cgmp.app.definations;

public class Definations {
    public static final int DEFUALT_CATID = -1;
    public static final String DEFUALT_TAGNAME = "NONE";
    public static final String MIDDLE_POINT = " ・ ";
    public static final String CATEGORY = "欄目";
    public static final String TAG = "標籤";
}
