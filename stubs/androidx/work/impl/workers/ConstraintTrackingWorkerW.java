// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package androidx.work.impl.workers;

public class ConstraintTrackingWorkerW {
    public static <T> T i(Object... a) { return null; }
    public static <T> T k(Object... a) { return null; }
}
