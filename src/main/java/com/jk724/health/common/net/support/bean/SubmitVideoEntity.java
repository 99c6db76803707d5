/*
 * Request body for publishing or saving a class video. It collects the text fields, the cover
 * image address, the uploaded video id, the linked goods ids, and a draft flag. Each setter stores
 * its value as given, so unset references stay null.
 */
package com.jk724.health.common.net.support.bean;

import java.util.List;

/**
 * 发布或保存课堂视频的请求体。id 为空表示新建；goodsIds 为空表示不关联商品。
 */
public class SubmitVideoEntity {

    private String id;
    private String title;
    private String introduction;
    private String coverUrl;
    /**
     * Id of an already uploaded video, such as the videoId returned in UploadResponce's result.
     */
    private String videoId;
    private List<String> goodsIds;
    /**
     * Primitive boolean, so draft mode stays off unless setIsSaveDraft(true) is called.
     */
    private boolean isSaveDraft;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public List<String> getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(List<String> goodsIds) {
        this.goodsIds = goodsIds;
    }

    /**
     * The getter name repeats the prefix, as isIsSaveDraft, because the field itself is called
     * isSaveDraft.
     */
    public boolean isIsSaveDraft() {
        return isSaveDraft;
    }

    public void setIsSaveDraft(boolean isSaveDraft) {
        this.isSaveDraft = isSaveDraft;
    }
}
