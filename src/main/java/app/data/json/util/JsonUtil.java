package app.data.json.util;

import android.os.Bundle;

import org.json.JSONObject;

/** SKELETON: replaced by the real helper. */
public class JsonUtil {
    public static JSONObject toJson(Bundle bundle) { return new JSONObject(); }
}
