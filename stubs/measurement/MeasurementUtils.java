// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package measurement;

public class MeasurementUtils {
    public static <T> T sendLong(Object... a) { return null; }
    public static boolean initialized;
    public static <T> T checkOnWorkerThread(Object... a) { return null; }
    public static measurement.MeasurementLog log(Object... a) { return null; }
    public static MeasurementUtilsRandomSeed randomSeed;
    public static measurement.MeasurementRuntime runtime;
    public static long triggerApiVersion(Object... a) { return 0L; }
    public static boolean hasPermission(Object... a) { return false; }
    public static boolean isReceiverEnabled(Object... a) { return false; }
    public static boolean isServiceEnabled(Object... a) { return false; }
    public static <T> T matchesDebugApp(Object... a) { return null; }
    public static <T> T hasAppIdChanged(Object... a) { return null; }
}
