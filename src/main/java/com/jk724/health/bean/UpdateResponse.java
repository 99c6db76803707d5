/*
 * Describes an available app version: download address, change log, name, code and status.
 */
package com.jk724.health.bean;

public class UpdateResponse {

    public String apkUrl;
    public String updateLog;
    public String versionName;
    public int status;
    public int versionCode;


}
