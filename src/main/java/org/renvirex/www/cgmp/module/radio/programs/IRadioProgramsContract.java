/*
 * Declares the contract between the radio programs screen and its presenter. The view receives
 * item lists and download records and supplies the local category number and title. The presenter
 * loads programs online or locally, records play history, and handles downloads and favourites.
 */
package org.renvirex.www.cgmp.module.radio.programs;

import java.util.List;

import org.renvirex.www.cgmp.adapter.item.RadioProgramsItem;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

import zlc.season.rxdownload2.entity.DownloadRecord;

public interface IRadioProgramsContract {

    /**
     * Implemented by the screen; the presenter drives it through these methods.
     */
    interface IView {
        void loadData(List<RadioProgramsItem> totalList, int type);

        String provideLocalCatNum();

        String provideLocalCatTitle();

        void removeUpdateDownload();

        void updateDownloadView(DownloadRecord record);

        void notifyDataSetChanged();
    }

    interface IPresenter extends IBasePresenter {

        String getmCatTitle();

        String getmCatNum();

        void addOrUpdatePlayHistory(RadioProgramsItem radioProgramsItem, long position);

        /**
         * @param requestWay true 在线获取  false 本地获取
         */
        @Override
        void getData(boolean requestWay);

        void getData();

        void updateDownloadRecord(String url);

        void updateDownloadRecords(String url);

        void updateFavorite();

        void pauseDownload(String name);

        void download(RadioProgramsItem radioProgramsItem);

        /**
         * Takes the category number and title explicitly rather than reading them from the view.
         */
        void getDataFromLocal(String getmCatNum, String mCatTitle);
    }
}
