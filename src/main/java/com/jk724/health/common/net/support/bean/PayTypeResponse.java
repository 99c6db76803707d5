/*
 * Reads the payment reply for an order. BaseResponse supplies the status fields, and result pairs
 * the amount due with the list of channels the user can choose from. A channel's clientUniqueName
 * is the value to pass back when asking for that channel's payment parameters. name and logo are
 * only for display. Every bean here stores exactly what it is given and returns it unchanged.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 订单可用的支付方式：应付金额及各支付渠道（clientUniqueName 用于获取支付参数）。
 */
public class PayTypeResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * totalAmountInYuan : 4.99
         * channels : [{"clientUniqueName":"alipay","name":"支付宝","logo":"…"}]
         */

        private double totalAmountInYuan;
        /**
         * Channels in the order they were set. The list is stored by reference, so it is null
         * until setChannels is called.
         */
        private List<ChannelsBean> channels;

        /**
         * The field is a primitive double, so an unset amount reads as 0.0, never null. A value
         * like 4.99 is held as binary floating point, so format it before showing it to the user.
         */
        public double getTotalAmountInYuan() {
            return totalAmountInYuan;
        }

        public void setTotalAmountInYuan(double totalAmountInYuan) {
            this.totalAmountInYuan = totalAmountInYuan;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        /**
         * One payment option. Only clientUniqueName identifies the channel. name and logo are text
         * and an image address for the UI.
         */
        public static class ChannelsBean {

            /**
             * clientUniqueName : alipay
             * name : 支付宝
             * logo : https://img.example/alipay.png
             */

            private String clientUniqueName;
            private String name;
            private String logo;

            public String getClientUniqueName() {
                return clientUniqueName;
            }

            public void setClientUniqueName(String clientUniqueName) {
                this.clientUniqueName = clientUniqueName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }
    }
}
