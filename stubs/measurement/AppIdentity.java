// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package measurement;

public class AppIdentity {
    public static String externalSessionId;
    public static Object resetTimestamp;
    public static Object dynamiteVersion;
    public static <T> T register(Object... a) { return null; }
    public static boolean initialized;
    public static measurement.MeasurementRuntime runtime;
    public static measurement.MeasurementLog log(Object... a) { return null; }
    public static Object packageName;
    public static Object installerPackage;
    public static Object versionName;
    public static Object versionCode;
    public static Object packageTimestamp;
    public static CharSequence gmpAppId;
    public static String admobAppId;
    public static Object safelistedEvents;
    public static AppIdentityUtils utils(Object... a) { return null; }
    public static Object instantApp;
    public static <T> T appId(Object... a) { return null; }
    public static <T> T checkInitialized(Object... a) { return null; }
    public AppIdentity(Object... a) { }
    public static <T> T resetIdentity(Object... a) { return null; }
    public static <T> T currentGmpAppId(Object... a) { return null; }
}
