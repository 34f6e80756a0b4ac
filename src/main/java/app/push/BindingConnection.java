/*
 * Custom Tabs service connection that carries a public name and a connected flag, both set by its
 * constructor; its connect and disconnect callbacks leave both fields as they are.
 */
package app.push;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

public class BindingConnection extends CustomTabsServiceConnection {
  public String name;
  public boolean connected;

  public BindingConnection(String name, boolean connected) {
    this.name = name;
    this.connected = connected;
  }

  @Override public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
  }

  @Override public void onServiceDisconnected(ComponentName name) {
  }
}
