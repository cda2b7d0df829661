package org.renvirex.www.cgmp.module.base;

/**
 * A view that receives a first page, further pages, and the "nothing more" signal.
 */
public interface ILoadDataView<T> extends IBaseView {

    void loadData(T data);

    void loadMoreData(T data);

    void loadNoData();
}
