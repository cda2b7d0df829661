/*
 * Builds a fixed set of three favorite top tabs, stores them through TopTabDaoHelper and passes
 * the stored rows to the FavoriteFragment, split into two groups by channel type. The constructor
 * only prepares the rows in memory. Nothing touches the database until getData is called, and the
 * view sees only what the query returns after the save.
 */
package org.renvirex.www.cgmp.module.favorite;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.TopTabDaoHelper;
import org.renvirex.www.cgmp.db.table.FavoriteTopTabTable;
import org.renvirex.www.cgmp.entity.Channel;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.greendao.gen.FavoriteTopTabTableDao;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

/**
 * Holds the view and DaoSession given by the caller. mTopTabList is built once in the constructor
 * and reused by every getData call.
 */
public final class FavoritePresenter implements IBasePresenter {
    private FavoriteFragment mView;
    private DaoSession mDaoSession;
    private List<FavoriteTopTabTable> mTopTabList = new ArrayList<>();

    public FavoritePresenter(FavoriteFragment view, DaoSession daoSession) {
        mView = view;
        mDaoSession = daoSession;

        // The two arrays are paired by index, so they must stay the same length. Entry i becomes
        // the row with id i: for example, index 1 gives id 1 with the second type key and the
        // second name. Every row starts with the TYPE_MY_CHANNEL channel type.
        String[] media_type_list = {"video", "radio", "essence"};
        String[] media_type_name_list = {"視頻", "電台", "精華"};

        for (int i = 0; i < media_type_list.length; i++) {
            FavoriteTopTabTable favoriteItem = new FavoriteTopTabTable(Long.valueOf(i), media_type_list[i], 0, media_type_name_list[i], Channel.TYPE_MY_CHANNEL);
            mTopTabList.add(favoriteItem);
        }

    }

    /**
     * isRefresh is not read, so each call saves and re-reads the same rows whatever the flag is.
     */
    @Override
    public void getData(boolean isRefresh) {
        // 保存頂部Tab條目到DB
        TopTabDaoHelper.insertOrDeleteLocalData(mDaoSession.getFavoriteTopTabTableDao(), mTopTabList);
        // This reads back after the save, in stored index order (the channel editor's order), so
        // the split uses the stored rows rather than mTopTabList.
        List<FavoriteTopTabTable> list = mDaoSession.getFavoriteTopTabTableDao().queryBuilder()
                .orderAsc(FavoriteTopTabTableDao.Properties.Index).list();
        List<FavoriteTopTabTable> mMyChannelItems = new ArrayList<>();
        List<FavoriteTopTabTable> mOtherChannelItems = new ArrayList<>();

        // Rows whose channel type equals TYPE_MY_CHANNEL go to the first list, and any other value
        // goes to the second. Both lists keep the ascending Index order of the query, and an empty
        // table gives two empty lists.
        for (int i = 0; i < list.size(); i++) {
            FavoriteTopTabTable favoriteTopTabTable = list.get(i);
            if (favoriteTopTabTable.getChannelType().intValue() == Channel.TYPE_MY_CHANNEL) {
                mMyChannelItems.add(favoriteTopTabTable);
            } else {
                mOtherChannelItems.add(favoriteTopTabTable);
            }
        }

        mView.loadData(mMyChannelItems, mOtherChannelItems);
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }

}
