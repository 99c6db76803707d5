/*
 * Retrofit interface for browsing the catalogue: hot search words, promotions, two levels of sale
 * categories, product search, recommended brands and goods, product detail and favorites.
 * Top-level categories and a parent's children share ClassifyNavigationListResponse, the second
 * level being fetched with the parent's code. Keyword search and category search both POST a
 * caller-built body and return the same ProductListBySearchResponse.
 */
package com.jk724.health.common.net;

import com.jk724.health.common.net.support.bean.ClassifyNavigationListResponse;
import com.jk724.health.common.net.support.bean.HotWordsResponse;
import com.jk724.health.common.net.support.bean.IsGoodFavoritResponse;
import com.jk724.health.common.net.support.bean.ProductDetailsResponse;
import com.jk724.health.common.net.support.bean.ProductListBySearchResponse;
import com.jk724.health.common.net.support.bean.PromotionResponce;
import com.jk724.health.common.net.support.bean.RecommendBrandResponse;
import com.jk724.health.common.net.support.bean.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ClassifyService {

    String[] searchParams = {"keyword", "sortKey", "isDescending", "maxResultCount", "skipCount", "saleCategoryId", "productBrandId"};
    String[] codeParams = {"code", "maxResultCount", "skipCount"};
    @GET("/api/HotSearchWords")
    Observable<HotWordsResponse> getHotWordsList();

    @GET("/api/PromotionActivity")
    Observable<PromotionResponce> getPromotion();

    @GET("/api/saleCategory/topLevelSaleCategories")
    Observable<ClassifyNavigationListResponse> getClassifyNavigationList();


    @GET("/api/saleCategory/childrenByParentCodeAsync")
    Observable<ClassifyNavigationListResponse> getSecondClassifyList(@Query("code") String code);

    @POST("/api/goods/Search")
    Observable<ProductListBySearchResponse> getProductListBySearch(@Body RequestBody requestBody);


    @POST("/api/goods/SaleCategorySearch")
    Observable<ProductListBySearchResponse> getProductListByCode(@Body RequestBody requestBody);



    @GET("/api/ProductBrand/Recommanded")
    Observable<RecommendBrandResponse> getRecommendBrand();



    /**
     * The query key is id although the Java parameter is named code, e.g. getProductDetail("5")
     * requests /api/goods/Detail?id=5.
     */
    @GET("/api/goods/Detail")
    Observable<ProductDetailsResponse> getProductDetail(@Query("id") String code);




    /**
     * Retrofit leaves out a query parameter whose value is null, so sorting or filter can be
     * omitted by passing null; the two ints are always sent.
     */
    @GET("/api/goods/Recommanded")
    Observable<ProductListBySearchResponse> getRecommendList(@Query("goodsId") String goodsId,@Query("maxResultCount")int maxResultCount,
                                                             @Query("skipCount") int skipCount, @Query("sorting") String sorting, @Query("filter") String filter);




    /**
     * Adding posts to /api/My/Favorites, while deletFavorite posts to its /Delete sub-path instead
     * of using HTTP DELETE.
     */
    @POST("/api/My/Favorites")
    Observable<BaseResponse> setFavoritesGood(@Body RequestBody requestBody);




    @GET("/api/My/Favorites/IsFavorite")
    Observable<IsGoodFavoritResponse> isFavorite(@Query("goodsId") String goodsId);




    @POST("/api/My/Favorites/Delete")
    Observable<BaseResponse> deletFavorite(
            @Body RequestBody requestBody);
}
