/*
 * Holds observers, either plain or weakly referenced, and delivers a state to each one by
 * reflectively calling a method with a fixed name. The call is made directly, or posted through
 * TaskRunner when async is set.
 */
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
      // Weakly held observers that have already been collected come back as null and are skipped.
      final Object target = (observer instanceof WeakReference) ? ((WeakReference)observer).get() : observer;
      if(target == null)
        continue;
      try {
        // Finds only methods declared on the observer's own class whose single parameter type is
        // exactly the state's runtime class; a null state throws here and is caught for each
        // observer.
        final Method method = target.getClass().getDeclaredMethod(methodName, state.getClass());
        method.setAccessible(true);
        if(async) {
          TaskRunner.post(new Runnable() {
            @Override public void run() {
              try {
                method.invoke(target, state);
              } catch(Throwable e) {
                e.printStackTrace();
              }
            }
          });
        } else {
          method.invoke(target, state);
        }
        // In async mode this records only that the method was found and posted, not that it ran.
        result = true;
      } catch(Throwable e) {
        e.printStackTrace();
      }
    }
    return result;
  }
}
