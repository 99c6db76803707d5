/*
 * Holds a profit summary reply: three float amounts and a data end time string, with a helper that
 * totals the amounts. The amounts default to 0 when the JSON omits them.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

public class ProfitResponse extends BaseResponse {
    private ProfitResult result;

    public ProfitResult getResult() {
        return result;
    }

    public void setResult(ProfitResult result) {
        this.result = result;
    }

    public static class ProfitResult {
        private float directSaleAmount;
        private float familyShareAmount;
        private float organizationShareAmount;
        /**
         * Kept as the raw string from the reply; nothing here parses it.
         */
        private String dataEndTime;

        public float getDirectSaleAmount() {
            return directSaleAmount;
        }

        public void setDirectSaleAmount(float directSaleAmount) {
            this.directSaleAmount = directSaleAmount;
        }

        public float getFamilyShareAmount() {
            return familyShareAmount;
        }

        public void setFamilyShareAmount(float familyShareAmount) {
            this.familyShareAmount = familyShareAmount;
        }

        public float getOrganizationShareAmount() {
            return organizationShareAmount;
        }

        public void setOrganizationShareAmount(float organizationShareAmount) {
            this.organizationShareAmount = organizationShareAmount;
        }

        /**
         * Sums the three amounts in float arithmetic on each call, with nothing cached; for 10.5,
         * 2.25 and 0.25 it returns 13.0, and an absent amount counts as 0.
         */
        public float getAllMoney() {
            return directSaleAmount + familyShareAmount + organizationShareAmount;
        }

        public String getDataEndTime() {
            return dataEndTime;
        }

        public void setDataEndTime(String dataEndTime) {
            this.dataEndTime = dataEndTime;
        }
    }
}
