/*
 * Presenter for the profile screen that keeps a local database copy of the signed-in user's
 * profile in step with the server. Each operation first reads the stored member id and token
 * through UserIDDaoHelper, and returns without doing anything when no member is stored. getData
 * reads the profile from the server, saves the avatar image to disk and posts a load event.
 * showData reads the profile from the database. The avatar, birthday and address edits write to
 * the database before their request is sent. Request disposables gather in one list that onDetach
 * disposes, on top of the activity's DESTROY binding.
 */
package org.renvirex.www.cgmp.module.mine.profile;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.ProfileCodeBean;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.api.bean.post_params.ImageCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.UpdateMobileAndEmailParameterBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.event.ProfileEvent;
import org.renvirex.www.cgmp.app.utils.Bitmap2Base64Utils;
import org.renvirex.www.cgmp.app.utils.BitmapUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 用户个人信息的Presenter
 * </pre>
 */
public class ProfilePresenter implements IProfileContract.IPresenter {

    /**
     * Latest profile record from the server. Its avatar field is replaced by the local file path
     * before it is stored, once the avatar was saved there.
     */
    private UserInfoBean.DataBean mBean;
    /**
     * Avatar downloaded in getData; onDetach recycles it, so it must not be used after detach.
     */
    private Bitmap mAvatarBitmap;

    /**
     * Serves as Glide's context, as the lifecycle source for bindUntilEvent and as the target of
     * showData and toasts.
     */
    private ProfileActivity mView;
    private DaoSession mDaoSession;
    private EventBus eventBus;
    /**
     * Collects the disposable of each subscription made with an Observer, so onDetach can cancel
     * requests still running; SendCode's Consumer pair is not added here.
     */
    private List<Disposable> mDisposableList = new ArrayList<>();

    public ProfilePresenter(ProfileActivity view, DaoSession daoSession,EventBus eventBus) {
        this.mView = view;
        this.mDaoSession = daoSession;
        this.eventBus=eventBus;
    }

