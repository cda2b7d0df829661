/*
 * Declares the two halves of the video playback screen's contract. The presenter loads playlist
 * pages, reads the saved play history for an item, and turns an episode count into range groups
 * and episode lists. It hands these to the view through the two updateRangeList and two
 * updateEpisodesList overloads.
 */
package org.renvirex.www.cgmp.module.video.play;

import java.util.List;

import org.renvirex.www.cgmp.adapter.item.VideoEpisodeRangeItem;
import org.renvirex.www.cgmp.module.base.IBasePresenter;
import org.renvirex.www.cgmp.module.base.IBaseView;

public interface IVideoPlayContract {

    interface IVideoPlayPresenter extends IBasePresenter {

        /**
         * 获取播放列表数据
         */
        void getData(int pageIndex, int pageSize);

        /**
         * 获取历史播放日志的唯一id
         */
        long getHistoryItemId(long itemId);

        /**
         * 获取历史播放日志的集数位置
         */
        int getHistoryEpisodeIndex(long itemId);

        /**
         * 剧集列表转化为分组对象载入ui
         */
        void loadEpisodeList(int episodes);

        /**
         * 将集数列表转化为含下标的剧集范围数据，加载至ui
         */
        void loadRangeList(int episodes);

        /**
         * 当前播放变化
         */
        void updateItemPlaying(long nameRegex, long currentIndex);
    }

    /**
     * T is the element type of the plain range list and K that of the episode list. The grouped
     * updateRangeList overload takes VideoEpisodeRangeItem directly, and the overloads with pos
     * refresh a single group picked by its index.
     */
    interface IVideoPlayView<T, K> extends IBaseView {

        /**
         * 更新剧集范围列表
         */
        void updateRangeList(List<T> episodeRanges);

        /**
         * 分组更新
         */
        void updateRangeList(List<VideoEpisodeRangeItem> episodeRanges, int pos);

        /**
         * 更新剧集列表
         */
        void updateEpisodesList(List<K> videoEpisodeList);

        /**
         * 根据分组下标，更新分组下的剧集列表
         *
         * @param videoEpisodeList 剧集列表
         * @param pos              更新的分组下标
         */
        void updateEpisodesList(List<K> videoEpisodeList, int pos);
    }
}
