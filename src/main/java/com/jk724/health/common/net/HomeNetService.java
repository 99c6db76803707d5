/*
 * Declares the Retrofit endpoints behind the home, course, health-manager, product-navigation and
 * article screens, plus a version check, an image upload and a tracking call that sends thirteen
 * query values over GET. Each method returns an RxJava Observable, and nothing is sent until that
 * Observable is subscribed. The interface holds no state and needs no call order. Paged lists take
 * maxResultCount and skipCount, and two of them come in overloads that drop the category or tag
 * filter. String query arguments passed as null are left out of the URL by Retrofit.
 */
package com.jk724.health.common.net;

import com.jk724.health.common.net.support.bean.AdvertisResponse;
import com.jk724.health.common.net.support.bean.AppVersionResponce;
import com.jk724.health.common.net.support.bean.ArticalListResponse;
import com.jk724.health.common.net.support.bean.ArticalNavigationResponse;
import com.jk724.health.common.net.support.bean.ArticalRecommendResponse;
import com.jk724.health.common.net.support.bean.BriefingResponse;
import com.jk724.health.common.net.support.bean.ClassifyNavigationListResponse;
import com.jk724.health.common.net.support.bean.CollegeListResponce;
import com.jk724.health.common.net.support.bean.FunctionBtnResponse;
import com.jk724.health.common.net.support.bean.HealthCollegeResponce;
import com.jk724.health.common.net.support.bean.HealthManagerTagsResponce;
import com.jk724.health.common.net.support.bean.ManageListResponce;
import com.jk724.health.common.net.support.bean.ManagerRecResponce;
import com.jk724.health.common.net.support.bean.PageContentResponse;
import com.jk724.health.common.net.support.bean.SportInfoResponse;
import com.jk724.health.common.net.support.bean.UpdataResponse;
import com.jk724.health.common.net.support.bean.ViewConfigResponce;
import com.jk724.health.common.net.support.bean.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Implementations come from Retrofit's create, which needs an RxJava call adapter registered
 * because every method here returns Observable. Paths begin with a slash, so they resolve from the
 * host root of the base URL and drop any path it carries.
 */
public interface HomeNetService {

    /*首页接口*/
    //1,首页获取广告
    @GET("/api/Advertising")
    Observable<AdvertisResponse> getAdvertis(@Query("input.code") String code, @Query("input.showPlace") String showPlace);

    //2,获取功能按钮
    @GET("/api/Home/Navigations")
    Observable<FunctionBtnResponse> getFunctionBtn();

    //3,获取首页预览推荐的健康经理人
    @GET("/api/HealthManagers/HomeRecommanded")
    Observable<ManagerRecResponce> getHealthManagers();

    //4,获取首页视图配置
    @GET("/api/AppViewConfigurations")
    Observable<ViewConfigResponce> getViewConfigurations();

    //5,获取首页课程
    @GET("/api/HealthCollege/Courses/HomeRecommanded")
    Observable<HealthCollegeResponce> getHealthCollege();

    //6,更新数据埋点
    @GET("/api/ubt")
    Observable<BaseResponse> upBurypData(@Query("DeviceId") String DeviceId,
                                         @Query("CookieId") String CookieId,
                                         @Query("SessionId") String SessionId,
                                         @Query("UserId") String UserId,
                                         @Query("DeviceName") String DeviceName,
                                         @Query("DeviceVersion") String DeviceVersion,
                                         @Query("ApplicationName") String ApplicationName,
                                         @Query("ApplicationVersion") String ApplicationVersion,
                                         @Query("PageName") String PageName,
                                         @Query("EventName") String EventName,
                                         @Query("ActionName") String ActionName,
                                         @Query("ReferPageName") String ReferPageName,
                                         @Query("Parameters") String Parameters
    );

    //7，获取运动数据
    @GET("/api/My/SportInfo")
    Observable<SportInfoResponse> getSportInfo();

    //8,获取简报
    @GET("/api/Materials/Briefing")
    Observable<BriefingResponse> getBriefings();

    //9，健康大学标签切换
    @GET("/api/HealthCollege/CollegeCourseCategories")
    Observable<HealthManagerTagsResponce> getCollegeCourseTags();

    /**
     * Filtered variant: the three ints are appended in parameter order, so (5, 10, 20) yields
     * ?categoryId=5&maxResultCount=10&skipCount=20. categoryId is a primitive long, and Retrofit
     * omits only null query values, so leaving the filter out takes the separate overload below.
     */
    @GET("/api/HealthCollege/Courses")
    Observable<CollegeListResponce> getCollegeCourseByTag(@Query("categoryId") long categoryId, @Query("maxResultCount") int maxResultCount,
                                                          @Query("skipCount") int skipCount);

    /**
     * Same path without categoryId: (10, 20) sends only ?maxResultCount=10&skipCount=20. Callers
     * choose between the two overloads by argument count.
     */
    @GET("/api/HealthCollege/Courses")
    Observable<CollegeListResponce> getCollegeCourseByTag(@Query("maxResultCount") int maxResultCount,
                                                          @Query("skipCount") int skipCount);

    /*商品分类页*/
    //1,首页商城导航栏
    @GET("/api/saleCategory/homeSaleCategories")
    Observable<ClassifyNavigationListResponse> getHomeProductNavigation();

    /*健康专栏*/
    //1,获取健康经理的标签
    @GET("/api/HealthManagerTags")
    Observable<HealthManagerTagsResponce> getHealthManagerTags();

    //2,获取健康经理分类下的列表
    @GET("/api/HealthManagers/GetHealthManagersByTag")
    Observable<ManageListResponce> getHealthManagersByTag(@Query("tagId") long tagId, @Query("maxResultCount") int maxResultCount,
                                                          @Query("skipCount") int skipCount);

    /**
     * Tag-less overload of the call above; tagId is absent from the query, not sent as zero.
     */
    @GET("/api/HealthManagers/GetHealthManagersByTag")
    Observable<ManageListResponce> getHealthManagersByTag(@Query("maxResultCount") int maxResultCount,
                                                          @Query("skipCount") int skipCount);

    /*获取公告导航*/
    @GET("/api/MaterialCategories")
    Observable<ArticalNavigationResponse> getArticalNavigation();

    /*公告*/
    //1,获取文章推荐
    @GET("/api/Materials/Recommend")
    Observable<ArticalRecommendResponse> getArticalRecommend();

    //1,获取文章列表
    @GET("/api/Materials")
    Observable<ArticalListResponse> getArticalList(@Query("categoryId") String categoryId, @Query("maxResultCount") int maxResultCount,
                                                   @Query("skipCount") int skipCount);

    /*检测更新*/
    @GET("/api/AppVersion/Latest")
    Observable<AppVersionResponce> getCheckUpdata(@Query("input.appVersionNo") String appVersionNo, @Query("input.appVersionType") int appVersionType);

    //上传图片
    @Multipart
    @POST("/Uploader/UploadImage")
    Observable<UpdataResponse> uploadImg(@Part MultipartBody.Part img);
    /**
     * No path on the annotation: the whole target comes from the url argument. An absolute URL
     * replaces the base URL, while a relative one is resolved against it.
     */
    @GET
    Observable<PageContentResponse> getPageContent(@Url String url);
}
