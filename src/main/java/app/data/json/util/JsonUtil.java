package app.data.json.util;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON forms of Android values. */
public class JsonUtil {
  /** A JSONObject of the bundle's entries. */
  public static JSONObject toJson(Bundle bundle) {
    JSONObject json = new JSONObject();
    for(String key : bundle.keySet()) {
      try {
        json.put(key, JSONObject.wrap(bundle.get(key)));
      } catch(JSONException e) {
        e.printStackTrace();
      }
    }
    return json;
  }
}
