package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives push messages and hands each one to PayloadSender. */
public class PushReceiver extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    new PayloadSender(intent.getExtras()).run();
  }
}
