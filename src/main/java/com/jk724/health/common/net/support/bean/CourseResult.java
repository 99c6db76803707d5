/*
 * Read-only course row shared by several list wrappers; it has no setters or constructor
 * arguments, so its fields can only be filled reflectively, as a JSON parser does.
 */
package com.jk724.health.common.net.support.bean;

/**
 * 商学院课程，课程列表的条目
 */
public class CourseResult {
    private long id;
    private String title;
    private String imgUrl;
    private String lecturerName;
    private int studyQty;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public int getStudyQty() {
        return studyQty;
    }
}
