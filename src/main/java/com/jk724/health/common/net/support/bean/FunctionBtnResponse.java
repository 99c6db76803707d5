/*
 * Wraps a list of function buttons in a base response. Each entry exposes its logo and name twice,
 * through its own getters and through the FunctionAble methods, so callers can render it through
 * that interface without knowing this class.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.data.bean.FunctionAble;

import java.util.List;

public class FunctionBtnResponse extends BaseResponse {


    public List<FunctionBtnResult> getResult() {
        return result;
    }

    public void setResult(List<FunctionBtnResult> result) {
        this.result = result;
    }

    /**
     * result : [{"code":"string","logo":"string","name":"string","url":"string"}]
     */

    private List<FunctionBtnResult> result;

    /**
     * Declared without static, so every FunctionBtnResult instance holds a reference to an
     * enclosing FunctionBtnResponse and is created through one.
     */
    public class FunctionBtnResult implements FunctionAble {
        /**
         * code : string
         * logo : string
         * name : string
         * url : string
         */

        private String code;
        private String logo;
        private String name;
        private String url;

        @Override
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String Logo) {
            this.logo = Logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String Name) {
            this.name = Name;
        }

        /**
         * Returns the same logo field as getLogo, so a call to setLogo changes both; getText
         * likewise reads the name field behind getName.
         */
        @Override
        public String getImgUrl() {
            return logo;
        }

        @Override
        public String getText() {
            return name;
        }

        @Override
        public String getUrl() {
            return url;
        }

        public void setUrl(String Url) {
            this.url = Url;
        }
    }
}
