// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.profileinstaller;

public class ProfileMeasurement {
    public static ProfileMeasurementGetWorker getWorker(Object... a) { return null; }
    public static Object settingsFragment;
    public static app.profileinstaller.ProfileDatabase profileDb;
    public static <T> T flags(Object... a) { return null; }
    public static app.profileinstaller.ProfileConfig config;
    public static ProfileReporter profileReporter;
    public static Object profileWriter;
    public static Object loadStateListener;
    public static Object profileEvents;
    public static Object profileManager;
    public static Integer expectedComponents;
    public static Integer initializedComponents;
    public static <T> T getLogger(Object... a) { return null; }
    public static Object initialized;
    public static <T> T checkInitialized(Object... a) { return null; }
    public static <T> T shutdown(Object... a) { return null; }
}
