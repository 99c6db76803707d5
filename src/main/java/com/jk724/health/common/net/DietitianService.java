/*
 * Retrofit interface for the health college and health managers: article, video and course lists,
 * video details and play authorization, drafts and their batch deletion, video upload credentials,
 * advertising, user messages, subscriptions, fans and content favorites. Each method returns an
 * RxJava Observable whose request runs on subscription. Paging is sent as Strings with an input.
 * prefix on most lists, but as plain int skipCount and maxResultCount on the /api/My lists.
 * Request bodies are caller-built RequestBody objects, so nothing here checks their fields.
 */
package com.jk724.health.common.net;

import com.jk724.health.common.net.support.bean.AddProductListResponce;
import com.jk724.health.common.net.support.bean.AdvertisResponse;
import com.jk724.health.common.net.support.bean.ArticlesDraftResponce;
import com.jk724.health.common.net.support.bean.CourseDetailsResponce;
import com.jk724.health.common.net.support.bean.CourseRecommandedResponce;
import com.jk724.health.common.net.support.bean.CoursesDealerResponce;
import com.jk724.health.common.net.support.bean.CoursesLiveResponce;
import com.jk724.health.common.net.support.bean.HealthArticlesResponce;
import com.jk724.health.common.net.support.bean.HealthManagerResponce;
import com.jk724.health.common.net.support.bean.HealthVideosResponce;
import com.jk724.health.common.net.support.bean.IsFavoritedResponce;
import com.jk724.health.common.net.support.bean.IsSubcribeManagerResponce;
import com.jk724.health.common.net.support.bean.MyContentCollectionResponce;
import com.jk724.health.common.net.support.bean.MyFansResponce;
import com.jk724.health.common.net.support.bean.MySubcribeResponce;
import com.jk724.health.common.net.support.bean.RefreshCertResponce;
import com.jk724.health.common.net.support.bean.StsCredentResponce;
import com.jk724.health.common.net.support.bean.UploadResponce;
import com.jk724.health.common.net.support.bean.UserMessagesResponce;
import com.jk724.health.common.net.support.bean.VideoDetailsResponce;
import com.jk724.health.common.net.support.bean.VideoPlayAuthResponce;
import com.jk724.health.common.net.support.bean.VideosDraftResponce;
import com.jk724.health.common.net.support.bean.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DietitianService {

    /**
     * Field names listed beside the upload calls; as those take a raw RequestBody, keeping the
     * names and bodies in step is up to the caller.
     */
    String[] uploaderParams = {"fileName", "title", "coverURL", "ip", "transcodeMode"};
    String[] refreshuploaderParams = {"videoId"};

    /**
     * {healthManagerId} is filled from the argument, e.g. ("7", "10", "0") requests
     * /api/HealthCollege/7/Articles?input.maxResultCount=10&input.skipCount=0.
     */
    @GET("/api/HealthCollege/{healthManagerId}/Articles")
    Observable<HealthArticlesResponce> getHealthArticles(@Path("healthManagerId") String healthManagerId,
                                                         @Query("input.maxResultCount") String maxResultCount,
                                                         @Query("input.skipCount") String skipCount);

    /**
     * Paging values are Strings, so callers convert numbers first; a null value drops that query
     * parameter.
     */
    @GET("/api/HealthCollege/Courses/Recommanded")
    Observable<CourseRecommandedResponce> getCourseRecommanded(@Query("input.maxResultCount") String maxResultCount,
                                                               @Query("input.skipCount") String skipCount);

    /**
     * Takes no paging, unlike its Recommanded and Dealer neighbours.
     */
    @GET("/api/HealthCollege/Courses/Live")
    Observable<CoursesLiveResponce> getCoursesLive();

    @GET("/api/HealthCollege/Courses/Dealer")
    Observable<CoursesDealerResponce> getCoursesDealer(@Query("input.maxResultCount") String maxResultCount,
                                                       @Query("input.skipCount") String skipCount);

    @GET("/api/HealthCollege/{healthManagerId}/Videos")
    Observable<HealthVideosResponce> getHealthVideos(@Path("healthManagerId") String healthManagerId,
                                                     @Query("input.maxResultCount") String maxResultCount,
                                                     @Query("input.skipCount") String skipCount);

    /**
     * Here paging is two ints without the input. prefix, and skipCount comes first in the
     * signature, the reverse of the HealthCollege lists.
     */
    @GET("/api/My/UserFavorites")
    Observable<MyContentCollectionResponce> getContentCollectionList(@Query("skipCount") int skipCount, @Query("maxResultCount") int maxResultCount);

    @GET("/api/HealthCollege/Video/{id}")
    Observable<VideoDetailsResponce> getVideoDetails(@Path("id") String id);

    @GET("/api/Video/StsCredentials")
    Observable<StsCredentResponce> getStsCredentials();

    @GET("/api/My/HealthCollege/Articles/Draft")
    Observable<ArticlesDraftResponce> getArticlesDraft(@Query("skipCount") int skipCount, @Query("maxResultCount") int maxResultCount);

    @GET("/api/My/HealthCollege/Videos/Draft")
    Observable<VideosDraftResponce> getVideosDraft(@Query("skipCount") int skipCount, @Query("maxResultCount") int maxResultCount);

    /**
     * Article and video drafts are removed in batches through POST bodies, not HTTP DELETE.
     */
    @POST("/api/My/CollegeArticles/BatchDelete")
    Observable<BaseResponse> deletArticlesDraft(@Body RequestBody requestBody);

    @POST("/api/My/CollegeVideos/BatchDelete")
    Observable<BaseResponse> deletVideosDraft(@Body RequestBody requestBody);

    /**
     * Both upload calls POST a body but answer with different types: UploadResponce here,
     * RefreshCertResponce for the refresh call.
     */
    @POST("/api/Video/UploadVideo")
    Observable<UploadResponce> getUploadVideoAdrCer(
            @Body RequestBody requestBody);

    @POST("/api/Video/RefreshUploadVideo")
    Observable<RefreshCertResponce> getRefreshUploadVideoAdrCer(
            @Body RequestBody requestBody);

    /**
     * The query key is videoId although the Java parameter is named code.
     */
    @GET("/api/Video/VideoPlayAuth")
    Observable<VideoPlayAuthResponce> getVideoPlayAuth(@Query("videoId") String code);


    /**
     * Same String paging as the other input. queries, plus sorting and filter, each dropped from
     * the URL when null.
     */
    @GET("/api/goods/SearchGoodsShare")
    Observable<AddProductListResponce> getAddProductList(@Query("input.maxResultCount") String maxResultCount,
                                                         @Query("input.skipCount") String skipCount,
                                                         @Query("input.sorting") String sorting,
                                                         @Query("input.filter") String filter);


    /**
     * Sends the id in the path and a body in the same POST.
     */
    @POST("/api/My/HealthCollege/Video/{id}/Top")
    Observable<BaseResponse> setVideoTop(@Path("id") String id, @Body RequestBody requestBody);

    @POST("/api/My/CollegeVideo")
    Observable<BaseResponse> submitCollegeVideo(@Body RequestBody requestBody);

    /**
     * HTTP DELETE carrying only the path id, unlike the draft batch deletions that POST a body.
     */
    @DELETE("/api/My/CollegeVideo/{id}")
    Observable<BaseResponse> DelectCollegeVideo(@Path("id") String id);

    /**
     * The id is a long written in decimal into the path, e.g. 42 gives
     * /api/HealthCollege/Course/42.
     */
    @GET("/api/HealthCollege/Course/{id}")
    Observable<CourseDetailsResponce> getCourseDetails(@Path("id") long code);

    /**
     * type is a boxed Integer, so null leaves userFavoriteType out of the query, whereas
     * cancleFavorites takes a primitive int and always sends it.
     */
    @GET("/api/My/UserFavorites/IsFavorited")
    Observable<IsFavoritedResponce> isFavorited(@Query("relatedCode") String id, @Query("userFavoriteType") Integer type);

    /**
     * The argument named healthManagerId is sent as the input.code query, alongside
     * input.showPlace.
     */
    @GET("/api/Advertising")
    Observable<AdvertisResponse> getHeadAds(@Query("input.code") String healthManagerId,
                                            @Query("input.showPlace") String showPlace);

    /**
     * Messages are listed through query parameters, while creatUserMsg posts a new one as a body.
     */
    @GET("/api/HealthManagers/UserMessage")
    Observable<UserMessagesResponce> getUserMessages(@Query("input.healthManagerId") String healthManagerId,
                                                     @Query("input.maxResultCount") String maxResultCount,
                                                     @Query("input.skipCount") String skipCount);

    @GET("/api/HealthManager/{healthManagerId}")
    Observable<HealthManagerResponce> getHealthManagerInfo(@Path("healthManagerId") String healthManagerId);

    @GET("/api/HealthManagers/Subscribe/IsSubscribed/{healthManagerId}")
    Observable<IsSubcribeManagerResponce> getIsSubscribedManagers(@Path("healthManagerId") String healthManagerId);

    @GET("/api/HealthManagers/Subscribe")
    Observable<MySubcribeResponce> getMySubcribe(@Query("input.maxResultCount") String maxResultCount,
                                                 @Query("input.skipCount") String skipCount);

    @GET("/api/HealthManagers/Fans")
    Observable<MyFansResponce> getMyFans(@Query("input.maxResultCount") String maxResultCount,
                                         @Query("input.skipCount") String skipCount);

    @POST("/api/HealthManagers/UserMessage/CreateUserMessage")
    Observable<BaseResponse> creatUserMsg(@Body RequestBody body);

    @POST("/api/My/UserFavorites")
    Observable<BaseResponse> Favorites(@Body RequestBody body);

    /**
     * Cancels one favorite by HTTP DELETE with relatedCode in the path and the type in the query;
     * several at once go through deletContentCollection's POST body.
     */
    @DELETE("/api/My/UserFavorites/{relatedCode}/Cancel")
    Observable<BaseResponse> cancleFavorites(@Path("relatedCode") String id, @Query("userFavoriteType") int type);

    @POST("/api/My/UserFavorites/BatchDelete")
    Observable<BaseResponse> deletContentCollection(@Body RequestBody body);


    @POST("/api/HealthManagers/Subscribe/Cancel/{healthManagerId}")
    Observable<BaseResponse> UnsubscribehealthManager(@Path("healthManagerId") String healthManagerId);

    @POST("/api/HealthManager/Subscribe/{healthManagerId}")
    Observable<BaseResponse> SubscribehealthManager(@Path("healthManagerId") String healthManagerId);


}
