// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package com.google.android.gms.internal.measurement;

/** A flag or flag-holder reference of the measurement internals. */
public class FlagRef {
    public Object get() {
        return this;
    }

    public Object a() {
        return null;
    }
}
