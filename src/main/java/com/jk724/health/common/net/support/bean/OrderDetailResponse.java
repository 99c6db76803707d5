/*
 * Models one order's details inside a base response: order number, integer status, submit and
 * complete times as text, payment info, a consignee address, delivered and undelivered item
 * groups, an item list and amounts in yuan. Within OrderDetailResult, getOrderStatusMessage is the
 * only method that derives a value, turning status into display text. OrderAddressResult adapts
 * the consignee to AddressAble and builds its detail line from the region name and the street
 * address. Every other accessor reads or writes one field without checks, so unset references stay
 * null.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.data.bean.AddressAble;

import java.util.List;

public class OrderDetailResponse extends BaseResponse{

    /**
     * Null until setResult is called, so callers must check it before reading the order.
     */
    private OrderDetailResult result;

    public OrderDetailResult getResult() {
        return result;
    }

    public void setResult(OrderDetailResult result) {
        this.result = result;
    }

    public static class OrderDetailResult {
        /**
         * orderNumber : PYSMZ2018042420212402
         * deliveryOrders : [{"code":"41574","expressNumber":"539021443868","items":[{"goodsPackCode":"BMWDK","name":"BMW小雨伞套装","unitPriceInYuan":1,"quantity":1,"subtotalAmountInYuan":1,"properties":null},{"goodsPackCode":"GZJZRPDTC","name":"颗粒牛肉干","unitPriceInYuan":1,"quantity":1,"subtotalAmountInYuan":1,"properties":[{"name":"口味","key":"flavor","value":"/kg_jz_rpfl_yl.html"},{"name":"重量(g)","key":"weight","value":4.2}]},{"goodsPackCode":"RFKLMS","name":"正版清澈泉水","unitPriceInYuan":1,"quantity":1,"subtotalAmountInYuan":1,"properties":null},{"goodsPackCode":"LW","name":"感恩礼物","unitPriceInYuan":0,"quantity":1,"subtotalAmountInYuan":0,"properties":null}],"postFeeInYuan":2.99,"consignee":{"regionId":3423,"regionMergeName":"string","address":"string","name":"string","phone":"string","idCardNumber":null}}]
         * noDeliveryOrders : [{"goodsPackCode":"SJWDL","name":"燕窝免洗洗手液","unitPriceInYuan":1,"quantity":1,"subtotalAmountInYuan":0,"properties":null},{"goodsPackCode":"SWK","name":"SWK","unitPriceInYuan":1,"quantity":1,"subtotalAmountInYuan":0,"properties":null}]
         * status : 30
         * orderSubmitTime : 2018-04-24T20:21:24.81+08:00
         * paymentInfo : {"method":1,"transactionNumber":"string","amountInYuan":4.99,"payTime":"2018-05-24T20:25:24.683763+08:00"}
         * completeTime : null
         * consignee : {"regionId":3423,"regionMergeName":"string","address":"string","name":"string","phone":"string","idCardNumber":null,"fullAddress":null}
         * buyerLeavingMessage : null
         * cancelReason : null
         * goodsPriceInYuan : 2
         * shippingfeeInYuan : 2.99
         * taxAmountInYuan : 0
         * discountPriceInYuan : 0
         * totalAmountInYuan : 4.99
         */

        private String orderNumber;
        /**
         * Status code read by getOrderStatusMessage; it defaults to 0 when never set, and that
         * method maps 0 to its fallback text.
         */
        private int status;
        private String orderSubmitTime;
        private PaymentResult paymentInfo;
        private String completeTime;
        private OrderAddressResult consignee;
        private String buyerLeavingMessage;
        /**
         * Delivered groups are OrderPackageResult entries, while noDeliveryOrders and items both
         * hold OrderProductResult entries; the three lists are stored and returned independently.
         */
        private List<OrderPackageResult> deliveryOrders;
        private List<OrderProductResult> noDeliveryOrders;
        /**
         * Typed as Object, so callers get no type for the reason and must cast it or call toString
         * on it; the sample shows null.
         */
        private Object cancelReason;
        /**
         * Primitive amounts default to 0.0 when never set. In the sample, goods 2 plus shipping
         * 2.99 plus tax 0 minus discount 0 gives 4.99, the same as totalAmountInYuan and the
         * payment amount. This class stores each figure as given and never computes or checks that
         * sum.
         */
        private double goodsPriceInYuan;
        private double shippingfeeInYuan;
        private double taxAmountInYuan;//商品税费
        private double discountPriceInYuan;
        private double totalAmountInYuan;
        private List<OrderProductResult> items;
        /**
         * Unlike the primitives above, these boxed Double amounts stay null when never set, so
         * unboxing one into a double without a null check throws NullPointerException.
         */
        private Double discountAmountInYuan;
        private Double taxDiscountsAmountInYuan;
        private Double productActivityDiscountAmountInYuan;
        private Double taxActivityDiscountAmountInYuan;

        public Double getDiscountAmountInYuan() {
            return discountAmountInYuan;
        }

        public void setDiscountAmountInYuan(Double discountAmountInYuan) {
            this.discountAmountInYuan = discountAmountInYuan;
        }

        public Double getTaxDiscountsAmountInYuan() {
            return taxDiscountsAmountInYuan;
        }

        public void setTaxDiscountsAmountInYuan(Double taxDiscountsAmountInYuan) {
            this.taxDiscountsAmountInYuan = taxDiscountsAmountInYuan;
        }

        public Double getProductActivityDiscountAmountInYuan() {
            return productActivityDiscountAmountInYuan;
        }

        public void setProductActivityDiscountAmountInYuan(Double productActivityDiscountAmountInYuan) {
            this.productActivityDiscountAmountInYuan = productActivityDiscountAmountInYuan;
        }

        public Double getTaxActivityDiscountAmountInYuan() {
            return taxActivityDiscountAmountInYuan;
        }

        public void setTaxActivityDiscountAmountInYuan(Double taxActivityDiscountAmountInYuan) {
            this.taxActivityDiscountAmountInYuan = taxActivityDiscountAmountInYuan;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public List<OrderPackageResult> getDeliveryOrders() {
            return deliveryOrders;
        }

        public void setDeliveryOrders(List<OrderPackageResult> deliveryOrders) {
            this.deliveryOrders = deliveryOrders;
        }

        public List<OrderProductResult> getNoDeliveryOrders() {
            return noDeliveryOrders;
        }

        public void setNoDeliveryOrders(List<OrderProductResult> noDeliveryOrders) {
            this.noDeliveryOrders = noDeliveryOrders;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Times are kept as the text received and nothing here parses them; completeTime is null
         * in the sample.
         */
        public String getOrderSubmitTime() {
            return orderSubmitTime;
        }

        public void setOrderSubmitTime(String orderSubmitTime) {
            this.orderSubmitTime = orderSubmitTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        /**
         * Null until set; getDetailAddress on the returned object builds the address line.
         */
        public OrderAddressResult getConsignee() {
            return consignee;
        }

        public void setConsignee(OrderAddressResult consignee) {
            this.consignee = consignee;
        }

        public String getBuyerLeavingMessage() {
            return buyerLeavingMessage;
        }

        public void setBuyerLeavingMessage(String buyerLeavingMessage) {
            this.buyerLeavingMessage = buyerLeavingMessage;
        }

        public Object getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(Object cancelReason) {
            this.cancelReason = cancelReason;
        }

        /**
         * Null until set; PaymentResult's own amountInYuan may also be null.
         */
        public PaymentResult getPaymentInfo() {
            return paymentInfo;
        }

        public void setPaymentInfo(PaymentResult paymentInfo) {
            this.paymentInfo = paymentInfo;
        }

        public double getGoodsPriceInYuan() {
            return goodsPriceInYuan;
        }

        public void setGoodsPriceInYuan(double goodsPriceInYuan) {
            this.goodsPriceInYuan = goodsPriceInYuan;
        }

        public double getShippingfeeInYuan() {
            return shippingfeeInYuan;
        }

        public void setShippingfeeInYuan(double shippingfeeInYuan) {
            this.shippingfeeInYuan = shippingfeeInYuan;
        }

        public double getTaxAmountInYuan() {
            return taxAmountInYuan;
        }

        public void setTaxAmountInYuan(double taxAmountInYuan) {
            this.taxAmountInYuan = taxAmountInYuan;
        }

        public double getDiscountPriceInYuan() {
            return discountPriceInYuan;
        }

        public void setDiscountPriceInYuan(double discountPriceInYuan) {
            this.discountPriceInYuan = discountPriceInYuan;
        }

        public double getTotalAmountInYuan() {
            return totalAmountInYuan;
        }

        public void setTotalAmountInYuan(double totalAmountInYuan) {
            this.totalAmountInYuan = totalAmountInYuan;
        }

        /**
         * Maps status to display text: -1 cancelled, -5 refunded, 10 awaiting payment, 20 awaiting
         * shipment, 30 awaiting receipt, 40 completed. Any other value, including 0 from an unset
         * status, falls through the switch and gets the order-error text; for the sample status 30
         * the result is 待收货.
         */
        public String getOrderStatusMessage(){
            switch (status){
                case -1:
                    return "已取消";
                case -5:
                    return "已退款";
                case 10:
                    return "待付款";
                case 20:
                    return "待发货";
                case 30:
                    return "待收货";
                case 40:
                    return "已完成";
            }
            // Reached only when no case matched, since every case returns directly.
            return "订单错误";
        }

        /**
         * The same list object is returned, not a copy.
         */
        public List<OrderProductResult> getItems() {
            return items;
        }

        public void setItems(List<OrderProductResult> items) {
            this.items = items;
        }

        /**
         * Payment record: method is an int code that nothing here interprets, transactionNumber
         * and payTime are text, and amountInYuan is a boxed Double that stays null when absent.
         */
        public static class PaymentResult {
            /**
             * method : 1
             * transactionNumber : string
             * amountInYuan : 4.99
             * payTime : 2018-05-24T20:25:24.683763+08:00
             */

            private int method;
            private String transactionNumber;
            private Double amountInYuan;
            private String payTime;

            /**
             * Returns the raw payment method code; no mapping to names exists in this class.
             */
            public int getMethod() {
                return method;
            }

            public void setMethod(int method) {
                this.method = method;
            }

            public String getTransactionNumber() {
                return transactionNumber;
            }

            public void setTransactionNumber(String transactionNumber) {
                this.transactionNumber = transactionNumber;
            }

            /**
             * May return null, since the field is boxed and has no default.
             */
            public Double getAmountInYuan() {
                return amountInYuan;
            }

            public void setAmountInYuan(Double amountInYuan) {
                this.amountInYuan = amountInYuan;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }
        }

        /**
         * Consignee address adapted to AddressAble: getID returns regionId, getPhone returns
         * phone, and getDetailAddress joins the region name and street address. The setters below
         * feed both these interface methods and the plain getters.
         */
        public static class OrderAddressResult implements AddressAble {
            /**
             * regionId : 3423
             * regionMergeName : string
             * address : string
             * name : string
             * phone : string
             * idCardNumber : null
             * fullAddress : null
             */

            private int regionId;
            private String regionMergeName;
            private String address;
            private String name;
            private String phone;
            private String idCardNumber;
            /**
             * Typed as Object and not used by getDetailAddress, which builds its own text from
             * regionMergeName and address.
             */
            private Object fullAddress;

            /**
             * Returns regionId, the same value as getRegionId, so setRegionId also changes what
             * this returns.
             */
            @Override
            public int getID() {
                return regionId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String getPhone() {
                return phone;
            }

            /**
             * Joins the two parts with one space, so regionMergeName "A" and address "B" give "A
             * B". String concatenation turns a null part into the text null, so an unset
             * regionMergeName yields "null B".
             */
            @Override
            public String getDetailAddress() {
                return regionMergeName+" "+ address;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getIdCardNumber() {
                return idCardNumber;
            }

            public void setIdCardNumber(String idCardNumber) {
                this.idCardNumber = idCardNumber;
            }

            public int getRegionId() {
                return regionId;
            }

            public void setRegionId(int regionId) {
                this.regionId = regionId;
            }

            public String getRegionMergeName() {
                return regionMergeName;
            }

            public void setRegionMergeName(String regionMergeName) {
                this.regionMergeName = regionMergeName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public Object getFullAddress() {
                return fullAddress;
            }

            public void setFullAddress(Object fullAddress) {
                this.fullAddress = fullAddress;
            }
        }
    }
}
