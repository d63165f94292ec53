// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package measurement;

public class MeasurementConfig {
    public static <T> T metadata(Object... a) { return null; }
    public static measurement.MeasurementLog log(Object... a) { return null; }
    public static MeasurementConfigRuntime runtime;
    public static Object debugApp;
    public static <T> T consentDefault(Object... a) { return null; }
    public static <T> T metadataFlag(Object... a) { return null; }
    public static boolean skipsComponentChecks(Object... a) { return false; }
    public static <T> T isEnabled(Object... a) { return null; }
}
