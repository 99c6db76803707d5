/*
 * Carries a related code and an integer favorite type as one value object, filled by the
 * constructor and changeable later through the setters; the field names match the keys in the
 * sample comment below.
 */
package com.jk724.health.common.net.support.bean;

public class FavoritesEntity {

    /**
     * relatedCode : string
     * userFavoriteType : 0
     */

    private String relatedCode;
    private int userFavoriteType;

    public FavoritesEntity(String relatedCode, int userFavoriteType) {
        this.relatedCode = relatedCode;
        this.userFavoriteType = userFavoriteType;
    }

    public String getRelatedCode() {
        return relatedCode;
    }

    public void setRelatedCode(String relatedCode) {
        this.relatedCode = relatedCode;
    }

    public int getUserFavoriteType() {
        return userFavoriteType;
    }

    public void setUserFavoriteType(int userFavoriteType) {
        this.userFavoriteType = userFavoriteType;
    }
}
