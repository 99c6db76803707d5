/*
 * Turns navigation requests into ARouter page launches, or into a URL loaded in the in-app web
 * page for pages switched to web. Most methods build a Postcard for a RouterPath route, attach
 * extras under fixed keys and call navigation. The Activity-plus-request-code forms return the
 * opened page's result to the caller. The paired jumpToX methods first ask isNative, which reads
 * the view map held by JKApplication, and otherwise call openUrl with URLConfig.URL_API_HOST plus
 * a web path. h5jumpRule dispatches requests from web pages by their topage name, and init must
 * run before any navigation.
 */
package com.jk724.health.common.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jk724.health.common.net.support.URLConfig;
import com.jk724.health.common.net.support.bean.VideoDetailsResponce;
import com.jk724.health.common.thirdparty.XNCustomerService;
import com.jk724.health.data.JKApplication;
import com.jk724.health.h5brige.common.bean.JSMessage;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterHelper {
    /**
     * Set after the first init, so repeated calls do not initialise ARouter again.
     */
    private static boolean hasInit = false;

    public static void init(Application application) {
        if (!hasInit) {
            ARouter.init(application);
            hasInit = true;
        }
    }

    public static void jump(@NonNull String path) {
        ARouter.getInstance().build(path).navigation();
    }

    /**
     * Starts the page for a result, which comes back to that Activity under requestCode.
     */
    public static void jumpForResult(@NonNull String path,Activity from,int requestCode) {
        ARouter.getInstance().build(path).navigation(from,requestCode);
    }

    /**
     * Same as the overload above, with one String extra added under key.
     */
    public static void jumpForResult(@NonNull String path, Activity from, String key, String object, int requestCode) {
        ARouter.getInstance().build(path).withString(key, object).navigation(from, requestCode);
    }

    /**
     * Opens the address list with the isChoose flag set to choose; the page's result returns to
     * activity under requestCode.
     */
    public static void jumpForChooseAddress(Activity activity, boolean choose, int requestCode) {
        ARouter.getInstance().build(RouterPath.ADDRESS_LIST)
                .withBoolean("isChoose", choose)
                .navigation(activity, requestCode);
    }

    /**
     * Passes the whole bundle as a single extra named bundleData rather than unpacking its keys.
     */
    public static void jumpForChooseCoupon(Activity activity,Bundle bundle,int requestCode) {
        ARouter.getInstance().build(RouterPath.MY_COUPON)
                .withBundle("bundleData",bundle)
                .navigation(activity,requestCode);
    }

    /**
     * Adds every map entry as a String extra under the same key, and an empty map gives a plain
     * launch. Example: {id=7, from=ad} yields the extras id and from.
     */
    public static void jump(@NonNull String path,@NonNull Map<String,String> params) {
        Set<String> keySet = params.keySet();
        Postcard tempPostCard = ARouter.getInstance().build(path);
        for (String key : keySet) {
            tempPostCard.withString(key,params.get(key));
        }
        tempPostCard.navigation();
    }

    /**
     * Single-extra overloads: the Java type of value picks withBoolean, withFloat, withInt or
     * withString, so the target must read the extra with the matching type.
     */
    public static void jump(@NonNull String path,String key,boolean value) {
        ARouter.getInstance().build(path).withBoolean(key,value).navigation();
    }

    public static void jump(@NonNull String path,String key,float value) {
        ARouter.getInstance().build(path).withFloat(key,value).navigation();
    }

    public static void jump(@NonNull String path,String key,int value) {
        ARouter.getInstance().build(path).withInt(key,value).navigation();
    }

    public static void jump(@NonNull String path,String key,String value) {
        ARouter.getInstance().build(path).withString(key,value).navigation();
    }

    /**
     * Two extras, a String and a boolean, sent in one launch.
     */
    public static void jump(@NonNull String path,String key,String value,String key1,boolean value1) {
        ARouter.getInstance().build(path).withString(key,value)
                .withBoolean(key1,value1)
                .navigation();
    }

    /**
     * The extra keys differ from the parameter names (saleCategoryId, productBrandId). Empty
     * strings are passed through as they are, so the target receives all four filters every time.
     */
    public static void jumpToClassify(boolean ishaveresearch, String keyword, String salesCateGoryId,String productBrandID) {
        ARouter.getInstance().build(RouterPath.CLASSIFY_PRODUCT_LIST)
                .withBoolean("isHaveResearch",ishaveresearch)
                .withString("keyword",keyword)
                .withString("saleCategoryId",salesCateGoryId)
                .withString("productBrandId",productBrandID)
                .navigation();
    }

    /**
     * payState goes under paystate, and total is sent as a String under totalMoney.
     */
    public static void jumpToPayResult(int payState,String orderCode,String total){
        ARouter.getInstance().build(RouterPath.PAY_RESULT)
                .withInt("paystate",payState)
                .withString("orderCode",orderCode)
                .withString("totalMoney",total)
                .navigation();
    }


    /**
     * A null or empty url does nothing; otherwise the web page route opens with the address in
     * weburl. Every web fallback in this class passes through here.
     */
    public static void openUrl(String url){

        if(!TextUtils.isEmpty(url)){
            jump(RouterPath.WEBPAGE,"weburl",url);
        }

    }

    public static void inject(Object obj) {
        ARouter.getInstance().inject(obj);
    }

    /**
     * Handles navigation asked for by a web page: topage names the screen and urlParam carries its
     * query values as strings. Most cases open the native route directly; product-brand instead
     * goes through jumpToProductBrand and so through isNative.
     */
    public static void h5jumpRule(JSMessage jsMessage){

        Map<String, Object> param = jsMessage.param;

        //url中参数路由跳转
        Map<String, String> urlParam = (Map<String, String>) param.get("urlParam");
        String topage = (String) param.get("topage");

        // Unknown topage values fall to default and nothing opens. The five tab names map to
        // main-screen indexes 0 to 4; for example, shopping-cart gives index 3.
        switch (topage){

            case "home" :
                jumpToMainIndex(0);
                break;

            case "course-home":
                jumpToMainIndex(1);
                break;

            case "discovery-list":
                jumpToMainIndex(2);
                break;

            case "shopping-cart":
                jumpToMainIndex(3);
                break;

            case "user-center":
                jumpToMainIndex(4);
                break;

            case "login" :
                jump(RouterPath.LOGIN);
                break;

            case "product" :
                // A product page opens only when id is present and non-empty.
                String productid = urlParam.get("id");
                if(!TextUtils.isEmpty(productid)) {
                    jump(RouterPath.PRODUCT_DETAIL,"productID",productid);
                }
                break;


            case "product-category" :
                jump(RouterPath.NEW_PRODUCT_CLASSFIY);
                break;

            case "product-brand" :

                String catergraId = urlParam.get("id");
                String productBrandId = urlParam.get("productBrandId");

                String keyword  = urlParam.get("keyword");
                String categroyname = urlParam.get("categroyname");

                // Order of preference is category id, then brand id, then keyword as a search
                // term, and nothing opens if all three are empty. In the first two branches the
                // category name travels as the keyword.
                if(!TextUtils.isEmpty(catergraId)) {
                    jumpToProductBrand("product-brand",false,categroyname,catergraId,"");

                }else if(!TextUtils.isEmpty(productBrandId)){
                    jumpToProductBrand("product-brand",false,categroyname,"",productBrandId);
                }else if(!TextUtils.isEmpty(keyword)){
                    jumpToProductBrand("product-brand",true, keyword,"","");
                }

                break;

            case "coupons" :
                jump(RouterPath.MY_COUPON);
                break;

            case "my-address" :
                jump(RouterPath.ADDRESS_LIST);
                break;

            case "add-or-edit-address" :

                String addressId = urlParam.get("id");
                // With an id, it is passed as addressId; without one, the form opens with no
                // extras.
                if(!TextUtils.isEmpty(addressId)){
                    ARouter.getInstance().build(RouterPath.NEW_ADDRESS).withString("addressId",addressId).navigation();
                }else{
                    jump(RouterPath.NEW_ADDRESS);
                }
                break;

            case "order-confirmation" :
                String goodStr = urlParam.get("reParam");
                // parseBoolean yields false for a missing value or for anything other than true
                // (in any letter case), so the cart flag defaults to false.
                boolean isFromShopCart = Boolean.parseBoolean(urlParam.get("isFromShopCart"));
                jumpToConfirmOrder(goodStr,isFromShopCart);
                break;

            case "order-details" :

                String orderNm = urlParam.get("orderNumber");
                if(!TextUtils.isEmpty(orderNm)){
                    // Position is fixed at -1 here, whereas jumpToOrderDetail lets the caller
                    // choose it.
                    ARouter.getInstance().build(RouterPath.MY_ORDER_DETAIL)
                            .withString("orderCode",orderNm)
                            .withInt("position",-1)
                            .navigation();
                }

                break;

            case "my-orders" :

                String status = urlParam.get("status");
                // status must parse as an int; when it is absent, the list opens at position 0.
                if(!TextUtils.isEmpty(status)) {
                    jump(RouterPath.MY_ORDER_LIST,"position",Integer.parseInt(status));
                }else{
                    jump(RouterPath.MY_ORDER_LIST,"position",0);
                }

                break;

            case "logistics-details" :
                String orderNumber = urlParam.get("orderNumber");
                String expressNumber = urlParam.get("expressNumber");
                // Both numbers are required; if either is empty, no page opens.
                if (!TextUtils.isEmpty(orderNumber) && !TextUtils.isEmpty(expressNumber)) {
                    ARouter.getInstance().build(RouterPath.ORDER_OGISTICS)
                            .withString("orderNumber",orderNumber)
                            .withString("expressNo",expressNumber)
                            .navigation();
                }

                break;

            case "managers-home" :

                String managersId = urlParam.get("managersId");
                if (!TextUtils.isEmpty(managersId)) {
                    ARouter.getInstance().build(RouterPath.MANAGE_DETAILS)
                            .withString("healthManagerId",managersId)
                            .navigation();
                }

                break;

            case "managers-list" :

                jump(RouterPath.MANAGE_LSIT);
                break;


            case "managers-video-details" :
                String managersVideoId = urlParam.get("managersVideoId");
                if (!TextUtils.isEmpty(managersVideoId)) {
                    ARouter.getInstance().build(RouterPath.VIDEO_DETAILS).withString("id",managersVideoId).navigation();
                }
                break;

            case  "course-list" :

                jump(RouterPath.COLLEGE_LSIT);
                break;

            case  "course-details" :
                String courseId =  urlParam.get("courseId");
                if (!TextUtils.isEmpty(courseId)) {
                    // The course id is sent as a long extra, matching jumpToCourseDetails, so the
                    // string must be numeric.
                    ARouter.getInstance().build(RouterPath.COURSE_DETAILS).withLong("id",Long.parseLong(courseId)).navigation();

                }
                break;

            case  "search" :
                jump(RouterPath.SEARCH);
                break;

            case  "my-collections" :
                jump(RouterPath.MY_COLLECTION);
                break;

            case  "user-info" :
                jump(RouterPath.MY_ACCOUNTSETTINGS);
                break;

            case  "my-fans" :
                jump(RouterPath.USER_MY_FANS);
                break;

            case  "my-star" :
                jump(RouterPath.MY_ATTMANAGE);
                break;

            default:
                break;
        }

    }

    /**
     * Returns whether a page name should open natively. An empty map and a missing entry both mean
     * native, so web is chosen only when the name is mapped to false. Example: with
     * {my-fans=false}, isNative("my-fans") is false and isNative("search") is true.
     */
    public static boolean isNative(String path){
          Map<String, Boolean> view_maps = JKApplication.getApp().getView_maps();
          return view_maps.isEmpty() ? true : (view_maps.containsKey(path) ? view_maps.get(path) : true);
    }


    /**
     * When the page is web, the API host root itself is loaded in the web page.
     */
    public static void jumpToMain(String path){
        //是否开启原生路由
        if(isNative(path)){
            jump(RouterPath.HOME);
        }else{
            openUrl(URLConfig.URL_API_HOST);
        }
    }


    public static void jumpToLead(){
        jump(RouterPath.LEAD);
    }



    /**
     * Always web: the article id is appended after the trailing slash of MATERIAL_DETAIL.
     */
    public static void jumpToArtical(String id){
        openUrl(URLConfig.URL_API_HOST + RouterPath.MATERIAL_DETAIL + id);
    }

    /**
     * Opens customer chat through XNCustomerService.openChat. A guest gets properties carrying a
     * settingid entry, while a logged-in user gets an empty JSONObject. A JSONException from put
     * is only printed, and the chat still opens.
     */
    public  static void startToService(Context context,boolean isLogin){
        JSONObject properties = null;
        if(!isLogin){
            properties = new JSONObject();
            try {
                properties.put("settingid","YOUR_SETTING_ID");
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }else{
            if(properties==null){
                properties =  new JSONObject();
            }
        }

        XNCustomerService.openChat(context,properties);

    }

    /**
     * Builds the agreement URL with fromApp=true and adds title only when it is non-empty.
     * Example: code "reg" with no title gives host + /help/jk724-agreement?code=reg&fromApp=true.
     */
    public static void jumpToAgreement(String code,String title){

        if(TextUtils.isEmpty(title)){
            openUrl(URLConfig.URL_API_HOST +RouterPath.JK724_AGREEMENT+ "?code=" + code + "&fromApp=true");

        }else{
            openUrl(URLConfig.URL_API_HOST + RouterPath.JK724_AGREEMENT + "?code=" + code + "&fromApp=true&title=" + title);
        }
    }

    /**
     * The caller's tagName is the view-map key, and MY_FEEDBACK serves as both the native route
     * and the web path.
     */
    public static void jumpToFeedBack(String tagName){
        if(isNative(tagName)){
            jump(RouterPath.MY_FEEDBACK);
        }else{
            openUrl(URLConfig.URL_API_HOST + RouterPath.MY_FEEDBACK);
        }
    }

    /**
     * The settings page receives the user name under username.
     */
    public static void jumpToSetting(String userName){
        ARouter.getInstance().build(RouterPath.MY_SETTING)
                .withString("username",userName)
                .navigation();
    }


    /**
     * The phone authentication and real-name result pages are always opened as web pages.
     */
    public static void jumToMobileCertify(){
        openUrl(URLConfig.URL_API_HOST + RouterPath.USER_PHONE_AUTHEN);
    }

    public static void jumToCertifyResult(){
        openUrl(URLConfig.URL_API_HOST + RouterPath.REAL_AUTHEN_RESULT);
    }
    public static void jumpToBrandStory(){
        openUrl(URLConfig.URL_API_HOST + RouterPath.BRAND_STORY);
    }

    /**
     * Edit mode: the existing video bean goes as a Parcelable along with its id, and the result
     * returns to activity under requestCode.
     */
    public static void jumpToEditVideo(Activity activity,int requestCode,VideoDetailsResponce.ResultBean editBean,String id){
        ARouter.getInstance().build(RouterPath.PUBLISH_VIDEO)
                .withParcelable("editBean",editBean)
                .withString("id",id)
                .navigation(activity,requestCode);
    }

    /**
     * Draft mode carries only draftId and returns no result.
     */
    public static void jumpToEditVideoFromDraft(String id){
        ARouter.getInstance().build(RouterPath.PUBLISH_VIDEO)
                .withString("draftId",id)
                .navigation();
    }
    /**
     * path is supplied by the caller, and the current selection goes in selProductIds.
     */
    public static void jumpToSelectProduct(String path,Activity activity,ArrayList<String> ids,int requestCode){
        ARouter.getInstance().build(path)
                .withStringArrayList("selProductIds", ids)
                .navigation(activity,requestCode);
    }
    /**
     * The jumpToX methods below share one shape: the literal passed to isNative matches a topage
     * name used in h5jumpRule, the native branch opens the route, and the web branch appends a web
     * path to the host.
     */
    public static void jumpToMyfans(){

       if(isNative("my-fans")){
           jump(RouterPath.USER_MY_FANS);
       }else{
           openUrl(URLConfig.URL_API_HOST + RouterPath.USER_MY_FANS);
       }
    }

    public static void jumpToMyStar(){

        if(isNative("my-star")){
            jump(RouterPath.MY_ATTMANAGE);
        }else{
            openUrl(URLConfig.URL_API_HOST + RouterPath.MY_ATTMANAGE);
        }
    }

    /**
     * The native branch passes id as a long; the web branch appends it after
     * COURSE_COLLEGE_DETAILS' trailing slash.
     */
    public static void jumpToCourseDetails(long id){
        if(isNative("course-details")){
            ARouter.getInstance().build(RouterPath.COURSE_DETAILS).withLong("id",id).navigation();
        }else{
            openUrl(URLConfig.URL_API_HOST + RouterPath.COURSE_COLLEGE_DETAILS + id);
        }
    }

    public static void jumpToCourseList(){

        if(isNative("course-list")){
            jump(RouterPath.COLLEGE_LSIT);
        }else{
            openUrl(URLConfig.URL_API_HOST + RouterPath.COURSE_LIST);
        }
    }


    /**
     * Opens the home route with jumpToIndex set to change and index selecting the tab; h5jumpRule
     * uses indexes 0 to 4.
     */
    public static void jumpToMainIndex(int index){
        ARouter.getInstance().build(RouterPath.HOME)
                .withString("jumpToIndex","change")
                .withInt("index",index)
                .navigation();
    }

    public static void jumpToVideoDetails(String id){
       if(isNative("managers-video-details")){
           ARouter.getInstance().build(RouterPath.VIDEO_DETAILS).withString("id",id).navigation();
       }else{
           openUrl(URLConfig.URL_API_HOST + RouterPath.MANAGER_VIDEO_DETAIL + id);
       }
    }

    /**
     * Always web. Example: id 42 gives host + managers-article-edit?managersArticleId=42, while an
     * empty id gives the bare edit path.
     */
    public static void jumpToArticleEdit(String articleId){

        String url = URLConfig.URL_API_HOST;
        if(TextUtils.isEmpty(articleId)){
           url  += RouterPath.ARTICLE_EDIT;
        }else{
           url+=(RouterPath.ARTICLE_EDIT + "?managersArticleId=" + articleId);
        }

        openUrl(url);
    }

    public static void jumpToArticleDetails(String articleId){
        String url = URLConfig.URL_API_HOST + RouterPath.ARTICLE_DETAILS +  articleId;
        openUrl(url);
    }

    /**
     * The web branch appends the id after MANAGERS_HOME's trailing slash.
     */
    public static void jumpToManagerHome(String healthManagerId){
        if(isNative("managers-home")){
            ARouter.getInstance().build(RouterPath.MANAGE_DETAILS)
                    .withString("healthManagerId",healthManagerId)
                    .navigation();
        }else{
            openUrl(URLConfig.URL_API_HOST + RouterPath.MANAGERS_HOME + healthManagerId);
        }
    }

    public static void jumpToManagerList(){
        if(isNative("managers-list")){
            jump(RouterPath.MANAGE_LSIT);
        }else {
            openUrl(URLConfig.URL_API_HOST + RouterPath.MANAGER_LIST);
        }
    }


    /**
     * The same int is sent as the native position extra and as the web status query; for example,
     * 2 becomes ?status=2.
     */
    public static void jumpToOrders(int postion){
        if(isNative("my-orders")){

            jump(RouterPath.MY_ORDER_LIST,"position",postion);

        }else{
            openUrl(URLConfig.URL_API_HOST+ RouterPath.MY_ORDER_LIST + "?status=" + postion);
        }
    }

    /**
     * The web branch puts both numbers in the path: the order number, a slash, then the express
     * number.
     */
    public static void jumpToOgistics(String orderNumber,String expressNo){
        if(isNative("logistics-details")){
            ARouter.getInstance().build(RouterPath.ORDER_OGISTICS)
                    .withString("orderNumber",orderNumber)
                    .withString("expressNo",expressNo)
                    .navigation();
        }else{
            openUrl(URLConfig.URL_API_HOST+ RouterPath.LOGISTICE_DETAILS+ orderNumber + "/" + expressNo);
        }
    }

    /**
     * The web branch appends the order number to MY_ORDER_DETAIL, which already ends in a slash,
     * so A1 gives /order/order-details/A1.
     */
    public static void jumpToOrderDetail(String orderNumber,int positon){
        if(isNative("order-details")){
            ARouter.getInstance().build(RouterPath.MY_ORDER_DETAIL)
                    .withString("orderCode",orderNumber)
                    .withInt("position",positon)
                    .navigation();
        }else{
            openUrl(URLConfig.URL_API_HOST+ RouterPath.MY_ORDER_DETAIL+ orderNumber);
        }
    }

    public static void jumpToAddressManager() {

        if(isNative("my-address")){
            jump(RouterPath.ADDRESS_LIST);
        }else {
            openUrl(URLConfig.URL_API_HOST + RouterPath.ADDRESS_MANAGE);
        }
    }

    /**
     * Both native launches return their result to activity under request code 189; the web branch
     * returns no result.
     */
    public static void jumpToAddressEdit(Activity activity,String id) {

        if(isNative("add-or-edit-address")){
            if(TextUtils.isEmpty(id)){
                jumpForResult(RouterPath.NEW_ADDRESS,activity,189);
            }else{
                ARouter.getInstance().build(RouterPath.NEW_ADDRESS).withString("addressId",id).navigation(activity,189);
            }
        }else{
            if(TextUtils.isEmpty(id)){
                openUrl(URLConfig.URL_API_HOST+ RouterPath.ADDRESS_ADD_EDIT);
            }else{
                openUrl(URLConfig.URL_API_HOST+ RouterPath.ADDRESS_ADD_EDIT + "?id=" + id);
            }
        }
    }

    public static void jumpToCoupon() {

        if(isNative("coupons")){
            jump(RouterPath.MY_COUPON);
        }else {
            openUrl(URLConfig.URL_API_HOST + RouterPath.MY_COUPON);
        }
    }


    public static void jumpToCollection() {

        if(isNative("my-collections")){
            jump(RouterPath.MY_COLLECTION);
        }else {
            openUrl(URLConfig.URL_API_HOST + RouterPath.MY_COLLECTION);
        }
    }

    /**
     * tagName picks native or web. The native branch passes all filters to jumpToClassify. The web
     * branch sends one query parameter, chosen in the order keyword, category id, brand id, and
     * opens nothing if ishaveresearch is false and both ids are empty. Example: (false, "", "",
     * "B9") gives ?productBrandId=B9.
     */
    public static void jumpToProductBrand(String tagName,boolean ishaveresearch,String keyword,String salesCateGoryId,String productBrandID) {

        if(isNative(tagName)){
            jumpToClassify(ishaveresearch,keyword,salesCateGoryId,productBrandID);
        }else {
            String params = null;
            if(ishaveresearch){
                params = "?keyword=" + keyword;
                openUrl(URLConfig.URL_API_HOST + RouterPath.PRODUCT_BRAND + params);

            }else if(!TextUtils.isEmpty(salesCateGoryId)){
                params = "?id=" + salesCateGoryId;
                openUrl(URLConfig.URL_API_HOST + RouterPath.PRODUCT_BRAND + params);

            }else if(!TextUtils.isEmpty(productBrandID)){
                params = "?productBrandId=" + productBrandID;
                openUrl(URLConfig.URL_API_HOST+
                        RouterPath.PRODUCT_BRAND + params);
            }
        }
    }

    public static void jumpToProductClassfiy() {

        if(isNative("product-category")){
            jump(RouterPath.NEW_PRODUCT_CLASSFIY);
        }else {
            openUrl(URLConfig.URL_API_HOST+ RouterPath.PRODUCT_CLASSFIY);
        }
    }

    /**
     * The native branch sends productId as productID; the web branch appends it after
     * PRODUCT_DETAIL's trailing slash.
     */
    public static void jumpToProductDetail(String productId) {
        //商品详情
        if(isNative("product")){
            jump(RouterPath.PRODUCT_DETAIL,"productID",productId);
        }else {
            openUrl(URLConfig.URL_API_HOST+ RouterPath.PRODUCT_DETAIL + productId);
        }
    }

    /**
     * Native and web search use different paths, SEARCH and SEARCH_H5.
     */
    public static void jumpToSearch() {
        if(isNative("search")){
            jump(RouterPath.SEARCH);
        }else {
            openUrl(URLConfig.URL_API_HOST + RouterPath.SEARCH_H5);
        }
    }

    public static void jumpToPersonalData() {
        if(isNative("user-info")){
            jump(RouterPath.MY_ACCOUNTSETTINGS);
        }else {
            openUrl(URLConfig.URL_API_HOST + RouterPath.MY_ACCOUNTSETTINGS);
        }
    }

    /**
     * pageTagName is the view-map key, and source is sent only to the native login page.
     */
    public static void jumpToLogin(String pageTagName,int source) {
        if(isNative(pageTagName)){
            jump(RouterPath.LOGIN,"source",source);

        }else{
            openUrl(URLConfig.URL_API_HOST + RouterPath.LOGIN);
        }
    }

    /**
     * Always native: goods carries the order items as a JSON string, and the cart flag goes under
     * isComeFormCart.
     */
    public static void jumpToConfirmOrder(String json, boolean isComefromCart){
        ARouter.getInstance().build(RouterPath.ORDER_CHOOSE)
                .withString("goods",json)
                .withBoolean("isComeFormCart", isComefromCart)
                .navigation();

    }



}
