// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package com.google.android.gms.common.internal;

public class Preconditions {
    /**
     * Never throws and always returns null; the real checkNotNull throws on null and returns its
     * argument.
     */
    public static <T> T checkNotNull(Object... a) { return null; }
    public static <T> T e(Object... a) { return null; }
}
