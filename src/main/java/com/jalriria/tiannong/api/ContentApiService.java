/*
 * Declares the Retrofit endpoints for home notices and statistics, articles, recommended, hot and
 * new goods, app config, crops and collections. Each method becomes a request on the base URL:
 * @GET methods send their map as query parameters, @FormUrlEncoded @POST methods send it as a form
 * body. All results are RxJava Observables of BaseResponse, wrapping a bean, a List, a paged
 * BaseListResponse or a String.
 */
package com.jalriria.tiannong.api;

import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.jalriria.tiannong.bean.ConfigBean;
import com.jalriria.tiannong.ui.goods.bean.GoodsArticleListBean;
import com.jalriria.tiannong.ui.login.bean.CropListBean;
import com.jalriria.tiannong.ui.main.bean.ArticleListBean;
import com.jalriria.tiannong.ui.main.bean.HomeGoodsListBean;
import com.jalriria.tiannong.ui.main.bean.HomeNoticeBean;
import com.jalriria.tiannong.ui.main.bean.SellStateBean;
import com.jalriria.tiannong.ui.mine.bean.CollectListBean;
import com.jalriria.tiannong.webview.CollectStatusBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Null maps, or null keys or values inside them, make Retrofit throw IllegalArgumentException when
 * the call is built.
 */
public interface ContentApiService {

    //region 首页
    @GET("notice/noticelist")
    Observable<BaseResponse<HomeNoticeBean>> getNotice();

    /**
     * No parameters; returns one SellStateBean.
     */
    @GET("statistics/detail")
    Observable<BaseResponse<SellStateBean>> statisticsDetail();

    /**
     * Form post; the data is a String.
     */
    @FormUrlEncoded
    @POST("notice/changeclicknum")
    Observable<BaseResponse<String>> changeClick(@FieldMap Map<String, String> param);

    /**
     * Paged ArticleListBean results with an Object-valued query map.
     */
    @GET("notice/articlepage")
    Observable<BaseResponse<BaseListResponse<ArticleListBean>>> getArticle(@QueryMap Map<String, Object> param);

    /**
     * Paged like getArticle, from a different path and bean type.
     */
    @GET("notice/goodsarticlepage")
    Observable<BaseResponse<BaseListResponse<GoodsArticleListBean>>> goodsArticle(@QueryMap Map<String, Object> param);

    /**
     * Shares HomeGoodsListBean with getHotGoods and getNewGoods; only the path differs.
     */
    @GET("goods/recommend/list")
    Observable<BaseResponse<List<HomeGoodsListBean>>> getAreaGoods(@QueryMap Map<String, Object> param);

    /**
     * Plain List result, not paged.
     */
    @GET("goods/hot/list")
    Observable<BaseResponse<List<HomeGoodsListBean>>> getHotGoods(@QueryMap Map<String, Object> param);

    /**
     * Plain List of HomeGoodsListBean.
     */
    @GET("goods/new/list")
    Observable<BaseResponse<List<HomeGoodsListBean>>> getNewGoods(@QueryMap Map<String, Object> param);

    /**
     * No parameters; returns one ConfigBean.
     */
    @GET("config/get")
    Observable<BaseResponse<ConfigBean>> getConfig();
    //endregion


    //region 农作物

    @GET("crop/list")
    Observable<BaseResponse<List<CropListBean>>> getCrop();

    //endregion


    //region 收藏
    @GET("notice/articlecollectstatus")
    Observable<BaseResponse<CollectStatusBean>> collectStatus(@QueryMap Map<String, String> param);

    /**
     * Object-valued form map; values are sent as their string form.
     */
    @FormUrlEncoded
    @POST("collect/add")
    Observable<BaseResponse<String>> collectAdd(@FieldMap Map<String, Object> param);
    /**
     * Posts to collect/del/item with an Object-valued map, unlike collectDelete.
     */
    @FormUrlEncoded
    @POST("collect/del/item")
    Observable<BaseResponse<String>> collectDeleteOne(@FieldMap Map<String, Object> param);
    /**
     * Posts to collect/delete with a String-valued map.
     */
    @FormUrlEncoded
    @POST("collect/delete")
    Observable<BaseResponse<String>> collectDelete(@FieldMap Map<String, String> param);

    /**
     * Paged CollectListBean results.
     */
    @GET("collect/page")
    Observable<BaseResponse<BaseListResponse<CollectListBean>>> collectList(@QueryMap Map<String, String> param);

    //endregion

}
