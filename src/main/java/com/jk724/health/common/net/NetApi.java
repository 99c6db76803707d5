/*
 * Wraps the app's REST back end behind one facade whose methods each return an RxJava Observable
 * for a single request. The constructor builds a Retrofit instance from the API host, an RxJava2
 * call adapter, a Gson converter and a caller-supplied OkHttp client. Five service proxies are
 * created from it lazily, cached in fields and reused, and each public method delegates to one of
 * them. Methods first turn their arguments into what the service expects. Positional string
 * varargs are zipped with key arrays into a JSON body, beans are serialized with the application's
 * shared Gson, and some URL paths are built from order codes. No request runs until a caller
 * subscribes to the returned Observable.
 */
package com.jk724.health.common.net;

import android.text.TextUtils;

import com.jk724.health.common.net.support.URLConfig;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.net.support.bean.AddProductListResponce;
import com.jk724.health.common.net.support.bean.AddressAllResponse;
import com.jk724.health.common.net.support.bean.AddressListResponse;
import com.jk724.health.common.net.support.bean.AdressInfoResponce;
import com.jk724.health.common.net.support.bean.AdvertisResponse;
import com.jk724.health.common.net.support.bean.AppVersionResponce;
import com.jk724.health.common.net.support.bean.ApplyLevelStatusResponse;
import com.jk724.health.common.net.support.bean.ArticalListResponse;
import com.jk724.health.common.net.support.bean.ArticalNavigationResponse;
import com.jk724.health.common.net.support.bean.ArticalRecommendResponse;
import com.jk724.health.common.net.support.bean.ArticlesDraftResponce;
import com.jk724.health.common.net.support.bean.BalanceListResponse;
import com.jk724.health.common.net.support.bean.BalancePendingResponse;
import com.jk724.health.common.net.support.bean.BankCardResponse;
import com.jk724.health.common.net.support.bean.BriefingResponse;
import com.jk724.health.common.net.support.bean.CarCertifyStateEntity;
import com.jk724.health.common.net.support.bean.ClassifyNavigationListResponse;
import com.jk724.health.common.net.support.bean.CollectionResponse;
import com.jk724.health.common.net.support.bean.CollegeListResponce;
import com.jk724.health.common.net.support.bean.ConfirmOrderResponse;
import com.jk724.health.common.net.support.bean.CouponListResponse;
import com.jk724.health.common.net.support.bean.CourseDetailsResponce;
import com.jk724.health.common.net.support.bean.CourseRecommandedResponce;
import com.jk724.health.common.net.support.bean.CoursesDealerResponce;
import com.jk724.health.common.net.support.bean.CoursesLiveResponce;
import com.jk724.health.common.net.support.bean.ExtensionResponse;
import com.jk724.health.common.net.support.bean.FavoritesEntity;
import com.jk724.health.common.net.support.bean.FunctionBtnResponse;
import com.jk724.health.common.net.support.bean.HealthArticlesResponce;
import com.jk724.health.common.net.support.bean.HealthCollegeResponce;
import com.jk724.health.common.net.support.bean.HealthManagerResponce;
import com.jk724.health.common.net.support.bean.HealthManagerTagsResponce;
import com.jk724.health.common.net.support.bean.HealthVideosResponce;
import com.jk724.health.common.net.support.bean.HotWordsResponse;
import com.jk724.health.common.net.support.bean.IsFavoritedResponce;
import com.jk724.health.common.net.support.bean.IsGoodFavoritResponse;
import com.jk724.health.common.net.support.bean.IsSubcribeManagerResponce;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.LeaderResponse;
import com.jk724.health.common.net.support.bean.LeaveMgsEntity;
import com.jk724.health.common.net.support.bean.LoginResponse;
import com.jk724.health.common.net.support.bean.ManageListResponce;
import com.jk724.health.common.net.support.bean.ManagerRecResponce;
import com.jk724.health.common.net.support.bean.MyContentCollectionResponce;
import com.jk724.health.common.net.support.bean.MyDirectlyunderTeamResponse;
import com.jk724.health.common.net.support.bean.MyFansResponce;
import com.jk724.health.common.net.support.bean.MySubcribeResponce;
import com.jk724.health.common.net.support.bean.OgisticsResponse;
import com.jk724.health.common.net.support.bean.OrderCreatResponse;
import com.jk724.health.common.net.support.bean.OrderDetailResponse;
import com.jk724.health.common.net.support.bean.OrderListResponse;
import com.jk724.health.common.net.support.bean.PageContentResponse;
import com.jk724.health.common.net.support.bean.PayParamsResponse;
import com.jk724.health.common.net.support.bean.PayStatusResponse;
import com.jk724.health.common.net.support.bean.PayTypeResponse;
import com.jk724.health.common.net.support.bean.ProductDetailsResponse;
import com.jk724.health.common.net.support.bean.ProductListBySearchResponse;
import com.jk724.health.common.net.support.bean.ProfitRecordResponse;
import com.jk724.health.common.net.support.bean.PromotionResponce;
import com.jk724.health.common.net.support.bean.RecommendBrandResponse;
import com.jk724.health.common.net.support.bean.RecommendListResponse;
import com.jk724.health.common.net.support.bean.RefreshCertResponce;
import com.jk724.health.common.net.support.bean.ReqGoodIds;
import com.jk724.health.common.net.support.bean.SelectBean;
import com.jk724.health.common.net.support.bean.SelectCouponResponce;
import com.jk724.health.common.net.support.bean.ShoppCarCountResponce;
import com.jk724.health.common.net.support.bean.ShoppingCartListResponse;
import com.jk724.health.common.net.support.bean.SportInfoResponse;
import com.jk724.health.common.net.support.bean.StsCredentResponce;
import com.jk724.health.common.net.support.bean.SubmitVideoEntity;
import com.jk724.health.common.net.support.bean.TopEntity;
import com.jk724.health.common.net.support.bean.UpDataStateEntity;
import com.jk724.health.common.net.support.bean.UpdataResponse;
import com.jk724.health.common.net.support.bean.UploadResponce;
import com.jk724.health.common.net.support.bean.UserCenterResponse;
import com.jk724.health.common.net.support.bean.UserDetailResponse;
import com.jk724.health.common.net.support.bean.UserLevelResponse;
import com.jk724.health.common.net.support.bean.UserMessagesResponce;
import com.jk724.health.common.net.support.bean.VaultResponse;
import com.jk724.health.common.net.support.bean.VideoDetailsResponce;
import com.jk724.health.common.net.support.bean.VideoPlayAuthResponce;
import com.jk724.health.common.net.support.bean.VideosDraftResponce;
import com.jk724.health.common.net.support.bean.ViewConfigResponce;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.util.DeviceUtil;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.SPUtil;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.data.JKApplication;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Query;

