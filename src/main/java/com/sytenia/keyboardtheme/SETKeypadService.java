/*
 * Runs a Timer that checks every 2 seconds whether this app's keyboard is both enabled and the
 * default input method. If it is, a photo is set and KeyboardConfig.alarmUpdatePending is true, it
 * clears that flag and reschedules the ConfigNotification alarm. The alarm is either daily at the
 * configured time or, in shortIntervalMode, repeating every shortIntervalMillis. If the keyboard
 * is not enabled or not the default, the alarm is cancelled on every tick. When destroyed, the
 * service stops its timer and starts itself again.
 */
package com.sytenia.keyboardtheme;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import app.feedback.KeyboardConfig;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class SETKeypadService extends Service {
	
	// for back ground running ..
	
	public Timer timer;
	/**
	 * Runs on the Timer's own thread, not the main thread.
	 */
	public TimerTask pollTask = new TimerTask() {
		public void run() {
			Context context = getApplicationContext();
			InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The enabled list is matched by searching its text for this package's name.
			if (imeManager.getEnabledInputMethodList().toString().contains(context.getPackageName())){
				if(isDefaultInputMethod(getApplicationContext())){
					
					Log.v("SetAlaram", "Set notification");
					
					// With no portrait photo set, nothing is scheduled and any existing alarm is
					// left as it is.
					if (!KeyboardConfig.isPhotoSet) {
						Log.e("Log", "Running");
						return;
					}

					PendingIntent pendingIntent = null;
					AlarmManager alarmManager = null;

					if (!KeyboardConfig.shortIntervalMode) {
						Log.v("SevenDay", "Set notification");
						
						if (!KeyboardConfig.alarmUpdatePending) {
							Log.e("Log", "Running");
							return;
						}
						
						// The pending flag is cleared before scheduling, so one request causes one
						// reschedule even though the task runs every 2 seconds.
						KeyboardConfig.alarmUpdatePending = false;
						
						pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
								new Intent(getApplicationContext(), ConfigNotification.class),
								PendingIntent.FLAG_CANCEL_CURRENT);
						alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
						alarmManager.cancel(pendingIntent);
						
						Calendar cal = Calendar.getInstance();

						// Uses the same date and time computation as ProductActivity's save, based
						// on the stored baseTimeMillis.
						cal.setTimeInMillis(KeyboardConfig.baseTimeMillis + KeyboardConfig.alarmDelayMillis);

						
						cal.set(Calendar.HOUR_OF_DAY, KeyboardConfig.alarmHour);
						cal.set(Calendar.MINUTE, KeyboardConfig.alarmMinute);
						cal.set(Calendar.MINUTE, KeyboardConfig.alarmMinuteOverride);

						alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
								AlarmManager.INTERVAL_DAY, pendingIntent);
						
						
						
					} else {
						
						if (!KeyboardConfig.alarmUpdatePending) {
							Log.e("Log", "Running");
							return;
						}
						
						KeyboardConfig.alarmUpdatePending = false;
						
						Log.v("FiveMin", "Set notification");
						pendingIntent = PendingIntent.getService(getApplicationContext(), 0,
								new Intent(getApplicationContext(), ConfigNotification.class),
								PendingIntent.FLAG_CANCEL_CURRENT);
						alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
						alarmManager.cancel(pendingIntent);

						// The first alarm fires one interval from now and then repeats at that
						// same interval.
						alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + KeyboardConfig.shortIntervalMillis, KeyboardConfig.shortIntervalMillis,
								pendingIntent);
					}
					Log.e("Log", "Running");
				}else{
					AlarmManager alarm = (AlarmManager)getSystemService(ALARM_SERVICE);
					Intent cancelService = new Intent(getApplicationContext(), ConfigNotification.class);
					// AlarmManager.cancel matches by Intent equality. This PendingIntent therefore
					// targets the alarm set with FLAG_CANCEL_CURRENT even though its flags differ.
					PendingIntent pendingCancelService = PendingIntent.getService(getApplicationContext(), 0, cancelService, 0);
					alarm.cancel(pendingCancelService);
					Log.v("StopAlaram", "cancelling notification");
					Log.e("Log", "Running");
					
				}
			}else{
				AlarmManager alarm = (AlarmManager)getSystemService(ALARM_SERVICE);
				Intent cancelService = new Intent(getApplicationContext(), ConfigNotification.class);
				PendingIntent pendingCancelService = PendingIntent.getService(getApplicationContext(), 0, cancelService, 0);
				alarm.cancel(pendingCancelService);
				
				Log.v("StopAlaram", "cancelling notification");
				Log.e("Log", "Running");
			}
		}
	};

public SharedPreferences mPrefs;

public SETKeypadService() {
}
@Override
public void onCreate() {

	super.onCreate();
	mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		timer = new Timer();
		// The first check runs 2000 ms after creation and then every 2000 ms.
		timer.schedule(pollTask, 2000l,  2000l);
	
	
}

@Override
public int onStartCommand(Intent intent, int flags, int startId) {
	return super.onStartCommand(intent, flags, startId);
	
}

// true when this keyboard is the default input method
private boolean isDefaultInputMethod(Context context) {
    String settingValue = Settings.Secure.getString(context.getContentResolver(),

            Settings.Secure.DEFAULT_INPUT_METHOD);



    // True only when the component in the secure default-input-method setting equals NInputMethodX
    // in this package.
    return new ComponentName(context, NInputMethodX.class).equals(ComponentName.unflattenFromString(settingValue));



}



@Override
public IBinder onBind(Intent intent) {
	// Binding is not supported; the service is used only in started form.
	return null;
}

@Override
public void onDestroy() {
	
	try {
	    timer.cancel();
	    pollTask.cancel();
	} catch(Exception e) {
	    e.printStackTrace();
	}
	
	// Stopping the service starts it again right away, so polling resumes.
	Intent intent = new Intent(getApplicationContext(), SETKeypadService.class);
	startService(intent);	
	
}
}
