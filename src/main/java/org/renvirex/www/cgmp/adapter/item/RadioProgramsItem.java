/*
 * Holds one radio program row together with its playback state, playback position, local file
 * path, download flag, selection flag and favorite flag, and makes it Parcelable. writeToParcel
 * writes position, state, path, download flag, selection flag and then the row, and the Parcel
 * constructor reads them back in that order. The favorite flag is not written, so a copy rebuilt
 * from a Parcel has it false.
 */
package org.renvirex.www.cgmp.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.renvirex.www.cgmp.api.bean.RadioProgramsBean;
import org.renvirex.www.cgmp.module.radio.music_player.PlayState;

public class RadioProgramsItem implements Parcelable {
    private RadioProgramsBean.DataBean.RowsBean mRowsBean;
    long mPlayPosition = 0;
    /**
     * Starts at INIT unless the public constructor is given another state.
     */
    PlayState enPlayState = PlayState.INIT;
    String mLocalPath = null;
    /**
     * Stays 0 after the public constructor until setDownloadFlag is called; only the Parcel
     * constructor fills it otherwise.
     */
    int mDownloadFlag;
    boolean isSelected = false;
    boolean isFavorite;


    public RadioProgramsItem(long playPosition, PlayState state, RadioProgramsBean.DataBean.RowsBean rowsBean) {
        mRowsBean = rowsBean;
        mPlayPosition = playPosition;
        enPlayState = state;
    }

    protected RadioProgramsItem(Parcel in) {
        mPlayPosition = in.readLong();
        int tmpEnPlayState = in.readInt();
        // -1 stands for a null state; any other value is an enum ordinal, so 0 gives the first
        // declared PlayState. Reordering PlayState's constants would change which state a parceled
        // ordinal maps back to.
        enPlayState = tmpEnPlayState == -1 ? null : PlayState.values()[tmpEnPlayState];
        mLocalPath = in.readString();
        mDownloadFlag = in.readInt();
        isSelected = in.readByte() != 0;
        // The row comes last and is cast back after Java deserialization, so it must match the
        // type written in writeToParcel.
        mRowsBean = (RadioProgramsBean.DataBean.RowsBean) in.readSerializable();
    }


    public long getmPlayPosition() {
        return mPlayPosition;
    }

    public void setmPlayPosition(long playPosition) {
        mPlayPosition = playPosition;
    }


    public PlayState getEnPlayState() {
        return enPlayState;
    }

    public void setEnPlayState(PlayState enPlayState) {
        this.enPlayState = enPlayState;
    }

    public RadioProgramsBean.DataBean.RowsBean getmRowsBean() {
        return mRowsBean;
    }

    public void setmRowsBean(RadioProgramsBean.DataBean.RowsBean rowsBean) {
        mRowsBean = rowsBean;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public int getDownloadFlag() {
        return mDownloadFlag;
    }

    public void setDownloadFlag(int downloadFlag) {
        mDownloadFlag = downloadFlag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * Android calls this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<RadioProgramsItem> CREATOR = new Creator<RadioProgramsItem>() {
        @Override
        public RadioProgramsItem createFromParcel(Parcel in) {
            return new RadioProgramsItem(in);
        }

        @Override
        public RadioProgramsItem[] newArray(int size) {
            return new RadioProgramsItem[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mPlayPosition);
        // Stores the enum as its ordinal, or as -1 when it is null, so it fits in one int.
        dest.writeInt(enPlayState == null ? -1 : enPlayState.ordinal());
        dest.writeString(mLocalPath);
        dest.writeInt(mDownloadFlag);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        // Writes the row through Java serialization rather than as a Parcelable, which requires
        // RowsBean to be Serializable.
        dest.writeSerializable(mRowsBean);
    }
}
