/*
 * Carries the full record of one course, adding an introduction and a video id to the list-level
 * fields, with a getter and setter on every field so it can be filled by parsing or by hand.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 课程详情。
 */
public class CourseDetailsResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Repeats the CourseResult fields and adds introduction and videoId, but nothing links the two
     * classes, so a field added to one does not appear in the other.
     */
    public static class ResultBean {

        /**
         * id : 1
         * title : 标题
         * imgUrl : https://img.example/a.png
         * lecturerName : 讲师
         * studyQty : 10
         * introduction : 简介
         * videoId : v1
         */

        private long id;
        private String title;
        private String imgUrl;
        private String lecturerName;
        /**
         * Primitive int, so a count missing from the reply reads as 0 rather than null.
         */
        private int studyQty;
        private String introduction;
        /**
         * Kept as a String, unlike the numeric id, so its format is not checked here.
         */
        private String videoId;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLecturerName() {
            return lecturerName;
        }

        public void setLecturerName(String lecturerName) {
            this.lecturerName = lecturerName;
        }

        public int getStudyQty() {
            return studyQty;
        }

        public void setStudyQty(int studyQty) {
            this.studyQty = studyQty;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }
}
