package app.push;

/** SKELETON: replaced by the real runner. */
public class TaskRunner {
    public static void post(Runnable task) {}
}