/**
 * Holds one Retrofit instance and the proxies it produces. Callers normally reach it through
 * getInstance, so the cached proxies are shared.
 */
public class NetApi {
    /**
     * Set by the first getInstance call. It is public and writable, so assigning it directly
     * changes what every later getInstance call returns.
     */
    public static NetApi instance;
    /**
     * Built once in the constructor and used by every service getter. Because it is final, the
     * base URL, converters and client stay fixed for the life of the object.
     */
    private final Retrofit retrofit;
    /**
     * This field and the four below start null and are filled on first use by their getters.
     * Methods must go through the getters rather than the fields, or they can see null.
     */
    private HomeNetService homeNetService;
    private LoginService loginService;
    private CartService cartService;
    private ClassifyService classifyService;
    private DietitianService dietitianService;

    /**
     * Creates the shared instance lazily. Only the OkHttpClient from the first call is used. Later
     * calls return the existing instance and ignore their argument, so a client with other
     * interceptors or timeouts passed later has no effect.
     */
    public static NetApi getInstance(OkHttpClient okHttpClient){
        if(instance==null){
            instance= new NetApi(okHttpClient);
        }
        return instance;
    }

    //构造方法
    public NetApi(OkHttpClient okHttpClient) {
        // RxJava2CallAdapterFactory lets the service methods return Observable, and
        // GsonConverterFactory parses JSON responses into the bean classes. Every relative path
        // used below resolves against URLConfig.URL_API_HOST.
        retrofit = new Retrofit.Builder()
                .baseUrl(URLConfig.URL_API_HOST)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }


    /**
     * Calls retrofit.create on the first call and caches the result. Repeated calls return that
     * one proxy, and the other four getters follow the same pattern.
     */
    private LoginService getLoginService() {
        if (loginService == null) {
            loginService = retrofit.create(LoginService.class);
        }
        return loginService;
    }

    private CartService getCartService() {
        if (cartService == null) {
            cartService = retrofit.create(CartService.class);
        }
        return cartService;
    }
    private ClassifyService getClassifyService() {
        if (classifyService == null) {
            classifyService = retrofit.create(ClassifyService.class);
        }
        return classifyService;
    }

