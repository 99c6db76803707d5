/*
 * Names the tagname commands a page can send to native code and the map keys used inside those
 * messages. H5Util builds messages with TAGNAME, CALLBACK and PARAM, and SharedPreferenceHelper
 * reads NAME and DATA from request parameters.
 */
package com.jk724.health.h5brige.common.constant;

/**
 * 定义h5与原生进行交互的类型
 */
public interface TagnameConstant {
    //键值
    String LABEL = "label";

    /**
     * Command values compared against a message's tagname.
     */
    String LOGOUT = "logout";
    String LOGIN = "login";
    String SHOWLOADING = "showLoading";
    String HIDELOADING = "hideLoading";
    String GETSTORAGE = "getstorage";
    String SETSTORAGE = "setstorage";
    String REMOVESTORAGE = "removestorage";
    String UPDATEHEADERTITLE = "updateheadertitle";
    String UPDATEHEADEROPACITY = "updateheaderopacity";
    String GETUSERINFO = "getUserInfo";
    String SHOWTOAST = "showToast";
    String UPDATENATIVEDATE = "updatenativedata";
    String SHARE = "share";
    /**
     * Position keys for header parts.
     */
    String HEADER_LEFT = "left";
    String HEADER_CENTER = "center";
    String HEADER_RIGHT = "right";
    String TITLE = "title";

    String HIDEHEADER = "hideheader";
    String SHOWHEADER = "showheader";

    String UPDATEHEADER = "updateheader";
    String UPDATEHEADERLEFT = "updateheaderleft";
    String UPDATEHEADERRIGHT = "updateheaderright";
    String UPDATEHEADERCENTER = "updateheadercenter";

    String NAME = "name";
    String PARAM = "param";
    String DATA = "data";
    //原生获取数据
    String GETNATIVEDATA = "getnativedata";

    String SENDMESSAGE = "sendMessage";
    /**
     * Share parameter keys. SHARE_TITLE has the same value as TITLE, so both read the same map
     * entry.
     */
    String SHARE_TITLE = "title";
    String SHARE_DESC = "desc";
    String SHARE_IMG = "img";
    String SHARE_URL = "url";

    String CALLBACK = "callback";
    String WEBURL = "weburl";
    String TYPE = "type";
    String TOPAGE = "topage";
    String BACK = "back";
    String FORWARD = "forward";
    String TAGNAME = "tagname";
}
