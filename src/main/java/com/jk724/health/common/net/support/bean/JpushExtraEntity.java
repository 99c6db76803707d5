package com.jk724.health.common.net.support.bean;

/**
 * Extra data of a push message. Action names the target window and decides which ActionParams key
 * is filled, as the samples above show.
 */
public class JpushExtraEntity {

    /**
     * Action : ExpertsWindow
     * LinkUrl : null
     * ActionParams : {"id":"95ae9b38-75a1-ae62-200b-3a145906969a"}
     * Title : 你有一条新的留言
     * Content : 留言啦：有疲劳感
     */

    /**
     * Action : DrugOrderDetailsWindow
     * LinkUrl : null
     * ActionParams : {"OrderNumber":"OQTGS2018081418005422"}
     * Title : 我有订单
     * Content : 你有新的订单：
     */

    /**
     * Action : IntegralDetailsWindow
     * LinkUrl : null
     * ActionParams : null
     * Title : 我有积分
     * Content : 你有新的积分：
     */

    /**
     * Action : MarketingMessageWindow
     * LinkUrl : null
     * ActionParams : {"id":"95ae9b38-75a1-ae62-200b-3a145906969a"}
     * Title : 终于可以和客户聊天啦
     * Content : 终于可以和客户聊天啦
     */


    /**
     * Action : OrderPayWindow
     * LinkUrl : null
     * ActionParams : {"OrderNumber":"OQTGS2018081418005422"}
     * Title : 你有一个待支付订单
     * Content : 你有一个待支付订单
     */

    private String Action;
    private String LinkUrl;
    private ActionParamsBean ActionParams;
    private String Title;
    private String Content;

    public String getAction() {
        return Action;
    }

    public void setAction(String Action) {
        this.Action = Action;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    /**
     * Null for actions without parameters, as in the IntegralDetailsWindow sample; check before
     * reading id or OrderNumber.
     */
    public ActionParamsBean getActionParams() {
        return ActionParams;
    }

    public void setActionParams(ActionParamsBean ActionParams) {
        this.ActionParams = ActionParams;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    /**
     * One bean serves every action. Only the key that the action sends is set, and the other stays
     * null.
     */
    public static class ActionParamsBean {
        /**
         * id : 95ae9b38-75a1-ae62-200b-3a145906969a
         */

        /**
         * OrderNumber : OQTGS2018081418005422
         */

        private String OrderNumber;
        private String id;

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            OrderNumber = orderNumber;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
