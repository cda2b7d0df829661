/*
 * Declares Retrofit endpoints for special topics, radio types, categories and program lists, and
 * essence categories, tags and paged lists. Each method returns an RxJava Observable of the parsed
 * bean. Every method sends Cache-Control: no-store along with client and v query parameters.
 */
package org.renvirex.www.cgmp.api;

import io.reactivex.Observable;

import org.renvirex.www.cgmp.api.bean.EssenceCategoryBean;
import org.renvirex.www.cgmp.api.bean.EssenceInfoBean;
import org.renvirex.www.cgmp.api.bean.EssenceTagBean;
import org.renvirex.www.cgmp.api.bean.RadioCategoryBean;
import org.renvirex.www.cgmp.api.bean.RadioProgramsBean;
import org.renvirex.www.cgmp.api.bean.RadioTypeBean;
import org.renvirex.www.cgmp.api.bean.SubjectInfoBean;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 接口
 */

public interface iApiServerHk {

    /**
     * 专题接口
     */
    @Headers({"Cache-Control: no-store"})
    @GET("aSpecial/index")
    Observable<SubjectInfoBean> getSubjectInfo(@Query("client") String client, @Query("v") String v);

    /**
     * Loads first-level radio types from category1 with only client and v. getRadioCategory below
     * narrows to category2 by cate_id.
     */
    @GET("aradio/category1")
    @Headers({"Cache-Control: no-store"})
    Observable<RadioTypeBean> getRadioType(@Query("client") String client, @Query("v") String v);

    /**
     * Loads radio entries under cate_id from category2 without paging. This overload sends no page
     * parameter, so the server's default applies.
     */
    @GET("aradio/category2")
    @Headers({"Cache-Control: no-store"})
    Observable<RadioCategoryBean> getRadioCategory(@Query("cate_id") int cate_id, @Query("client") String client, @Query("v") String v);

    /**
     * Paged overload of the same path. For example, cate_id 3 and page 2 yield
     * aradio/category2?cate_id=3&page=2&client=...&v=..., with query parameters in declaration
     * order.
     */
    @GET("aradio/category2")
    @Headers({"Cache-Control: no-store"})
    Observable<RadioCategoryBean> getRadioCategory(@Query("cate_id") int cate_id, @Query("page") int page, @Query("client") String client, @Query("v") String v);

    /**
     * 获取精华分类
     */
    @Headers({"Cache-Control: no-store"})
    @GET("api/v2/essence/category")
    Observable<EssenceCategoryBean> getEssenceCategory(@Query("client") String client, @Query("v") String v);

    /**
     * 获取精华标签
     */
    @Headers({"Cache-Control: no-store"})
    @GET("api/v2/essence/tag")
    Observable<EssenceTagBean> getEssenceTag(@Query("client") String client, @Query("v") String v);

    /**
     * 获取精华列表
     *
     * @param type   类型
     * @param key    排序方式
     * @param tag    标签
     */
    @Headers({"Cache-Control: no-store"})
    @GET("api/v2/essence/infolist")
    Observable<EssenceInfoBean> getEssenceInfo(@Query("page") int page, @Query("client") String client, @Query("v") String v, @Query("type") String type, @Query("key") String key, @Query("tag") String tag);


    // 电台节目列表接口
    @GET("aradio/infolist")
    @Headers({"Cache-Control: no-store"})
    Observable<RadioProgramsBean> getRadioList(@Query("album_id") int album_id, @Query("client") String client, @Query("v") String v);

}
