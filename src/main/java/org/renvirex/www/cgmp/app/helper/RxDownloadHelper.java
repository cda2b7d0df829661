/*
 * Builds and controls downloads for radio programmes and video episodes, run by the app's shared
 * RxDownload instance. Both new-download methods fill a DownloadBean the same way. extra1 holds
 * the type, extra2 the category number, extra3 the item number, extra4 the category id and extra5
 * the item id. extra6 holds a Gson JSON snapshot that getRadioDownloadExtra6Entity or
 * getVideoDownloadExtra6Entity reads back. Save paths join a user-chosen or default directory with
 * sanitized category and file names, and getVideoExt derives the file extension from the url's
 * type parameter. The two transformers attach pause-all and delete actions to another stream.
 */
package org.renvirex.www.cgmp.app.helper;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.renvirex.www.cgmp.adapter.item.RadioProgramsItem;
import org.renvirex.www.cgmp.api.bean.RadioProgramsBean;
import org.renvirex.www.cgmp.api.bean.VideoEpisodeListBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.entity.RadioDownloadExtra6Entity;
import org.renvirex.www.cgmp.entity.VideoCategoryInfoEntity;
import org.renvirex.www.cgmp.entity.VideoDownloadExtra6Entity;

import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class RxDownloadHelper {

    /**
     * Its six characters are what getVideoExt skips with the +6 offset.
     */
    private static final String TYPE_MARK = "&type=";

    /**
     * Taken from the application once at class load and shared by every extra6 encode and decode.
     */
    private static Gson mGson = MyApplication.getGson();

    public static final String DOWNLOAD_TYPE_VIDEO = "video";
    public static final String DOWNLOAD_TYPE_RADIO = "radio";


    /**
     * Source-retention marker for parameters; it has no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface DownloadFlag {

    }


    //暂停全部下载service
    public static <Upstream> ObservableTransformer<Upstream, Object> pauseAllService() {
        return new ObservableTransformer<Upstream, Object>() {
            @Override
            public ObservableSource<Object> apply(Observable<Upstream> upstream) {
                // Each upstream item triggers one pauseAll call, and its result replaces the item;
                // nothing pauses until the stream is subscribed.
                return upstream.flatMap(new Function<Upstream, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Upstream upstream) throws Exception {
                        return MyApplication.getRxDownloadInstance().pauseAll();
                    }
                });
            }
        };
    }

    //删除下载service download
    public static <Upstream> ObservableTransformer<Upstream, Object> deleteDownloadService(final String downloadUrl) {
        return new ObservableTransformer<Upstream, Object>() {
            @Override
            public ObservableSource<Object> apply(Observable<Upstream> upstream) {
                return upstream.flatMap(new Function<Upstream, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Upstream upstream) throws Exception {
                        // The url identifies the service download to remove, with one delete per
                        // upstream item.
                        return MyApplication.getRxDownloadInstance().deleteServiceDownload(downloadUrl, true);
                    }
                });
            }
        };
    }

    public static Observable radioDownload(RadioProgramsItem item, String catId, String cat_title, String catNum) {
        //构造下载实体
        DownloadBean downloadBean = new DownloadBean();
        RadioProgramsBean.DataBean.RowsBean rowsBean = item.getmRowsBean();
        //设置下载的链接
        downloadBean.setUrl(item.getmRowsBean().getMusic_url());
        //设置下载类型
        downloadBean.setExtra1(DOWNLOAD_TYPE_RADIO);
        //设置cat_num
        downloadBean.setExtra2(catNum);
        downloadBean.setExtra3(rowsBean.getNum());
        //设置分类Id
        downloadBean.setExtra4(String.valueOf(catId));
        //章节Id
        downloadBean.setExtra5(String.valueOf(rowsBean.getId()));

        //设置保存的文件路径，设置是在什么文件下
        String localPath = SPUtils.getInstance("PERSONAL_SETTINGS").getString("DEFAULT_STORAGE");
        String saveDir;
        // The preferred storage root is used only when it is set and its directory exists or can
        // be created; otherwise the default audio path applies.
        if (!ObjectUtils.isEmpty(localPath) && FileUtils.createOrExistsDir(localPath)) {
            saveDir = localPath + "/files/Audio/";
        } else {
            saveDir = AppConfig.AUDIO_PATH;
        }
        // The category number becomes the sub-folder, sanitized so it stays a single path segment.
        downloadBean.setSavePath(saveDir + toPathSegment(catNum));

        String suffix = getVideoExt(item.getmRowsBean().getMusic_url());

        LogCG.i("radioDownload suffix %s", suffix);
        //设置保存的文件名
        downloadBean.setSaveName(toPathSegment(item.getmRowsBean().getTitle() + "-" + item.getmRowsBean().getNum() + suffix));

        // Built after the path and name are set, so the JSON in extra6 records the final location.
        RadioDownloadExtra6Entity newRadioDownloadExtra6Entity = new RadioDownloadExtra6Entity(item, downloadBean.getSavePath(), downloadBean.getSaveName(), catId, cat_title, catNum);

        downloadBean.setExtra6(mGson.toJson(newRadioDownloadExtra6Entity));

        // Both subscription and delivery run on the io scheduler, so subscribers must switch
        // threads before touching UI.
        return MyApplication.getRxDownloadInstance()
                .serviceDownload(downloadBean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static RadioDownloadExtra6Entity getRadioDownloadExtra6Entity(String extra6) {
        return mGson.fromJson(extra6, RadioDownloadExtra6Entity.class);
    }

    public static VideoDownloadExtra6Entity getVideoDownloadExtra6Entity(String extra6) {
        return mGson.fromJson(extra6, VideoDownloadExtra6Entity.class);
    }

    public static Observable videoDownload(VideoEpisodeListBean.DataBean.RowsBean rowsBean, VideoCategoryInfoEntity videoCategoryInfoEntity) {
        //构造下载实体
        DownloadBean downloadBean = new DownloadBean();
        //设置下载的链接
        downloadBean.setUrl(rowsBean.getMp4_url());

        //设置下载类型
        downloadBean.setExtra1(DOWNLOAD_TYPE_VIDEO);

        //设置cat_num
        downloadBean.setExtra2(videoCategoryInfoEntity.getmCatNum());

        downloadBean.setExtra3(rowsBean.getNum());

        //设置Video全分类Id
        downloadBean.setExtra4(String.valueOf(videoCategoryInfoEntity.getmCatId()));
        //章节Id
        downloadBean.setExtra5(String.valueOf(rowsBean.getId()));

        //设置保存的文件路径，设置是在什么文件下
        String localPath = SPUtils.getInstance("PERSONAL_SETTINGS").getString("DEFAULT_STORAGE");
        String saveDir;
        if (!ObjectUtils.isEmpty(localPath) && FileUtils.createOrExistsDir(localPath)) {
            saveDir = localPath + "/files/Video/";
        } else {
            saveDir = AppConfig.VIDEO_PATH;
        }
        // Video follows the audio layout: root/files/Video/ plus catNum, or VIDEO_PATH plus
        // catNum.
        downloadBean.setSavePath(saveDir + toPathSegment(videoCategoryInfoEntity.getmCatNum()));
        //获取suffix
        String suffix = getVideoExt(rowsBean.getMp4_url());
        LogCG.i("videoDownload suffix %s", suffix);
        //设置保存的文件名
        downloadBean.setSaveName(toPathSegment(rowsBean.getTitle() + "-" + rowsBean.getNum() + suffix));


        // Unlike the radio snapshot, this one also stores the category's total count and current
        // page.
        VideoDownloadExtra6Entity entity = new VideoDownloadExtra6Entity(rowsBean, downloadBean.getSavePath(),
                downloadBean.getSaveName(), videoCategoryInfoEntity.getmTotalCount(), videoCategoryInfoEntity.getmCurrPage(),
                String.valueOf(videoCategoryInfoEntity.getmCatId()), videoCategoryInfoEntity.getmCatTitle(),
                videoCategoryInfoEntity.getmCatNum());
        downloadBean.setExtra6(mGson.toJson(entity));

        return MyApplication.getRxDownloadInstance()
                .serviceDownload(downloadBean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Restarts a download from an existing record by copying its url, extras, path and name
     * unchanged; only extra1 is forced to the video type.
     */
    public static Observable videoDownload(DownloadRecord downloadRecord) {
        //构造下载实体
        DownloadBean downloadBean = new DownloadBean();

        //设置下载的链接
        downloadBean.setUrl(downloadRecord.getUrl());

        //设置下载类型
        downloadBean.setExtra1(DOWNLOAD_TYPE_VIDEO);

        //设置cat_num
        downloadBean.setExtra2(downloadRecord.getExtra2());

        downloadBean.setExtra3(downloadRecord.getExtra3());

        downloadBean.setExtra4(downloadRecord.getExtra4());

        downloadBean.setExtra5(downloadRecord.getExtra5());

        downloadBean.setSavePath(downloadRecord.getSavePath());

        downloadBean.setSaveName(downloadRecord.getSaveName());

        downloadBean.setExtra6(downloadRecord.getExtra6());

        return MyApplication.getRxDownloadInstance()
                .serviceDownload(downloadBean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static String getVideoExt(String videoUrl) {
        //${ret['data']['rows']['cat_num']}&type=m3u8"
        String suffix;
        // A null url throws here, and when the mark repeats its last occurrence is used.
        int indexAndRet = videoUrl.lastIndexOf(TYPE_MARK);
        if (indexAndRet < 0) {
            return "";
        }
        // Example: a?x=1&type=m3u8&k=2 leaves m3u8&k=2, the cut at the ampersand leaves m3u8, and
        // .m3u8 is returned.
        suffix = videoUrl.substring(indexAndRet + 6, videoUrl.length());
        indexAndRet = suffix.indexOf("&", 0);
        LogCG.i("suffix %s, index %d", suffix, indexAndRet);
        // An empty type value yields a lone dot. An ampersand at index 0 is not cut, so the text
        // after it is kept.
        if (indexAndRet > 0) {
            suffix = suffix.substring(0, indexAndRet);
        }
        suffix = "." + suffix;
        return suffix;
    }

    /**
     * Adds the separator only when it is missing, so dir and a.mp4 give dir/a.mp4, as does dir/. A
     * null part gives null.
     */
    public static String getLocalPath(String savePath, String saveName) {
        if (savePath == null || saveName == null) {
            return null;
        }
        if (!savePath.endsWith("/")) {
            savePath += "/";
        }
        return savePath + saveName;
    }

    public static DownloadRecord getDownloadRecordBySaveName(String saveName) {
        return MyApplication.getRxDownloadInstance().getRecordByName(saveName);
    }

    public static String composeLocalPath(DownloadRecord downloadRecord) {
        // Always inserts a slash, whereas getLocalPath adds one only when savePath lacks it.
        return downloadRecord.getSavePath() + "/" + downloadRecord.getSaveName();
    }

    private static String toPathSegment(String name) {
        if (name == null) {
            return null;
        }
        // Both slash kinds become underscores, so a/b\c gives a_b_c and a name cannot add
        // directory levels.
        String segment = name.replaceAll("[/\\\\]", "_");
        // A bare . or .. would name the current or parent directory, so it is replaced by _.
        if (".".equals(segment) || "..".equals(segment)) {
            segment = "_";
        }
        return segment;
    }

}
