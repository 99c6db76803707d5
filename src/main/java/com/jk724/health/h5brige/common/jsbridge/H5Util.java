package com.jk724.health.h5brige.common.jsbridge;

import android.text.TextUtils;
import android.util.Base64;

import com.jk724.health.h5brige.common.constant.TagnameConstant;

import java.net.URLDecoder;

public class H5Util {
    public static final String SCHEMA = "www://";
    public static final String QUESTION_MARK = "\\?";
    public static final String AND = "&";
    public static final String EMPTY = "";

    /**
     * 将www://tagname?...&callback=...&param=...形式的url解析为消息字符串
     *
     * @param url 待解析的url
     * @return 消息字符串，url为空时返回null
     */
    public static String parseMessage(String url) {
        String result = null;
        if (!TextUtils.isEmpty(url)) {
            String data = url.replace(SCHEMA, EMPTY);
            // The question mark is escaped because split takes a regex. The part before it is the
            // tagname.
            String[] arr = data.split(QUESTION_MARK);
            if (arr != null && arr.length >= 1) {
                StringBuilder msg = new StringBuilder();
                msg.append("{");

                String tagname = arr[0];
                if (!TextUtils.isEmpty(tagname)) {
                    msg.append(TagnameConstant.TAGNAME + ":" + tagname + ",");
                }

                if (arr.length >= 2) {
                    String temp = arr[1];
                    String[] item = temp.split(AND);
                    if (item != null && item.length >= 2) {
                        String callback = item[1];
                        if (!TextUtils.isEmpty(callback)) {
                            msg.append(TagnameConstant.CALLBACK + ":" + callback.replace("callback=", "") + ",");
                        }

                        if (item.length > 2) {
                            String param = item[2];
                            if (!TextUtils.isEmpty(param)) {
                                String encoder = param.replace("param=", "");
                                String base64decoder = "";
                                try {
                                    // The param is URL-decoded first, then Base64-decoded into
                                    // text with the platform default charset. Any failure
                                    // substitutes a fixed placeholder object.
                                    encoder = URLDecoder.decode(encoder, "utf-8");
                                    base64decoder = new String(Base64.decode(encoder, Base64.DEFAULT));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    base64decoder = "{ message:解析失败 }";
                                }
                                if (!TextUtils.isEmpty(base64decoder))
                                    msg.append(TagnameConstant.PARAM + ":" + base64decoder + ",");
                            }
                        }
                    }
                }

                // Drops the trailing comma. Any appended entry makes the text longer than 10
                // characters, while a bare { is left as is and becomes {}.
                if (msg.length() > 10) {
                    msg.deleteCharAt(msg.length() - 1);
                }

                msg.append("}");
                result = msg.toString();
            }
        }

        return result;
    }
}
