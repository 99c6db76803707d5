/*
 * Declares the Retrofit endpoints for account sign-in (SMS code, code login, third-party login,
 * binding), the personal center, team and referral lists, profile, coupons, favorites, addresses,
 * verification, bank card and vault status, upgrade and cash-out requests, orders and feedback,
 * each returning an RxJava Observable. Most write calls take an opaque RequestBody, and String
 * array constants beside several of them name the keys those bodies use. Paged calls take
 * skipCount and maxResultCount as adjacent ints whose order differs from method to method, so
 * arguments must match each signature. getApplyStatus and getUpState call the same GET path but
 * parse into different response types. deletAddress sends its varargs as repeated addressId query
 * pairs.
 */
package com.jk724.health.common.net;

import com.jk724.health.common.net.support.bean.AddressAllResponse;
import com.jk724.health.common.net.support.bean.AddressListResponse;
import com.jk724.health.common.net.support.bean.AdressInfoResponce;
import com.jk724.health.common.net.support.bean.ApplyLevelStatusResponse;
import com.jk724.health.common.net.support.bean.BalanceListResponse;
import com.jk724.health.common.net.support.bean.BalancePendingResponse;
import com.jk724.health.common.net.support.bean.BankCardResponse;
import com.jk724.health.common.net.support.bean.CarCertifyStateEntity;
import com.jk724.health.common.net.support.bean.CollectionResponse;
import com.jk724.health.common.net.support.bean.CouponListResponse;
import com.jk724.health.common.net.support.bean.ExtensionResponse;
import com.jk724.health.common.net.support.bean.LeaderResponse;
import com.jk724.health.common.net.support.bean.LoginResponse;
import com.jk724.health.common.net.support.bean.MyDirectlyunderTeamResponse;
import com.jk724.health.common.net.support.bean.OgisticsResponse;
import com.jk724.health.common.net.support.bean.OrderDetailResponse;
import com.jk724.health.common.net.support.bean.OrderListResponse;
import com.jk724.health.common.net.support.bean.ProfitRecordResponse;
import com.jk724.health.common.net.support.bean.RecommendListResponse;
import com.jk724.health.common.net.support.bean.SelectCouponResponce;
import com.jk724.health.common.net.support.bean.UpDataStateEntity;
import com.jk724.health.common.net.support.bean.UserCenterResponse;
import com.jk724.health.common.net.support.bean.UserDetailResponse;
import com.jk724.health.common.net.support.bean.UserLevelResponse;
import com.jk724.health.common.net.support.bean.VaultResponse;
import com.jk724.health.common.net.support.bean.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The String arrays declared in this interface are implicitly public static final constants shared
 * by every caller. The network methods take no state from them.
 */
public interface LoginService {
    //1,获取手机验证码
    @POST("/api/Account/GetAuthenticateMobileValidateCode")
    Observable<BaseResponse> getMobileCode(@Body RequestBody body);

    //2,登陆
    @POST("/api/Account/AuthenticateByValidateCode")
    Observable<LoginResponse> login(@Body RequestBody body);

    //3,第三方登陆
    @POST("/api/Account/AuthenticateByProviderCode")
    Observable<LoginResponse> thirdLogin(@Body RequestBody body);

    //3，绑定手机号
    @POST("/api/Account/BindProvider")
    Observable<LoginResponse> bindMobile(@Body RequestBody body);

    /*个人中心*/
    //1,获取个人中心信息
    @GET("/api/My/UserCenter")
    Observable<UserCenterResponse> getUserInfo();

    //2,获取待生效收益
    @GET("/api/My/Income/Pending")
    Observable<BalancePendingResponse> getPending(@Query("achievementStatus") int achievementStatus,
                                                  @Query("skipCount") int skipCount, @Query("maxResultCount") int maxResultCount);

    //3,获取成员管理/过优直属
    @GET("/api/My/PspOrg/Members")
    Observable<MyDirectlyunderTeamResponse> getMyDiretlyTeam(@Query("sortKey") int sortKey,
                                                             @Query("isDescending") boolean isDescending, @Query("skipCount") int skipCount, @Query("maxResultCount") int maxResultCount
    );

    //4,团队管理/孵化团队
    @GET("/api/My/PspOrg/Incubation")
    Observable<MyDirectlyunderTeamResponse> getIncubateTeam(@Query("sortKey") int sortKey,
                                                            @Query("isDescending") boolean isDescending, @Query("skipCount") int skipCount, @Query("maxResultCount") int maxResultCount
    );

