/*
 * Holds only a message and a Status code from a response.
 */
package com.jk724.health.bean;

public class RegistResponse {

    public String message;
    public int Status;
}
