package c.c.b.a.e;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in, under the name StringHelper uses, for a binder interface of a library that no registry
 * serves: an object handed across a binder, and the Stub that turns a binder back into it.
 */
public interface a_2 extends IInterface {
    String DESCRIPTOR = "c.c.b.a.e.a_2";

    abstract class a_3 extends Binder implements a_2 {
        /** The local object behind the binder, or a proxy that holds a remote one. */
        public static a_2 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return new a_2() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
