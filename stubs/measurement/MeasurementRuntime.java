// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package measurement;

public class MeasurementRuntime {
    public static measurement.WorkerScheduler scheduler;
    public static <T> T ensureCreated(Object... a) { return null; }
    public static measurement.MeasurementLog log;
    public static measurement.AppIdentity identity(Object... a) { return null; }
    public static <T> T ensureReady(Object... a) { return null; }
    public static measurement.ServiceClient serviceClient(Object... a) { return null; }
    public static <T> T ensureInitialized(Object... a) { return null; }
    public static Object lifecycleModule;
    public static measurement.AppIdentity identityModule;
    public static Object networkModule;
    public static ServiceClient serviceClientModule;
    public static measurement.MeasurementUtils utils;
    public static measurement.MeasurementPreferences preferences;
    public static android.content.Context context;
    public static String resourcePackageOverride;
    public static String customAppId;
    public static Object origin;
    public static <T> T collectionState(Object... a) { return null; }
    public static measurement.MeasurementConfig config;
    public static java.util.concurrent.atomic.AtomicInteger initializedComponents;
    public static int expectedComponents;
    public static Object initialized;
    public static long startTime;
    public static measurement.MeasurementFrontend frontend;
    public static boolean isUploadPossible(Object... a) { return false; }
    public static <T> T isCollectionEnabled(Object... a) { return null; }
    public static <T> T requireUtils(Object... a) { return null; }
    public static MeasurementRuntimeLocalStore localStore(Object... a) { return null; }
    public static measurement.SessionModule sessionModule;
}
