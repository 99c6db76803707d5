/*
 * Holds one H5 request: its command tagname, parameter map and JavaScript callback name.
 */
package com.jk724.health.h5brige.common.bean;

import java.util.Map;

/**
 * 定义H5端和android端消息格式：
 * 1、tagname
 * 2、callback
 * 3、param
 */
public class JSMessage {
    public String tagname;
    public Map<String, Object> param;
    public String callback;
}
