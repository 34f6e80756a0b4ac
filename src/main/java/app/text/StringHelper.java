package app.text;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import c.c.b.a.d.n.r;
import c.c.b.a.g.a.t02;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    public static int addLength(String dest, int length) {
        return String.valueOf(dest).length() + length;
    }

    public static RemoteException remoteError(String message, Throwable cause) {
        r.c(message, cause);
        return new RemoteException();
    }

    public static IObjectWrapper readInterface(Parcel in) {
        IObjectWrapper serviceInterface = IObjectWrapper.Stub.asInterface(in.readStrongBinder());
        in.recycle();
        return serviceInterface;
    }

    public static String joinWithInt(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    public static String joinWithInts(int capacity, String first, int second, String third, int fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static String joinTwo(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String joinThree(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static String appendDescription(XmlPullParser source, StringBuilder builder, String suffix) {
        builder.append(source.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatFragment(String s1, Fragment fragment, String s3) {
        return s1 + fragment + s3;
    }

    public static String concat(String s1, String s2) {
        return s1 + s2;
    }

    public static String concatThree(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    public static StringBuilder newBuilder(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder startBuilder(String first) {
        return new StringBuilder().append(first);
    }

    public static void putChecked(String name, String nameMessage, t02 map, String mapMessage, LinkedHashMap table, String key, t02 value) {
        r.a(name, nameMessage);
        r.a(map, mapMessage);
        table.put(key, value);
    }

    public static String joinFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }
}
