/*
 * Holds the server base addresses as static strings; image links built by UrlFormater.formatImgUrl
 * start from IMG_BASE_URL.
 */
package com.jk724.health.common.net.support;

/**
 * @desc :接口地址定义类
 */
public class URLConfig {
    //调试测试接口地址
    public static final String TEST_DOMAIN = "https://wxuat.shop.example";
    //生产地址变量
    public static final String PRODUCTION_DOMAIN = "https://wx.shop.example";
    public static final String IMG_BASE_URL = "https://img.shop.example/";
    public static final String IMG_UPLOAD_URL = "http://resource.shop.example/Uploader/UploadImage";
    public static final String WEB_URL = "https://wxuat.shop.example/";
    //默认PRODUCTION_DOMAIN；系统属性jk724.api.host可指向其他服务器
    public static String URL_API_HOST = System.getProperty("jk724.api.host", PRODUCTION_DOMAIN);
    //版本更新安装包的下载地址；系统属性jk724.download.host可指向其他服务器
    public static String URL_DOWNLOAD_HOST = System.getProperty("jk724.download.host", "https://downloads.example");
}
