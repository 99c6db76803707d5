/*
 * Exposes one static get method, whose body does nothing.
 */
package com.jk724.health.net;

public class NetClient {

    public static void get() {
    }
}
