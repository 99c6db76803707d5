/*
 * Holds a single count, kept in the Pay list of UserInfo.
 */
package com.jk724.health.bean;

public class PayCountInfo {

    public int PayCount;
}
