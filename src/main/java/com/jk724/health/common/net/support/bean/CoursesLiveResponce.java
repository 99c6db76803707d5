/*
 * Lists live courses as a flat list with no total count, each entry giving id, title, cover image,
 * start time and a stream link, all read through getters only.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 商学院直播课程
 */
public class CoursesLiveResponce extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private long id;
        private String title;
        private String imgUrl;
        /**
         * Start time stays an unparsed String; any formatting or comparison happens in the caller.
         */
        private String startTime;
        private String liveUrl;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getLiveUrl() {
            return liveUrl;
        }
    }
}