    //5,团队管理/下级管理
    @GET("/api/My/PspOrg/Descendants")
    Observable<MyDirectlyunderTeamResponse> getUnderTeam(@Query("sortKey") int sortKey,
                                                         @Query("isDescending") boolean isDescending, @Query("skipCount") int skipCount, @Query("maxResultCount") int maxResultCount
    );

    //6,关系列表
    @GET("/api/Psp/RecommendedUser")
    Observable<RecommendListResponse> getRecommendList(@Query("isDescending") boolean isDescending,
                                                       @Query("skipCount") int skipCount, @Query("maxResultCount") int maxResultCount
    );

    //7,推广信息
    @GET("/api/My/ReferralInfo")
    Observable<ExtensionResponse> getExtensionInfo();

    //8,查看经理信息
    @GET("/api/Psp/Linkman")
    Observable<LeaderResponse> getLeaderInfo();

    /*/获取我的个人信息*/
    @GET("/api/My/Profile")
    Observable<UserDetailResponse> getUserDetailsInfo();

    /*保存个人信息*/
    String[] saveEditUserDataParams = new String[]{"headImgURL", "name", "gender", "weChatQRCodeImgURL", "birthday"};
    /**
     * Same path as the GET that loads the profile, but POST. The five keys in
     * saveEditUserDataParams describe the profile fields. The RequestBody is passed through as
     * given, so its keys are whatever the caller encoded.
     */
    @POST("/api/My/Profile")
    Observable<BaseResponse> saveEditUserData(@Body RequestBody body);

    /*获取我的收支记录信息*/
    @GET("/api/My/Income/BalanceTransaction")
    Observable<BalanceListResponse> getBalanceofPaymentList(@Query("addOrReduce") Integer addOrReduce,
                                                            @Query("skipCount") int skipCount, @Query("maxResultCount") int maxResultCount
    );

    /*获取优惠卷列表*/
    @GET("/api/Coupons/My/All")
    Observable<CouponListResponse> getCouponList(@Query("couponUseStatus") int couponUseStatus,
                                                 @Query("maxResultCount") int maxResultCount,
                                                 @Query("skipCount") int skipCount,
                                                 @Query("platform") String platform
    );

    /*根据code领优惠卷*/
    String[] couponParams = new String[]{"code"};
    @POST("/api/My/Coupons/ReceiveCoupon/{code}")
    Observable<BaseResponse> getCouponByCode(@Path("code") String code);

    /*获取收藏列表*/
    @GET("/api/My/Favorites")
    Observable<CollectionResponse> getCollectionList(@Query("skipCount") int skipCount,
                                                     @Query("maxResultCount") int maxResultCount);

    /*删除收藏*/
    @POST("/api/My/Favorites/Delete")
    Observable<BaseResponse> deletCollection(@Body RequestBody body);

    /*获取等级*/
    @GET("/api/Psp/Level")
    Observable<UserLevelResponse> getUserLevel();

    /*设置是否需要签订协议*/
    @POST("/api/Psp/SignContract/{signContractType}")
    Observable<BaseResponse> setAgreeAgrMent(@Path("signContractType") String signContractType);

    /*获取地址列表*/
    @GET("/api/My/Addresses")
    Observable<AddressListResponse> getAddressList();

    /*获取所有地址列表*/
    @GET("/api/Regions/GetAllRegionList")
    Observable<AddressAllResponse> getAllAddressList();

    /**
     * Six keys for the new-address body used by addAddress, including the isDefault flag.
     */
    String[] addAddressParams = new String[]{"idCardNumber", "regionId", "name", "mobilePhone", "specificAddress", "isDefault"};
    /*添加地址*/
    @POST("/api/My/Addresses")
    Observable<BaseResponse> addAddress(@Body RequestBody body);

    /*获取地址详情*/
    @GET("/api/My/Addresses/{addressId}")
    Observable<AdressInfoResponce> getAdressInfo(@Path("addressId") String addressId);

    /*删除地址*/
    @DELETE("/api/My/Addresses")
    Observable<BaseResponse> deletAddress(@Query("addressId") String... addressId);

    /**
     * The same six keys as addAddressParams with id in front, seven in all, which distinguishes an
     * existing address from a new one.
     */
    String[] editAddressParams = new String[]{"id", "idCardNumber", "regionId", "name", "mobilePhone", "specificAddress", "isDefault"};

    /*查询认证状态*/
    @GET("/api/My/IdCardVerificationStatus")
    Observable<CarCertifyStateEntity> getCardVertifyState();

    /*获取银行卡列表*/
    @GET("/api/My/BankCard")
    Observable<BankCardResponse> getBankCard();

