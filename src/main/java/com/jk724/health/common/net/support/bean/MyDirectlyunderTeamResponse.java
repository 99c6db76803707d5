/*
 * Models a team listing inside a base response. MyDirectlyunderTeamListResult holds the direct and
 * organization head counts and a list of member records. Each member record implements
 * TeamMemberAble and adds getLevel, getSuperior, getMoney and getunderCount, which read its own
 * fields; the level text is derived from the numeric level id through JK724Utils.getLevel. The
 * member class is nested inside the list result class, so outside code names it as
 * MyDirectlyunderTeamResponse.MyDirectlyunderTeamListResult.MyDirectlyunderTeamResult.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.data.bean.TeamMemberAble;

import java.util.List;

public class MyDirectlyunderTeamResponse extends BaseResponse {

    /**
     * directPeopleQty : 0
     * organizationPeopleQty : 0
     * pspOrganizationItems : [{"accountId":9,"userId":1,"name":"string","ancestorName":"string","orgId":403,"leaderAccountId":9,"pspAccountLevelId":501,"pspAccountLevelName":"J90101","totalContributionAmount":30000,"peopleQty":3,"creationTime":"2017-12-22T21:35:07.473"}]
     */

    private MyDirectlyunderTeamListResult result;

    public MyDirectlyunderTeamListResult getResult() {
        return result;
    }

    public void setResult(MyDirectlyunderTeamListResult result) {
        this.result = result;
    }

    public static class MyDirectlyunderTeamListResult {
        /**
         * The counts are stored separately from pspOrganizationItems, so they need not equal its
         * size, and each defaults to 0 when never set.
         */
        private int directPeopleQty;
        private int organizationPeopleQty;

        public int getDirectPeopleQty() {
            return directPeopleQty;
        }

        public void setDirectPeopleQty(int directPeopleQty) {
            this.directPeopleQty = directPeopleQty;
        }

        public int getOrganizationPeopleQty() {
            return organizationPeopleQty;
        }

        public void setOrganizationPeopleQty(int organizationPeopleQty) {
            this.organizationPeopleQty = organizationPeopleQty;
        }

        public List<MyDirectlyunderTeamResult> getPspOrganizationItems() {
            return pspOrganizationItems;
        }

        public void setPspOrganizationItems(List<MyDirectlyunderTeamResult> pspOrganizationItems) {
            this.pspOrganizationItems = pspOrganizationItems;
        }

        /**
         * Null until set; the getter hands back this same list, not a copy.
         */
        private List<MyDirectlyunderTeamResult> pspOrganizationItems;

    /**
     * Static, so instances need no enclosing list-result object even though the class is declared
     * inside it.
     */
    public static class MyDirectlyunderTeamResult implements TeamMemberAble{
        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    /**
     * Derives the level from pspAccountLevelId on every call and ignores pspAccountLevelName, so
     * setting the id changes what this returns.
     */
    public String getLevel(){
        return JK724Utils.getLevel(pspAccountLevelId);
    }

    /**
     * Returns ancestorName, the same value as getAncestorName.
     */
    public String getSuperior(){
        return ancestorName;
    }

    /**
     * Returns totalContributionAmount, as getTotalContributionAmount does; the sample value 30000
     * comes back as the float 30000.0.
     */
    public float getMoney(){
        return totalContributionAmount;
    }

    /**
     * Returns peopleQty; the lowercase u after get is part of the name that callers must use.
     */
    public int getunderCount(){
        return peopleQty;
    }

        public void setName(String name) {
            this.name = name;
        }

        public String getAncestorName() {
            return ancestorName;
        }

        public void setAncestorName(String ancestorName) {
            this.ancestorName = ancestorName;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public int getLeaderAccountId() {
            return leaderAccountId;
        }

        public void setLeaderAccountId(int leaderAccountId) {
            this.leaderAccountId = leaderAccountId;
        }

        /**
         * Returns the raw id; getLevel gives the derived text.
         */
        public int getPspAccountLevelId() {
            return pspAccountLevelId;
        }

        public void setPspAccountLevelId(int pspAccountLevelId) {
            this.pspAccountLevelId = pspAccountLevelId;
        }

        public String getPspAccountLevelName() {
            return pspAccountLevelName;
        }

        public void setPspAccountLevelName(String pspAccountLevelName) {
            this.pspAccountLevelName = pspAccountLevelName;
        }

        public float getTotalContributionAmount() {
            return totalContributionAmount;
        }

        public void setTotalContributionAmount(float totalContributionAmount) {
            this.totalContributionAmount = totalContributionAmount;
        }

        public int getPeopleQty() {
            return peopleQty;
        }

        public void setPeopleQty(int peopleQty) {
            this.peopleQty = peopleQty;
        }

        /**
         * Returns the timestamp as stored text; nothing here parses it.
         */
        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        /**
         * accountId : 9
         * userId : 1
         * name : string
         * ancestorName : string
         * orgId : 403
         * leaderAccountId : 9
         * pspAccountLevelId : 501
         * pspAccountLevelName : J90101
         * totalContributionAmount : 30000
         * peopleQty : 3
         * creationTime : 2017-12-22T21:35:07.473
         */
        private int accountId;
        private int userId;
        private String name;
        private String ancestorName;
        private int orgId;
        private int leaderAccountId;
        /**
         * Numeric level id, which is the input to getLevel; pspAccountLevelName below is a
         * separate text field that getLevel does not read.
         */
        private int pspAccountLevelId;
        private String pspAccountLevelName;
        /**
         * Held as float and returned by both getMoney and getTotalContributionAmount.
         */
        private float totalContributionAmount;
        private int peopleQty;
        private String creationTime;

        }
    }
}
