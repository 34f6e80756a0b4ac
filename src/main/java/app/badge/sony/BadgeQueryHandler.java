/*
 * AsyncQueryHandler built on the given ContentResolver; the constructor passes only the resolver
 * to the superclass.
 */
package app.badge.sony;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import me.leolin.shortcutbadger.impl.SonyHomeBadger;

public class BadgeQueryHandler extends AsyncQueryHandler {
  public BadgeQueryHandler(SonyHomeBadger badger, ContentResolver contentResolver) {
    super(contentResolver);
  }
}
