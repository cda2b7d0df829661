/*
 * Keeps a local greenDAO table of radio play history in step with the history stored on the server
 * for the logged-in member. Each local write goes to the table first, and each row carries a sync
 * flag and a status (add, update or delete) that record whether the server has taken the change;
 * server callbacks then update those fields. The login sync merges server rows and local rows by
 * id, uses play dates to decide which side is newer, and records the result in shared preferences.
 * The status sync later resends every row whose sync flag is still false. All methods share one
 * static DaoSession and the type string sent with each request.
 */
package org.renvirex.www.cgmp.db.dao;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.DefaultResultBean;
import org.renvirex.www.cgmp.api.bean.PlayHistoryBean;
import org.renvirex.www.cgmp.api.bean.RadioProgramsBean;
import org.renvirex.www.cgmp.api.bean.post_params.AddPlayHistoryBean;
import org.renvirex.www.cgmp.api.bean.post_params.DeletePlayHistoryBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.table.RadioPlayHistoryTable;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.greendao.gen.RadioPlayHistoryTableDao;

/**
 * <pre>
 * 维护广播节目播放历史表
 * 同步逻辑
 * 1、登录获取历史记录
 * 2、合并
 * 3、发送服务器
 * </pre>
 */


public class RadioPlayHistoryDaoHelper {

    /**
     * Read once, when the class is first initialised; every table read and write in this class
     * goes through this session.
     */
    private static DaoSession mDaoSession = MyApplication.getDaoSession();

    /**
     * Type value put on every history fetch, upload and delete request made by this class.
     */
    private static String mType = "radio";

    /**
     * <pre>
     * 1、登录获取历史记录
     * 2、合并历史记录
     * 3、发送服务器
     * 4、设置同步标志位
     * </pre>
     */
    public static void syncLoginRadioPlayHistory() {
        LogCG.i("syncLoginRadioPlayHistory entry");

        // With no member, the method returns without a request and leaves the sync preference
        // unchanged.
        final UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);

