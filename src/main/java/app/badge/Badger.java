/*
 * Contract for applying a badge count to a launcher component and for naming the launcher classes
 * it supports.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface Badger {

    void applyBadgeCount(Context context, ComponentName componentName, int badgeCount) throws BadgeException;

    List<String> getLauncherClassNames();

}