    private HomeNetService getHomeNetService() {
        if (homeNetService == null) {
            homeNetService = retrofit.create(HomeNetService.class);
        }
        return homeNetService;
    }
    private DietitianService getDietitianService() {
        if (dietitianService == null) {
            dietitianService = retrofit.create(DietitianService.class);
        }
        return dietitianService;
    }
    /**
     * Wraps a ready JSON string as a request body typed application/json with UTF-8. The string is
     * not checked here, so malformed JSON is sent as given.
     */
    private RequestBody creatBody(String json) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    }

    /**
     * Zips keys and values into a JSON object and wraps it as a body. creatJson decides how
     * mismatched lengths and empty values are handled.
     */
    private RequestBody creatParams(String[] keys, String... str) {
        return creatBody(creatJson(keys, str));
    }

    /**
     * Pairs keys[i] with str[i] by position and walks only the shorter array, so extra keys or
     * extra values are dropped. With keys {"mobile","sendType"} and values {"123"}, the loop runs
     * once and gives {"mobile":"123"}. Null or empty values are skipped, so their keys are absent
     * rather than sent as empty strings. A repeated key keeps the last non-empty value, and the
     * HashMap leaves field order in the output unfixed.
     */
    private String creatJson(String[] keys, String... str) {
        Map<String, String> map = new HashMap<>();
        String[] theSort = (keys.length > str.length) ? str : keys;
        for (int i = 0; i < theSort.length; i++) {
            String value = str[i];
            if (!TextUtils.isEmpty(value)) {
                map.put(keys[i], value);
            }
        }
        // Serializing with the application's shared Gson keeps these bodies consistent with the
        // bean bodies built elsewhere in this class.
        return JKApplication.getApp().getGson().toJson(map);
    }

    /**
     * Sends one analytics event to the home service.
     */
    public Observable<BaseResponse> upBurypData(String pageName, String eventName, String actionName, String parameters) {
        // A session id is generated whenever the static UserConstant.SessionId is empty and is
        // then kept there. Every later event shares that id until something clears it.
        if (TextUtils.isEmpty(UserConstant.SessionId)) {
            UserConstant.SessionId = UIHelper.getRandomStr();
        }
        // Arguments are positional and must follow the service method's parameter order. They are
        // the device id, the stored cookieId (empty if never saved), the session id, the user id
        // as text, the platform, the OS build version, the literal "App", the app version name,
        // the three caller values, UserConstant.ReferPageName and free-form parameters.
        return getHomeNetService().upBurypData(
                DeviceUtil.getDeviceId(),
                (String) SPUtil.getParam(JKApplication.getApp(), "cookieId", ""),
                UserConstant.SessionId,
                String.valueOf(JK724Utils.getUserId()),
                "Android",
                DeviceUtil.getBuildVersion(),
                "App",
                DeviceUtil.getVersionName(JKApplication.getApp()),
                pageName,
                eventName,
                actionName,
                UserConstant.ReferPageName,
                parameters
                );
    }

    //获取卡认证 状态
    public Observable<CarCertifyStateEntity> getCardVertifyState(){
        return getLoginService().getCardVertifyState();
    }
    //获取三方认证有效性
    public Observable<LoginResponse> thirdLogin(String providerCode) {
        // Sends only providerCode. An empty code leaves the body as an empty JSON object.
        return getLoginService().thirdLogin(creatParams(
                new String[]{"providerCode"},
                providerCode
        ));
    }

    //获取短信验证码
    public Observable<BaseResponse> getMobileCode(String... param) {
        // Values map by position onto mobile and then sendType, so callers must pass them in that
        // order. A trailing value that is left out is simply not sent.
        return getLoginService().getMobileCode(creatParams(
                new String[]{"mobile", "sendType"},
                param
        ));
    }

    //验证码登录
    public Observable<LoginResponse> login(String... param) {
        // Expects the mobile number first and the validation code second. It returns the same
        // LoginResponse type as thirdLogin and bindMoblie.
        return getLoginService().login(creatParams(
                new String[]{"mobile", "validateCode"},
                param
        ));
    }

    //绑定手机号
    public Observable<LoginResponse> bindMoblie(String... param) {
        // Takes up to five values in the order mobile, providerCode, validateCode, referralCode,
        // name. Empty ones, such as an unused referral code, are omitted from the body.
        return getLoginService().bindMobile(creatParams(
                new String[]{"mobile", "providerCode", "validateCode", "referralCode", "name"},
                param
        ));
    }

    //获取购物车列表
    public Observable<ShoppingCartListResponse> getShoppingCartList() {
        return getCartService().getShoppingCartList();
    }

    //修改商品数量
    public Observable<BaseResponse> setCartProductNum(String... param) {
        // Values must follow the order of CartService.setCartParams, because creatJson pairs them
        // by index.
        return getCartService().setCartProductNum(creatParams(CartService.setCartParams, param));
    }

    //加购
    public Observable<BaseResponse> addShoppingCart(String... param) {
        // Key order comes from CartService.additemParams, and any values beyond its length are
        // ignored.
        return getCartService().addShoppingCartItem(creatParams(CartService.additemParams, param));
    }

    //购物车数量
    public Observable<ShoppCarCountResponce> getShopCount() {
        return getCartService().getShoppingCarCount();
    }

    //删除购物车商品
    public Observable<BaseResponse> deletShoppingCartItem(String... param) {
        // Builds the body by hand as {"goodsIdList":[...]}, with Gson serializing only the array.
        // An empty array sends an empty list.
        return getCartService().deletShoppingCartItem(creatBody("{\"goodsIdList\":" + JKApplication.getApp().getGson().toJson(param) + "}"));
    }

    //删除购物车商品
    public Observable<BaseResponse> deletShoppingCartItem(List<String> param) {
        // Sends the same body shape as the array overload, for callers holding a List. Gson writes
        // a null list as null inside the object.
        return getCartService().deletShoppingCartItem(creatBody("{\"goodsIdList\":" + JKApplication.getApp().getGson().toJson(param) + "}"));
    }

    //获取分类一级导航列表
    public Observable<ClassifyNavigationListResponse> getClassifyNavigationList() {
        return getClassifyService().getClassifyNavigationList();
    }

    //获取分类二级导航列表
    public Observable<ClassifyNavigationListResponse> getSecondClassifyList(String code) {
        // The category code is passed as given, with no key mapping.
        return getClassifyService().getSecondClassifyList(code);
    }

    //获取推荐品牌列表
    public Observable<RecommendBrandResponse> getRecommendBrand() {
        return getClassifyService().getRecommendBrand();
    }

    //根据关键字搜索商品
    public Observable<ProductListBySearchResponse> getProductListBySearch(String... param) {
        // Keys come from ClassifyService.searchParams, and values beyond that array's length are
        // ignored.
        return getClassifyService().getProductListBySearch(creatParams(ClassifyService.searchParams, param));
    }

    //根据code搜索商品
    public Observable<ProductListBySearchResponse> getProductListByCode(String... param) {
        // Works like the keyword search but with the key set ClassifyService.codeParams.
        return getClassifyService().getProductListByCode(creatParams(ClassifyService.codeParams, param));
    }

    //根据商品id获取商品详情
    public Observable<ProductDetailsResponse> getProductDetail(String ID) {
        return getClassifyService().getProductDetail(ID);
    }

    //设置收藏商品
    public Observable<BaseResponse> setFavoritesGood(String productID) {
        // Sends {"goodsId": productID}. An empty id produces an empty object.
        return getClassifyService().setFavoritesGood(creatParams(new String[]{"goodsId"}, productID));
    }
    /**
     * Asks whether one product is favorited, through the service's isFavorite call.
     */
    public Observable<IsGoodFavoritResponse> isGoodFavorit(String productID) {
        return getClassifyService().isFavorite(productID);
    }

    //取消商品收藏
    public Observable<BaseResponse> cancelFavoritesGood(List<String> goods) {
        // Uses the ReqGoodIds bean instead of string concatenation, so the field name in the body
        // follows that bean's Gson mapping.
        ReqGoodIds ids=new ReqGoodIds();
        ids.setGoodsIdList(goods);
        return getClassifyService().deletFavorite(creatBody(JKApplication.getApp().getGson().toJson(ids)));
    }

    //去结算
    public Observable<ConfirmOrderResponse> getConfirmOrderInfo(String json) {
        // The caller supplies the whole JSON body, and its shape is not checked here.
        return getCartService().getConfirmOrderInfo(creatBody(json));
    }

    //获取地址列表
    public Observable<AddressListResponse> getAddressList() {
        return getLoginService().getAddressList();
    }

    //添加地址
    public Observable<BaseResponse> addAddress(String... param) {
        // Keys come from LoginService.addAddressParams and are paired with the values by position.
        return getLoginService().addAddress(creatParams(LoginService.addAddressParams, param));
    }

    //修改和设置默认地址
    public Observable<BaseResponse> editAddress(String... param) {
        // Uses the same service call as addAddress. The only difference in what is sent is the key
        // list, LoginService.editAddressParams, that names the values.
        return getLoginService().addAddress(creatParams(LoginService.editAddressParams, param));
    }

    //创建订单
    public Observable<OrderCreatResponse> creatOrder(String param) {
        // Takes a complete JSON string built by the caller and sends it unchanged.
        return getCartService().creatOrder(creatBody(param));
    }

    //获取支付方式
    public Observable<PayTypeResponse> getPayTyoeCount(String orderCoid){
        // Sends JK724Constant.DEVICESOURCE_CODE with the order code. getPayParams sends the same
        // value, so both payment requests carry one source code.
        return getCartService().getPayType(orderCoid,JK724Constant.DEVICESOURCE_CODE);
    }
    //支付参数 获取
    public Observable<PayParamsResponse> getPayParams(String orderCoid,String clientUniqueName){
        return getCartService().getPayParams(orderCoid,clientUniqueName,JK724Constant.DEVICESOURCE_CODE);
    }
    //获取我的优惠券列表
    public Observable<CouponListResponse> getCouponList(int couponStatus,int skipCount) {
        // Page size is fixed at JK724Constant.MAXRESULT_COUNT and the platform at "Android".
        // Callers control only the status and skipCount.
        return getLoginService().getCouponList(couponStatus,JK724Constant.MAXRESULT_COUNT,skipCount,"Android");
    }
    //获取下单时的优惠券列表
    public Observable<SelectCouponResponce> getSelCouponList(ArrayList<String> goods,Double totalAmount) {
        // Packs the goods ids, the total amount and the platform into a SelectBean and posts it as
        // JSON.
        SelectBean bean=new SelectBean();
        bean.setGoodsAmount(totalAmount);
        bean.setGoodsIds(goods);
        bean.setPlatform("Android");
        return getLoginService().getSelCouponList(creatBody(JKApplication.getApp().getGson().toJson(bean)));
    }
    //使用优惠券
    public Observable<BaseResponse> getCouponByCode(String code){
        return getLoginService().getCouponByCode(code);
    }

    //获取订单列表
    public Observable<OrderListResponse> getOrderList(int status,int maxResult,int skipCount){
        // A status of 0 selects the overload without a status parameter, so 0 means no status
        // filter. Any other value, negative ones included, is forwarded as the filter.
        if(status==0){
            return getLoginService().getOrderList(maxResult,skipCount);
        }else {
            return getLoginService().getOrderList(status,maxResult,skipCount);
        }
    }
    //取消订单
    public Observable<BaseResponse> cancelOrder(String orderCode,String reason){
        // The order code goes both into the path and, with the reason, into the body under the
        // LoginService.orderCancelParams keys. An empty reason is dropped from the body. For
        // example, orderCode "A1" targets api/My/Orders/A1/Cancel.
        return getLoginService().cancelOrder("api/My/Orders/"+orderCode+"/Cancel",creatParams( LoginService.orderCancelParams,orderCode,reason));
    }
    //删除订单
    public Observable<BaseResponse> deletOrder(String orderCode){
        // Only the order code is forwarded, with no body.
        return getLoginService().deletOrder((orderCode));
    }
    //确认订单完成
    public Observable<BaseResponse> confirmOrderComplete(String orderCode){
        // Builds the path from the order code in the same pattern as cancelOrder and getPayStatus.
        // For example, "A1" gives api/My/Orders/A1/Complete.
        return getLoginService().confirmOrderComplete("api/My/Orders/"+orderCode+"/Complete");
    }
    //获取订单详情
    public Observable<OrderDetailResponse> getOrderDetail(String orderCode){
        return getLoginService().getOrderDetail(orderCode);
    }
    //物流接口
    public Observable<OgisticsResponse> getOgisticsDetil(String orderNumber,String expressNo){
        // Passes the order number and the express number as separate arguments.
        return getLoginService().getOgisticsDetail(orderNumber,expressNo);
    }

    //获取首页轮播图
    public Observable<AdvertisResponse> getHomePagerAdvert(){
        // Both home banner calls share one service method and differ only in the position code.
        // Each sends "Android" as the platform.
        return getHomeNetService().getAdvertis("homeBanner","Android");
    }
    //获取首页专题轮播图
    public Observable<AdvertisResponse> getHomeArticalAdvert(){
        return getHomeNetService().getAdvertis("IndexTopic","Android");
    }
    //获取首页功能入口
    public Observable<FunctionBtnResponse> getFunctionBtn(){
        return getHomeNetService().getFunctionBtn();
    }
    //获取 首页文章推荐
    public Observable<ArticalRecommendResponse> getArticalRecommend(){
        return getHomeNetService().getArticalRecommend();
    }
    //获取文章列表
    public Observable<ArticalListResponse> getArticalList(String categoryID,int maxResultCount,int skipCount){
        return getHomeNetService().getArticalList(categoryID,maxResultCount,skipCount);
    }
    //获取文章分类导航
    public Observable<ArticalNavigationResponse> getArticalNavigation(){
        return getHomeNetService().getArticalNavigation();
    }
    //获取快报信息
    public Observable<BriefingResponse> getBriefings(){
        return getHomeNetService().getBriefings();
    }
    //获取 首页商品导航列表
    public Observable<ClassifyNavigationListResponse> getHomeProductNavigation(){
        return getHomeNetService().getHomeProductNavigation();
    }
    //获取用户中心数据
    public Observable<UserCenterResponse> getUserCenterInfo(){
        return getLoginService().getUserInfo();
    }
    //红点
    public Observable<UpDataStateEntity> getUpState(){
        // Returns UpDataStateEntity from the login service, with no arguments.
        return getLoginService().getUpState();
    }
    //获取账户中心 详情
    public Observable<UserDetailResponse> getUserDetailInfo(){
        return getLoginService().getUserDetailsInfo();
    }
    //对购物车 商品"选中"状态的修改
    public Observable<BaseResponse> selectCartItem(String json){
        // Sends the caller's JSON string unchanged as the body.
        return getCartService().selectCartItem(creatBody(json));

    }
    //获取热推猜想 热词列表
    public Observable<HotWordsResponse> getHotWordsList(){
        return getClassifyService().getHotWordsList();
    }
    //图片上传
    public Observable<UpdataResponse> uploadImg(String path){
        // The File is only a reference here. OkHttp reads it when the request body is written, so
        // a missing file surfaces as an error after subscription rather than from this method.
        File file = new File(path);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // Sent as the form part "photos" with the file name icon.png and type image/png, whatever
        // the file's real format.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("photos", "icon.png", photoRequestBody);
        return getHomeNetService().uploadImg(photo);
    }
    //获取收藏列表
    public Observable<CollectionResponse> getCollectionList(int skipCount) {
        // Argument order here is skipCount first, then the fixed page size, which is the reverse
        // of getCouponList.
        return getLoginService().getCollectionList(skipCount, JK724Constant.MAXRESULT_COUNT);


    }

    //删除收藏商品条目
    public Observable<BaseResponse> deletCollection(List<String> list) {
        // Sends the same hand-built {"goodsIdList":[...]} shape as the cart deletion.
        return getLoginService().deletCollection(creatBody("{\"goodsIdList\":" + JKApplication.getApp().getGson().toJson(list) + "}"));

    }
    //根据商品获取推荐列表
    public Observable<ProductListBySearchResponse> getRecommendList(String id){
        // Requests 6 related products from offset 0, with the last two string arguments left
        // empty.
        return getClassifyService().getRecommendList(id,6,0,"","");
    }
    //获取银行卡信息
    public Observable<BankCardResponse> getBankCardInfo(){
        return getLoginService().getBankCard();
    }
    //提交提现申请
    public Observable<BaseResponse> commitWithDrawalsApply(String amountInYuan,String bankcardId){
        // The amount is sent as text, exactly as given. Values map to
        // LoginService.commitWithDrawalsApplyParams in order, and an empty bank card id is
        // omitted.
        return getLoginService().commitWithDrawalsApply(creatParams(LoginService.commitWithDrawalsApplyParams,amountInYuan,bankcardId));
    }
    //提交银行卡
    public Observable<BaseResponse> commitBankCard(String... param){
        // Key order is set by LoginService.commitBankCardParams, so callers must pass the values
        // in that order.
        return getLoginService().commitBankCard(creatParams(LoginService.commitBankCardParams,param));
    }

    //获取收益记录列表
    public Observable<ProfitRecordResponse> getProfitRecordList(int status,int skipCount,int max){
        // Unlike most paged calls here, the caller supplies the page size as max.
        return getLoginService().getProfitRecordList(status,skipCount,max);
    }
    //获取金库信息
    public Observable<VaultResponse> getVaultInfo(){
        return getLoginService().getVaultInfo();
    }
    //获取收支明细列表
    public Observable<BalanceListResponse> getBalanceList(Integer status,int skipCount){
        // status is a boxed Integer and is forwarded unchanged, null included. The page size is
        // fixed.
        return getLoginService().getBalanceofPaymentList(status,skipCount,JK724Constant.MAXRESULT_COUNT);
    }

    //获取推荐人列表
    public Observable<RecommendListResponse> getRecommendList(boolean sort,int skipCount){
        // The sort flag and skip are forwarded, and the page size comes from
        // JK724Constant.MAXRESULT_COUNT.
        return getLoginService().getRecommendList(sort,skipCount,JK724Constant.MAXRESULT_COUNT);
    }
    //获取用户推广信息
    public Observable<ExtensionResponse> getExtensionInfo(){
        return getLoginService().getExtensionInfo();
    }
    //获取我的导师信息
    public Observable<LeaderResponse> getLeaderInfo(){
        return getLoginService().getLeaderInfo();
    }
    //获取我的下级列表
    public Observable<MyDirectlyunderTeamResponse> getMyDiretlyTeam(int sort,boolean isDescing,int skipCount){
        // The three team lists share the same argument shape: sort key, descending flag and skip
        // count, with the page size fixed at JK724Constant.MAXRESULT_COUNT.
        return getLoginService().getMyDiretlyTeam(sort,isDescing,skipCount,JK724Constant.MAXRESULT_COUNT);
    }
    //获取我的下级团队列表
    public Observable<MyDirectlyunderTeamResponse> getUnderTeam(int sort,boolean isDescing,int skipCount){
        return getLoginService().getUnderTeam(sort,isDescing,skipCount,JK724Constant.MAXRESULT_COUNT);
    }
    //获取我的孵化下级列表
    public Observable<MyDirectlyunderTeamResponse> getIncubateTeam(int sort,boolean isDescing,int skipCount){
        return getLoginService().getIncubateTeam(sort,isDescing,skipCount,JK724Constant.MAXRESULT_COUNT);
    }
    //获取用户晋升等级
    public Observable<UserLevelResponse> getUserLevel(){
        return getLoginService().getUserLevel();
    }
    //同意晋级协议
    public Observable<BaseResponse> setAgreeAgrMent(String signContractType){
        // The contract type string is forwarded as a plain argument, not as a JSON body.
        return getLoginService().setAgreeAgrMent(signContractType);
    }

    //获取申请等级 状态
    public Observable<ApplyLevelStatusResponse> getLevelApplyStatus(){
        return getLoginService().getApplyStatus();
    }

    //提交晋级资料
    public Observable<BaseResponse> commitApply(String... param){
        // Values are named by LoginService.commitParams in order, and empty entries are omitted.
        return getLoginService().commitApply(creatParams(LoginService.commitParams,param));
    }

    //编辑 更新用户资料
    public Observable<BaseResponse> saveEditUserData(String... param){
        // Key order comes from LoginService.saveEditUserDataParams. A field left empty is absent
        // from the body rather than sent empty.
        return getLoginService().saveEditUserData(creatParams(LoginService.saveEditUserDataParams,param));
    }
    //提交意见反馈
    public Observable<BaseResponse> feedback(String trim, String path){
        // Sends the text and a path under LoginService.feedbackParams. An empty path is dropped,
        // so text-only feedback omits that field.
        return getLoginService().commitFeedback(creatParams(LoginService.feedbackParams,trim, path));
    }
    //地址管理 首页 获取省市区三级联动数据
    public Observable<AddressAllResponse> getAllAddressCityInfo(){
        return getLoginService().getAllAddressList();
    }
    //地址管理 删除地址
    public Observable<BaseResponse> deletAddress(String... id){
        // The ids are forwarded as the varargs array itself, not wrapped in a JSON body.
        return getLoginService().deletAddress(id);
    }

    //获取地址详情
    public Observable<AdressInfoResponce> getAddressInfo(String addressId){
        return getLoginService().getAdressInfo(addressId);
    }
    //根据code获取页面内容
    public Observable<PageContentResponse> getPageContent(String code){
        // The code becomes the last path segment: "about" targets api/pageContent/about.
        return getHomeNetService().getPageContent("api/pageContent/"+code);
    }
    //获取 待处理 余额列表
    public Observable<BalancePendingResponse> getPending(int status,int skipCount){
        // Sends the status and skip with the fixed page size, in the same order as
        // getProfitRecordList.
        return getLoginService().getPending(status,skipCount,JK724Constant.MAXRESULT_COUNT);
    }

    //获取 支付结果
    public Observable<PayStatusResponse> getPayStatus(String orderCode){
        // Builds the result path from the order code, as cancelOrder and confirmOrderComplete do.
        return getCartService().getPayStatus("api/My/Orders/"+orderCode+"/PayResult");
    }

    //获取 视图配置
    public Observable<ViewConfigResponce> getViewConfiguration(){
        return getHomeNetService().getViewConfigurations();
    }

    //获取 运动数据
    public Observable<SportInfoResponse> getSportInfo(){
        return getHomeNetService().getSportInfo();
    }
    //检查版本
    public Observable<AppVersionResponce> getCheckUpdata(String versionNm){
        // Forwards the version name with a fixed second argument of 2.
        return getHomeNetService().getCheckUpdata(versionNm,2);
    }

    //添加产品搜索列表
    public Observable<AddProductListResponce>getAddProductList(int skipCount, String filter){
        // Converts the page size and skip to strings. The third argument is always empty and
        // filter is passed as typed.
        return getDietitianService().getAddProductList(String.valueOf(JK724Constant.MAXRESULT_COUNT),String.valueOf(skipCount),"",filter);
    }

    //上传--获取凭证
    public Observable<UploadResponce>getUploadVideoAdrCer(String... param) {
        // Values are named by DietitianService.uploaderParams. The refresh call below uses its own
        // key list, refreshuploaderParams.
        return getDietitianService().getUploadVideoAdrCer(creatParams(DietitianService.uploaderParams, param));
    }

    //上传--刷新凭证
    public Observable<RefreshCertResponce>getRefreshUploadVideoAdrCer(String... param) {
        return getDietitianService().getRefreshUploadVideoAdrCer(creatParams(DietitianService.refreshuploaderParams,param));
    }

    //提交课堂视频
    public Observable<BaseResponse>submitCollegeVideo(SubmitVideoEntity entity){
        // Serializes the whole SubmitVideoEntity as the body, so its Gson mapping decides the
        // field names.
        return getDietitianService().submitCollegeVideo(creatBody(JKApplication.getApp().getGson().toJson(entity)));
    }
    //获取推荐营养管理师
    public Observable<ManagerRecResponce> getHealthManagers() {
        return getHomeNetService().getHealthManagers();

    }
    //获取营养课堂
    public Observable<HealthCollegeResponce> getHealthCollege() {
        return getHomeNetService().getHealthCollege();

    }

    //获取营养管理师 标签
    public Observable<HealthManagerTagsResponce> getHealthManagerTags() {
        return getHomeNetService().getHealthManagerTags();

    }
    //根据标签筛选营养管理师
    public Observable<ManageListResponce> getHealthManagersByTag(long tagId, int maxResultCount, int skipCount) {
        // A tagId of -1 selects the overload without a tag, so no tag filter is sent. Any other id
        // is forwarded as the filter.
        if(tagId==-1){
            return getHomeNetService().getHealthManagersByTag(maxResultCount,skipCount);
        }else {
            return getHomeNetService().getHealthManagersByTag(tagId,maxResultCount,skipCount);
        }

    }
    //我要关注 关注营养管理师
    public Observable<BaseResponse> SubscribehealthManager(String healthManagerId) {
        // The manager id is forwarded as a plain argument. UnsubscribehealthManager takes the same
        // id.
        return getDietitianService().SubscribehealthManager(healthManagerId);

    }

    //取消 关注营养管理师
    public Observable<BaseResponse> UnsubscribehealthManager(String healthManagerId) {
        return getDietitianService().UnsubscribehealthManager(healthManagerId);

    }

    //获取营养管理师 详情
    public Observable<HealthManagerResponce> getHealthManagerInfo(String healthManagerId) {
        return getDietitianService().getHealthManagerInfo(healthManagerId);

    }
    //查询是否已经关注
    public Observable<IsSubcribeManagerResponce> getIsSubscribedManagers(String healthManagerId) {
        return getDietitianService().getIsSubscribedManagers(healthManagerId);
    }
    //获取文章列表
    public Observable<HealthArticlesResponce> getHealthArticles(String healthManagerId, String maxResultCount,
                                                                String skipCount) {
        // The paging values arrive here already as strings and are forwarded unchanged, as in the
        // video, message and fan lists.
        return getDietitianService().getHealthArticles(healthManagerId,maxResultCount,skipCount);
    }
    //获取视频列表
    public Observable<HealthVideosResponce>getHealthVideos(String healthManagerId, String maxResultCount,
                                                           String skipCount){
        return getDietitianService().getHealthVideos(healthManagerId,maxResultCount, skipCount);
    }
    //获取留言列表
    public Observable<UserMessagesResponce> getUserMessages(String healthManagerId, String maxResultCount,
                                                            String skipCount) {
        return getDietitianService().getUserMessages(healthManagerId,maxResultCount, skipCount);
    }
    //获取粉丝列表
    public Observable<MyFansResponce> getMyFans(String maxResultCount, String skipCount) {
        return getDietitianService().getMyFans(maxResultCount, skipCount);
    }
    //课堂视频详情
    public Observable<VideoDetailsResponce> getVideoDetails(String id) {
        return getDietitianService().getVideoDetails(id);
    }
    //获取视频播放凭证
    public Observable<VideoPlayAuthResponce> getVideoPlayAuth(String videoId) {
        return getDietitianService().getVideoPlayAuth(videoId);
    }
    //创建 留言
    public Observable<BaseResponse> creatUserMsg(LeaveMgsEntity leaveMgsEntity) {
        // Serializes the message entity as the JSON body.
        return getDietitianService().creatUserMsg(creatBody(JKApplication.getApp().getGson().toJson(leaveMgsEntity)));

    }
    //删除视频
    public Observable<BaseResponse>DelectCollegeVideo(String id){
        return getDietitianService().DelectCollegeVideo(id);
    }

    //是否置顶
    public Observable<BaseResponse>setVideoTop(String id, boolean isTop){
        // Wraps the flag in TopEntity so the body is a JSON object rather than a bare boolean. The
        // video id is sent as a separate argument.
        TopEntity topEntity=new TopEntity(isTop);
        return getDietitianService().setVideoTop(id,creatBody(JKApplication.getApp().getGson().toJson(topEntity)));
    }
    //我的关注 营养管理师列表
    public Observable<MySubcribeResponce>getMySubcribe(String maxResultCount, String skipCount){
        return getDietitianService().getMySubcribe(maxResultCount,skipCount);
    }

    //获取课堂分类
    public Observable<HealthManagerTagsResponce>getCollegeCourseTags(){
        return getHomeNetService().getCollegeCourseTags();
    }
    //根据标签获取课堂
    public Observable<CollegeListResponce>getCollegeCourseByTag(long categoryId, int maxResultCount, int skipCount){
        // Uses the same -1 sentinel as getHealthManagersByTag: -1 calls the overload without a
        // category and sends no category filter.
        if(categoryId==-1){
            return getHomeNetService().getCollegeCourseByTag(maxResultCount,skipCount);
        }else {
            return getHomeNetService().getCollegeCourseByTag(categoryId,maxResultCount,skipCount);
        }
    }

    //获取课堂推荐
    public Observable<CourseRecommandedResponce> getCourseRecommanded(){
        // Always requests the first page of 10 recommendations, as strings "10" and "0".
        return getDietitianService().getCourseRecommanded(String.valueOf(10),"0");
    }

    //获取经销商课程列表
    public Observable<CoursesDealerResponce> getCoursesDealer(int skipCount){
        // The page size comes from JK724Constant.MAXRESULT_COUNT, and both values are converted to
        // strings.
        return getDietitianService().getCoursesDealer(String.valueOf(JK724Constant.MAXRESULT_COUNT),String.valueOf(skipCount));
    }

    //获取当前直播课程列表
    public Observable<CoursesLiveResponce> getCoursesLive(){
        return getDietitianService().getCoursesLive();
    }

    //课堂 获取轮播图
    public Observable<AdvertisResponse> getHeadAds(){
        // Uses the same advert request shape as the home banners, with the CollegeCourse position
        // code.
        return getDietitianService().getHeadAds("CollegeCourse","Android");
    }

    //课程 详情
    public Observable<CourseDetailsResponce> getCourseDetails(long id){
        return getDietitianService().getCourseDetails(id);
    }
    //查询是否已被收藏
    public Observable<IsFavoritedResponce> isFavorited(@Query("relatedCode")String id, int type){
        // Favorites and cancleFavorites take the same relatedCode and type pair, so the three
        // calls identify an item by that pair.
        return getDietitianService().isFavorited(id,type);
    }
    //添加收藏
    public Observable<BaseResponse> Favorites(String relatedCode, int type){
        FavoritesEntity favoritesEntity=new FavoritesEntity(relatedCode,type);
        // Adding sends the pair as a FavoritesEntity JSON body, while cancleFavorites passes the
        // pair as plain arguments.
        return getDietitianService().Favorites(creatBody(JKApplication.getApp().getGson().toJson(favoritesEntity)));
    }
    //取消收藏
    public Observable<BaseResponse> cancleFavorites(String relatedCode, int type){
        return getDietitianService().cancleFavorites(relatedCode,type);
    }
    //获取内容收藏列表
    public Observable<MyContentCollectionResponce> getContentCollectionList(int skipCount){
        // Skip comes first and the fixed page size second, as in the draft lists below.
        return getDietitianService().getContentCollectionList(skipCount,JK724Constant.MAXRESULT_COUNT);
    }
    //取消收藏 列表
    public Observable<BaseResponse> deletContentCollection(List<String> list){
        // Content collections and drafts use the key "idList", while goods deletions use
        // "goodsIdList", so each body must match the key its call uses.
        return getDietitianService().deletContentCollection(creatBody("{\"idList\":" + JKApplication.getApp().getGson().toJson(list) + "}"));
    }
    //获取草稿 文章列表
    public Observable<ArticlesDraftResponce> getArticlesDraft(int skipCount){
        // The skip and fixed page size are forwarded in that order.
        return getDietitianService().getArticlesDraft(skipCount,JK724Constant.MAXRESULT_COUNT);
    }
    //获取草稿 视频列表
    public Observable<VideosDraftResponce> getVideosDraft(int skipCount){
        return getDietitianService().getVideosDraft(skipCount,JK724Constant.MAXRESULT_COUNT);
    }
    //删除草稿文章列表
    public Observable<BaseResponse> deletArticlesDraft(List<String> list){
        return getDietitianService().deletArticlesDraft(creatBody("{\"idList\":" + JKApplication.getApp().getGson().toJson(list) + "}"));
    }
    //删除草稿视频
    public Observable<BaseResponse> deletVideosDraft(List<String> list){
        // Sends the same {"idList":[...]} shape as the article draft deletion.
        return getDietitianService().deletVideosDraft(creatBody("{\"idList\":" + JKApplication.getApp().getGson().toJson(list) + "}"));
    }
    //获取凭证
    public Observable<StsCredentResponce>getStsCredentials(){
       return getDietitianService().getStsCredentials();
    }

    //获取促销信息
    public Observable<PromotionResponce>getPromotion(){
        return getClassifyService().getPromotion();

    }

}