        if (ObjectUtils.isNotEmpty(member)) {
            // The member id goes to the fetch as a string, while the upload and delete requests
            // send it as an int.
            RetrofitService.getVideoHistory(member.getMember_id().toString(), member.getToken(), mType)
                    .subscribe(new Observer<PlayHistoryBean>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull PlayHistoryBean bean) {
                            // A code of 1 is treated as success; any other code takes the failure
                            // path and stores false for the sync preference.
                            if (bean.getCode() == 1) {
                                // Only the rows of the first data element are merged.
                                java.util.List<PlayHistoryBean.DataBean.RowsBean> listServer = bean.getData().get(0).getRows();

                                // Includes rows waiting for a server delete, so the loops below
                                // must skip them explicitly.
                                List<RadioPlayHistoryTable> listLocal = mDaoSession.getRadioPlayHistoryTableDao().loadAll();

                                //待插入的本地数据
                                ArrayList<RadioPlayHistoryTable> listAddLocal = new ArrayList<>();
                                //待更新的本地数据
                                ArrayList<RadioPlayHistoryTable> listUpdateLocal = new ArrayList<>();
                                //待同步至服务器的数据：本地存在服务器不存在
                                List<AddPlayHistoryBean.InfosBean> listAddServer = new ArrayList<>();
                                //待同步至服务器的数据：本地数据比服务器数据新
                                List<AddPlayHistoryBean.InfosBean> listUpdateServer = new ArrayList<>();

                                // Ids of local rows that matched a server row, so the second pass
                                // does not upload them again as new rows.
                                List<Long> listBoth = new ArrayList<>();

                                //对比服务器与本地数据
                                for (int i = 0; i < listServer.size(); i++) {
                                    PlayHistoryBean.DataBean.RowsBean serverItem = listServer.get(i);

                                    // With an empty table, every server row is queued for local
                                    // insert and nothing is uploaded.
                                    if (ObjectUtils.isEmpty(listLocal)) {
                                        //表中无数据
                                        recordLocalAddData(listAddLocal, serverItem);
                                    } else {
                                        //表中有数据，需要判断服务器的数据在本地表中是否已存在
                                        for (int j = 0; j < listLocal.size(); j++) {
                                            RadioPlayHistoryTable localItem = listLocal.get(j);

                                            int serverId = serverItem.getItem_id();
                                            // Ids are compared as int, so the local Long key is
                                            // narrowed with intValue before the comparison.
                                            int localId = localItem.getId().intValue();

                                            if (serverId == localId) {
                                                // Recorded before the delete-status check, so a
                                                // matched pending-delete row is also kept out of the
                                                // upload list.
                                                listBoth.add(localItem.getId());

                                                // A pending delete (status 10000) is left for the
                                                // status sync, which sends it to the server.
                                                if (localItem.getStatus() == AppConfig.SYNC_STATUS_DELETE) {
                                                    break;
                                                }

                                                //已存在，需要对比播放时间
                                                if (TimeUtils.string2Millis(serverItem.getPlay_date()) >
                                                        TimeUtils.string2Millis(localItem.getPlayDate())) {
                                                    //服务器数据比本地新
                                                    recordLocalUpdateData(listUpdateLocal, serverItem, localItem);
                                                } else if (TimeUtils.string2Millis(serverItem.getPlay_date()) <
                                                        TimeUtils.string2Millis(localItem.getPlayDate())) {
                                                    // The play dates are compared as milliseconds. If
                                                    // the server has 5000 and local has 3000, the server
                                                    // values overwrite the local row; with 3000 against
                                                    // 5000, the local row is queued for upload; equal
                                                    // times queue nothing.
                                                    recordServerAddOrUpdateData(listUpdateServer, localItem);
                                                    //本地比服务器的数据新，需要更新服务器数据，待统一发送至服务器
                                                }

                                                //找到数据后需要退出循环
                                                break;
                                            } else if (j == listLocal.size() - 1) {
                                                //对比到最后一行数据也没找到，直接往后插入即可
                                                recordLocalAddData(listAddLocal, serverItem);
                                            }
                                        }
                                    }
                                }

                                //处理本地较服务器多的数据
                                for (int i = 0; i < listLocal.size(); i++) {
                                    RadioPlayHistoryTable localItem = listLocal.get(i);

                                    // Local rows the server does not have are uploaded as
                                    // additions, unless they are waiting for a server delete.
                                    if (!listBoth.contains(localItem.getId()) && localItem.getStatus() != AppConfig.SYNC_STATUS_DELETE) {
                                        recordServerAddOrUpdateData(listAddServer, localItem);
                                    }
                                }

                                //更新本地数据
                                mDaoSession.getRadioPlayHistoryTableDao().insertInTx(listAddLocal);

                                // Writes back the same entity objects that recordLocalUpdateData
                                // changed in place.
                                mDaoSession.getRadioPlayHistoryTableDao().updateInTx(listUpdateLocal);

                                //更新服务器数据
                                listAddServer.addAll(listUpdateServer);
                                // Additions and newer local rows go to the server together in a
                                // single upload request.
                                if (ObjectUtils.isNotEmpty(listAddServer)) {
                                    // The upload runs asynchronously, and its result is applied to
                                    // the rows by its own callback.
                                    uploadHistory(listAddServer, member.getMember_id().intValue(), member.getToken());
                                }

                                // The stored flag reflects the fetch and the local merge only; it
                                // is written before the upload above reports back.
                                syncSuccess();
                            } else {
                                LogCG.e(bean.getMsg());

                                syncFailed();
                            }
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            e.printStackTrace();

                            LogCG.e(e.getMessage());

                            // A network or parse error counts as a failed sync, the same as a
                            // non-success code.
                            syncFailed();

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Stores false under the radio history key in the preference file named by the log_sync
     * string, so a later check can tell the login merge did not finish.
     */
    private static void syncFailed() {
        SPUtils sp = SPUtils.getInstance(MyApplication.
                getContext().getString(R.string.log_sync));

        sp.put(MyApplication.getContext().getString(R.string.radio_history_log_sync), false);
    }

    /**
     * Stores true under the same preference key that syncFailed uses.
     */
    private static void syncSuccess() {
        SPUtils sp = SPUtils.getInstance(MyApplication.
                getContext().getString(R.string.log_sync));

        sp.put(MyApplication.getContext().getString(R.string.radio_history_log_sync), true);
    }

    /**
     * <pre>
     *   将未同步的本地数据发送到服务器
     *   1、状态为1、2的数据上传添加/更新
     *   2、状态为删除的数据请求服务器删除，成功后删除本地数据
     * </pre>
     */
    public static void syncStatusRadioPlayHistory() {

        LogCG.i("syncStatusRadioPlayHistory entry");

        UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);

        // Needs both a logged-in member and a network connection; otherwise nothing is sent and
        // the unsynced rows wait for a later call.
        if (ObjectUtils.isNotEmpty(member) && NetworkUtils.isConnected()) {
            // Picks up only rows whose earlier server write was never confirmed, whatever their
            // status.
            List<RadioPlayHistoryTable> list = mDaoSession.getRadioPlayHistoryTableDao()
                    .queryBuilder()
                    .where(RadioPlayHistoryTableDao.Properties.Sync.eq(false)).list();
            if (ObjectUtils.isNotEmpty(list)) {
                List<AddPlayHistoryBean.InfosBean> listNormal = new ArrayList<>();
                List<DeletePlayHistoryBean.ItemId> listDelete = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    RadioPlayHistoryTable item = list.get(i);

                    // 1、2 待上传 10000 待删除
                    switch (item.getStatus()) {

                        case AppConfig.SYNC_STATUS_ADD:
                        case AppConfig.SYNC_STATUS_UPDATE:

                            recordServerAddOrUpdateData(listNormal, item);
                            break;
                        case AppConfig.SYNC_STATUS_DELETE:
                            DeletePlayHistoryBean.ItemId itemDelete = new DeletePlayHistoryBean.ItemId();
                            // The Long key is narrowed to int for the request, in the same way as
                            // in transIds.
                            itemDelete.setId(item.getId().intValue());
                            listDelete.add(itemDelete);
                            break;
                    }
                }

                //添加/更新
                if (ObjectUtils.isNotEmpty(listNormal)) {
                    // The upload and the delete request are independent, so one can succeed while
                    // the other fails.
                    uploadHistory(listNormal, member.getMember_id().intValue(), member.getToken());
                }

                //删除
                if (ObjectUtils.isNotEmpty(listDelete)) {
                    // On success the delete callback removes these rows from the table; on failure
                    // they stay unsynced in delete status for the next run.
                    syncDeleteHistory(listDelete, member.getMember_id().intValue(), member.getToken());
                }
            }
        }
    }

