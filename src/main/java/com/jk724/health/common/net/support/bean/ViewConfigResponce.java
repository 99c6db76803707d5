/*
 * Carries a list of page settings, each naming a page and saying whether the app draws it
 * natively. Here result is a List directly rather than a wrapper object, and it stays null until
 * set.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 页面配置：name 对应的页面是否用原生实现（isNative），否则走 H5。
 */
public class ViewConfigResponce extends BaseResponse {

    /**
     * result : [{"name":"home","isNative":true}]
     */

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * name : home
         * isNative : true
         */

        private String name;
        private boolean isNative;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The getter keeps the doubled name isIsNative so it pairs with setIsNative; a missing
         * value reads as false because the field is a primitive boolean.
         */
        public boolean isIsNative() {
            return isNative;
        }

        public void setIsNative(boolean isNative) {
            this.isNative = isNative;
        }
    }
}
