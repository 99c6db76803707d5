package com.jk724.health.data.bean;

/**
 * Entry with icon link, text, jump link and returned code, all Strings.
 */
public interface FunctionAble {
    //图标地址
    String getImgUrl();

    //文字内容
    String getText();

    //跳转连接
    String getUrl();

    //返回code
    String getCode();
}
