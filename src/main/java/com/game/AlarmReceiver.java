/*
 * On each broadcast it receives, posts a notification with sound and vibration, titled with the
 * app name and showing the intent's contentText and tickerText extras. Tapping it opens
 * SandglassActivity in a new task and dismisses the notification.
 */
package com.game;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.game.sdk.SandglassActivity;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Resources are resolved by name at runtime, so the package must define string app_name
        // and drawable icon. An unknown name gives id 0, and getString then throws.
        int titleId = context.getResources().getIdentifier("app_name", "string", context.getPackageName());
        String title = context.getResources().getString(titleId);
        int iconId = context.getResources().getIdentifier("icon", "drawable", context.getPackageName());
        Intent alarmIntent = new Intent(Intent.ACTION_MAIN);

        alarmIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        alarmIntent.setClass(context, SandglassActivity.class);
        alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id extra is both this request code and the notification id below, so broadcasts that
        // share an id update one notification and its pending intent. Without the extra, the
        // current time truncated to int is used.
        PendingIntent pi = PendingIntent.getActivity(context, intent.getIntExtra("id", (int) System.currentTimeMillis()), alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(intent.getStringExtra("contentText"))
                .setSmallIcon(iconId)
                .setTicker(intent.getStringExtra("tickerText"))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(pi)
                .build();
        notifyManager.notify(title, intent.getIntExtra("id", (int) System.currentTimeMillis()),
                notification);

    }

}
