/*
 * Carries a single favorite flag inside a base response; result stays null until set, and the flag
 * in IsGoodFavortiResult defaults to false, so a missing value reads as not a favorite.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

public class IsGoodFavoritResponse extends BaseResponse {

    /**
     * result : {"isFavorite":false}
     */

    private IsGoodFavortiResult result;

    public IsGoodFavortiResult getResult() {
        return result;
    }

    public void setResult(IsGoodFavortiResult result) {
        this.result = result;
    }

    public static class IsGoodFavortiResult {
        /**
         * isFavorite : false
         */

        private boolean isFavorite;

        public boolean isFavorite() {
            return isFavorite;
        }

        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
        }
    }
}
