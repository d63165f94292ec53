// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package com.google.android.gms.internal.ads;

public class nJ {
    public static Object v;
    public static Object y;
    public static boolean e;
    public static Object u;
    public static Object w;
    public static Object x;
    public static <T> T b(Object... a) { return null; }
}
