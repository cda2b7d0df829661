/*
 * Pairs the essence screen's view and presenter: the view receives category, tag and info lists
 * plus paging signals, and the presenter adds loading, refresh, next-page and image calls to
 * IBasePresenter.
 */
package org.renvirex.www.cgmp.module.essence;

import android.widget.ImageView;

import java.util.List;

import org.renvirex.www.cgmp.api.bean.EssenceCategoryBean;
import org.renvirex.www.cgmp.api.bean.EssenceInfoBean;
import org.renvirex.www.cgmp.api.bean.EssenceTagBean;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public interface IEssenceContract {
    interface IView {

        void updateCategory(List<EssenceCategoryBean.DataBean.RowsBean> rowsBeanList);

        void updateTag(List<EssenceTagBean.DataBean.RowsBean> rowsBeanList);

        /**
         * EssencePresenter calls this for page-one results, replacing the shown list.
         */
        void reloadRecyclerView(List<EssenceInfoBean.DataBean.RowsBean> rowsBeanList);

        /**
         * EssencePresenter calls this for any page above one, appending to the shown list.
         */
        void loadMoreRecyclerView(List<EssenceInfoBean.DataBean.RowsBean> rowsBeanList);

        void showError();

        void loadMoreComplete();

        /**
         * Called by EssencePresenter when loadMore runs past the last page the server reported.
         */
        void loadMoreEnd();
    }

    interface IPresenter extends IBasePresenter {
        void loadAll();

        void reload();

        void loadMore();

        void loadImage(String imageUrl, ImageView imageView);

        void loadImageWithoutCache(String url, ImageView view);
    }
}
