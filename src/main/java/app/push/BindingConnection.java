package app.push;

import android.content.ComponentName;

public class BindingConnection extends b.d.b.d_2 {
  public String name;
  public boolean connected;

  public BindingConnection(String name, boolean connected) {
    this.name = name;
    this.connected = connected;
  }

  @Override public void onServiceDisconnected(ComponentName name) {
  }
}
