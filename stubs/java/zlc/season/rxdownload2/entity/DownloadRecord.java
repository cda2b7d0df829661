// Stand-in for zlc.season.rxdownload2 (not served by any registry): written from this app's callers.
package zlc.season.rxdownload2.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A download as stored: the bean's url, location and extras, plus flag, sizes and date (ms).
 * RxDownload hands out copies, so a record never changes under its reader.
 */
public class DownloadRecord implements Parcelable {
    private String url;
    private String saveName;
    private String savePath;
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;
    private String extra5;
    private String extra6;
    private int flag = DownloadFlag.NORMAL;
    private long date;
    private boolean chunked;
    private long downloadSize;
    private long totalSize;
    private String missionId;

    public DownloadRecord() {
    }

    public DownloadRecord(DownloadRecord o) {
        url = o.url;
        saveName = o.saveName;
        savePath = o.savePath;
        extra1 = o.extra1;
        extra2 = o.extra2;
        extra3 = o.extra3;
        extra4 = o.extra4;
        extra5 = o.extra5;
        extra6 = o.extra6;
        flag = o.flag;
        date = o.date;
        chunked = o.chunked;
        downloadSize = o.downloadSize;
        totalSize = o.totalSize;
        missionId = o.missionId;
    }

    protected DownloadRecord(Parcel in) {
        url = in.readString();
        saveName = in.readString();
        savePath = in.readString();
        extra1 = in.readString();
        extra2 = in.readString();
        extra3 = in.readString();
        extra4 = in.readString();
        extra5 = in.readString();
        extra6 = in.readString();
        flag = in.readInt();
        date = in.readLong();
        chunked = in.readByte() != 0;
        downloadSize = in.readLong();
        totalSize = in.readLong();
        missionId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(saveName);
        dest.writeString(savePath);
        dest.writeString(extra1);
        dest.writeString(extra2);
        dest.writeString(extra3);
        dest.writeString(extra4);
        dest.writeString(extra5);
        dest.writeString(extra6);
        dest.writeInt(flag);
        dest.writeLong(date);
        dest.writeByte((byte) (chunked ? 1 : 0));
        dest.writeLong(downloadSize);
        dest.writeLong(totalSize);
        dest.writeString(missionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadRecord> CREATOR = new Creator<DownloadRecord>() {
        @Override
        public DownloadRecord createFromParcel(Parcel in) {
            return new DownloadRecord(in);
        }

        @Override
        public DownloadRecord[] newArray(int size) {
            return new DownloadRecord[size];
        }
    };

    /** Copies url, location and extras from a bean. */
    public void setBean(DownloadBean bean) {
        url = bean.getUrl();
        saveName = bean.getSaveName();
        savePath = bean.getSavePath();
        extra1 = bean.getExtra1();
        extra2 = bean.getExtra2();
        extra3 = bean.getExtra3();
        extra4 = bean.getExtra4();
        extra5 = bean.getExtra5();
        extra6 = bean.getExtra6();
    }

    public DownloadStatus getStatus() {
        return new DownloadStatus(chunked, downloadSize, totalSize);
    }

    public void setStatus(boolean chunked, long downloadSize, long totalSize) {
        this.chunked = chunked;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }

    public String getExtra5() {
        return extra5;
    }

    public void setExtra5(String extra5) {
        this.extra5 = extra5;
    }

    public String getExtra6() {
        return extra6;
    }

    public void setExtra6(String extra6) {
        this.extra6 = extra6;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getMissionId() {
        return missionId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }
}
