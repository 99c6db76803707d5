/*
 * Carries the user's membership level as returned by the server, with fields named like the keys
 * in the sample below. UserConstant.setUserVip copies all seven fields into its static state,
 * mapping the nex-prefixed pair to nextLevel and nextLevelName and the level id through
 * setUserLevel.
 */
package com.jk724.health.common.net.support.bean;

public class AccountLevelResult {

    /**
     * levelName : 伙伴
     * levelId : 6
     * isSignedContract : true
     * nexLevelName :
     * nexLevelId : 0
     * hasAllRights : true
     * isSheik : false
     */

    private String levelName;
    /**
     * levelId reaches UserConstant.setUserLevel, which stores it only when it differs from the
     * current level.
     */
    private int levelId;
    private boolean isSignedContract;
    private String nexLevelName;
    private int nexLevelId;
    private boolean hasAllRights;
    private boolean isSheik;

    public boolean isHasAllRights() {
        return hasAllRights;
    }

    public void setHasAllRights(boolean hasAllRights) {
        this.hasAllRights = hasAllRights;
    }

    public boolean isIsSheik() {
        return isSheik;
    }

    public void setIsSheik(boolean isSheik) {
        this.isSheik = isSheik;
    }




    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public boolean isIsSignedContract() {
        return isSignedContract;
    }

    public void setIsSignedContract(boolean isSignedContract) {
        this.isSignedContract = isSignedContract;
    }

    public String getNexLevelName() {
        return nexLevelName;
    }

    public void setNexLevelName(String nexLevelName) {
        this.nexLevelName = nexLevelName;
    }

    public int getNexLevelId() {
        return nexLevelId;
    }

    public void setNexLevelId(int nexLevelId) {
        this.nexLevelId = nexLevelId;
    }
}
