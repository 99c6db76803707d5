/*
 * Plain holder for an advert's title, image and link. The getters implement ArticalAble, so code
 * written against that interface can display an advert.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.data.bean.ArticalAble;

/**
 * 广告位条目（首页 banner、首页专题、课堂头图），也作为 ArticalAble 显示。
 */
public class AdvertResult implements ArticalAble {

    /**
     * title : 标题
     * image : https://img.example/a.png
     * url : https://example/page
     */

    private String title;
    private String image;
    private String url;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
