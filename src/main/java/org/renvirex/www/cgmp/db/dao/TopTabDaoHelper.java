/*
 * Stores the server's top tab list in a table reached through a generic DAO and reads it back by
 * channel type. insertOrDeleteLocalData merges a remote list into the stored rows,
 * updateChannelsType writes back channel types and order, and the two getters split rows by
 * channel type 1 or 2.
 */
package org.renvirex.www.cgmp.db.dao;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.table.BaseTopTab;
import org.renvirex.www.cgmp.entity.Channel;
import org.greenrobot.greendao.AbstractDao;

/**
 * TopTabDaoHelper
 */

public class TopTabDaoHelper {
    private static AbstractDao mTopTabDao;

    private TopTabDaoHelper(){}

    /**
     * insert or delete local data
     *
     * @param mTopTabDao
     * @param topTabs
     */
    public static void insertOrDeleteLocalData(AbstractDao mTopTabDao, List topTabs) {
        if (ObjectUtils.isEmpty(mTopTabDao) || ObjectUtils.isEmpty(topTabs))
            return;


        TopTabDaoHelper.mTopTabDao = mTopTabDao;
        // On an empty table the remote tabs are inserted with index equal to their position;
        // otherwise they are merged by id with the stored rows.
        long count = mTopTabDao.count();
        if (count > 0) {
            List<BaseTopTab> newTopTabList = new ArrayList<>();
            List<BaseTopTab> aReadyInList = mTopTabDao.loadAll();
            List<BaseTopTab> willInList = new ArrayList<>();

            // For each remote tab the stored rows are scanned. A matching id keeps the stored
            // object, so its local channel type and index survive. Reaching the last stored row
            // without a match queues the remote tab as new, with index 0.
            for (int j = 0, len = topTabs.size(); j < len; j++) {// all remote tab list
                BaseTopTab rTab = (BaseTopTab) topTabs.get(j);
                //查询本地数据库有的 存起来  也就是新摇到的数据。已经存在的
                for (int k = 0, len2 = aReadyInList.size(); k < len2; k++) {
                    BaseTopTab tTab = aReadyInList.get(k);
                    if (rTab.getId().intValue() == tTab.getId().intValue()) {
                        newTopTabList.add(tTab);
                        break;
                    }

                    //本地没有添加到待插入新数据集中
                    if (k == len2 - 1) {
                        rTab.setIndex(0);
                        willInList.add(rTab);
                    }

                }
            }

            // Example: stored ids 1, 2, 3 and remote ids 2, 4 give [2, 4], dropping 1 and 3. If no
            // remote id matches, the stored list is kept, so remote id 5 alone gives [1, 2, 3, 5].
            if (ObjectUtils.isNotEmpty(newTopTabList)) {
                aReadyInList.clear();
                aReadyInList.addAll(newTopTabList);
            }

            if (ObjectUtils.isNotEmpty(willInList)) {
                aReadyInList.addAll(willInList);// add new items
            }

            //清除原来数据插入新数据集 更新
            if (ObjectUtils.isNotEmpty(aReadyInList)) {
                // Rows are rewritten by deleting all of them and inserting the merged list, not
                // updated in place.
                mTopTabDao.deleteAll();// clear all old data
                mTopTabDao.insertInTx(aReadyInList);//insert new data
            }

        } else {
            //首次直接插入
            for (int i = 0; i < topTabs.size(); i++) {
                ((BaseTopTab) topTabs.get(i)).setIndex(i);
            }
            mTopTabDao.insertInTx(topTabs);
        }

    }


    public static void deleteLocalData(AbstractDao abstractDao){
        abstractDao.deleteAll();
    }

    /**
     * Returns null for a null DAO. Rows whose channel type is neither 1 nor 2 appear in neither
     * this list nor the unchecked one.
     */
    public static List<BaseTopTab> getCheckedChannels(AbstractDao abstractDao){
        if (abstractDao == null) return null;
        List<BaseTopTab> allList = abstractDao.loadAll();
        List<BaseTopTab> CheckedList = new ArrayList<>();
        for(BaseTopTab tab:allList){
            if (tab.getChannelType().intValue() == 1){
                CheckedList.add(tab);
            }
        }

        return CheckedList;
    }

    public static List<BaseTopTab> getUnCheckedChannels(AbstractDao abstractDao){
        if (abstractDao == null) return null;
        List<BaseTopTab> allList = abstractDao.loadAll();
        List<BaseTopTab> unCheckedList = new ArrayList<>();
        for(BaseTopTab tab:allList){
            if (tab.getChannelType().intValue() == 2){
                unCheckedList.add(tab);
            }
        }

        return unCheckedList;
    }


    /**
     * 更新数据库的ChannelType和index
     * @param abstractDao
     * @param channels
     */
    public static void updateChannelsType(final AbstractDao abstractDao,final List<Channel> channels) {
        if (ObjectUtils.isEmpty(channels)) return;

                if (abstractDao == null ) return;

                List<BaseTopTab> updateChannel = new ArrayList<>();
                for (int i =0,len = channels.size(); i< len ; i++) {
                    Channel channel = channels.get(i);
                    // Each channel's title code is used as the row's primary key, and channels
                    // without a row are logged and skipped. Matching rows take the channel's item
                    // type and index i + 10000, so the third channel gets 10002. All matching rows
                    // are written in one transaction.
                    BaseTopTab baseTopTab = (BaseTopTab) abstractDao.load((long) channel.getTitleCode());
                    LogCG.i("title %s titlecode %d, tableId %d",channel.getmTitle(),channel.getTitleCode(), baseTopTab == null ? null : baseTopTab.getId());
                    if (baseTopTab != null){
                        baseTopTab.setChannelType(channel.getItemType());
                        baseTopTab.setIndex(i + 10000);
                        updateChannel.add(baseTopTab);
                    }
                }
                if (ObjectUtils.isNotEmpty(updateChannel)){
                    abstractDao.updateInTx(updateChannel);
                }
    }
}
