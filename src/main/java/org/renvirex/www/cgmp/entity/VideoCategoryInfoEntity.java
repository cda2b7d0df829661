/*
 * Carries one video category's identity (string number, title, int id) together with its paging
 * state: total count, current page, page count and page size. All seven values come in through the
 * constructor, and setters can replace any of them one at a time.
 */
package org.renvirex.www.cgmp.entity;

/**
 * VideoCategoryInfoEntity
 */
public class VideoCategoryInfoEntity {
    private String mCatNum;
    private String mCatTitle;
    private int mCatId;
    private int mTotalCount;
    private int mCurrPage;
    private int mPages;
    private int mPageSize;

    /**
     * Stores every argument as given and derives nothing, so pages is never worked out from
     * totalCount and pageSize. For example, 45 items at 20 per page needs the caller to pass or
     * set pages as 3 itself, and to keep it in step after changing either value.
     */
    public VideoCategoryInfoEntity(String catNum, String catTitle, int catId, int totalCount, int currPage, int pages, int pageSize) {
        this.mCatNum = catNum;
        this.mCatTitle = catTitle;
        this.mCatId = catId;
        this.mTotalCount = totalCount;
        this.mCurrPage = currPage;
        this.mPages = pages;
        this.mPageSize = pageSize;
    }

    public String getmCatNum() {
        return mCatNum;
    }

    public String getmCatTitle() {
        return mCatTitle;
    }

    public int getmCatId() {
        return mCatId;
    }

    public int getmTotalCount() {
        return mTotalCount;
    }

    public int getmCurrPage() {
        return mCurrPage;
    }

    public int getmPages() {
        return mPages;
    }

    public int getmPageSize() {
        return mPageSize;
    }

    public void setmCatNum(String mCatNum) {
        this.mCatNum = mCatNum;
    }

    public void setmCatTitle(String mCatTitle) {
        this.mCatTitle = mCatTitle;
    }

    public void setmCatId(int mCatId) {
        this.mCatId = mCatId;
    }

    public void setmTotalCount(int mTotalCount) {
        this.mTotalCount = mTotalCount;
    }

    public void setmCurrPage(int mCurrPage) {
        this.mCurrPage = mCurrPage;
    }

    public void setmPages(int mPages) {
        this.mPages = mPages;
    }

    public void setmPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }
}
