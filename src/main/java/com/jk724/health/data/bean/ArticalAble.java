/*
 * Read-only article entry: title, image link and article link.
 */
package com.jk724.health.data.bean;

public interface ArticalAble {

    //文章标题
    String getTitle();

    //文章图片链接
    String getImage();

    //文章链接
    String getUrl();
}
