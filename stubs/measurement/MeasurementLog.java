// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package measurement;

public class MeasurementLog {
    public static measurement.LogChannel error;
    public static measurement.LogChannel info;
    public static <T> T appIdForLog(Object... a) { return null; }
    public static measurement.LogChannel debug;
    public static measurement.LogChannel verbose;
    public static measurement.LogChannel warning;
    public static measurement.LogChannel alert;
    public static measurement.LogChannel internalError;
}
