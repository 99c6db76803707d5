/*
 * Carries a title and a message text together as one event.
 */
package com.jk724.health.bean;

public class PushEvent {

    public String title;
    public String message;

}