    /**
     * <pre>
     *   同步删除数据接口 请求回调
     * </pre>
     * @param toDeleteIds 待删除数据
     */
    private static void syncDeleteHistory(final List<DeletePlayHistoryBean.ItemId> toDeleteIds, int member_id, String token) {
        // Guards against sending an empty delete request.
        if (ObjectUtils.isEmpty(toDeleteIds)) {
            LogCG.e("toDeleteIds is empty");
            return;
        }

        // This request also carries the client type and API version, which uploadHistory does not
        // set.
        DeletePlayHistoryBean bean = new DeletePlayHistoryBean();
        bean.setClient(AppConfig.getClientType());
        bean.setV(AppConfig.getApiVer());
        bean.setToken(token);
        bean.setType(mType);
        bean.setMember_id(member_id);
        bean.setItem_ids(toDeleteIds);

        RetrofitService.delVideoHistory(bean).subscribe(new Observer<DefaultResultBean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull DefaultResultBean bean) {
                // Only a success code removes the local rows. Any failure just logs, leaving the
                // rows marked for deletion and unsynced.
                if (bean.getCode() == 1) {
                    //删除本地数据
                    updateLocalDeleteStatus(toDeleteIds, true);

                    LogCG.i("同步删除成功");
                } else {
                    LogCG.e("同步删除失败");
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * <pre>
     *   同步添加/更新服务器信息提交
     * </pre>
     * @param toAddServer 待更新服务器信息
     */
    private static void uploadHistory(final List<AddPlayHistoryBean.InfosBean> toAddServer, int id, String token) {
        // Guards against sending an empty upload.
        if (ObjectUtils.isEmpty(toAddServer)) {
            LogCG.e("toAddServer is empty");
            return;
        }

        LogCG.i("uploadHistory size %s", toAddServer.size());

        final AddPlayHistoryBean bean = new AddPlayHistoryBean();
        bean.setType(mType);
        bean.setToken(token);
        bean.setMember_id(id);
        // The item list is sent as one JSON string, built with the application's Gson instance.
        bean.setInfos(MyApplication.getGson().toJson(toAddServer));

        RetrofitService.addVideoHistory(bean).subscribe(new Observer<DefaultResultBean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull DefaultResultBean bean) {
                if (bean.getCode() == 1) {
                    // On success every uploaded row is marked synced, and its status is set to add
                    // even if it was an update.
                    updateLocalAddStatus(toAddServer, true, AppConfig.SYNC_STATUS_ADD);

                    LogCG.i("同步成功：添加/更新播放历史");
                } else {

                    // Marking the rows unsynced again means the next status sync will pick them up
                    // and resend them.
                    updateLocalAddStatus(toAddServer, false, AppConfig.SYNC_STATUS_ADD);

                    LogCG.e(bean.getMsg());

                    LogCG.e("同步失败：添加/更新播放历史");
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                e.printStackTrace();

                LogCG.e(e.getMessage());

                updateLocalAddStatus(toAddServer, false, AppConfig.SYNC_STATUS_ADD);

                LogCG.e("同步失败：添加/更新播放历史");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * <pre>
     *   提交服务器信息后，更新本地数据DB
     *   设置同步标志位、状态
     * </pre>
     * @param toAddServer 待更新本地数据
     */
    private static void updateLocalAddStatus(final List<AddPlayHistoryBean.InfosBean> toAddServer, final boolean sync, final int status) {
        // Nothing to update when the list is empty.
        if (ObjectUtils.isEmpty(toAddServer)) {
            LogCG.e("toAddServer is empty");
            return;
        }

        // All loads and the final batch update run in one transaction, so the rows change
        // together.
        mDaoSession.getRadioPlayHistoryTableDao().getSession()
                .runInTx(new Runnable() {
                    @Override
                    public void run() {
                        List<RadioPlayHistoryTable> list = new ArrayList<>();
                        for (int i = 0; i < toAddServer.size(); i++) {
                            AddPlayHistoryBean.InfosBean item = toAddServer.get(i);

                            // If the row was trimmed or deleted in the meantime, load returns null
                            // and the item is skipped.
                            RadioPlayHistoryTable local = mDaoSession.getRadioPlayHistoryTableDao().load(item.getItem_id());
                            if (local == null) {
                                continue;
                            }

                            // The same sync flag and status are applied to every row that is
                            // found.
                            local.setSync(sync);
                            local.setStatus(status);

                            list.add(local);
                        }

                        // Only rows that still exist are written.
                        mDaoSession.getRadioPlayHistoryTableDao().updateInTx(list);
                    }
                });
    }

    /**
     * <pre>
     *   更新删除成功的本地数据
     * </pre>
     * @param toDeleteIds 待更新本地数据
     */
    private static void updateLocalDeleteStatus(final List<DeletePlayHistoryBean.ItemId> toDeleteIds, final boolean sync) {
        // Nothing to delete when the list is empty.
        if (ObjectUtils.isEmpty(toDeleteIds)) {
            LogCG.e("toAddServer is empty");
            return;
        }

        // Loads each id and deletes the collected rows in one transaction.
        mDaoSession.getRadioPlayHistoryTableDao().getSession()
                .runInTx(new Runnable() {
                    @Override
                    public void run() {
                        List<RadioPlayHistoryTable> list = new ArrayList<>();
                        for (int i = 0; i < toDeleteIds.size(); i++) {
                            DeletePlayHistoryBean.ItemId item = toDeleteIds.get(i);

                            RadioPlayHistoryTable local = mDaoSession.getRadioPlayHistoryTableDao().load(item.getId());

                            // Rows are collected only when sync is true; with false the list stays
                            // empty and nothing is deleted.
                            if (sync) {
                                list.add(local);
                            }
                        }

                        mDaoSession.getRadioPlayHistoryTableDao().deleteInTx(list);
                    }
                });
    }

    //服务器有本地无的数据
    private static void recordLocalAddData(List<RadioPlayHistoryTable> listAddLocal, PlayHistoryBean.DataBean.RowsBean serverItem) {
        // Builds a local row from a row that exists only on the server.
        RadioPlayHistoryTable entity = new RadioPlayHistoryTable();
        entity.setPlayDate(serverItem.getPlay_date());
        entity.setPlayPosition(serverItem.getPlay_position());
        entity.setDuration(serverItem.getDuration());
        entity.setCatId(serverItem.getCate_id());
        // The server item id becomes the local primary key, which is what the merge loop compares
        // against.
        entity.setId((long) serverItem.getItem_id());
        entity.setCover(serverItem.getPre_photo());
        entity.setTitle(serverItem.getTitle());
        // Marked as synced with status add, because the row came from the server and needs no
        // upload.
        entity.setSync(true);
        entity.setStatus(AppConfig.SYNC_STATUS_ADD);

        listAddLocal.add(entity);
    }

    //本地较服务器 数据更新
    private static void recordServerAddOrUpdateData(List<AddPlayHistoryBean.InfosBean> listAddServer, RadioPlayHistoryTable localItem) {
        // Only the id, play date and play position are sent; title, cover, category and duration
        // stay local.
        AddPlayHistoryBean.InfosBean serverAdd = new AddPlayHistoryBean.InfosBean();
        serverAdd.setItem_id(localItem.getId().intValue());
        serverAdd.setPlay_date(localItem.getPlayDate());
        serverAdd.setPlay_position(localItem.getPlayPosition());

        listAddServer.add(serverAdd);
    }

    //处理本地与服务器都有的数据
    private static void recordLocalUpdateData(List<RadioPlayHistoryTable> listUpdateLocal, PlayHistoryBean.DataBean.RowsBean serverItem, RadioPlayHistoryTable localItem) {
        // Changes the loaded entity in place and marks it synced, since its new values come from
        // the server.
        localItem.setSync(true);
        localItem.setStatus(AppConfig.SYNC_STATUS_UPDATE);
        localItem.setPlayPosition(serverItem.getPlay_position());
        localItem.setPlayDate(serverItem.getPlay_date());

        listUpdateLocal.add(localItem);
    }

    /**
     * 添加/更新播放历史单行数据
     * @param row          广播视频信息
     * @param playPosition 播放位置
     */
    public static void addOrUpdateRadioPlayHistory(final RadioProgramsBean.DataBean.RowsBean row, final long playPosition, final long duration, final int cateId) {
        // Wraps the single row in a list and delegates, so both overloads follow the same local
        // and server path.
        List<RadioProgramsBean.DataBean.RowsBean> list = new ArrayList<>();
        list.add(row);
        addOrUpdateRadioPlayHistory(list, playPosition, duration, cateId);
    }

    /**
     * 添加/更新播放历史多行数据
     * @param itemList     广播节目信息
     * @param playPosition 播放位置
     */
    public static void addOrUpdateRadioPlayHistory(final List<RadioProgramsBean.DataBean.RowsBean> itemList, final long playPosition, final long duration, final int cateId) {
        // Returns before any local write or request when there are no items.
        if (ObjectUtils.isEmpty(itemList)) {
            LogCG.e("itemList is empty");
            return;
        }

        LogCG.i("addOrUpdateRadioPlayHistory entry");

        //1 推送数据至本地
        addOrUpdateLocal(itemList, playPosition, duration, cateId, false, AppConfig.SYNC_STATUS_ADD);

        //2 上传数据至服务器

        //2.1 获取用户ID和token
        UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);

        // Without a network connection or a member, no request is made and the rows remain
        // unsynced with status add.
        if (NetworkUtils.isConnected() && ObjectUtils.isNotEmpty(member)) {
            final AddPlayHistoryBean bean = new AddPlayHistoryBean();
            bean.setType(mType);
            bean.setV(AppConfig.getApiVer());
            bean.setClient(AppConfig.getClientType());
            bean.setMember_id(member.getMember_id().intValue());
            bean.setToken(member.getToken());
            // Builds the request items with the shared playPosition, and takes a new timestamp for
            // each item.
            final List<AddPlayHistoryBean.InfosBean> infos = transferRadioItemsToInfos(itemList, playPosition);
            bean.setInfos(MyApplication.getGson().toJson(infos));

            //2.2 上传数据
            RetrofitService.addVideoHistory(bean).subscribe(new Observer<DefaultResultBean>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull DefaultResultBean bean) {
                    if (bean.getCode() == 1) {
                        //3 修改本地数据Sync标志位
                        updateLocalAddStatus(infos, true, AppConfig.SYNC_STATUS_ADD);

                        LogCG.i("添加/更新视频播放历史成功");
                    } else {
                        // A rejected upload leaves the rows unsynced, so the status sync will
                        // retry them.
                        updateLocalAddStatus(infos, false, AppConfig.SYNC_STATUS_ADD);

                        LogCG.e("添加/更新视频播放历史失败");
                    }
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    e.printStackTrace();

                    LogCG.e(e.getMessage());

                    updateLocalAddStatus(infos, false, AppConfig.SYNC_STATUS_ADD);

                    LogCG.e("添加/更新视频播放历史失败");
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // Only logs the reason; the local write stays in place.
            LogCG.e("添加/更新视频播放历史失败：未登录或者未连接网络");
        }

    }

    /**
     * Writes the items in one transaction and then trims the table. Every item in the batch gets
     * the same category, position, duration, sync flag, status and play date.
     */
    private static void addOrUpdateLocal(final List<RadioProgramsBean.DataBean.RowsBean> itemList, final long playPosition, final long duration, final int cateId, final boolean sync, final int status) {
        if (ObjectUtils.isEmpty(itemList)) {
            LogCG.e("itemList is empty");
            return;
        }

        mDaoSession.getRadioPlayHistoryTableDao().getSession()
                .runInTx(new Runnable() {
                    @Override
                    public void run() {
                        // A single formatted timestamp is used for the whole batch.
                        String playDate = TimeUtils.millis2String(System.currentTimeMillis(), AppConfig.DEFAULT_TIME_PATTERN);

                        for (int i = 0; i < itemList.size(); i++) {
                            RadioProgramsBean.DataBean.RowsBean item = itemList.get(i);

                            RadioPlayHistoryTable entity = new RadioPlayHistoryTable(
                                    (long) item.getId(),
                                    cateId,
                                    item.getTitle(),
                                    item.getCover(),
                                    playDate,
                                    playPosition,
                                    duration,
                                    sync,
                                    status
                            );

                            // An empty table skips the per-id lookup. Otherwise the load by id
                            // decides between insert and update, and an update replaces every
                            // column, including status and sync flag.
                            if (0 == mDaoSession.getRadioPlayHistoryTableDao().count()) {
                                mDaoSession.getRadioPlayHistoryTableDao().insert(entity);
                            } else {
                                //数据库有同id但不同用户的数据也会更新
                                if (mDaoSession.getRadioPlayHistoryTableDao().load(entity.getId()) == null) {
                                    mDaoSession.getRadioPlayHistoryTableDao().insert(entity);
                                } else {
                                    mDaoSession.getRadioPlayHistoryTableDao().update(entity);
                                }
                            }
                        }

                        //保持只存储最新的100条数据
                        long count = mDaoSession.getRadioPlayHistoryTableDao().queryBuilder()
                                .orderCustom(RadioPlayHistoryTableDao.Properties.PlayDate, "DESC")
                                .where(RadioPlayHistoryTableDao.Properties.Status.notEq(AppConfig.SYNC_STATUS_DELETE)).list().size();
                        // If the limit were 100 and 103 counted rows existed, the query below
                        // would skip the first 100 rows, ordered by PlayDate text descending, and
                        // delete the last 3.
                        if (count > AppConfig.MAX_HISTORY_AMOUNT) {
                            List<RadioPlayHistoryTable> listDel = mDaoSession.getRadioPlayHistoryTableDao().queryBuilder()
                                    .orderCustom(RadioPlayHistoryTableDao.Properties.PlayDate, "DESC")
                                    .where(RadioPlayHistoryTableDao.Properties.Status.notEq(AppConfig.SYNC_STATUS_DELETE)).limit(10000).offset(AppConfig.MAX_HISTORY_AMOUNT).list();

                            // Trimmed rows are removed only from the local table; no delete
                            // request is sent for them.
                            mDaoSession.getRadioPlayHistoryTableDao().deleteInTx(listDel);
                        }
                    }
                });
    }

    /**
     * Converts program rows into upload items, with the id, the current time formatted by the
     * default pattern, and the given position.
     */
    private static List<AddPlayHistoryBean.InfosBean> transferRadioItemsToInfos(List<RadioProgramsBean.DataBean.RowsBean> itemList, long playPosition) {
        List<AddPlayHistoryBean.InfosBean> list = new ArrayList<>();

        for (int i = 0; i < itemList.size(); i++) {
            RadioProgramsBean.DataBean.RowsBean item = itemList.get(i);

            // The timestamp is taken again for each item, so items in one list can carry different
            // dates.
            String playDate = TimeUtils.millis2String(System.currentTimeMillis(), AppConfig.DEFAULT_TIME_PATTERN);

            list.add(new AddPlayHistoryBean.InfosBean(item.getId(), playDate, playPosition));
        }

        return list;
    }

    /**
     * 1、查询用户是否登录
     * 2、请求删除服务器的数据
     * 3、如果服务器删除成功，本地删除数据
     * 4、如果用户未登录直接本地删除数据
     * @param ids 历史记录对应的id
     */
    public static void delRadioPlayHistory(final List<Long> ids) {
        // A guest's history exists only locally, so it is deleted from the table at once.
        final UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);

        if (ObjectUtils.isEmpty(member)) {
            delRadioLocalPlayHistory(ids);
        } else {
            // A logged-in member's rows are deleted locally only after the server confirms the
            // delete.
            if (NetworkUtils.isConnected()) {
                DeletePlayHistoryBean bean = new DeletePlayHistoryBean();
                bean.setToken(member.getToken());
                bean.setMember_id(member.getMember_id().intValue());
                bean.setType(mType);
                bean.setItem_ids(transIds(ids));
                bean.setV(AppConfig.getApiVer());
                bean.setClient(AppConfig.getClientType());

                RetrofitService.delVideoHistory(bean)
                        .subscribe(new Observer<DefaultResultBean>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull DefaultResultBean bean) {
                                if (bean.getCode() == 1) {
                                    // The server accepted the delete, so the local rows can be
                                    // removed.
                                    delRadioLocalPlayHistory(ids);
                                } else {
                                    // The rows are kept in delete status and unsynced, so the
                                    // status sync will send the delete again.
                                    updateStatus(ids, false, AppConfig.SYNC_STATUS_DELETE);
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                e.printStackTrace();

                                LogCG.e(e.getMessage());

                                updateStatus(ids, false, AppConfig.SYNC_STATUS_DELETE);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                //未连接网络 只设置状态
                updateStatus(ids, false, AppConfig.SYNC_STATUS_DELETE);
            }
        }
    }

    /**
     * Builds request ids from Long keys, narrowing each one to int.
     */
    private static List<DeletePlayHistoryBean.ItemId> transIds(List<Long> ids) {
        List<DeletePlayHistoryBean.ItemId> list = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            DeletePlayHistoryBean.ItemId item = new DeletePlayHistoryBean.ItemId();
            item.setId(ids.get(i).intValue());

            list.add(item);
        }

        return list;
    }

    /**
     * 批量删除
     * @param ids 需删除数据的id列表
     */
    private static void delRadioLocalPlayHistory(final List<Long> ids) {
        LogCG.i("delRadioLocalPlayHistory");
        // Deletes every listed key in one transaction, without checking status.
        mDaoSession.getRadioPlayHistoryTableDao().deleteByKeyInTx(ids);
    }

    /**
     * Sets the given status and sync flag on every listed row in one transaction. Any exception is
     * caught and logged, so the body then ends without writing the list.
     */
    private static void updateStatus(final List<Long> ids, final boolean sync, final int status) {
        mDaoSession.getRadioPlayHistoryTableDao().getSession()
                .runInTx(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<RadioPlayHistoryTable> list = new ArrayList<>();
                            for (int i = 0; i < ids.size(); i++) {
                                RadioPlayHistoryTable entity = mDaoSession.getRadioPlayHistoryTableDao()
                                        .load(ids.get(i));

                                //更改同步日志状态
                                entity.setStatus(status);
                                entity.setSync(sync);

                                list.add(entity);
                            }

                            mDaoSession.getRadioPlayHistoryTableDao().updateInTx(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogCG.e(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 1、更新同步标志位、同步状态
     * 2、状态为删除状态的数据删除
     */
    public static void resetStatus() {
        // Removes unsynced pending-delete rows without any server request, then marks every
        // remaining row unsynced, so the next status sync resends the add and update rows.
        mDaoSession.getRadioPlayHistoryTableDao().getSession()
                .runInTx(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<RadioPlayHistoryTable> listDel = mDaoSession.getRadioPlayHistoryTableDao()
                                    .queryBuilder()
                                    .where(RadioPlayHistoryTableDao.Properties.Sync.eq(false),
                                            RadioPlayHistoryTableDao.Properties.Status.eq(AppConfig.SYNC_STATUS_DELETE)
                                    ).list();

                            if (ObjectUtils.isNotEmpty(listDel)) {
                                // These deletes are never sent to the server, since the rows are
                                // removed before any sync can pick them up.
                                mDaoSession.getRadioPlayHistoryTableDao().deleteInTx(listDel);
                            }

                            List<RadioPlayHistoryTable> list = mDaoSession.getRadioPlayHistoryTableDao().loadAll();

                            if (ObjectUtils.isNotEmpty(list)) {
                                for (int i = 0; i < list.size(); i++) {
                                    RadioPlayHistoryTable entity = list.get(i);
                                    // Only the sync flag changes; each row keeps its status, which
                                    // decides how the status sync handles it.
                                    entity.setSync(false);
                                }

                                mDaoSession.getRadioPlayHistoryTableDao().updateInTx(list);
                            }
                        } catch (Exception e) {
                            // Any exception is printed, and the transaction body ends early.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
