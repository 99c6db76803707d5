/*
 * Holds a video playback credential reply: the common envelope comes from BaseResponse and result
 * carries the video id, the play auth string and a play address. Callers read getResult() and then
 * its getters; every field stays null until a setter fills it.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 视频播放凭证。
 */
public class VideoPlayAuthResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Nested payload. Its three String fields have no defaults, so any one of them reads null when
     * the reply leaves it out.
     */
    public static class ResultBean {

        /**
         * videoId : v1
         * playAuth : …
         */

        private String videoId;
        private String playAuth;
        /**
         * Address the player streams from.
         */
        private String playURL;

        public String getPlayURL() {
            return playURL;
        }

        public void setPlayURL(String playURL) {
            this.playURL = playURL;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getPlayAuth() {
            return playAuth;
        }

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }
    }
}
