/*
 * Holds the bridge object name and script file name. customJs is mutable and starts as defaultJs.
 */
package com.jk724.health.h5brige.common.jsbridge;

public class BridgeConfig {
    public static final String defaultJs = "WebViewJavascriptBridge";//默认javascript桥接对象名称
    public static final String toLoadJs = "WebViewJavascriptBridge.js";//待加载的js文件名
    public static String customJs = defaultJs;//自定义的javascript桥接对象名称
}
