package app.push;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks later on the main thread. */
public class TaskRunner {
  public static void post(Runnable task) {
    new Handler(Looper.getMainLooper()).post(task);
  }
}
