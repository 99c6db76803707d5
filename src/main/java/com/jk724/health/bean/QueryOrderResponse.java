/*
 * Adds a string data field to what BaseResponse already holds.
 */
package com.jk724.health.bean;

public class QueryOrderResponse extends BaseResponse {
    public String data;
}
