/*
 * On app start, loads the keyboard config and builds a push configuration with notifications
 * disabled and auto-prompt on. It replaces PushManager.instance with that configuration, then
 * initializes PushManager with the app id and project number read from manifest metadata.
 */
package com.sytenia.keyboardtheme;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.feedback.KeyboardConfig;
import app.push.PushManager;

public class ApplicationClass extends Application {
  @Override public void onCreate()
  {
    super.onCreate();
	  KeyboardConfig.load(this);

	  PushManager.Config config = PushManager.createConfig(this);
	  config.notificationEnabled = false;
	  config.notificationType = PushManager.NotificationType.Notification;
	  config.autoPrompt = true;
	  // carry over the previous notification type if it was enabled
	  PushManager.Config current = PushManager.instance;
	  if(current.notificationEnabled)
		  config.notificationType = current.notificationType;
	  PushManager.instance = config;
	  // The context is taken out of the config and cleared there, then passed to initialize
	  // directly.
	  Context context = config.context;
	  config.context = null;
	  try {
		  ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		  Bundle bundle = appInfo.metaData;
		  String googleProjectNumber = bundle.getString("onesignal_google_project_number");
		  // Strips the first four characters when the value is longer than four; a ten-character
		  // value becomes six characters, while values of four or fewer pass through unchanged.
		  if(googleProjectNumber != null && googleProjectNumber.length() > 4)
			  googleProjectNumber = googleProjectNumber.substring(4);
		  PushManager.initialize(context, googleProjectNumber, bundle.getString("onesignal_app_id"), PushManager.instance.callback, PushManager.instance.verbose);
	  }
	  catch(Throwable t) {
		  // A missing metadata bundle or any failure during initialization is printed, and startup
		  // carries on.
		  t.printStackTrace();
	  }

  }
}
