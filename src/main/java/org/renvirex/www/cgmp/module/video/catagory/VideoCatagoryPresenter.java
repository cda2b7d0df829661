/*
 * Loads one video category's entries and hands them to the view as one list of multi-type items.
 * getData fetches by the category id fixed at construction. The transformer wraps each bean in a
 * normal item and collects the stream into a single list, which is delivered on the Android main
 * thread with its first item retyped before the view receives it. Loading and error UI are driven
 * from the observer callbacks, while a request for more data is answered at once with a null list.
 */
package org.renvirex.www.cgmp.module.video.catagory;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import org.renvirex.www.cgmp.adapter.item.VideoCategoryMultipleItem;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.VideoCategoryListBean;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public class VideoCatagoryPresenter implements IBasePresenter {
    private IVideoCatagoryView mView;
    /**
     * Category id passed to getVideoCategory, set once in the constructor.
     */
    private int mCatId;

    public VideoCatagoryPresenter(IVideoCatagoryView view, int catId) {
        mView = view;
        mCatId = catId;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // A refresh call returns at once, so only the initial load reaches the network.
        if (isRefresh) {
            return;
        }
        RetrofitService.getVideoCategory(mCatId)
                .compose(mTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindToLife())
                .subscribe(new Observer<List<VideoCategoryMultipleItem>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString() + " " + isRefresh);
                        if (isRefresh) ToastUtils.showShort("刷新失败提示什么根据实际情况");
                        else mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("onCompleted isRefresh " + isRefresh);
                        if (!isRefresh) mView.hideLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (!isRefresh) mView.showLoading();
                    }

                    @Override
                    public void onNext(List<VideoCategoryMultipleItem> videoCategoryListBean) {
                        // An empty list reaches neither loadData nor loadNoData, so the view keeps
                        // what it showed; onComplete still hides the loading state.
                        if (videoCategoryListBean.size() > 0) {
                            // the first item is shown as the header
                            videoCategoryListBean.get(0).setItemType(2);
                            mView.loadData(videoCategoryListBean);
                        }
                    }
                });
    }

    @Override
    public void getMoreData() {
        // There is no paging here, so the view is told straight away that nothing more exists.
        mView.loadMoreData(null);
    }

    /**
     * Maps each emitted DataBean to a normal-type item, then toList gathers them and emits exactly
     * one list when upstream completes; an empty upstream yields one empty list.
     */
    private ObservableTransformer<VideoCategoryListBean.DataBean, List<VideoCategoryMultipleItem>> mTransformer =
            new ObservableTransformer<VideoCategoryListBean.DataBean, List<VideoCategoryMultipleItem>>() {
                @Override
                public ObservableSource<List<VideoCategoryMultipleItem>> apply
                        (@NonNull Observable<VideoCategoryListBean.DataBean> upstream) {
                    return upstream
                            .map(new Function<VideoCategoryListBean.DataBean, VideoCategoryMultipleItem>() {
                                @Override
                                public VideoCategoryMultipleItem apply
                                        (@NonNull VideoCategoryListBean.DataBean dataBean) throws Exception {
                                    return new VideoCategoryMultipleItem(VideoCategoryMultipleItem.ITEM_TYPE_NORMAL, dataBean);
                                }
                            })
                            .toList().toObservable()
                            .compose(mView.bindToLife());
                }
            };

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }
}
