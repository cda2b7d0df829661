/*
 * Keeps a local greenDAO table of video play history in step with a server-side history list for
 * the logged-in member. Plays and deletes are written locally first and then sent to the server
 * when a member exists and the network is connected. Each row carries a sync flag and a status,
 * which later passes use to decide what still has to be sent. The login merge reconciles the full
 * server list with local rows by comparing play dates. The status sync replays unsent adds,
 * updates and deletes, and the reset clears unsent deletes and marks every row unsynced. All
 * methods share one static session and one history type string.
 */
package org.renvirex.www.cgmp.db.dao;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.VideoItem;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.DefaultResultBean;
import org.renvirex.www.cgmp.api.bean.PlayHistoryBean;
import org.renvirex.www.cgmp.api.bean.VideoEpisodeListBean;
import org.renvirex.www.cgmp.api.bean.post_params.AddPlayHistoryBean;
import org.renvirex.www.cgmp.api.bean.post_params.DeletePlayHistoryBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.db.table.VideoPlayDetailInfoTable;
import org.renvirex.www.cgmp.entity.VideoDownloadExtra6Entity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.greendao.gen.VideoPlayDetailInfoTableDao;

import zlc.season.rxdownload2.entity.DownloadRecord;

/**
 * 视频播放记录
 */
public class VideoPlayDetailInfoDaoHelper {

    /**
     * Taken from MyApplication once, when the class loads. Every read, write and transaction in
     * this class goes through this one session.
     */
    private static DaoSession mDaoSession = MyApplication.getDaoSession();
    /**
     * History type sent in every add, delete and fetch request, so the server keeps this list
     * apart from other history types.
     */
    private static String mType = "video";

