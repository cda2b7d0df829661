/*
 * Keeps a user's favorites in a local greenDAO table and, for a logged-in user, in a remote
 * service reached through RetrofitService. Each public write method first returns silently when
 * there is no network connection, even for changes that would only touch local rows. It then
 * branches on login state: logged out changes only local rows, while logged in sends the request
 * first and mirrors the change locally only when the response code is 1. A local row's favorite_id
 * links it to its server record, so server deletes need it and server adds and syncFavoriteData
 * fill it in. Requests run on the io scheduler, and results arrive on the main thread or on io,
 * depending on the method.
 */
package org.renvirex.www.cgmp.app.helper;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.FavoriteAddBean;
import org.renvirex.www.cgmp.api.bean.FavoriteAddManyBean;
import org.renvirex.www.cgmp.api.bean.FavoriteClearBean;
import org.renvirex.www.cgmp.api.bean.FavoriteDelBean;
import org.renvirex.www.cgmp.api.bean.FavoriteListAllBean;
import org.renvirex.www.cgmp.api.bean.post_params.AddFavoriteListParamsBean;
import org.renvirex.www.cgmp.api.bean.post_params.AddFavoriteParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.FavoriteParamsBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.dao.FavoriteDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.table.FavoriteTable;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.entity.FavoriteEntity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.greendao.gen.FavoriteTableDao;

/**
 * 专门管理收藏操作
 */
public class FavoriteHelper {
    /**
     * 添加收藏
     * @param activity context
     * @param daoSession
     * @param entity
     */
    public static void addFavorite(RxAppCompatActivity activity, DaoSession daoSession, FavoriteEntity entity) {
        // The offline check comes before the login branch, so a logged-out user's purely local add
        // is also dropped when offline.
        if (!NetworkUtils.isConnected()) {
            // 无网络
            return;
        }
        // A logged-in add writes the local row only after the server accepts it, so the row then
        // carries the server's favorite id; a logged-out add writes a row at once with zero user
        // and favorite ids.
        if (LoginHelper.isLogin(daoSession)) {
            addLoginFavorite(activity, daoSession, entity);
        } else {
            addNotLoginFavorite(activity, daoSession, entity);
        }
    }

