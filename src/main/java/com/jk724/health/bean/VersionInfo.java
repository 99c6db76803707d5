/*
 * Holds a message, a code and a source number together.
 */
package com.jk724.health.bean;

public class VersionInfo {

    public String Msg;
    public int Code;
    public int Source;


}
