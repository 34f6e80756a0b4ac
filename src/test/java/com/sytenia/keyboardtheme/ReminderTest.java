package com.sytenia.keyboardtheme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import app.feedback.KeyboardConfig;

import java.util.Calendar;
import java.util.Collections;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void enableKeyboard() {
        app = RuntimeEnvironment.getApplication();
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), NInputMethodX.class.getName(), "Keyboard", null)));
        setDefault(new ComponentName(app, NInputMethodX.class).flattenToString());
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        KeyboardConfig.isPhotoSet = true;
        KeyboardConfig.alarmUpdatePending = true;
    }

    @After
    public void restoreConfig() {
        KeyboardConfig.isPhotoSet = false;
        KeyboardConfig.alarmUpdatePending = true;
        KeyboardConfig.shortIntervalMode = false;
    }

    private void setDefault(String inputMethod) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, inputMethod);
    }

    private void poll() {
        SETKeypadService service = Robolectric.buildService(SETKeypadService.class).create().get();
        service.timer.cancel();
        service.pollTask.run();
    }

    @Test
    public void alarmIsSetThenTheReminderIsPosted() {
        poll();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(KeyboardConfig.alarmHour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(ConfigNotification.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertFalse(KeyboardConfig.alarmUpdatePending);

        ConfigNotification reminder = Robolectric.buildService(ConfigNotification.class).create().get();
        reminder.timer.cancel();
        reminder.notifyTask.run();
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(KeyboardConfig.NOTIFICATION_ID);
        assertEquals(app.getString(R.string.photosetNotificationText), shadowOf(posted).getContentText().toString());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MonSetImageActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("NotificationFlg", false));
        assertEquals(400, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime > System.currentTimeMillis());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("fiveMinNoti", false));
        assertTrue(KeyboardConfig.alarmUpdatePending);
        assertEquals(ConfigNotification.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void firstPhotoLeavesTheReminderAWeekAhead() throws Exception {
        KeyboardConfig.isPhotoSet = false;
        KeyboardConfig.baseTimeMillis = 0;
        Robolectric.setupActivity(MonSetImageActivity.class);
        ImageIO.write(new java.awt.image.BufferedImage(40, 60, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", MonSetImageActivity.tempPhotoFile);
        ProductActivity p = Robolectric.buildActivity(ProductActivity.class, new Intent(app, ProductActivity.class).putExtra("flg", false)).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        p.findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long saved = alarms.peekNextScheduledAlarm().triggerAtTime;
        poll();
        assertEquals(saved, alarms.peekNextScheduledAlarm().triggerAtTime);
        assertTrue(saved > System.currentTimeMillis() + 6 * AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void shortIntervalModeRepeatsEveryFewMinutes() {
        KeyboardConfig.shortIntervalMode = true;
        poll();
        assertEquals(KeyboardConfig.shortIntervalMillis, alarms.peekNextScheduledAlarm().interval);
    }

    @Test
    public void alarmIsCancelledWhenAnotherKeyboardIsTheDefault() {
        poll();
        assertNotNull(alarms.peekNextScheduledAlarm());
        setDefault("com.other/.Ime");
        poll();
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
