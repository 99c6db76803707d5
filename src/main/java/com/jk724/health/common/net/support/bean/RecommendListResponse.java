/*
 * Carries a paged recommendation list: the response holds a RecommendListResult, which holds a
 * total count and a list of RecommendResult entries. Each entry stores a full name, an integer
 * level id and a join time. It exposes them through the RecommendPersonAble methods, so code
 * written against that interface can show entries without knowing this type.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.data.bean.RecommendPersonAble;

import java.util.List;

public class RecommendListResponse extends BaseResponse {
    private RecommendListResult result;

    public RecommendListResult getResult() {
        return result;
    }

    public void setResult(RecommendListResult result) {
        this.result = result;
    }

    public static class RecommendListResult{

        /**
         * Stored separately from items, so it can differ from items.size(); nothing here keeps the
         * two in step.
         */
        private int totalCount;
        private List<RecommendResult> items;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<RecommendResult> getItems() {
            return items;
        }

        public void setItems(List<RecommendResult> items) {
            this.items = items;
        }
        public static class RecommendResult implements RecommendPersonAble{

            private String fullName;
            /**
             * Stays 0 on a fresh instance; getLevel hands it unchanged to JK724Utils.getLevel.
             */
            private int leveId;
            private String joinTime;

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public int getLeveId() {
                return leveId;
            }

            public void setLeveId(int leveId) {
                this.leveId = leveId;
            }

            /**
             * Returns the same fullName field that getFullName returns, so setFullName changes
             * both results.
             */
            @Override
            public String getName() {
                return fullName;
            }

            /**
             * Builds the level text from leveId on each call instead of storing it, so it always
             * follows the latest setLeveId.
             */
            @Override
            public String getLevel() {
                return JK724Utils.getLevel(leveId);
            }

            @Override
            public String getJoinTime() {
                return joinTime;
            }

            public void setJoinTime(String joinTime) {
                this.joinTime = joinTime;
            }
        }
    }
}
