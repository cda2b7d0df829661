/*
 * Wraps one download record with a display title and the same two selection flags the category
 * item uses, and makes it Parcelable so it can be passed between Android components. writeToParcel
 * writes the record, the two flags as bytes and then the title. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so a field added to one method must go into
 * the other at the same position.
 */
package org.renvirex.www.cgmp.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import zlc.season.rxdownload2.entity.DownloadRecord;

public class DownloadEpisodeListItem implements Parcelable {
    DownloadRecord downloadRecord;
    private boolean selectedVisible = false;
    private boolean selected = false;
    private String title;


    /**
     * Reads fields in exactly the order writeToParcel wrote them, since a mismatch would shift
     * every later read. The record is rebuilt with DownloadRecord's class loader, and any nonzero
     * byte reads back as true.
     */
    protected DownloadEpisodeListItem(Parcel in) {
        downloadRecord = in.readParcelable(DownloadRecord.class.getClassLoader());
        selectedVisible = in.readByte() != 0;
        selected = in.readByte() != 0;
        title = in.readString();
    }

    /**
     * Android calls this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<DownloadEpisodeListItem> CREATOR = new Creator<DownloadEpisodeListItem>() {
        @Override
        public DownloadEpisodeListItem createFromParcel(Parcel in) {
            return new DownloadEpisodeListItem(in);
        }

        @Override
        public DownloadEpisodeListItem[] newArray(int size) {
            return new DownloadEpisodeListItem[size];
        }
    };

    public DownloadEpisodeListItem(DownloadRecord downloadRecord, String title, boolean selectedVisible, boolean selected) {
        this.downloadRecord = downloadRecord;
        this.selectedVisible = selectedVisible;
        this.selected = selected;
        this.title=title;
    }

    public DownloadRecord getDownloadRecord() {
        return downloadRecord;
    }

    public void setDownloadRecord(DownloadRecord downloadRecord) {
        this.downloadRecord = downloadRecord;
    }

    public boolean isSelectedVisible() {
        return selectedVisible;
    }

    public void setSelectedVisible(boolean selectedVisible) {
        this.selectedVisible = selectedVisible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Zero means the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(downloadRecord, flags);
        // Each boolean takes one byte, 1 for true and 0 for false, which the != 0 test in the
        // Parcel constructor turns back into the flag.
        dest.writeByte((byte) (selectedVisible ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(title);
    }

}
