package app.push;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ObserverRegistry<ObserverType, StateType> {
  public boolean async;
  public String methodName;
  public List<Object> observers;

  public ObserverRegistry(String methodName, boolean async) {
    this.methodName = methodName;
    this.async = async;
    observers = new ArrayList<>();
  }

  public boolean notifyObservers(final StateType state) {
    boolean result = false;
    for(Object observer : observers) {
      final Object $observer = (observer instanceof WeakReference) ? ((WeakReference)observer).get() : observer;
      if($observer == null)
        continue;
      try {
        final Method method = $observer.getClass().getDeclaredMethod(methodName, state.getClass());
        method.setAccessible(true);
        if(async) {
          TaskRunner.post(new Runnable() {
            @Override public void run() {
              try {
                method.invoke($observer, state);
              } catch(Throwable e) {
                e.printStackTrace();
              }
            }
          });
        } else {
          method.invoke($observer, state);
        }
        result = true;
      } catch(Throwable e) {
        e.printStackTrace();
      }
    }
    return result;
  }
}
