package app.push;

import android.content.Context;

import org.json.JSONArray;

/** SKELETON: replaced by the real push manager. */
public class PushManager {
    public enum NotificationType { None, InAppAlert, Notification }
    public static Config instance = new Config();
    public static class Config {
        public Context context;
        public boolean notificationEnabled, autoPrompt, verbose;
        public NotificationType notificationType;
        public Object callback;
    }
    public static Config createConfig(Context context) { return new Config(); }
    public static void initialize(Context context, String projectNumber, String appId, Object callback, boolean verbose) {}
    public static void processPayloads(JSONArray payloads, boolean opened, boolean fromAlert) {}
}
