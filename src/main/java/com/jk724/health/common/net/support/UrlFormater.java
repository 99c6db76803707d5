/*
 * Static helpers that turn app data into strings for the server: image paths become full image
 * links, cart and order choices become JSON bodies, and a media Uri becomes a local file path.
 * Every JSON helper serializes with the Gson instance held by JKApplication, so any settings on
 * that instance apply here. The helpers keep no state and can be called in any order.
 */
package com.jk724.health.common.net.support;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.jk724.health.common.net.support.bean.CartProductInfo;
import com.jk724.health.common.net.support.bean.CreatOrderRequest;
import com.jk724.health.common.net.support.bean.OrderRequstBean;
import com.jk724.health.common.net.support.bean.SelectRequest;
import com.jk724.health.common.net.support.bean.ShopCarMultiItem;
import com.jk724.health.data.JKApplication;
import com.jk724.health.data.bean.CartItemAble;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc :地址格式化类
 */
public class UrlFormater {
    //格式化和拼装文件地址
    public static String formatImgUrl(String img, String suffix) {
        // A null image, or one already starting with "http" (which also covers "https"), is
        // returned unchanged; anything else is treated as a path on the image server.
        String goodsImg = img;
        if (goodsImg != null && !goodsImg.startsWith("http")) {
            // IMG_BASE_URL already ends with a slash, so one leading slash is dropped; for example
            // "/goods/a.jpg" becomes "goods/a.jpg".
            if (img.startsWith("/")) {
                goodsImg = img.substring(1, img.length());
            }
            // Known suffixes pick a matching x-oss-process style: "/goods/a.jpg" with "230" yields
            // IMG_BASE_URL + "goods/a.jpg?x-oss-process=style/230". Any other suffix, including
            // null, gets the bare link with no style.
            if ("230".equals(suffix)) {
                goodsImg = URLConfig.IMG_BASE_URL + goodsImg
                        + "?x-oss-process=style/230";
            } else if ("240_135".equals(suffix)) {
                goodsImg = URLConfig.IMG_BASE_URL + goodsImg
                        + "?x-oss-process=style/240_135";
            } else if ("750_420".equals(suffix)) {
                goodsImg = URLConfig.IMG_BASE_URL + goodsImg
                        + "?x-oss-process=style/750_420";
            } else if ("100".equals(suffix)) {
                goodsImg = URLConfig.IMG_BASE_URL + goodsImg
                        + "?x-oss-process=style/100";
            }else if ("750_500".equals(suffix)) {
                goodsImg = URLConfig.IMG_BASE_URL + goodsImg
                        + "?x-oss-process=style/750_500";
            } else {
                goodsImg = URLConfig.IMG_BASE_URL + goodsImg;
            }
        }
        return goodsImg;
    }
    //获取请求下单的商品JsonList
    public static String getGoodJson(String goodID,int goodCount){
        // Builds a one-element product list for a single-item purchase; the count is sent as a
        // string, so 2 becomes "2".
        List<OrderRequstBean.ProductNumBean> products = new ArrayList<>();
        OrderRequstBean.ProductNumBean productNumBean = new OrderRequstBean.ProductNumBean();
        productNumBean.buyQty = String.valueOf(goodCount);
        productNumBean.goodsId = goodID;
        products.add(productNumBean);
        return JKApplication.getApp().getGson().toJson(products);
    }
    //格式化提交创建订单的信息
    public static String getOrderJson(String products,List<String> coupons,boolean isAuto){
        OrderRequstBean requstBean = new OrderRequstBean();
        // The products string must be a JSON array; it is parsed with the raw List type and then
        // serialized again as part of the request.
        List<OrderRequstBean.ProductNumBean> produs = JKApplication.getApp().getGson().fromJson(products, List.class);
        requstBean.goods = produs;
        // When isAuto is true the passed coupons are ignored and couponCodeList is set to null;
        // otherwise the list is sent as given.
        if(isAuto){
            requstBean.couponCodeList = null;
        }else{
            requstBean.couponCodeList = coupons;
        }
        requstBean.platform = "Android";
        return JKApplication.getApp().getGson().toJson(requstBean);
    }

    /**
     * 格式化提交创建订单的Goods项
     */
    public static String formatterGoods(int addressID,String remark,boolean isFormCart,List<String> coupons,String goodsJSON){
        Gson gson = JKApplication.getApp().getGson();
        List<OrderRequstBean.ProductNumBean> goods = null;
        // If goodsJSON cannot be parsed, the stack trace is printed and goods stays null; the
        // finally block still builds and returns the request JSON, so a parse failure still yields
        // a string.
        try{
            goods = gson.fromJson(goodsJSON,List.class);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            CreatOrderRequest orderRequest = new CreatOrderRequest(addressID,remark,isFormCart,"Android",coupons,goods);
            return gson.toJson(orderRequest);
        }
    }
    //格式化提交修改商品选中状态服务器地址
    public static String formatterCarts(List<ShopCarMultiItem> shopCarMultiItems,boolean isCheck){
        List<SelectRequest.SelectResult> results = new ArrayList<>();
        // Only cart product rows not marked invalid are included, each set to the same isCheck
        // value; other row types are skipped, and an empty input gives a SelectRequest with an
        // empty list.
        for(ShopCarMultiItem item : shopCarMultiItems){
            // item type 3 holds a cart product
            if(item.getItemType() == ShopCarMultiItem.CAR_ITEM){
                CartProductInfo cartProductInfo = (CartProductInfo)item.getData();
                if(!cartProductInfo.getIsInvalid()){
                    results.add(new SelectRequest.SelectResult(cartProductInfo.getProductID(),isCheck));
                }

            }
        }
        return JKApplication.getApp().getGson().toJson(new SelectRequest(results));
    }
    //格式化提交修改单个商品的选中状态
    public static String formatterCarts(CartItemAble cartItem){
        List<SelectRequest.SelectResult> results = new ArrayList<>();
        // Sends the opposite of the item's current check state, so a checked item yields false;
        // the item itself is not changed here.
        results.add(new SelectRequest.SelectResult(cartItem.getProductID(),!cartItem.isCheck()));
        return JKApplication.getApp().getGson().toJson(new SelectRequest(results));
    }
    /**
     * 通过URI获取图片在本地磁盘所在的绝对路径
     *
     * @param uri Uri
     * @return path
     */
    public static String getRealFilePath(final Uri uri) {
        // A null uri gives null. A uri with no scheme or the file scheme yields its path directly;
        // a content uri is resolved through the MediaStore data column of the first row; any other
        // scheme gives null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = JKApplication.getApp().getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            // The query can return null, and an empty result or a missing column leaves data null;
            // the cursor is closed only when one was returned.
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
