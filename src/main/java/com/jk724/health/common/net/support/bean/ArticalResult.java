/*
 * Holds one listing article: display fields (image, title, author, time) and three alternative
 * targets, of which materialType selects one.
 */
package com.jk724.health.common.net.support.bean;

/**
 * 发现页文章。materialType：1 按 id 打开文章，2 按 relatedCode 打开，3 打开外链 outLink。
 */
public class ArticalResult {

    /**
     * id : 1
     * materialType : 1
     * relatedCode : null
     * outLink : null
     * imgUrl : https://img.example/a.png
     * title : 标题
     * enabledTime : 2018-04-24T20:21:24+0800
     * creatorName : 作者
     */

    private String id;
    /**
     * materialType is an int, so a missing value reads as 0, which matches none of the defined
     * types; callers need to handle that case.
     */
    private int materialType;
    private String relatedCode;
    /**
     * outLink and relatedCode are null in the sample when the material type does not use them.
     */
    private String outLink;
    private String imgUrl;
    private String title;
    /**
     * enabledTime stays as the raw timestamp text; any parsing or formatting is left to the
     * caller.
     */
    private String enabledTime;
    private String creatorName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public String getRelatedCode() {
        return relatedCode;
    }

    public void setRelatedCode(String relatedCode) {
        this.relatedCode = relatedCode;
    }

    public String getOutLink() {
        return outLink;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnabledTime() {
        return enabledTime;
    }

    public void setEnabledTime(String enabledTime) {
        this.enabledTime = enabledTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }
}
