/*
 * Background service that polls every two seconds until this keyboard is both enabled and set as
 * the default input method. It then posts a single notification that opens MonSetImageActivity,
 * vibrates, and schedules a daily repeating alarm that restarts this service. It also records the
 * planned time in shared preferences and stops itself. The check runs on the Timer thread, and
 * onDestroy cancels the timer so polling ends whenever the service is torn down.
 */
package com.sytenia.keyboardtheme;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationCompat;

import app.feedback.KeyboardConfig;

import java.util.Timer;
import java.util.TimerTask;

public class ConfigNotification extends Service {

    /**
     * Created in onCreate; cancelled either after the notification is sent or when the service is
     * destroyed.
     */
    public Timer timer;

    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        // The first check runs two seconds after creation, then every two seconds, each delay
        // measured from the end of the previous run.
        timer.schedule(notifyTask, 2000, 2000);
    }

    /**
     * Runs on the Timer's background thread, not the main thread.
     */
    public TimerTask notifyTask = new TimerTask() {

        public void run() {
            Context context = getApplicationContext();
            InputMethodManager iMM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            String myPackageName = getApplicationContext().getPackageName();

            // notify only once this keyboard is enabled and selected as the default input method
            if (iMM.getEnabledInputMethodList().toString().contains(myPackageName)
                    && new ComponentName(context, NInputMethodX.class).equals(ComponentName.unflattenFromString(
                    Settings.Secure.getString(getApplicationContext().getContentResolver(),
                            Settings.Secure.DEFAULT_INPUT_METHOD)))) {
                Intent notificationIntent = new Intent(ConfigNotification.this, MonSetImageActivity.class);
                notificationIntent.putExtra("NotificationFlg", true);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                String notificationText = getResources().getString(R.string.photosetNotificationText);
                // A fixed id means a later notify with the same id replaces this notification
                // rather than adding another.
                int notificationID = KeyboardConfig.NOTIFICATION_ID;

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ConfigNotification.this, null);
                // Auto-cancel removes the notification once its content intent is tapped.
                mBuilder.setAutoCancel(true);
                mBuilder.setContentIntent(PendingIntent.getActivity(ConfigNotification.this, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
                mBuilder.setContentTitle(getResources().getString(R.string.app_name));
                mBuilder.setContentText(notificationText);
                mBuilder.setDefaults(Notification.DEFAULT_ALL);
                mBuilder.setSmallIcon(R.drawable.ic_launcher);
                mBuilder.setTicker(getResources().getString(R.string.app_name));
                long when = System.currentTimeMillis();
                mBuilder.setWhen(when);
                notificationManager.notify(notificationID, mBuilder.build());
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                v.vibrate(400);

                // This intent restarts this service; FLAG_CANCEL_CURRENT replaces any existing
                // pending intent for it, and the cancel below clears an alarm set earlier with an
                // equivalent intent, so repeated runs do not stack alarms.
                PendingIntent pendingServiceIntent = PendingIntent.getService(getApplicationContext(), 0, new Intent(getApplicationContext(),
                        ConfigNotification.class), PendingIntent.FLAG_CANCEL_CURRENT);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                // get the alarm manager

                AlarmManager alarmManager = (AlarmManager) (getSystemService(Context.ALARM_SERVICE));
                // cancel the previously set alarm
                alarmManager.cancel(pendingServiceIntent);
                // The first alarm fires DELAY_MILLIS from now and then once a day; for example, a
                // delay of 300000 ms fires five minutes later.
                KeyboardConfig.nextNotificationTime = System.currentTimeMillis() + KeyboardConfig.DELAY_MILLIS;
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, KeyboardConfig.nextNotificationTime, AlarmManager.INTERVAL_DAY, pendingServiceIntent);
                // Persists the planned time and a flag so they outlive the process; commit writes
                // them synchronously.
                editor.putLong("tomorrowMili", System.currentTimeMillis() + KeyboardConfig.DELAY_MILLIS);
                editor.putBoolean("fiveMinNoti", true);
                editor.commit();
                KeyboardConfig.resetNotification(getApplicationContext());
                // Stopping the service runs onDestroy, which cancels the timer as well; cancelling
                // inside the task lets this run finish but prevents any further runs.
                stopService(new Intent(getApplicationContext(), ConfigNotification.class));
                timer.cancel();
                Log.i("ConfigNotification", "Notification created");

            }
            // Logged on every tick, whether or not the condition held.
            Log.e("Log", "Running");
        }
    };

    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Returns null, so clients cannot bind; the service works only when started.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }
}
