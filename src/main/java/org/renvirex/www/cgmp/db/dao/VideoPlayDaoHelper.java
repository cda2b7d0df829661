/*
 * Saves playback progress for a video category in the greenDAO play table, loading the row by
 * passing catId to load. If no row exists, one is built from all the arguments. Otherwise only the
 * episode, page, position and duration are overwritten, plus the id and preview URL when given.
 * The first method runs on the caller's thread and lets exceptions propagate. The second does the
 * same work in a TaskExecutors task and logs failures.
 */
package org.renvirex.www.cgmp.db.dao;

import com.blankj.utilcode.util.ObjectUtils;

import org.renvirex.www.cgmp.app.my.TaskExecutors;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.table.VideoPlayTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;

public class VideoPlayDaoHelper {
    public static void setEpisodePlayingSync(DaoSession daoSession, long id, long catId, int totalCount, int totalPage, int playingPage, int episodePlaying, long position, long duration, String preUrl){
        VideoPlayTable playTable = daoSession.getVideoPlayTableDao().load(catId);

        if(ObjectUtils.isEmpty(playTable)){//如果为空，则创建
            // A new row takes every argument as given, including an id of 0 or below and a null
            // preUrl.
            playTable = new VideoPlayTable(id, catId, totalCount, totalPage, playingPage, episodePlaying, position,duration, preUrl);
            daoSession.getVideoPlayTableDao().insert(playTable);
        }else {
            playTable.setEpisode_playing(episodePlaying);
            playTable.setPlaying_page(playingPage);
            // An id of 0 or less keeps the stored id. For example, passing 0 leaves the existing
            // row's id unchanged. On update, totalCount and totalPage are never written, so they
            // keep their values from the first insert.
            if (id>0){
                playTable.setId(id);
            }
            playTable.setPlay_position(position);
            playTable.setDuration(duration);
            if (preUrl!=null){
                playTable.setPre_photo(preUrl);
            }

            daoSession.getVideoPlayTableDao().update(playTable);
        }
    }

    /**
     * Returns before the write happens. The arguments are final so the anonymous Runnable can
     * capture them. Two calls for the same catId each load and write on their own.
     */
    public static void setEpisodePlaying(final DaoSession daoSession, final long id, final long catId, final int totalCount, final int totalPage, final int playingPage, final int episodePlaying, final long position, final long duration, final String preUrl){
        TaskExecutors.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    VideoPlayTable playTable = daoSession.getVideoPlayTableDao().load(catId);

                    if(ObjectUtils.isEmpty(playTable)){//如果为空，则创建
                        playTable = new VideoPlayTable(id, catId, totalCount, totalPage, playingPage, episodePlaying, position,duration, preUrl);
                        daoSession.getVideoPlayTableDao().insert(playTable);
                    }else {
                        playTable.setEpisode_playing(episodePlaying);
                        playTable.setPlaying_page(playingPage);
                        if (id>0){
                            playTable.setId(id);
                        }
                        playTable.setPlay_position(position);
                        playTable.setDuration(duration);
                        if (preUrl!=null){
                            playTable.setPre_photo(preUrl);
                        }

                        daoSession.getVideoPlayTableDao().update(playTable);
                    }
                }catch (Exception e){
                    // Failures are printed and logged but never reported back, so the caller
                    // cannot tell whether progress was saved.
                    e.printStackTrace();
                    LogCG.e("error %s",e.getMessage());
                }
            }
        });
    }
}
