/*
 * Stand-in for the JPush SDK (cn.jpush.android.api): no push service here. The calls only keep
 * what they were given in the fields below, so the app's code runs and tests can read them;
 * openNotification does what the service does when the user taps a notification.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** The notification's extras, a JSON object. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** A custom message's broadcast, with the message text in EXTRA_MESSAGE. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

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

    /**
     * Whether an activity is in the foreground, as activities last reported through onResume and
     * onPause.
     */
    public static volatile boolean resumed;

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }

    /**
     * The user tapped a notification: the service broadcasts ACTION_NOTIFICATION_OPENED to the
     * app's own receivers (category: the app's package) with the notification's extras JSON.
     */
    public static void openNotification(Context context, String extras) {
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(intent);
    }
}
