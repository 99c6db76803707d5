/*
 * Turns custom push messages into a system notification that opens the main screen when tapped.
 * The broadcast's message extra is parsed by Gson into a PushEvent, whose title and message fill
 * the notification. Broadcasts with any other action are ignored.
 */
package com.jk724.health.reciever;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.activity.MainActivity;
import com.jk724.health.bean.PushEvent;

public class MyRecevier extends BroadcastReceiver {

    @Override
    public void onReceive( Context context, Intent intent)
    {
        Bundle  bundle = intent.getExtras();
        if ( JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()))
        {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            Log.i("MyRecevier", message);
            Gson gson = new Gson();
            PushEvent pushEvent = gson.fromJson(message,  PushEvent.class);
            // Gson returns null for a null or empty JSON string, so a fresh PushEvent keeps the
            // builder calls below from dereferencing null.
            if ( pushEvent == null )
            {
                pushEvent = new PushEvent();
            }
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            // 点击通知打开MainActivity
            Intent it = new Intent(context, MainActivity.class);
            // A receiver's context is not an activity, so starting an activity from it needs the
            // new-task flag.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mBuilder.setContentTitle(pushEvent.title)//设置通知栏标题
                    .setContentText(pushEvent.message) //设置通知栏显示内容
                    .setContentIntent(PendingIntent.getActivity(context, 0, it, 0)) //设置通知栏点击意图
                    .setTicker(pushEvent.message) //通知首次出现在通知栏，带上升动画效果的
                    .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                    .setPriority(Notification.PRIORITY_DEFAULT) //设置该通知优先级
                    .setOngoing(false)//不是一个正在进行的通知
                    .setDefaults(Notification.DEFAULT_VIBRATE)//使用默认的振动效果
                    .setSmallIcon(R.drawable.icon);//设置通知小ICON
            Notification notification = mBuilder.build();
            // Assignment replaces any flags the builder set, leaving only auto-cancel so the
            // notification is removed once tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Reusing id 123 means each new message replaces the previous notification instead of
            // adding another.
            mNotificationManager.notify(123, notification);
        }
    }
}
