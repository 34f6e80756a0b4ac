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

    public static String joinWithInt(int A, String B, int I) {
        return new StringBuilder(A).append(B).append(I).toString();
    }

    public static String joinWithInts(int A, String B, int I, String S1, int C1) {
        return new StringBuilder(A).append(B).append(I).append(S1).append(C1).toString();
    }

    public static String joinTwo(int A, String S1, String S2) {
        return new StringBuilder(A).append(S1).append(S2).toString();
    }

    public static String joinThree(int A, String S1, String S2, String S3) {
        return new StringBuilder(A).append(S1).append(S2).append(S3).toString();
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

    public static StringBuilder newBuilder(int A, String S1, String S2, String S3, String S4) {
        return new StringBuilder(A).append(S1).append(S2).append(S3).append(S4);
    }

    public static StringBuilder startBuilder(String S1) {
        return new StringBuilder().append(S1);
    }

    public static void putChecked(String UC, String S1, t02 map, String T1, LinkedHashMap table, String S2, t02 C1) {
        r.a(UC, S1);
        r.a(map, T1);
        table.put(S2, C1);
    }

    public static String joinFour(int A, String S1, String S2, String S3, String S4) {
        return new StringBuilder(A).append(S1).append(S2).append(S3).append(S4).toString();
    }
}