    /*获取金库信息*/
    @GET("/api/My/Income/Vault")
    Observable<VaultResponse> getVaultInfo();

    /*查看升级申请状态*/
    @GET("/api/PspUpgradeRequestStatus")
    Observable<ApplyLevelStatusResponse> getApplyStatus();

    /*升级申请状态（我的页面红点）*/
    @GET("/api/PspUpgradeRequestStatus")
    Observable<UpDataStateEntity> getUpState();

    /**
     * Six keys for the upgrade request body sent by commitApply, including a validateCode field
     * alongside identity and contact data.
     */
    String[] commitParams = new String[]{"targetAccountLevelId", "fullName", "phoneNumber", "validateCode", "idCardNumber", "requestRemark"};
    /*提交升级申请*/
    @POST("/api/PspUpgradeRequest")
    Observable<BaseResponse> commitApply(@Body RequestBody body);

    /**
     * Five keys for the bank card body; the leading id sits beside the account, bank, branch and
     * card number fields.
     */
    String[] commitBankCardParams = new String[]{"id", "accountName", "bankName", "branchBankName", "bankCardNumber"};
    /*提交银行卡*/
    @POST("/api/My/BankCard")
    Observable<BaseResponse> commitBankCard(@Body RequestBody body);

    /**
     * Two keys for the cash-out body: the amount, named in yuan, and the id of the bank card to
     * pay into.
     */
    String[] commitWithDrawalsApplyParams = new String[]{"amountInYuan", "bankCardId"};
    /*提交提现申请*/
    @POST("/api/PspCashOutRequest")
    Observable<BaseResponse> commitWithDrawalsApply(@Body RequestBody body);

    /*获取记录列表*/
    @GET("/api/PspCashOutRequests")
    Observable<ProfitRecordResponse> getProfitRecordList(@Query("status") int status,
                                                         @Query("skipCount") int skipCount, @Query("maxResultCount") int maxResultCount
    );

    /**
     * confirmOrderComplete takes only a URL and no body, so any order number it needs must already
     * be part of that URL string.
     */
    String[] confirmOrderParams = new String[]{"orderNumber"};

    /*确认订单*/
    @POST
    Observable<BaseResponse> confirmOrderComplete(@Url String url);

    /**
     * Unlike confirming, cancelling sends both a caller-built URL and a body that carries
     * orderNumber and cancelReason.
     */
    String[] orderCancelParams = new String[]{"orderNumber", "cancelReason"};

    /*取消订单*/
    @POST
    Observable<BaseResponse> cancelOrder(@Url String url, @Body RequestBody body);

    /**
     * Keys for the body that asks which coupons apply: the goods ids and the goods amount.
     */
    String[] selectCouponParams = new String[]{"goodsIds", "goodsAmount"};

    /*获取优惠券列表*/
    @POST("/api/My/Coupons/OrderAvailable")
    Observable<SelectCouponResponce> getSelCouponList(@Body RequestBody body);

    /*删除订单*/
    @DELETE("/api/My/Orders/{orderNumber}")
    Observable<BaseResponse> deletOrder(@Path("orderNumber") String orderNumber);

    /*获取订单列表*/
    @GET("/api/My/Orders")
    Observable<OrderListResponse> getOrderList(@Query("input.maxResultCount") int maxResultCount,
                                               @Query("input.skipCount") int skipCount);

    /**
     * Status-filtered overload. Its query order is input.status, input.maxResultCount,
     * input.skipCount; the overload above omits status entirely. Both take maxResultCount before
     * skipCount, the reverse of getPending and the team lists, so two adjacent ints are easy to
     * swap.
     */
    @GET("/api/My/Orders")
    Observable<OrderListResponse> getOrderList(@Query("input.status") int status,
                                               @Query("input.maxResultCount") int maxResultCount,
                                               @Query("input.skipCount") int skipCount);

    /*获取订单详情*/
    @GET("/api/My/Order/{orderNumber}")
    Observable<OrderDetailResponse> getOrderDetail(@Path("orderNumber") String orderNumber);

    /*获取物流信息*/
    @GET("/api/My/Orders/GetLogistics/{orderNumber}/{expressNo}")
    Observable<OgisticsResponse> getOgisticsDetail(@Path("orderNumber") String orderNumber,
                                                   @Path("expressNo") String expressNo
    );

    /**
     * Keys for the feedback body: the text content and imgs.
     */
    String[] feedbackParams = new String[]{"content", "imgs"};
    /*提交反馈意见*/
    @POST("/api/Feedback")
    Observable<BaseResponse> commitFeedback(@Body RequestBody body);
}
