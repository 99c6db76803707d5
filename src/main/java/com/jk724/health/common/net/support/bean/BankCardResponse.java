/*
 * A list of the user's bank cards. Each card has an id plus account name, bank, branch and card
 * number, all as text.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 我的银行卡；字段与提交银行卡的参数一致，id 用于提现申请。
 */
public class BankCardResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * id : 1
         * accountName : 张三
         * bankName : 银行
         * branchBankName : 支行
         * bankCardNumber : 6222…
         */

        private String id;
        private String accountName;
        private String bankName;
        private String branchBankName;
        /**
         * bankCardNumber is a String, so leading zeros are kept and numbers too long for a long
         * still fit.
         */
        private String bankCardNumber;

        /**
         * No field is validated or masked here; values are only stored and returned.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBranchBankName() {
            return branchBankName;
        }

        public void setBranchBankName(String branchBankName) {
            this.branchBankName = branchBankName;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }
    }
}
