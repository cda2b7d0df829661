/*
 * Groups the presenter and view interfaces for an episode download screen: the presenter loads
 * ranges and episode lists by video id and starts downloads, while the view receives those lists
 * and per-position progress text.
 */
package org.renvirex.www.cgmp.module.video.download;

import java.util.List;

import org.renvirex.www.cgmp.api.bean.VideoEpisodeListBean;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

import zlc.season.rxdownload2.entity.DownloadRecord;

public interface IVideoDownloadContract {
  interface IPresenter extends IBasePresenter {
    void loadRangeList(int vid);

    void loadEpisodeList(int vid, int range);

    void loadEpisodeList(int vid);

    void downloadItem(DownloadRecord record, int position);

    void downloadItem(VideoEpisodeListBean.DataBean.RowsBean rowBean, int episode,
        int position);
  }

  /**
   * T is the element type of range lists and K that of episode item lists.
   */
  interface IView<T, K> {
    void updateItemList(List<K> itemSources);

    void updateRangeList(List<T> rangeSources);

    void updateDownloadInfo(int position, String speed, String status);

    void updateItemList(List<K> itemSources, int isVip);
  }
}
