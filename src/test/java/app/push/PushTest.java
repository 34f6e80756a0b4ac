package app.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sytenia.keyboardtheme.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void pushMessageIsShownAsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.push_app_id), PushManager.appId);
        assertEquals(app.getString(R.string.push_project_number).substring(4), PushManager.projectNumber);

        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("title", "Sale").putExtra("alert", "New themes"));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Sale", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("New themes", shadowOf(shown.get(0)).getContentText().toString());
    }

    public static class Observer {
        final List<String> seen = new ArrayList<>();

        void onState(String state) {
            seen.add(state);
        }
    }

    @Test
    public void observersWithTheMethodAreCalledSkippingOthers() {
        for (boolean async : new boolean[]{false, true}) {
            ObserverRegistry<Object, String> registry = new ObserverRegistry<>("onState", async);
            Observer first = new Observer(), last = new Observer();
            registry.observers.add(new Object());
            registry.observers.add(first);
            registry.observers.add(new WeakReference<Object>(null));
            registry.observers.add(new WeakReference<Object>(last));
            assertTrue(registry.notifyObservers("on"));
            assertEquals(async ? 0 : 1, first.seen.size());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("on", first.seen.get(0));
            assertEquals("on", last.seen.get(0));
        }
    }
}
