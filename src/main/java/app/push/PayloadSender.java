/*
 * Runnable that converts a bundle to JSON, wraps it in a one-element array and hands it to
 * PushManager.processPayloads.
 */
package app.push;

import android.os.Bundle;

import app.data.json.util.JsonUtil;

import org.json.JSONArray;

public final class PayloadSender implements Runnable {
  public final Bundle bundle;

  @Override public void run() {
    JSONArray arr = new JSONArray();

    arr.put(JsonUtil.toJson(bundle));

    PushManager.processPayloads(arr, false, false);
  }

  public PayloadSender(Bundle bundle) {
    this.bundle = bundle;
  }
}
