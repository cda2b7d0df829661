package org.renvirex.www.cgmp.entity;

/**
 * Shared state of the drop-down filter menu: the tab last chosen and the title picked in it.
 */
public class FilterUrl {
    private static final FilterUrl INSTANCE = new FilterUrl();

    public int position;
    public String positionTitle;

    private FilterUrl() {
    }

    public static FilterUrl instance() {
        return INSTANCE;
    }
}
