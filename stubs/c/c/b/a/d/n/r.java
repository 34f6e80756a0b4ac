package c.c.b.a.d.n;

import android.util.Log;

/**
 * Stand-in, under the name StringHelper uses, for a helper of a library that no registry serves:
 * a null check and an error log.
 */
public final class r {
    public static <T> T a(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void c(String message, Throwable cause) {
        Log.e("RemoteCall", message, cause);
    }
}
