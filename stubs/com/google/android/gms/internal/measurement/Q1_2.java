// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package com.google.android.gms.internal.measurement;

public class Q1_2 {
    public Object u;
    public Object v;

    public Q1_2(int kind, boolean flag) {
    }

    public void i(Throwable error) {
    }
}
