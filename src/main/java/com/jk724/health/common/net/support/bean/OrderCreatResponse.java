/*
 * Carries the result of creating an order inside a base response: the new order number and the
 * total amount, both kept as text.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

public class OrderCreatResponse extends BaseResponse{

    /**
     * resultWithErrorCode : {"result":{},"errorCode":0}
     * traceId : 33a78ef69122480c9d9e4eb3fe38b157
     * result : {"orderNumber":"KGBZD2018042020110908","totalAmountInYuan":5.48}
     */

    private OrderCreatResult result;

    /**
     * Null until setResult is called.
     */
    public OrderCreatResult getResult() {
        return result;
    }

    public void setResult(OrderCreatResult result) {
        this.result = result;
    }

    public static class OrderCreatResult {
        /**
         * orderNumber : KGBZD2018042020110908
         * totalAmountInYuan : 5.48
         */

        private String orderNumber;
        /**
         * Held as String even though the sample shows the number 5.48, so callers receive text and
         * must parse it before any arithmetic.
         */
        private String totalAmountInYuan;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getTotalAmountInYuan() {
            return totalAmountInYuan;
        }

        public void setTotalAmountInYuan(String totalAmountInYuan) {
            this.totalAmountInYuan = totalAmountInYuan;
        }
    }
}
