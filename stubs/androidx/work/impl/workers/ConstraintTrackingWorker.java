// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package androidx.work.impl.workers;

public class ConstraintTrackingWorker {
    public static Object u_2;
    public static boolean v;
    public static ConstraintTrackingWorkerW w;
    public static ConstraintTrackingWorkerGetInputData getInputData(Object... a) { return null; }
    public static String y;
    public static ConstraintTrackingWorkerX x;
    public static Object e;
    public static ConstraintTrackingWorkerGetWorkerFactory getWorkerFactory(Object... a) { return null; }
    public static <T> T getApplicationContext(Object... a) { return null; }
    public static ConstraintTrackingWorkerGetWorkDatabase getWorkDatabase(Object... a) { return null; }
    public static <T> T getId(Object... a) { return null; }
    public static <T> T getTaskExecutor(Object... a) { return null; }
    public static <T> T getBackgroundExecutor(Object... a) { return null; }
}
