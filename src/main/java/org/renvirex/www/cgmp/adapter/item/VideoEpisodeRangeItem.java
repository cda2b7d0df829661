/*
 * Holds one episode-range tab whose bounds and selection are fixed at construction with no
 * setters, so changing the selected tab means building new items.
 */
package org.renvirex.www.cgmp.adapter.item;

/**
 * Episode-range tab ("from~to"); selected marks the range being shown.
 */
public class VideoEpisodeRangeItem {
    private int from;
    private int to;
    private boolean selected;

    public VideoEpisodeRangeItem(int from, int to, boolean selected) {
        this.from = from;
        this.to = to;
        this.selected = selected;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public boolean isSelected() {
        return selected;
    }
}
