/*
 * Supplies the profile shown on the "mine" screen. showData first looks for a stored member
 * record; without one the view shows its default state. With a locally stored profile that profile
 * is shown at once; otherwise the profile is fetched from the network, its avatar is downloaded
 * and saved to a file on an IO thread, the profile is stored locally, and the result is shown on
 * the main thread. The downloaded bitmap and the subscription are kept in fields so onDetach can
 * release them. getData and getMoreData do nothing.
 */
package org.renvirex.www.cgmp.module.mine;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.utils.BitmapUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;

public class MinePresenter implements IMineView.IPresenter {
    private MineFragment mView;
    private DaoSession daoSession;
    /**
     * Held in a field only so onDetach can recycle the last downloaded avatar.
     */
    private Bitmap mAvatarBitmap;//头像
    /**
     * Set in onSubscribe; disposed and cleared in onDetach so a pending request stops delivering
     * results.
     */
    private Disposable mDisposable;

    public MinePresenter(MineFragment view, DaoSession daoSession) {
        this.mView = view;
        this.daoSession = daoSession;
    }

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void onDetach() {
        if (mAvatarBitmap != null) mAvatarBitmap.recycle();// 释放图片内存
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        Nulls.allNull(mView, mAvatarBitmap);
    }

    @Override
    public void showData() {//有会员记录则先取本地数据，本地没有再从网络获取
        UserIDTable member = UserIDDaoHelper.getMember(daoSession);
        // No member record means no profile can be looked up, so the default view is shown and
        // nothing is fetched.
        if (ObjectUtils.isEmpty(member)) {
            mView.showDefault();
            return;
        }

        //显示数据
        UserInfoBean.DataBean dataBean[] = new UserInfoBean.DataBean[1];
        dataBean[0] = UserInfoDaoHelper.getLocalData(daoSession, member.getMember_id());
        // A locally stored profile is shown directly and no network request is made.
        if (ObjectUtils.isNotEmpty(dataBean[0])) mView.showData(dataBean[0]);
        else {
            RetrofitService.getUserInfo(String.valueOf(member.getMember_id()), member.getToken())
                    .observeOn(Schedulers.io())
                    .doOnNext(new Consumer<UserInfoBean>() {
                        @Override
                        public void accept(@NonNull UserInfoBean userInfoBean) throws Exception {
                            // Only the first entry of the response is used; when the list is empty
                            // nothing is saved and dataBean[0] keeps what the local lookup
                            // returned.
                            if (ObjectUtils.isNotEmpty(userInfoBean.getData()) && userInfoBean.getData().size() > 0) {
                                dataBean[0] = userInfoBean.getData().get(0);
                                String memberAvatarUrl = dataBean[0].getMember_avatar();
                                String suffix = BitmapUtils.getFileName(memberAvatarUrl);
                                // The saved file name is taken from the avatar URL and placed
                                // under the app's photo directory.
                                String localPath = AppConfig.PHOTO_PATH + suffix;
                                try {
                                    // Memory and disk caching are both turned off so the image is
                                    // fetched fresh, Integer.MIN_VALUE asks for the original size,
                                    // and get() waits for the bitmap.
                                    mAvatarBitmap = Glide.with(mView)
                                            .load(dataBean[0].getMember_avatar())
                                            .asBitmap()
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                            .get();
                                    // The avatar field is switched to the local path only when the
                                    // JPEG save reports success.
                                    if (ImageUtils.save(mAvatarBitmap, localPath, Bitmap.CompressFormat.JPEG))
                                        dataBean[0].setMember_avatar(localPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The stored avatar becomes the local path only when the download
                                // and save above succeeded; otherwise the original URL is kept.
                                UserInfoDaoHelper.initLocalData(daoSession, dataBean[0]);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new Observer<UserInfoBean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(@NonNull UserInfoBean userInfoBean) {
                            // Shows the bean prepared in doOnNext, with the local avatar path when
                            // the save worked, not the raw response.
                            mView.showData(dataBean[0]);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Errors are only logged; the view keeps whatever it showed before.
                            e.printStackTrace();
                            LogCG.e(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
