/*
 * Tests SandglassActivity's local notifications through Robolectric's AlarmManager and
 * NotificationManager shadows. Registering schedules an alarm, and firing it posts the
 * notification. The repeat flag picks a daily interval, and unregistering by key, or all at once,
 * cancels alarms. Each test builds GameActivity before calling the static registerNotification,
 * which is given no context.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.game.sdk.SandglassActivity;
import com.sl.p23.dc4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void registeredAlarmPostsTheNotification() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        long before = System.currentTimeMillis();
        // The delay is in seconds: 60 must give a trigger time 60000 ms after the call, bounded by
        // the times read before and after it.
        SandglassActivity.registerNotification("energy", "Energy full", "Come back and play", 60, false);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms(game).peekNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= before + 60000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60000);
        // An interval of 0 makes this a one-shot alarm when repeat is false.
        assertEquals(0, alarm.interval);
        alarms(game).fireAlarm(alarm);
        // Idling the main looper lets the work started by the fired alarm run, so the notification
        // is posted before the check.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(game.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back and play", notification.extras.getString(Notification.EXTRA_TEXT));
        // The title is the app name, the text is the third argument and the ticker the second;
        // tapping the notification opens SandglassActivity.
        assertEquals("Energy full", notification.tickerText.toString());
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        assertEquals(SandglassActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void repeatingAlarmIsDailyAndUnregisteringCancelsAlarms() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        SandglassActivity.registerNotification("daily", "Daily", "Rewards are ready", 10, true);
        SandglassActivity.registerNotification("chest", "Chest", "Chest is open", 20, false);
        SandglassActivity.registerNotification("raid", "Raid", "Raid starts", 30, false);
        // The earliest alarm is the 10-second daily one, repeating every 86400000 ms, which is 24
        // hours.
        assertEquals(86400000L, alarms(game).peekNextScheduledAlarm().interval);
        assertEquals(3, alarms(game).getScheduledAlarms().size());

        SandglassActivity.unRegisterNotification("daily");
        // Alarms are kept by key, so unregistering "daily" cancels only its alarm and leaves two.
        assertEquals(2, alarms(game).getScheduledAlarms().size());
        SandglassActivity.unRegisterNotificationAll();
        assertTrue(alarms(game).getScheduledAlarms().isEmpty());
    }
}
