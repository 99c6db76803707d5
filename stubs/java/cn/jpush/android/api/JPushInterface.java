/*
 * Stand-in for the JPush SDK (cn.jpush.android.api): no push service here. The calls only keep
 * what they were given in the fields below, so the app's code runs and tests can read them.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static volatile boolean debugMode;
    public static volatile boolean initialized;
    /**
     * The alias last set, and the sequence number it was set with.
     */
    public static volatile String alias;
    public static volatile int aliasSequence;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        aliasSequence = sequence;
        alias = newAlias;
    }
}