    /**
     * 删除一条收藏
     * @param daoSession
     * @param selfid
     * @param type
     */
    public static void delFavorite(final DaoSession daoSession, final int selfid, final String type) {
        // Offline means no change at all, local or remote, and no error is raised to the caller.
        if (!NetworkUtils.isConnected()) {
            // 无网络
            return;
        }
        // These checks throw NullPointerException instead of returning; a selfid of 0 is treated
        // as missing, so 0 can never be a valid item id here.
        if (ObjectUtils.isEmpty(daoSession)) {
            LogCG.e("error-> no such daosession");
            throw new NullPointerException();
        }
        if (selfid == 0) {
            LogCG.e("error-> no such selfid");
            throw new NullPointerException();
        }
        if (type == null) {
            LogCG.e("error-> no such type");
            throw new NullPointerException();
        }
        // Login state here is judged by whether a member row exists, not by LoginHelper.isLogin as
        // the other methods do.
        UserIDTable userIDTable = UserIDDaoHelper.getMember(daoSession);
        if (ObjectUtils.isEmpty(userIDTable)) {
            // 未登陆删除本地数据
            FavoriteDaoHelper.delLocalData(daoSession, selfid, type);
            LogCG.i("取消收藏成功");
        } else {
            // 根据selfid&type查询出favoriteTable实例
            FavoriteTable favoriteTable = daoSession.getFavoriteTableDao()
                    .queryBuilder()
                    .where(FavoriteTableDao.Properties.Selfid.eq(selfid), FavoriteTableDao.Properties.Type.eq(type))
                    .unique();
            // Without a local row there is no favorite_id to send, so no request is made and the
            // server record, if any, stays.
            if (!ObjectUtils.isNotEmpty(favoriteTable)) {
                // 数据库内未有收藏数据，无须删除，直接返回
                LogCG.e("刪除失敗");
                return;
            }
            // With these argument types this resolves to the private three-argument delFavorite
            // that builds the request, not to this public method.
            delFavorite(
                    userIDTable.getMember_id(),
                    userIDTable.getToken(),
                    String.valueOf(favoriteTable.getFavorite_id())
            ).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<FavoriteDelBean>() {
                        @Override
                        public void accept(@NonNull FavoriteDelBean favoriteDelBean) throws Exception {
                            // Only code 1 counts as success; any other code leaves the local row,
                            // so the item still reads as favorited in isFavorite.
                            if (favoriteDelBean.getCode() == 1) {
                                LogCG.i("取消收藏成功");
                                // 删除本地数据
                                FavoriteDaoHelper.delLocalData(daoSession, selfid, type);
                            } else {
                                LogCG.e("取消收藏失敗，失敗原因：" + favoriteDelBean.getMsg());
                                LogCG.e(favoriteDelBean.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // On a request failure, local data is left unchanged, so local and
                            // server stay as they were before the call.
                            throwable.printStackTrace();
                            LogCG.e("error %s", throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 批量删除收藏，根据ID
     * @param daoSession
     * @param favoriteTableList
     * @param type
     */
    public static void delFavoriteList(final DaoSession daoSession, final List<FavoriteTable> favoriteTableList, final String type) {
        if (!NetworkUtils.isConnected()) {
            // 无网络
            return;
        }
        // Unlike delFavorite, bad parameters are logged and the call returns without throwing;
        // ObjectUtils.isEmpty also treats an empty list or an empty type string as missing.
        if (ObjectUtils.isEmpty(daoSession) || ObjectUtils.isEmpty(favoriteTableList) || ObjectUtils.isEmpty(type)) {
            LogCG.e("params invalid, daoSession %s, favoriteTableList %s, type %s", daoSession, favoriteTableList, type);
            return;
        }
        // The member row is read before the branch but used only on the logged-in path.
        UserIDTable userIDTable = UserIDDaoHelper.getMember(daoSession);
        if (!LoginHelper.isLogin(daoSession)) {
            FavoriteDaoHelper.delLocalData(daoSession, favoriteTableList, type);
            LogCG.i("取消收藏成功");
        } else {
            // Joins each row's favorite_id with commas and no trailing comma: ids 12, 15, 20 give
            // "12,15,20", since the comma is added only while i is below size minus one. Every row
            // must have a non-null favorite_id, or toString throws.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < favoriteTableList.size(); i++) {
                builder.append(favoriteTableList.get(i).getFavorite_id().toString());
                if (i < favoriteTableList.size() - 1) {
                    builder.append(",");
                }
            }
            // All ids go in a single request, so the local delete of the whole list depends on
            // that one response code: either every row is removed locally or none is.
            RetrofitService.delFavoriteList(
                    userIDTable.getMember_id(),
                    userIDTable.getToken(),
                    builder.toString()
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<FavoriteDelBean>() {
                        @Override
                        public void accept(@NonNull FavoriteDelBean favoriteDelBean) throws Exception {
                            if (favoriteDelBean.getCode() == 1) {
                                LogCG.i("取消收藏成功");
                                FavoriteDaoHelper.delLocalData(daoSession, favoriteTableList, type);
                            } else {
                                LogCG.e("取消收藏失敗，失敗原因：" + favoriteDelBean.getMsg());
                                LogCG.e(favoriteDelBean.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            LogCG.e("error %s", throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 批量删除收藏，根据selfid&type
     * @param daoSession
     * @param ids
     * @param type
     */
    public static void delFavoriteByIDAndType(final DaoSession daoSession, List<Integer> ids, final String type) {
        // Same offline rule as the other write methods; nothing is deleted locally either.
        if (!NetworkUtils.isConnected()) {
            // 无网络
            return;
        }
        // Invalid input is logged and the call returns, as in delFavoriteList.
        if (ObjectUtils.isEmpty(daoSession) || ObjectUtils.isEmpty(ids) || ObjectUtils.isEmpty(type)) {
            LogCG.e("params invalid, daoSession %s, ids %s, type %s", daoSession, ids, type);
            return;
        }
        UserIDTable userIDTable = UserIDDaoHelper.getMember(daoSession);
        if (!LoginHelper.isLogin(daoSession)) {
            // Logged out: each selfid and type pair is deleted locally with no request.
            for (int selfid : ids) {
                FavoriteDaoHelper.delLocalData(daoSession, selfid, type);
            }
            LogCG.i("取消收藏成功");
        } else {
            // The loop variable is final so each anonymous callback captures its own selfid and
            // deletes the matching local row.
            for (final int selfid : ids) {
                // 根据selfid&type查询出favoriteTable实例
                FavoriteTable favoriteTable = daoSession.getFavoriteTableDao()
                        .queryBuilder()
                        .where(FavoriteTableDao.Properties.Selfid.eq(selfid), FavoriteTableDao.Properties.Type.eq(type))
                        .unique();
                if (ObjectUtils.isNotEmpty(favoriteTable)) {
                    // One request is sent per id, each with its own subscription; replies can
                    // finish in any order and succeed or fail on their own, so a partial delete is
                    // possible.
                    delFavorite(
                            userIDTable.getMember_id(),
                            userIDTable.getToken(),
                            String.valueOf(favoriteTable.getFavorite_id())
                    ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<FavoriteDelBean>() {
                                @Override
                                public void accept(@NonNull FavoriteDelBean favoriteDelBean) throws Exception {
                                    // Only this id's local row is removed on success; the others
                                    // depend on their own responses.
                                    if (favoriteDelBean.getCode() == 1) {
                                        LogCG.i("取消收藏成功");
                                        // 删除本地数据
                                        FavoriteDaoHelper.delLocalData(daoSession, selfid, type);
                                    } else {
                                        LogCG.e("取消收藏失敗，失敗原因：" + favoriteDelBean.getMsg());
                                        LogCG.e(favoriteDelBean.getMsg());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(@NonNull Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                    LogCG.e("error %s", throwable.getMessage());
                                }
                            });
                } else {
                    LogCG.e("刪除失敗");
                    // A selfid with no local row is skipped, and later ids are still
                    // processed.
                    continue;
                }
            }
        }
    }

    /**
     * 清空数据
     * @param daoSession
     */
    public static void delAllFavorite(final DaoSession daoSession) {
        // Offline means nothing is cleared, even for a logged-out user.
        if (!NetworkUtils.isConnected()) {
            // 无网络
            return;
        }
        // Logged in: the server list is cleared first and the local table only on success; logged
        // out: only the local table is cleared, at the else branch.
        if (LoginHelper.isLogin(daoSession)) {
            final UserIDTable userIDTable = UserIDDaoHelper.getMember(daoSession);
            // A logged-in state with no member row stops here, since the request needs the member
            // id and token.
            if (ObjectUtils.isEmpty(userIDTable)) {
                LogUtils.e("用户信息不存在！");
                return;
            }
            delAllFavorite(
                    userIDTable.getMember_id(),
                    userIDTable.getToken()
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<FavoriteClearBean>() {
                        @Override
                        public void accept(@NonNull FavoriteClearBean favoriteClearBean) throws Exception {
                            // Any code other than 1 leaves every local row in place.
                            if (favoriteClearBean.getCode() == 1) {
                                LogCG.i("清空收藏成功");
                                FavoriteDaoHelper.delLocalAllData(daoSession);
                            } else {
                                LogCG.e("清空收藏失敗，失敗原因：" + favoriteClearBean.getMsg());
                                LogCG.e(favoriteClearBean.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            LogCG.e("error %s", throwable.getMessage());
                        }
                    });
        } else {
            // No request is made here, so a server list, if any, is untouched.
            FavoriteDaoHelper.delLocalAllData(daoSession);
        }
    }

    /**
     * 是否收藏
     * @param daoSession
     * @param selfid
     * @param type
     * @return
     */
    public static boolean isFavorite(DaoSession daoSession, int selfid, String type) {
        // A purely local lookup with no network use; it throws on a missing session, a zero selfid
        // or a null type, like delFavorite.
        if (ObjectUtils.isEmpty(daoSession)) {
            LogCG.e("error-> no such daosession");
            throw new NullPointerException();
        }
        if (selfid == 0) {
            LogCG.e("error-> no such selfid");
            throw new NullPointerException();
        }
        if (type == null) {
            LogCG.e("error-> no such type");
            throw new NullPointerException();
        }
        // 根据selfid&type查询出favoriteTable实例
        FavoriteTable favoriteTable = daoSession.getFavoriteTableDao()
                .queryBuilder()
                .where(FavoriteTableDao.Properties.Selfid.eq(selfid), FavoriteTableDao.Properties.Type.eq(type))
                .unique();
        // unique() gives null when no row matches, so null means not favorited; greenDAO's
        // unique() throws instead when more than one row matches the selfid and type pair.
        if (ObjectUtils.isNotEmpty(favoriteTable)) {
            // 是否收藏过
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取收藏列表
     * @param daoSession
     * @param type
     * @return
     */
    public static List<FavoriteTable> getFavoriteList(DaoSession daoSession, String type) {
        // Only the session and type are checked; an empty type string is still queried.
        if (ObjectUtils.isEmpty(daoSession)) {
            LogCG.e("error-> no such daosession");
            throw new NullPointerException();
        }
        if (type == null) {
            LogCG.e("error-> no such type");
            throw new NullPointerException();
        }
        List<FavoriteTable> favoriteList = new ArrayList<>();
        // The result is every local row of that type, whatever its userid; an empty list when none
        // match.
        favoriteList = daoSession.getFavoriteTableDao().queryBuilder()
                .where(FavoriteTableDao.Properties.Type.eq(type))
                .list();
        return favoriteList;
    }

    /**
     * 同步收藏数据
     * @param daoSession
     */
    public static void syncFavoriteData(final DaoSession daoSession) {
        // Syncing needs the network and a member row with a non-zero member id and a non-null
        // token; any of these missing ends the call with only a log line.
        if (!NetworkUtils.isConnected()) {
            // 无网络
            return;
        }
        final UserIDTable userIDTable = UserIDDaoHelper.getMember(daoSession);
        if (ObjectUtils.isEmpty(userIDTable)) {
            LogUtils.e("用户信息不存在！");
            return;
        }
        // A member id of 0 or a null token is treated like having no login, and no request is
        // made.
        if (userIDTable.getMember_id() == 0) {
            LogCG.e("error-> no such memberid");
            return;
        }
        if (userIDTable.getToken() == null) {
            LogCG.e("error-> no such token");
            return;
        }
        // Fetches the full server list; the reconcile below runs on an io thread because observeOn
        // is io, so its database work stays off the main thread.
        getAllFavorite(
                userIDTable.getMember_id(),
                userIDTable.getToken()
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<FavoriteListAllBean>() {
                    @Override
                    public void accept(@NonNull FavoriteListAllBean favoriteListAllBean) throws Exception {
                        // loadAll reads every local row regardless of type or userid, and this
                        // list is later trimmed in memory, not in the database.
                        List<FavoriteTable> favoriteTables = daoSession.getFavoriteTableDao().loadAll();
                        List<FavoriteListAllBean.DataBean.RowsBean> rowsBeans = favoriteListAllBean.getData().getRows();

                        // Three cases are tried in order: empty local with server rows inserts
                        // them all; local rows with a server list_count of 0 uploads them all;
                        // rows on both sides merge. When both are empty, or rows are empty while
                        // list_count is not 0, nothing changes.
                        if (favoriteTables.size() == 0 && rowsBeans.size() != 0) {
                            /* case1: 本地无数据，网络端有数据 */
                            List<FavoriteTable> insertList = new ArrayList<>();
                            for (FavoriteListAllBean.DataBean.RowsBean rowsBean : rowsBeans) {
                                FavoriteTable favoriteTable = new FavoriteTable();
                                // A null id lets greenDAO assign the local key on insert; the
                                // server's related_id becomes selfid and its id becomes
                                // favorite_id.
                                favoriteTable.setId(null);
                                favoriteTable.setAdddate(rowsBean.getAdddate());
                                favoriteTable.setUrl(rowsBean.getUrl());
                                favoriteTable.setSelfid(rowsBean.getRelated_id());
                                favoriteTable.setDate(rowsBean.getDate());
                                favoriteTable.setTitle(rowsBean.getTitle());
                                favoriteTable.setUserid(rowsBean.getUserid());
                                favoriteTable.setType(rowsBean.getType());
                                favoriteTable.setFavorite_id(rowsBean.getId());
                                favoriteTable.setExtra1(rowsBean.getExtra1());
                                favoriteTable.setExtra2(rowsBean.getExtra2());
                                favoriteTable.setExtra3(rowsBean.getExtra3());
                                insertList.add(favoriteTable);
                            }
                            // insertInTx writes the whole list in one transaction.
                            daoSession.getFavoriteTableDao().insertInTx(insertList);
                            LogUtils.i("同步收藏成功");
                        } else if (favoriteTables.size() != 0 && favoriteListAllBean.getData().getList_count() == 0) {
                            /* case2: 本地有数据，网络无数据 */
                            addNetFavoriteList(daoSession, userIDTable, favoriteTables);
                            // Case two uses list_count rather than the size of the rows list to
                            // decide that the server has nothing.
                            LogUtils.i("同步收藏成功");
                        } else if (rowsBeans.size() > 0 && favoriteTables.size() > 0) {
                            /* case3: 本地有数据，网络有数据 */
                            List<FavoriteListAllBean.DataBean.RowsBean> matchedServerRows = new ArrayList<>();
                            List<FavoriteTable> matchedLocalRows = new ArrayList<>();
                            // Rows match when selfid equals related_id and the types are equal.
                            // Matched local rows take the server's userid and id as favorite_id.
                            // Example: local (5,news),(7,news) and server (5,news,id
                            // 40),(9,video,id 41): local 5 gets favorite_id 40, server 9 is
                            // inserted locally, and local 7 is uploaded.
                            for (FavoriteListAllBean.DataBean.RowsBean rowsBean : rowsBeans) {
                                for (final FavoriteTable favoriteTable : favoriteTables) {
                                    if (favoriteTable.getSelfid() == rowsBean.getRelated_id() && favoriteTable.getType().equals(rowsBean.getType())) {
                                        favoriteTable.setUserid(rowsBean.getUserid());
                                        favoriteTable.setFavorite_id(rowsBean.getId());
                                        matchedServerRows.add(rowsBean);
                                        matchedLocalRows.add(favoriteTable);
                                    }
                                }

                            }
                            // 更新favorite id
                            daoSession.getFavoriteTableDao().updateInTx(matchedLocalRows);
                            // 去掉同步过的数据
                            for (FavoriteListAllBean.DataBean.RowsBean rowsBean : matchedServerRows) {
                                // After this loop rowsBeans holds only the server rows with no
                                // local match.
                                rowsBeans.remove(rowsBean);
                            }
                            // 剩下的本地数据为网络端没有的
                            for (FavoriteTable favoriteTable : matchedLocalRows) {
                                // After this loop favoriteTables holds only the local rows that
                                // the server lacks.
                                favoriteTables.remove(favoriteTable);
                            }
                            // 剩下的网络数据为本地没有的，插入本地
                            List<FavoriteTable> insertList = new ArrayList<>();
                            for (FavoriteListAllBean.DataBean.RowsBean rowsBean : rowsBeans) {
                                FavoriteTable favoriteTable = new FavoriteTable();
                                favoriteTable.setId(null);
                                favoriteTable.setAdddate(rowsBean.getAdddate());
                                favoriteTable.setUrl(rowsBean.getUrl());
                                favoriteTable.setSelfid(rowsBean.getRelated_id());
                                favoriteTable.setDate(rowsBean.getDate());
                                favoriteTable.setTitle(rowsBean.getTitle());
                                favoriteTable.setUserid(rowsBean.getUserid());
                                favoriteTable.setType(rowsBean.getType());
                                favoriteTable.setFavorite_id(rowsBean.getId());
                                favoriteTable.setExtra1(rowsBean.getExtra1());
                                favoriteTable.setExtra2(rowsBean.getExtra2());
                                favoriteTable.setExtra3(rowsBean.getExtra3());
                                insertList.add(favoriteTable);
                            }
                            // When every server row matched, this inserts an empty list.
                            daoSession.getFavoriteTableDao().insertInTx(insertList);
                            // 上传本地独有的数据
                            addNetFavoriteList(daoSession, userIDTable, favoriteTables);
                            LogUtils.i("同步收藏成功");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Only a failed fetch shows a toast; failures inside the nested upload are
                        // only logged there.
                        throwable.printStackTrace();
                        LogCG.e("error %s", throwable.getMessage());
                        ToastUtils.showShort("收藏列表同步失敗");
                    }
                });
    }

    /**
     * 未登陆用户添加本地收藏
     * @param context
     * @param daoSession
     * @param entity
     */
    private static void addNotLoginFavorite(Context context, DaoSession daoSession, FavoriteEntity entity) {
        // Every check throws NullPointerException rather than returning, and the entity itself is
        // not null-checked before its getters are called.
        if (context == null) {
            LogCG.e("error-> no such context");
            throw new NullPointerException();
        }
        if (daoSession == null) {
            LogCG.e("error-> no such daosession");
            throw new NullPointerException();
        }
        if (entity.getTitle() == null) {
            LogCG.e("error-> no such title");
            throw new NullPointerException();
        }
        if (entity.getUrl() == null) {
            LogCG.e("error-> no such url");
            throw new NullPointerException();
        }
        if (entity.getType() == null) {
            LogCG.e("error-> no such type");
            throw new NullPointerException();
        }
        if (entity.getSelfid() == 0) {
            LogCG.e("error-> no such selfid");
            throw new NullPointerException();
        }
        // 更新本地数据库
        FavoriteDaoHelper.updateLocalData(
                context,
                daoSession,
                entity.getSelfid(),
                0L,
                entity.getTitle(),
                entity.getUrl(),
                TimeUtils.getNowMills(),
                entity.getType(),
                TimeUtils.getNowString(AppConfig.DEFAULT_TIME_PATTERN),
                0L,
                entity.getExtra1(),
                entity.getExtra2(),
                entity.getExtra3()
        );
        LogUtils.i("收藏成功！");
    }

    /**
     * 已登录用户添加收藏
     * @param activity
     * @param daoSession
     * @param entity
     */
    private static void addLoginFavorite(final RxAppCompatActivity activity, final DaoSession daoSession, final FavoriteEntity entity) {
        // addFavorite has already checked the network; this repeats it, logging before returning.
        if (!NetworkUtils.isConnected()) {
            LogUtils.e("请链接网络！");
            return;
        }
        // The member row supplies the member id and token; without it the add stops with only a
        // log.
        final UserIDTable userIDTable = UserIDDaoHelper.getMember(daoSession);
        if (ObjectUtils.isEmpty(userIDTable)) {
            LogUtils.e("用户信息不存在！");
            return;
        }
        // Unlike the logged-out add, type is not checked here and is sent as given.
        if (activity == null) {
            LogCG.e("error-> no such context");
            throw new NullPointerException();
        }
        if (daoSession == null) {
            LogCG.e("error-> no such daosession");
            throw new NullPointerException();
        }
        if (entity.getTitle() == null) {
            LogCG.e("error-> no such title");
            throw new NullPointerException();
        }
        if (entity.getUrl() == null) {
            LogCG.e("error-> no such url");
            throw new NullPointerException();
        }
        if (entity.getSelfid() == 0) {
            LogCG.e("error-> no such selfid");
            throw new NullPointerException();
        }
        // bindUntilEvent disposes the subscription when the activity is destroyed, so a reply that
        // arrives after that writes no local row.
        addNetFavorite(
                userIDTable.getMember_id(),
                userIDTable.getToken(),
                entity.getTitle(),
                entity.getUrl(),
                entity.getType(),
                entity.getSelfid(),
                entity.getExtra1(),
                entity.getExtra2(),
                entity.getExtra3()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<FavoriteAddBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<FavoriteAddBean>() {
                    @Override
                    public void accept(@NonNull FavoriteAddBean favoriteAddBean) throws Exception {
                        if (favoriteAddBean.getCode() == 1) {
                            // The favorite id comes from the first element of data, or 0 when that
                            // element is null; with 0 the row stays unlinked to its server record.
                            long id = (favoriteAddBean.getData().get(0) != null ? favoriteAddBean.getData().get(0).getId() : 0);
                            // The local write uses the current time, not any time from the
                            // response, for both the millisecond stamp and the date string.
                            FavoriteDaoHelper.updateLocalData(
                                    activity,
                                    daoSession,
                                    entity.getSelfid(),
                                    userIDTable.getMember_id(),
                                    entity.getTitle(),
                                    entity.getUrl(),
                                    TimeUtils.getNowMills(),
                                    entity.getType(),
                                    TimeUtils.getNowString(AppConfig.DEFAULT_TIME_PATTERN),
                                    id,
                                    entity.getExtra1(),
                                    entity.getExtra2(),
                                    entity.getExtra3()
                            );
                            LogCG.i("收藏成功");
                        } else {
                            LogCG.e(favoriteAddBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        LogCG.e("error %s", throwable.getMessage());
                    }
                });
    }

    /**
     * 收藏
     * @param memberId
     * @param token
     * @param title
     * @param url
     * @param type
     * @param selfid
     * @param extra1
     * @param extra2
     * @param extra3
     * @return
     */
    private static Observable<FavoriteAddBean> addNetFavorite(Long memberId, String token, String title,
                                                              String url, String type, int selfid,
                                                              String extra1, String extra2, String extra3) {
        // The date sent is the current time formatted with the app's default pattern, not a date
        // held by the caller.
        return RetrofitService.addFavorite(
                new AddFavoriteParametersBean(
                        memberId,
                        token,
                        title,
                        url,
                        type,
                        TimeUtils.getNowString(AppConfig.DEFAULT_TIME_PATTERN),
                        selfid,
                        extra1,
                        extra2,
                        extra3
                ));
    }

    /**
     * 取消收藏
     * @param memberId
     * @param token
     * @param id
     * @return
     */
    private static Observable<FavoriteDelBean> delFavorite(long memberId, String token, String id) {
        // Client type and API version come from AppConfig on every call, so all three request
        // helpers send the same values.
        return RetrofitService.delFavorite(memberId, token, id, AppConfig.getClientType(), AppConfig.getApiVer());
    }

    /**
     * 取消收藏（全部）
     * @param memberId
     * @param token
     * @return
     */
    private static Observable<FavoriteClearBean> delAllFavorite(long memberId, String token) {
        // Builds the request only; nothing is sent until the caller subscribes.
        return RetrofitService.delAllFavorite(memberId, token, AppConfig.getClientType(), AppConfig.getApiVer());
    }

    /**
     * 获取全部收藏数据
     * @param memberId
     * @param token
     * @return
     */
    private static Observable<FavoriteListAllBean> getAllFavorite(long memberId, String token) {
        // Returns the whole server list for the member; syncFavoriteData is its caller here.
        return RetrofitService.getAllFavorite(memberId, token, AppConfig.getClientType(), AppConfig.getApiVer());
    }

    /**
     * 批量收藏（同步到网络）
     * @param daoSession
     * @param userIDTable
     * @param favoriteTables
     */
    private static void addNetFavoriteList(final DaoSession daoSession, UserIDTable userIDTable, List<FavoriteTable> favoriteTables) {
        // Builds one parameter bean per local row, in list order, and sends them all in a single
        // request as one JSON string serialized with the application's Gson.
        if (ObjectUtils.isEmpty(daoSession) || ObjectUtils.isEmpty(favoriteTables)) {
            LogCG.e("param is null");
            return;
        }
        List<FavoriteParamsBean> paramsBeans = new ArrayList<>(favoriteTables.size());
        for (int i = 0; i < favoriteTables.size(); i++) {
            FavoriteTable favoriteTable = favoriteTables.get(i);
            paramsBeans.add(new FavoriteParamsBean(
                    favoriteTable.getTitle(),
                    favoriteTable.getUrl(),
                    favoriteTable.getType(),
                    favoriteTable.getDate(),
                    favoriteTable.getSelfid(),
                    favoriteTable.getExtra1(),
                    favoriteTable.getExtra2(),
                    favoriteTable.getExtra3()
            ));
        }
        String json = MyApplication.getGson().toJson(paramsBeans);

        // There is no observeOn, so the callbacks run on the thread the request emits on, not on
        // the main thread.
        RetrofitService.addFavoriteList(new AddFavoriteListParamsBean(
                userIDTable.getMember_id(),
                userIDTable.getToken(),
                json
        )).subscribeOn(Schedulers.io())
                .subscribe(new Observer<FavoriteAddManyBean>() {
                    // The Disposable is not kept, so this upload cannot be cancelled once started.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull FavoriteAddManyBean favoriteAddManyBean) {
                        // On code 1 the response data is handed to updateFavoriteIds so local rows
                        // get their new server ids; on other codes the rows stay unlinked.
                        if (favoriteAddManyBean.getCode() == 1) {
                            // 更新收藏id
                            FavoriteDaoHelper.updateFavoriteIds(daoSession, favoriteAddManyBean.getData());
                            LogCG.i("上传收藏成功");
                        } else {
                            LogCG.e(favoriteAddManyBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogCG.e("error %s", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 单个收藏（同步到网络）
     * @param activity
     * @param daoSession
     * @param userIDTable
     * @param favoriteTable
     */
    private static void myAddFavorite(final Context activity, final DaoSession daoSession,
                                      final UserIDTable userIDTable, final FavoriteTable favoriteTable) {
        // Uploads one existing local row with its own title, url, type, selfid and extras, the
        // same request addLoginFavorite sends.
        addNetFavorite(
                userIDTable.getMember_id(),
                userIDTable.getToken(),
                favoriteTable.getTitle(),
                favoriteTable.getUrl(),
                favoriteTable.getType(),
                favoriteTable.getSelfid(),
                favoriteTable.getExtra1(),
                favoriteTable.getExtra2(),
                favoriteTable.getExtra3()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FavoriteAddBean>() {
                    @Override
                    public void accept(@NonNull FavoriteAddBean favoriteAddBean) throws Exception {
                        if (favoriteAddBean.getCode() == 1) {
                            // As in addLoginFavorite, the id is that of the first data element, 0
                            // when that element is null.
                            long id = (favoriteAddBean.getData().get(0) != null ? favoriteAddBean.getData().get(0).getId() : 0);
                            // The row's own adddate is kept as the millisecond stamp, while the
                            // date string is set to the current time.
                            FavoriteDaoHelper.updateLocalData(
                                    activity,
                                    daoSession,
                                    favoriteTable.getSelfid(),
                                    userIDTable.getMember_id(),
                                    favoriteTable.getTitle(),
                                    favoriteTable.getUrl(),
                                    favoriteTable.getAdddate(),
                                    favoriteTable.getType(),
                                    TimeUtils.getNowString(AppConfig.DEFAULT_TIME_PATTERN),
                                    id,
                                    favoriteTable.getExtra1(),
                                    favoriteTable.getExtra2(),
                                    favoriteTable.getExtra3()
                            );
                        } else {
                            LogCG.e(favoriteAddBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        LogCG.e("error %s", throwable.getMessage());
                    }
                });
    }

}
