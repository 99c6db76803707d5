/*
 * Retrofit interface for the shopping cart, order preview and creation, and payment. Each method
 * returns an RxJava Observable whose request is made on subscription, with paths resolved against
 * the client's base URL. POST bodies are raw RequestBody objects, so the string arrays of field
 * names are not enforced by this interface. Payment calls take an orderNumber, so they follow a
 * created order.
 */
package com.jk724.health.common.net;

import com.jk724.health.common.net.support.bean.ConfirmOrderResponse;
import com.jk724.health.common.net.support.bean.OrderCreatResponse;
import com.jk724.health.common.net.support.bean.PayParamsResponse;
import com.jk724.health.common.net.support.bean.PayStatusResponse;
import com.jk724.health.common.net.support.bean.PayTypeResponse;
import com.jk724.health.common.net.support.bean.ShoppCarCountResponce;
import com.jk724.health.common.net.support.bean.ShoppingCartListResponse;
import com.jk724.health.common.net.support.bean.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CartService {
    String[] setCartParams={"goodsId","buyQty"};
    String[] additemParams={"goodsId","qty"};
    String[] confirmOrderParam={"goods"};
    String[] creatOrderParams={"userAddressId","couponCodeList","buyerMessage","goods","isFromShoppingCart","sourcePlatformType"};

    @GET("/api/My/ShoppingCartItemQty")
    Observable<ShoppCarCountResponce> getShoppingCarCount();


    @GET("/api/My/ShoppingCartDetail")
    Observable<ShoppingCartListResponse> getShoppingCartList();



    /**
     * Cart changes are POSTs with caller-built bodies that answer with the generic BaseResponse,
     * which carries no cart contents.
     */
    @POST("/api/My/ShoppingCart/SetItemQty")
    Observable<BaseResponse> setCartProductNum(
            @Body RequestBody requestBody);



    @POST("/api/My/ShoppingCart/SelectItem")
    Observable<BaseResponse> selectCartItem(
            @Body RequestBody requestBody);




    @POST("/api/My/ShoppingCart/AddItem")
    Observable<BaseResponse> addShoppingCartItem(
            @Body RequestBody requestBody);

    @POST("/api/My/ShoppingCart/DeleteItem")
    Observable<BaseResponse> deletShoppingCartItem(
            @Body RequestBody requestBody);

    @POST("/api/My/OrderPreview")
    Observable<ConfirmOrderResponse> getConfirmOrderInfo(
            @Body RequestBody requestBody);

    /**
     * Query values are appended in declaration order, e.g. getPayType("A1", 2) requests
     * /api/Payment/GetPayChannel?orderNumber=A1&deviceSource=2.
     */
    @GET("/api/Payment/GetPayChannel")
    Observable<PayTypeResponse> getPayType(@Query("orderNumber") String orderNumber, @Query("deviceSource") int deviceSource);

    @POST("/api/My/Orders")
    Observable<OrderCreatResponse> creatOrder(@Body RequestBody requestBody);

    @GET("/api/Payment/Pay")
    Observable<PayParamsResponse> getPayParams(@Query("orderNumber") String orderNumber, @Query("clientUniqueName") String clientUniqueName, @Query("deviceSource") int deviceSource);


    @GET
    Observable<PayStatusResponse> getPayStatus(@Url String url);
}