    /**
     * 登陆后，同步服务器和本地的播放历史
     */
    public static void syncLoginVideoPlayHistory() {
        // With no stored member the method does nothing: no request is made and no success or
        // failure flag is written.
        UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);
        if (ObjectUtils.isNotEmpty(member)){
            RetrofitService.getVideoHistory(
                    member.getMember_id().toString(),
                    member.getToken(),
                    mType)
                    .subscribe(new Observer<PlayHistoryBean>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull PlayHistoryBean playHistoryBean) {
                            // A code of 1 is treated as success by every response handler in this
                            // class. Any other code goes to the else branch.
                            if (playHistoryBean.getCode() == 1) {
                                // Only the rows of the first data element are read, so the
                                // response must contain at least one data element.
                                List<PlayHistoryBean.DataBean.RowsBean> rows = playHistoryBean.getData().get(0).getRows();
                                // Loads every local row, including rows marked for deletion and
                                // rows not yet synced, so that all of them take part in the merge.
                                List<VideoPlayDetailInfoTable> localPlayDetailInfoTables = mDaoSession.getVideoPlayDetailInfoTableDao().loadAll();

                                List<VideoPlayDetailInfoTable> newRecord = new ArrayList<>();       // 服务器新增加的
                                List<VideoPlayDetailInfoTable> updateRecord = new ArrayList<>();    // 服务器更新的
                                List<AddPlayHistoryBean.InfosBean> updateToServer = new ArrayList<>();           // 需要同步到服务器的
                                List<AddPlayHistoryBean.InfosBean> newerLocalToServer = new ArrayList<>();       // 需要同步到服务器的
                                // Holds the local keys that matched a server row. Any local row
                                // missing from it after the loop exists only locally and is
                                // uploaded, unless it is a pending delete.
                                List<Long> hasInServerPlayDetailInfoTables = new ArrayList<>();   // 服务器有记录

                                // Each server row is compared with the local rows by id. The inner
                                // loop stops at the first match, so for each server row at most
                                // one local row is handled.
                                for (int i = 0; i < rows.size(); i++) {     // 遍历服务器所有的记录
                                    PlayHistoryBean.DataBean.RowsBean rowBeanX = rows.get(i);
                                    if (!ObjectUtils.isEmpty(localPlayDetailInfoTables)) {
                                        for (int j = 0; j < localPlayDetailInfoTables.size(); j++) { // 遍历本地所有的记录
                                            VideoPlayDetailInfoTable localPlayDetailInfoTable = localPlayDetailInfoTables.get(j);
                                            // The server item id is an int, so the local Long key
                                            // is narrowed with intValue before the comparison.
                                            if (rowBeanX.getItem_id() == localPlayDetailInfoTable.getId().intValue()) {
                                                // 已存在的
                                                hasInServerPlayDetailInfoTables.add(localPlayDetailInfoTable.getId());
                                                // A pending delete (status 10000) is left for the
                                                // status sync, which sends it to the server.
                                                if (localPlayDetailInfoTable.getStatus() == AppConfig.SYNC_STATUS_DELETE) {
                                                    break;
                                                }
                                                // 如果服务器端的时间大于本地的，则更新本地
                                                if (TimeUtils.string2Millis(rowBeanX.getPlay_date()) > TimeUtils.string2Millis(localPlayDetailInfoTable.getPlayDate())) {
                                                    // The server copy is newer: the local row takes the
                                                    // server's play position and date and is marked
                                                    // synced with the update status. It is written below
                                                    // with updateInTx.
                                                    recordLocalUpdateData(updateRecord, rowBeanX, localPlayDetailInfoTable);
                                                    break;
                                                }
                                                // 则更新服务端
                                                else if (TimeUtils.string2Millis(rowBeanX.getPlay_date()) < TimeUtils.string2Millis(localPlayDetailInfoTable.getPlayDate())) {
                                                    // The local copy is newer, so it is queued for
                                                    // upload. When the two dates are equal nothing is
                                                    // queued, and the break below skips to the next
                                                    // server row.
                                                    recordServerAddOrUpdateData(newerLocalToServer, localPlayDetailInfoTable);
                                                }
                                                break;
                                            } else if (j == localPlayDetailInfoTables.size() - 1) {
                                                // 新增记录到本地
                                                recordLocalAddData(newRecord, rowBeanX);
                                            }
                                        }
                                    } else {
                                        // 新增记录到本地
                                        recordLocalAddData(newRecord, rowBeanX);
                                    }
                                }
                                // 处理仅存在在本地的记录
                                for (int i = 0; i < localPlayDetailInfoTables.size(); i++) {
                                    VideoPlayDetailInfoTable localPlayDetailInfoTable = localPlayDetailInfoTables.get(i);
                                    // Example: local ids [5, 7, 8] and server ids [5, 9] leave [5]
                                    // in the matched list. Rows 7 and 8 are then queued for upload
                                    // unless they carry the delete status.
                                    if (!hasInServerPlayDetailInfoTables.contains(localPlayDetailInfoTable.getId()) && localPlayDetailInfoTable.getStatus() != AppConfig.SYNC_STATUS_DELETE)
                                        recordServerAddOrUpdateData(updateToServer, localPlayDetailInfoTable);
                                }

                                // New rows take the server ids as keys. The loop above added them
                                // only when no local row had the same key, so the insert does not
                                // meet an existing local row.
                                mDaoSession.getVideoPlayDetailInfoTableDao().insertInTx(newRecord);
                                mDaoSession.getVideoPlayDetailInfoTableDao().updateInTx(updateRecord);

                                // Local-only rows and locally newer rows are sent in one upload
                                // request.
                                updateToServer.addAll(newerLocalToServer);
                                if (ObjectUtils.isNotEmpty(updateToServer)) {
                                    // The upload runs on its own subscription. Its success only
                                    // changes row sync flags, and it does not affect the success
                                    // flag written right after.
                                    uploadHistory(updateToServer, member.getMember_id().intValue(), member.getToken());
                                }

                                // 通知同步完成
                                syncSuccess();
                            } else {
                                // A rejected fetch leaves local rows untouched and records
                                // failure, so the merge result stays false until a later call
                                // succeeds.
                                LogCG.e(playHistoryBean.getMsg());
                                syncFailed();
                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // A transport or parsing error is handled the same way as a rejected
                            // response: it is logged and recorded as a failed sync.
                            e.printStackTrace();
                            LogCG.e(e.getMessage());
                            syncFailed();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Saves the result of the login merge as a boolean in a SharedPreferences file. The file name
     * and the key both come from string resources.
     */
    private static void syncSuccess() {
        SPUtils.getInstance(MyApplication.getContext().getString(R.string.log_sync))
                .put(MyApplication.getContext().getString(R.string.video_history_log_sync),true);
    }

    /**
     * Writes false under the same file and key that syncSuccess writes true to.
     */
    private static void syncFailed() {
        SPUtils.getInstance(MyApplication.getContext().getString(R.string.log_sync))
                .put(MyApplication.getContext().getString(R.string.video_history_log_sync),false);
    }

    /**
     * 同步本地不同步的记录
     */
    public static void syncStatusVideoPlayHistory() {
        // Uploads rows whose sync flag is false and sends their pending deletes. Nothing is done
        // when no member is stored or the network is down; those rows stay unsynced and a later
        // call can send them.
        LogCG.i("syncStatusVideoPlayHistory entry");
        UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);
        if (ObjectUtils.isEmpty(member) || !NetworkUtils.isConnected()) return;
        // Only the sync flag is filtered here. The status of each row decides below which request
        // it goes into.
        List<VideoPlayDetailInfoTable> list = mDaoSession.getVideoPlayDetailInfoTableDao()
                .queryBuilder()
                .where(VideoPlayDetailInfoTableDao.Properties.Sync.eq(false))
                .list();
        if (ObjectUtils.isNotEmpty(list)) {
            List<AddPlayHistoryBean.InfosBean> update = new ArrayList<>();
            List<DeletePlayHistoryBean.ItemId> delete = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                VideoPlayDetailInfoTable playDetailInfoTable = list.get(i);
                // Add and update statuses both go to the upload list, and the delete status goes
                // to the delete list. Rows with any other status are left as they are.
                int status = playDetailInfoTable.getStatus();
                switch (status) {
                    case AppConfig.SYNC_STATUS_ADD:
                    case AppConfig.SYNC_STATUS_UPDATE: {
                        recordServerAddOrUpdateData(update, playDetailInfoTable);
                        break;
                    }
                    case AppConfig.SYNC_STATUS_DELETE: {
                        DeletePlayHistoryBean.ItemId itemId = new DeletePlayHistoryBean.ItemId();
                        itemId.setId(playDetailInfoTable.getId().intValue());
                        delete.add(itemId);
                        break;
                    }
                }
            }
            // 同步记录到服务器
            if (ObjectUtils.isNotEmpty(update)) {
                // The upload and the delete are two separate requests. Neither waits for the
                // other, and each updates its own rows when it succeeds.
                uploadHistory(update, member.getMember_id().intValue(), member.getToken());
            }
            // 同步删除的
            if (ObjectUtils.isNotEmpty(delete)) {
                syncDeleteHistory(delete, member.getMember_id().intValue(), member.getToken());
            }
        }
    }

    /**
     * Builds a delete request carrying the client type, the API version, the token, the history
     * type and the item ids. Local rows are removed only after the server accepts it.
     */
    private static void syncDeleteHistory(List<DeletePlayHistoryBean.ItemId> delete, int member_id, String token) {
        if (ObjectUtils.isEmpty(delete)) {
            LogCG.e("toDeleteIds is empty");
            return;
        }
        DeletePlayHistoryBean playHistoryBean = new DeletePlayHistoryBean();
        playHistoryBean.setClient(AppConfig.getClientType());
        playHistoryBean.setV(AppConfig.getApiVer());
        playHistoryBean.setToken(token);
        playHistoryBean.setType(mType);
        playHistoryBean.setMember_id(member_id);
        playHistoryBean.setItem_ids(delete);
        RetrofitService.delVideoHistory(playHistoryBean).subscribe(new Observer<DefaultResultBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DefaultResultBean playHistoryBean) {
                if (playHistoryBean.getCode() == 1) {
                    // Once the server confirms, the listed rows are deleted locally, which ends
                    // their pending-delete state.
                    updateLocalDeleteStatus(delete, true);
                    LogCG.i("同步删除成功");
                } else {
                    // On rejection or error, the rows keep their delete status with sync false, so
                    // the next status sync sends them again.
                    LogCG.e("同步删除失败");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                LogCG.e(e.getMessage());
                LogCG.e("同步删除失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 同步添加/同步更新
     */
    private static void uploadHistory(List<AddPlayHistoryBean.InfosBean> update, int member_id, String token) {
        // An empty list returns before any request is built, so no empty upload reaches the
        // server.
        if (ObjectUtils.isEmpty(update)) {
            LogCG.e("toAddServer is empty");
            return;
        }
        LogCG.i("uploadHistory size %s", update.size());
        AddPlayHistoryBean playHistoryBean = new AddPlayHistoryBean();
        playHistoryBean.setType(mType);
        playHistoryBean.setToken(token);
        playHistoryBean.setMember_id(member_id);
        // The whole list is serialized with the app's Gson into one JSON array string, which the
        // server receives as a single infos field.
        String installInfosBeans = MyApplication.getGson().toJson(update);
        playHistoryBean.setInfos(installInfosBeans);
        RetrofitService.addVideoHistory(playHistoryBean).subscribe(new Observer<DefaultResultBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DefaultResultBean playHistoryBean) {
                if (playHistoryBean.getCode() == 1) {
                    // On success every listed row still present locally is marked synced. Its
                    // status is set to add, whatever it was before.
                    updateLocalAddStatus(update, true, AppConfig.SYNC_STATUS_ADD);
                    LogCG.i("同步成功：添加/更新播放历史");
                } else {
                    // On rejection the rows are kept unsynced, so syncStatusVideoPlayHistory can
                    // upload them again later.
                    updateLocalAddStatus(update, false, AppConfig.SYNC_STATUS_ADD);
                    LogCG.e(playHistoryBean.getMsg());
                    LogCG.e("同步失败：添加/更新播放历史");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                LogCG.e(e.getMessage());
                updateLocalAddStatus(update, false, AppConfig.SYNC_STATUS_ADD);
                LogCG.e("同步失败：添加/更新播放历史");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 更新本地同步状态
     */
    private static void updateLocalAddStatus(List<AddPlayHistoryBean.InfosBean> update, boolean status, int originState) {
        // Each item id is loaded as a local key. Items whose row no longer exists are skipped.
        if (ObjectUtils.isEmpty(update)) {
            LogCG.e("toAddServer is empty");
            return;
        }
        // Each item id is used as a local key. The loads and the batched update run in one
        // transaction.
        mDaoSession.getVideoPlayDetailInfoTableDao().getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                List<VideoPlayDetailInfoTable> list = new ArrayList<>();
                for (int i = 0; i < update.size(); i++) {
                    VideoPlayDetailInfoTable playDetailInfoTable = mDaoSession.getVideoPlayDetailInfoTableDao().load(update.get(i).getItem_id());
                    if (playDetailInfoTable == null) continue;
                    playDetailInfoTable.setSync(status);
                    // The passed state replaces the row's previous status. Every caller in this
                    // class passes the add status, so a row marked update becomes add here.
                    playDetailInfoTable.setStatus(originState);
                    list.add(playDetailInfoTable);
                }
                mDaoSession.getVideoPlayDetailInfoTableDao().updateInTx(list);
            }
        });
    }

    /**
     * 更新本地状态
     */
    private static void updateLocalDeleteStatus(List<DeletePlayHistoryBean.ItemId> delete, boolean sync) {
        // Does nothing for an empty list, so no transaction is opened.
        if (ObjectUtils.isEmpty(delete)) {
            LogCG.e("toAddServer is empty");
            return;
        }
        mDaoSession.getVideoPlayDetailInfoTableDao().getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                try {
                    List<VideoPlayDetailInfoTable> list = new ArrayList<>();
                    for (int i = 0; i < delete.size(); i++) {
                        VideoPlayDetailInfoTable playDetailInfoTable = mDaoSession.getVideoPlayDetailInfoTableDao().load(delete.get(i).getId());
                        // Rows are collected only when sync is true. With false the list stays
                        // empty, and the deleteInTx below removes nothing.
                        if (sync)
                            list.add(playDetailInfoTable);
                    }
                    mDaoSession.getVideoPlayDetailInfoTableDao().deleteInTx(list);
                } catch (Exception e) {
                    // Any exception inside the transaction body is printed and not rethrown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 归档：记录服务器与本地冲突信息并更新本地数据
     */
    private static void recordLocalUpdateData(List<VideoPlayDetailInfoTable> updateRecord, PlayHistoryBean.DataBean.RowsBean rowBeanX, VideoPlayDetailInfoTable playDetailInfoTableItem) {
        // The row now holds the server's values, so it is marked synced, and its status records
        // that it was updated from the server.
        playDetailInfoTableItem.setSync(true);
        playDetailInfoTableItem.setStatus(AppConfig.SYNC_STATUS_UPDATE);
        playDetailInfoTableItem.setPlayPosition(rowBeanX.getPlay_position());
        playDetailInfoTableItem.setPlayDate(rowBeanX.getPlay_date());
        updateRecord.add(playDetailInfoTableItem);
    }

    /**
     * 归档：记录需要添加/更新到服务器的本地数据
     */
    private static void recordServerAddOrUpdateData(List<AddPlayHistoryBean.InfosBean> installInfosBeans, VideoPlayDetailInfoTable playDetailInfoTable) {
        // Only the id, play date and play position are sent. Title, cover and the other fields
        // stay on the local row.
        AddPlayHistoryBean.InfosBean infosBean = new AddPlayHistoryBean.InfosBean();
        infosBean.setItem_id(playDetailInfoTable.getId().intValue());
        infosBean.setPlay_date(playDetailInfoTable.getPlayDate());
        infosBean.setPlay_position(playDetailInfoTable.getPlayPosition());
        installInfosBeans.add(infosBean);
    }

    /**
     * 归档：记录需要新增到本地的服务器数据
     */
    private static void recordLocalAddData(List<VideoPlayDetailInfoTable> newRecord, PlayHistoryBean.DataBean.RowsBean serverPlayDetailInfoTableItem) {
        // Copies the server row into a new local row. The server's pre_photo becomes the cover and
        // cate_id becomes the category id.
        VideoPlayDetailInfoTable localDetailInfoTable = new VideoPlayDetailInfoTable();
        localDetailInfoTable.setPlayDate(serverPlayDetailInfoTableItem.getPlay_date());
        localDetailInfoTable.setPlayPosition(serverPlayDetailInfoTableItem.getPlay_position());
        localDetailInfoTable.setAddress(serverPlayDetailInfoTableItem.getAddress());
        localDetailInfoTable.setAuthor(serverPlayDetailInfoTableItem.getAuthor());
        localDetailInfoTable.setCatId(serverPlayDetailInfoTableItem.getCate_id());
        // The server item id becomes the local primary key, which is what later merges match on.
        localDetailInfoTable.setId((long) serverPlayDetailInfoTableItem.getItem_id());
        localDetailInfoTable.setDate(serverPlayDetailInfoTableItem.getDate());
        localDetailInfoTable.setDuration(serverPlayDetailInfoTableItem.getDuration());
        localDetailInfoTable.setNum(serverPlayDetailInfoTableItem.getNum());
        localDetailInfoTable.setPlayUrl(serverPlayDetailInfoTableItem.getPlay_url());
        localDetailInfoTable.setTitle(serverPlayDetailInfoTableItem.getTitle());
        localDetailInfoTable.setCover(serverPlayDetailInfoTableItem.getPre_photo());
        // Marked synced, since the row came from the server and needs no upload.
        localDetailInfoTable.setSync(true);
        localDetailInfoTable.setStatus(AppConfig.SYNC_STATUS_ADD);  // 新增
        newRecord.add(localDetailInfoTable);
    }

    /**
     * 单次添加/更新视频播放历史
     */
    public static void addOrUpdateVideoPlayHistory(DownloadRecord downloadRecord, long playPosition, long duration){
        // An empty record returns before anything is stored.
        if (ObjectUtils.isEmpty(downloadRecord)) {
            LogCG.e("itemList is empty");
            return;
        }
        LogCG.i("addOrUpdateRadioPlayHistory entry");
        // Saved locally first with sync false and the add status, so a play made offline or while
        // logged out is still recorded, and a later status sync can upload it.
        addOrUpdateLocal(
                downloadRecord,
                playPosition,
                duration,
                false,
                AppConfig.SYNC_STATUS_ADD);
        UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);
        // Without a network or a member, the local row stays unsynced and the method returns.
        if (!NetworkUtils.isConnected() || ObjectUtils.isEmpty(member)) {
            LogCG.w("添加/更新视频播放历史失败：未登录或者未连接网络");
            return;
        }
        AddPlayHistoryBean playHistoryBean = new AddPlayHistoryBean();
        playHistoryBean.setType(mType);
        playHistoryBean.setV(AppConfig.getApiVer());
        playHistoryBean.setClient(AppConfig.getClientType());
        playHistoryBean.setMember_id(member.getMember_id().intValue());
        playHistoryBean.setToken(member.getToken());
        // The upload entry takes its id from extra5 of the record and a fresh current timestamp,
        // while the local row above took its id from the JSON in extra6.
        AddPlayHistoryBean.InfosBean infosBean = transferDownloadRecordToInfo(downloadRecord,playPosition);
        List<AddPlayHistoryBean.InfosBean> infosBeans = new ArrayList<>();
        infosBeans.add(infosBean);
        // Even a single entry is wrapped in a list, because the server expects the infos field as
        // a JSON array.
        String installInfosBeans = MyApplication.getGson().toJson(infosBeans);
        playHistoryBean.setInfos(installInfosBeans);
        RetrofitService.addVideoHistory(playHistoryBean).subscribe(new Observer<DefaultResultBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(DefaultResultBean playHistoryAddBean) {
                if (playHistoryAddBean.getCode() == 1) {
                    // Only the sync flag and status change, so a late response cannot overwrite
                    // a newer play position saved meanwhile.
                    updateLocalAddStatus(infosBeans, true, AppConfig.SYNC_STATUS_ADD);
                    LogCG.i("添加/更新视频播放历史成功");
                } else {
                    // A rejected response keeps the row unsynced for a later status sync.
                    updateLocalAddStatus(infosBeans, false, AppConfig.SYNC_STATUS_ADD);
                    LogCG.e("添加/更新视频播放历史失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogCG.e(e.getMessage());
                // On a transport error the row is marked unsynced, just as for a rejected
                // response.
                updateLocalAddStatus(infosBeans, false, AppConfig.SYNC_STATUS_ADD);
                LogCG.e("添加/更新视频播放历史失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * 单次添加/更新视频播放历史
     */
    public static void addOrUpdateVideoPlayHistory(VideoItem videoItem, long playPosition, long duration, int cat_id) {
        // An empty item returns before anything is stored.
        if (ObjectUtils.isEmpty(videoItem)) {
            LogCG.e("itemList is empty");
            return;
        }
        LogCG.i("addOrUpdateVideoPlayHistory entry");
        // The caller's category id is stored on the local row. The row starts unsynced with the
        // add status until the server confirms it.
        addOrUpdateLocal(
                videoItem,
                playPosition,
                duration,
                cat_id,
                false,
                AppConfig.SYNC_STATUS_ADD);
        UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);
        // Without a network or a member, only the local save happens.
        if (!NetworkUtils.isConnected() || ObjectUtils.isEmpty(member)) {
            LogCG.w("添加/更新视频播放历史失败：未登录或者未连接网络");
            return;
        }
        AddPlayHistoryBean playHistoryAddBean = new AddPlayHistoryBean();
        playHistoryAddBean.setType(mType);
        playHistoryAddBean.setV(AppConfig.getApiVer());
        playHistoryAddBean.setClient(AppConfig.getClientType());
        playHistoryAddBean.setMember_id(member.getMember_id().intValue());
        playHistoryAddBean.setToken(member.getToken());
        // The upload entry uses the episode id from the item's detail info and a fresh current
        // timestamp as the play date.
        AddPlayHistoryBean.InfosBean infosBean = transferVideoItemToInfo(videoItem,playPosition);
        List<AddPlayHistoryBean.InfosBean> infosBeans = new ArrayList<>();
        infosBeans.add(infosBean);
        String installInfosBeans = MyApplication.getGson().toJson(infosBeans);
        playHistoryAddBean.setInfos(installInfosBeans);
        RetrofitService.addVideoHistory(playHistoryAddBean)
                .subscribe(new Observer<DefaultResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(DefaultResultBean playHistoryAddBean) {
                        if (playHistoryAddBean.getCode() == 1) {
                            // Updates only the sync flag and status of the row loaded again by id,
                            // so a position saved while the request was pending is kept.
                            updateLocalAddStatus(infosBeans, true, AppConfig.SYNC_STATUS_ADD);
                            LogCG.i("添加/更新视频播放历史成功");
                        } else {
                            updateLocalAddStatus(infosBeans, false, AppConfig.SYNC_STATUS_ADD);
                            LogCG.e("添加/更新视频播放历史失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogCG.e(e.getMessage());
                        // On a transport error the row stays unsynced, so a later status sync can
                        // send it again.
                        updateLocalAddStatus(infosBeans, false, AppConfig.SYNC_STATUS_ADD);
                        LogCG.e("添加/更新视频播放历史失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 添加/更新记录到本地
     */
    private static void addOrUpdateLocal(DownloadRecord downloadRecord, long playPosition, long duration, boolean sync, int status) {
        // An empty record returns before any transaction is opened.
        if (ObjectUtils.isEmpty(downloadRecord)) {
            LogCG.e("itemList is empty");
            return;
        }
        // The upsert and the trim both run in one transaction, so no other write can come between
        // them through this session.
        mDaoSession.getVideoPlayDetailInfoTableDao().getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                try {
                    // The play date is the current time formatted with the default pattern. Merges
                    // later turn it back into milliseconds with string2Millis to compare it with
                    // server dates.
                    String date = TimeUtils.millis2String(System.currentTimeMillis(),AppConfig.DEFAULT_TIME_PATTERN);
                    // extra6 holds JSON for the video. If the id or parent id is not numeric,
                    // parsing throws before the insert; the catch below logs it, and nothing is
                    // written.
                    VideoDownloadExtra6Entity videoInfo = MyApplication.getGson().fromJson(downloadRecord.getExtra6(),VideoDownloadExtra6Entity.class);
                    VideoPlayDetailInfoTable playDetailInfoTable = new VideoPlayDetailInfoTable(
                            Long.valueOf(videoInfo.getId()),
                            videoInfo.getNum(),
                            videoInfo.getTitle(),
                            videoInfo.getDate(),
                            videoInfo.getAddress(),
                            videoInfo.getAuthor(),
                            videoInfo.getPic(),
                            date,
                            videoInfo.getMp4Url(),
                            Long.valueOf(duration),
                            Long.valueOf(playPosition),
                            Integer.parseInt(videoInfo.getParent_id()),
                            sync,
                            status);
                    // An empty table gets a direct insert. Otherwise a load by key picks insert or
                    // update, and an update replaces every column, including the sync flag and the
                    // status.
                    if (0L == mDaoSession.getVideoPlayDetailInfoTableDao().count()) {
                        mDaoSession.getVideoPlayDetailInfoTableDao().insert(playDetailInfoTable);
                    } else {
                        if (mDaoSession.getVideoPlayDetailInfoTableDao().load(playDetailInfoTable.getId()) == null) {
                            mDaoSession.getVideoPlayDetailInfoTableDao().insert(playDetailInfoTable);
                        } else {
                            mDaoSession.getVideoPlayDetailInfoTableDao().update(playDetailInfoTable);
                        }
                    }
                    // Counts the rows not marked for deletion, newest first. Rows waiting for
                    // deletion do not count toward the limit.
                    List<VideoPlayDetailInfoTable> list = mDaoSession.getVideoPlayDetailInfoTableDao()
                            .queryBuilder()
                            .orderCustom(VideoPlayDetailInfoTableDao.Properties.PlayDate,"DESC")
                            .where(VideoPlayDetailInfoTableDao.Properties.Status.notEq(AppConfig.SYNC_STATUS_DELETE))
                            .list();
                    // 只保留最近的 100 条记录
                    if(list.size() > AppConfig.MAX_HISTORY_AMOUNT){
                        // Selects the rows after the first MAX_HISTORY_AMOUNT in the same order.
                        // greenDAO needs a limit before an offset is allowed, so the 10000 bounds
                        // how many rows are removed at once. Example: with N+3 rows the three
                        // oldest are deleted.
                        List<VideoPlayDetailInfoTable> overflow = mDaoSession.getVideoPlayDetailInfoTableDao()
                                .queryBuilder()
                                .orderCustom(VideoPlayDetailInfoTableDao.Properties.PlayDate,"DESC")
                                .where(VideoPlayDetailInfoTableDao.Properties.Status.notEq(AppConfig.SYNC_STATUS_DELETE))
                                .limit(10000)
                                .offset(AppConfig.MAX_HISTORY_AMOUNT)
                                .list();
                        // The overflow rows are deleted locally only. No delete request is sent to
                        // the server for them.
                        mDaoSession.getVideoPlayDetailInfoTableDao().deleteInTx(overflow);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * 添加/更新记录到本地
     */
    private static void addOrUpdateLocal(VideoItem videoItem, long playPosition, long duration, int cat_id, boolean sync, int status) {
        // An empty item returns before any transaction is opened.
        if (ObjectUtils.isEmpty(videoItem)) {
            LogCG.e("itemList is empty");
            return;
        }
        mDaoSession.getVideoPlayDetailInfoTableDao().getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the current time as the play date, just as the download overload does,
                    // so both paths store dates in the same format.
                    String date = TimeUtils.millis2String(System.currentTimeMillis(),AppConfig.DEFAULT_TIME_PATTERN);
                    VideoEpisodeListBean.DataBean.RowsBean rowsBean = videoItem.getDetailInfo();
                    // Built from the episode detail info. The category id comes from the caller
                    // here, while the download overload parses parent_id from its JSON.
                    VideoPlayDetailInfoTable playDetailInfoTable = new VideoPlayDetailInfoTable(
                            Long.valueOf(rowsBean.getId()),
                            rowsBean.getNum(),
                            rowsBean.getTitle(),
                            rowsBean.getDate(),
                            rowsBean.getAddress(),
                            rowsBean.getAuthor(),
                            rowsBean.getPre_picture(),
                            date,
                            rowsBean.getMp4_url(),
                            Long.valueOf(duration),                           // 时长
                            Long.valueOf(playPosition),                        // 当前播放位置
                            cat_id,
                            sync,
                            status);
                    // The insert-or-update choice matches the download overload: an existing key
                    // is fully overwritten, and a new key is inserted.
                    if (0L == mDaoSession.getVideoPlayDetailInfoTableDao().count()) {
                        mDaoSession.getVideoPlayDetailInfoTableDao().insert(playDetailInfoTable);
                    } else {
                        if (mDaoSession.getVideoPlayDetailInfoTableDao().load(playDetailInfoTable.getId()) == null) {
                            mDaoSession.getVideoPlayDetailInfoTableDao().insert(playDetailInfoTable);
                        } else {
                            mDaoSession.getVideoPlayDetailInfoTableDao().update(playDetailInfoTable);
                        }
                    }
                    List<VideoPlayDetailInfoTable> list = mDaoSession.getVideoPlayDetailInfoTableDao()
                            .queryBuilder()
                            .orderCustom(VideoPlayDetailInfoTableDao.Properties.PlayDate,"DESC")
                            .where(VideoPlayDetailInfoTableDao.Properties.Status.notEq(AppConfig.SYNC_STATUS_DELETE))
                            .list();
                    // 只保留最近的 100 条记录
                    if(list.size() > AppConfig.MAX_HISTORY_AMOUNT){
                        // Trims rows past MAX_HISTORY_AMOUNT, ordered by the stored date string,
                        // the same way the download overload does.
                        List<VideoPlayDetailInfoTable> overflow = mDaoSession.getVideoPlayDetailInfoTableDao()
                                .queryBuilder()
                                .orderCustom(VideoPlayDetailInfoTableDao.Properties.PlayDate,"DESC")
                                .where(VideoPlayDetailInfoTableDao.Properties.Status.notEq(AppConfig.SYNC_STATUS_DELETE))
                                .limit(10000)
                                .offset(AppConfig.MAX_HISTORY_AMOUNT)
                                .list();
                        mDaoSession.getVideoPlayDetailInfoTableDao().deleteInTx(overflow);
                    }

                } catch (Exception e) {
                    // Failures are printed and swallowed, so callers continue and upload even when
                    // the local write failed.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 转换：转为 AddPlayHistoryBean.InfosBean
     */
    private static AddPlayHistoryBean.InfosBean transferVideoItemToInfo(VideoItem videoItem,long playPosition){
        // Takes a new timestamp on each call, so the uploaded date is the time of the conversion.
        String date = TimeUtils.millis2String(System.currentTimeMillis(),AppConfig.DEFAULT_TIME_PATTERN);
        VideoEpisodeListBean.DataBean.RowsBean rowsBean = videoItem.getDetailInfo();
        return new AddPlayHistoryBean.InfosBean(
                rowsBean.getId(),
                date,
                playPosition
        );
    }
    /**
     * 转换：转为 AddPlayHistoryBean.InfosBean
     */
    private static AddPlayHistoryBean.InfosBean transferDownloadRecordToInfo(DownloadRecord downloadRecord,long playPosition){
        String date = TimeUtils.millis2String(System.currentTimeMillis(),AppConfig.DEFAULT_TIME_PATTERN);
        // extra1 selects the branch. "video" and "radio" both build the same entry from extra5
        // parsed as an int. Any other value returns null, and that null is then put into the
        // upload list.
        if(downloadRecord.getExtra1().equals("video")){
            return new AddPlayHistoryBean.InfosBean(
                    Integer.parseInt(downloadRecord.getExtra5()),
                    date,
                    playPosition
            );
        }else if(downloadRecord.getExtra1().equals("radio")){
            return new AddPlayHistoryBean.InfosBean(
                    Integer.parseInt(downloadRecord.getExtra5()),
                    date,
                    playPosition
            );
        }else{
            return null;
        }

    }

    /**
     * 单次删除播放历史
     */
    public static void delVideoPlayHistory(List<Long> ids) {
        // There are three outcomes. With no member the rows are deleted locally at once. When
        // offline they are marked delete and unsynced. When online the server is asked first.
        UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);
        if (ObjectUtils.isEmpty(member)) {
            delVideoLocalPlayHistory(ids);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            // Marked rows stay in the table until a status sync gets the server to confirm the
            // delete, or until resetStatus drops them.
            updateStatus(ids, false, AppConfig.SYNC_STATUS_DELETE);
            return;
        }
        DeletePlayHistoryBean playHistoryDelBean = new DeletePlayHistoryBean();
        playHistoryDelBean.setToken(member.getToken());
        playHistoryDelBean.setMember_id(member.getMember_id().intValue());
        playHistoryDelBean.setType(mType);
        playHistoryDelBean.setItem_ids(transIds(ids));
        playHistoryDelBean.setV(AppConfig.getApiVer());
        playHistoryDelBean.setClient(AppConfig.getClientType());
        RetrofitService.delVideoHistory(playHistoryDelBean).subscribe(new Observer<DefaultResultBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(DefaultResultBean defaultResultBean) {
                if (defaultResultBean.getCode() == 1) {
                    // Local rows are removed only after the server confirms the delete.
                    delVideoLocalPlayHistory(ids);
                } else {
                    // A rejected delete leaves the rows in the pending-delete state for the next
                    // status sync.
                    updateStatus(ids, false, AppConfig.SYNC_STATUS_DELETE);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                LogCG.e(e.getMessage());
                updateStatus(ids, false, AppConfig.SYNC_STATUS_DELETE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Turns local Long keys into the int item ids the delete request expects. The order of the
     * input list is kept.
     */
    private static List<DeletePlayHistoryBean.ItemId> transIds(List<Long> ids) {
        List<DeletePlayHistoryBean.ItemId> list = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            DeletePlayHistoryBean.ItemId itemId = new DeletePlayHistoryBean.ItemId();
            itemId.setId(ids.get(i).intValue());
            list.add(itemId);
        }
        return list;
    }

    private static void delVideoLocalPlayHistory(List<Long> ids) {
        // Removes all the given keys in one transaction. The server is not contacted.
        mDaoSession.getVideoPlayDetailInfoTableDao().deleteByKeyInTx(ids);
    }

    private static void updateStatus(List<Long> ids, boolean sync, int status) {
        // Each id is loaded and marked inside one transaction. An id with no row makes the load
        // return null, so the status call throws; the catch logs it, and updateInTx is not
        // reached, so no row in the batch is updated.
        mDaoSession.getVideoPlayDetailInfoTableDao().getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                try {
                    List<VideoPlayDetailInfoTable> list = new ArrayList<>();
                    for (int i = 0; i < ids.size(); i++) {
                        VideoPlayDetailInfoTable row = mDaoSession.getVideoPlayDetailInfoTableDao().load(ids.get(i));
                        row.setStatus(status);
                        row.setSync(sync);     // 删除状态，设置为 false
                        list.add(row);
                    }
                    mDaoSession.getVideoPlayDetailInfoTableDao().updateInTx(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogCG.e(e.getMessage());
                }
            }
        });
    }

    /**
     * 重置状态：登录后或者注销后
     */
    public static void resetStatus() {
        // Runs in one transaction. Unsent deletes are removed first, then every remaining row is
        // marked unsynced.
        mDaoSession.getVideoPlayDetailInfoTableDao().getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // 删除未同步的已删除数据
                List<VideoPlayDetailInfoTable> list = mDaoSession.getVideoPlayDetailInfoTableDao().queryBuilder()
                        .where(
                                VideoPlayDetailInfoTableDao.Properties.Sync.eq(false),
                                VideoPlayDetailInfoTableDao.Properties.Status.eq(AppConfig.SYNC_STATUS_DELETE))
                        .list();
                if (ObjectUtils.isNotEmpty(list)) {
                    // Unsent deletes are dropped outright here, so they are not sent to the server
                    // under the next login.
                    mDaoSession.getVideoPlayDetailInfoTableDao().deleteInTx(list);
                }
                // 把所有记录标记为未同步
                List<VideoPlayDetailInfoTable> remaining = mDaoSession.getVideoPlayDetailInfoTableDao().loadAll();
                if (ObjectUtils.isNotEmpty(remaining)) {
                    for (int i = 0; i < remaining.size(); i++) {
                        // The statuses are kept. With sync false, the next status sync uploads
                        // every row that has the add or update status.
                        remaining.get(i).setSync(false);
                    }
                    mDaoSession.getVideoPlayDetailInfoTableDao().updateInTx(remaining);
                }
            }
        });
    }
}