    @Override
    public void SendCode(ImageCodeParametersBean args) {
        // Fire-and-forget: a successful response is ignored and a failure is only printed, so
        // callers get no result from this method.
        RetrofitService.sendMobileCode(args).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 从网络中获取用户数据
     */
    @Override
    public void getData(boolean pullToRefresh) {
        // Without a stored member there is no id or token to send, so nothing is requested.
        UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);
        if (ObjectUtils.isEmpty(member)) return;

        // observeOn(Schedulers.io()) makes onNext run on an IO thread, which the blocking Glide
        // get() below needs; onError runs there as well.
        RetrofitService.getUserInfo(String.valueOf(member.getMember_id()),
                member.getToken()).observeOn(Schedulers.io()).compose(mView.<UserInfoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(@NonNull UserInfoBean bean) {
                        // Only the first record is used; an empty or missing list leaves mBean and
                        // the database untouched and posts no event.
                        if (ObjectUtils.isNotEmpty(bean.getData()) && bean.getData().size() > 0) {
                            mBean = bean.getData().get(0);
                            // The local path is PHOTO_PATH plus the file name taken from the
                            // avatar URL, so a later URL with the same file name overwrites the
                            // earlier file.
                            String fileName = BitmapUtils.getFileName(mBean.getMember_avatar());
                            String AVATAR_PATH = AppConfig.PHOTO_PATH;
                            String imagePath = AVATAR_PATH + fileName;
                            // Memory and disk caches are skipped so each refresh fetches the image
                            // anew, and Integer.MIN_VALUE for both sizes asks Glide 3 for the
                            // original size.
                            try {
                                // 必须要创建子线程去加载或下载图片
                                mAvatarBitmap = Glide.with(mView)
                                        .load(mBean.getMember_avatar())
                                        .asBitmap()
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                                // The bean's avatar switches to the local path only when the JPEG
                                // write succeeds.
                                if (ImageUtils.save(mAvatarBitmap, imagePath, Bitmap.CompressFormat.JPEG))
                                    mBean.setMember_avatar(imagePath);
                            } catch (Exception e) {
                                // A failed download or save is only printed. The database write
                                // and event below still run, keeping the remote URL.
                                e.printStackTrace();
                            }
                            // 用户信息写入数据库：
                            // The stored record points to the local file once saved, else the remote URL.
                            UserInfoDaoHelper.initLocalData(mDaoSession, mBean);
                            // Posted from the IO thread after the database write, so a receiver
                            // that reads the database sees the new record.
                            eventBus.post(new ProfileEvent(ProfileEvent.LOAD_AVATAR_EVENT));

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShort(R.string.retrive_user_info_fail);
                        e.printStackTrace();
                        LogCG.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void onDetach() {
        // Cancels each request still pending; bindUntilEvent would also end them at DESTROY, and a
        // second dispose does nothing.
        for (int i = 0; i < mDisposableList.size(); i++) {
            mDisposableList.get(i).dispose();
        }

        // Frees the downloaded avatar's pixel memory; any later use of that bitmap would fail.
        if (mAvatarBitmap != null) mAvatarBitmap.recycle();

        Nulls.allNull(mView, mDisposableList,mAvatarBitmap);
    }

    @Override
    public void UpdateAvatar(final String avatarPath) {
        UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);
        if (ObjectUtils.isEmpty(member)) return;
        // Both a stored member and a non-empty path are needed; if either is missing, nothing is
        // written or sent.
        if (ObjectUtils.isEmpty(avatarPath)) return;

        // The file at avatarPath is decoded, Base64-encoded and wrapped as a JPEG data URI, the
        // form sent to the server.
        String base64Str = Bitmap2Base64Utils.bitmapToBase64(ImageUtils.getBitmap(avatarPath));
        String avatarStr = "data:image/jpeg;base64," + base64Str;

        UserInfoBean.DataBean bean = new UserInfoBean.DataBean();
        bean.setUserid(member.getMember_id());
        // The bean first holds the local path, so the database points at the file right away.
        bean.setMember_avatar(avatarPath);
        // 先将数据写入本地数据库
        UserInfoDaoHelper.updateAvatar(mDaoSession, bean);

        // The same bean then carries the data URI for the request; this swap must follow the
        // database write, or the database would store the whole encoded image. The local record
        // keeps the new path whatever the server answers.
        bean.setMember_avatar(avatarStr);
        RetrofitService.updateUserInfo(String.valueOf(member.getMember_id()), member.getToken(),
                bean).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<ProfileCodeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<ProfileCodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProfileCodeBean bean) {
                        // A code of 1 counts as success; any other code shows a failure toast and
                        // logs the server message.
                        if (bean.getCode() == 1) {
                            ToastUtils.showShort("頭像更新成功。");
                        } else {
                            ToastUtils.showShort("頭像更新出現異常！");
                            LogCG.e(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShort(R.string.modify_avatar_fail);
                        e.printStackTrace();
                        LogCG.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 从本地数据库中获取用户数据
     */
    @Override
    public void showData() {
        UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);
        if (ObjectUtils.isEmpty(member)) return;
        // Reads only the database, never the network; with no stored record the view is left
        // unchanged.
        UserInfoBean.DataBean data = UserInfoDaoHelper.getLocalData(mDaoSession, member.getMember_id());
        if (ObjectUtils.isNotEmpty(data)) {
            mView.showData(data);
        }
    }

    @Override
    public void clearUserData() {
        // Empties both the member table (id and token) and the profile table, after which the
        // other methods return early until a member is stored again.
        UserIDDaoHelper.clearTable(mDaoSession);
        UserInfoDaoHelper.clearTable(mDaoSession);
    }

    /**
     * 更新用户生日信息
     *
     * @param date 生日
     */
    @Override
    public void updateBirthday(String date) {
        UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);
        if (ObjectUtils.isEmpty(member)) return;
        // The bean sets only the user id and the birthday.
        UserInfoBean.DataBean bean = new UserInfoBean.DataBean();
        bean.setUserid(member.getMember_id());
        bean.setBirthday(date);

        // 写入数据库
        UserInfoDaoHelper.updateBirthday(mDaoSession, bean);
        RetrofitService.updateUserInfo(String.valueOf(member.getMember_id()), member.getToken(),
                bean).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<ProfileCodeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<ProfileCodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProfileCodeBean bean) {
                        // The server message is shown whatever its code, and the database already
                        // holds the new date either way.
                        mView.ToastShort(bean.getMsg());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShort(R.string.modify_birthday_fail);
                        e.printStackTrace();
                        LogCG.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void updateAddress(final UpdateMobileAndEmailParameterBean args) {
        UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);
        if (ObjectUtils.isEmpty(member)) return;
        // The caller's args object is filled in place with the member id and token before it is
        // sent.
        args.setMember_id(String.valueOf(member.getMember_id()));
        args.setToken(member.getToken());

        // 先写入本地數據庫
        UserInfoBean.DataBean dataBean = new UserInfoBean.DataBean();
        dataBean.setUserid(member.getMember_id());
        // Only the area info goes to the local record; the other fields of args reach only the
        // server.
        dataBean.setMember_areainfo(args.getArea_info());
        UserInfoDaoHelper.updateAddress(mDaoSession, dataBean);

        RetrofitService.updateMobileAndEmail(args)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<ProfileCodeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<ProfileCodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ProfileCodeBean bean) {
                        // Shows the server message for any code; the local address stays written.
                        mView.ToastShort(bean.getMsg());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShort(R.string.modify_addr_fail);
                        e.printStackTrace();
                        LogCG.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
