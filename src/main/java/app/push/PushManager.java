package app.push;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import org.json.JSONArray;
import org.json.JSONObject;

/** Push set-up, and the notifications of the push messages that arrive. */
public class PushManager {
  public enum NotificationType { None, InAppAlert, Notification }

  public static class Config {
    public Context context;
    public boolean notificationEnabled, autoPrompt, verbose;
    public NotificationType notificationType;
    public Object callback;
  }

  public static Config instance = new Config();
  public static Context appContext;
  public static String projectNumber, appId;
  private static int lastNotificationId;

  public static Config createConfig(Context context) {
    Config config = new Config();
    config.context = context;
    return config;
  }

  public static void initialize(Context context, String projectNumber, String appId, Object callback, boolean verbose) {
    appContext = context.getApplicationContext();
    PushManager.projectNumber = projectNumber;
    PushManager.appId = appId;
  }

  /** Shows each payload as a notification: its "title" as the title, its "alert" as the text. */
  public static void processPayloads(JSONArray payloads, boolean opened, boolean fromAlert) {
    NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    for(int i = 0; i < payloads.length(); i++) {
      JSONObject payload = payloads.optJSONObject(i);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, null);
      builder.setAutoCancel(true);
      builder.setContentTitle(payload.optString("title"));
      builder.setContentText(payload.optString("alert"));
      builder.setSmallIcon(appContext.getApplicationInfo().icon);
      manager.notify(++lastNotificationId, builder.build());
    }
  }
}
